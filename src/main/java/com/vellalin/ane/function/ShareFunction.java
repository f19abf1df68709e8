/*
 * Calls mgDestroy on the SDK instance for the app key and secret in the first two arguments, then
 * dispatches a status event whose code is the literal string code.
 */
package com.vellalin.ane.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.vellalin.appserver.MGBaseAbstract;
import com.vellalin.mg.Vellalin;

public class ShareFunction implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		final FREContext ct = context;
		try {
			String appkey = args[0].getAsString();
			String secret=args[1].getAsString();
			Vellalin vellalin= (Vellalin) MGBaseAbstract.getInstance(Vellalin.class,ct.getActivity(),	appkey,secret);
			vellalin.mgDestroy(ct.getActivity());
			// ActionScript listeners must match the code string code, not a name built from the
			// function name.
			ct.dispatchStatusEventAsync("code", "销毁完成");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
