/*
 * Calls mgShowToolbar on the SDK instance for the app key and secret in the first two arguments,
 * then dispatches VellalinShowFunction_Callback.
 */
package com.vellalin.ane.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.vellalin.appserver.MGBaseAbstract;
import com.vellalin.mg.Vellalin;

public class ShowFunction implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		final FREContext ct = context;
		try {
			
			
			String appkey = args[0].getAsString();
			String secret=args[1].getAsString();
			Vellalin vellalin= (Vellalin) MGBaseAbstract.getInstance(Vellalin.class,ct.getActivity(),appkey,secret);
			vellalin.mgShowToolbar();
			// The event is sent as soon as mgShowToolbar returns and carries no result from the
			// SDK.
			ct.dispatchStatusEventAsync("VellalinShowFunction_Callback", "显示悬浮窗");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
