/*
 * Initializes the Vellalin SDK through mgInit, passing the app key and secret from the first two
 * arguments and false as its boolean flag. When the SDK calls back, a
 * VellalinInitFunction_Callback event with an empty level is dispatched, and returnCode and
 * message are not forwarded.
 */
package com.vellalin.ane.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.vellalin.appserver.MGBaseAbstract;
import com.vellalin.appserver.MGCallbackListener;
import com.vellalin.mg.Vellalin;

public class InitFunction implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		final FREContext ct = context;
		try {
			
			String appkey = args[0].getAsString();
			String secret=args[1].getAsString();
			Vellalin vellalin= (Vellalin) MGBaseAbstract.getInstance(Vellalin.class,ct.getActivity(),	appkey,secret);
			vellalin.mgInit(ct.getActivity(),false, new MGCallbackListener(){

				@Override
				public void callback(int returnCode, String message) {
					ct.dispatchStatusEventAsync("VellalinInitFunction_Callback", "");
				}
				
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
