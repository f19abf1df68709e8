/*
 * Calls the SDK's mgLogin with the app key and secret from the first two arguments and reports a
 * completed login to ActionScript as a status event. Errors are only logged and a cancel shows an
 * on-screen alert, so only onComplete produces an event.
 */
package com.vellalin.ane.function;

import android.os.Bundle;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.vellalin.appserver.MGBaseAbstract;
import com.vellalin.error.DialogError;
import com.vellalin.error.VellalinError;
import com.vellalin.listener.DialogListener;
import com.vellalin.mg.Vellalin;
import com.vellalin.utils.Util;

public class LoginFunction implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		final FREContext ct = context;
		try {
			String appkey = args[0].getAsString();
			String secret=args[1].getAsString();
			Vellalin vellalin= (Vellalin) MGBaseAbstract.getInstance(Vellalin.class,ct.getActivity(), appkey,secret);
			vellalin.mgLogin(ct.getActivity(), new DialogListener(){

				@Override
				public void onComplete(Bundle bundle) {
					Log.d("MogoLogin","mid:" + bundle.getString("mg_prefix_mid"));
					String username = Util.getValueFromSharedPreferencesSave("mg_prefix_username", ct.getActivity());
					// Builds a comma-separated string such as mid=1001,token=abc,username=bob. Mid
					// and token come from the listener's bundle, while username is read from
					// shared preferences. A key absent from the bundle prints as null.
					String result = "mid=" + bundle.getString("mg_prefix_mid") 
							 + ",token=" + bundle.getString("mg_prefix_token") + ",username=" + username;
					
					ct.dispatchStatusEventAsync("VellalinLoginFunction_Callback", result);
				}

				@Override
				public void onError(DialogError error) {
					Log.e("DialogError","onError:"+error.getMessage());
					
				}

				@Override
				public void onVellalinError(VellalinError error) {
					Log.e("VellalinError","onVellalinError:"+error.getMErrorMessage());
					
				}

				@Override
				public void onCannel() {
					Util.alert(ct.getActivity(), "取消登陆");
				}
				
			});	
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return null;
	}
}
