/*
 * Handles VellalinCenterFunction by calling the SDK's mgLogout with the app key and secret taken
 * from the first two arguments. The result reaches ActionScript only as a status event from the
 * listener, because the call itself returns null.
 */
package com.vellalin.ane.function;

import android.os.Bundle;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.vellalin.appserver.MGBaseAbstract;
import com.vellalin.error.VellalinError;
import com.vellalin.listener.ServiceListener;
import com.vellalin.mg.Vellalin;

public class CenterFunction implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		final FREContext ct = context;
		try {
			String appkey = args[0].getAsString();
			String secret=args[1].getAsString();
			Vellalin vellalin= (Vellalin) MGBaseAbstract.getInstance(Vellalin.class,ct.getActivity(),	appkey,secret);
			// Success dispatches the code VellalinQuitFunction_Callback rather than a Center code.
			// Both error paths only log, so ActionScript gets no event on failure.
			vellalin.mgLogout(ct.getActivity(), new ServiceListener(){

				@Override
				public void onComplete(Bundle bundle) {
					Log.d("Bundle","mid:" + bundle.getString("mg_prefix_mid"));
					ct.dispatchStatusEventAsync("VellalinQuitFunction_Callback", "退出完成");
				}
				@Override
				public void onError(Error error) {
					Log.e("Error","onError:"+error.getMessage());
				}
				@Override
				public void onVellalinError(VellalinError error) {
					Log.e("VellalinError","onVellalinError:"+error.getMErrorMessage());
				}
				
			});
		} catch (Exception e) {
			// Missing or non-string arguments end up here and are only printed.
			e.printStackTrace();
		}
		return null;
	}
}
