/*
 * Starts an SDK payment for the current user and tells ActionScript when it completes. Argument 0
 * is the app key, 1 the secret, 3 the role name, 5 the server id, 6 eif and 8 the amount. Indices
 * 2, 4 and 7 are not read, yet the array must hold at least nine entries, or the index error is
 * caught and no payment starts.
 */
package com.vellalin.ane.function;

import android.os.Bundle;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.vellalin.appserver.MGBaseAbstract;
import com.vellalin.common.PaymentTO;
import com.vellalin.error.VellalinError;
import com.vellalin.listener.PaymentListener;
import com.vellalin.mg.Vellalin;
import com.vellalin.utils.Util;

public class PayFunction implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		final FREContext ct = context;
		try {
			
			String appkey = args[0].getAsString();
			String secret=args[1].getAsString();
			String gamerolename = args[3].getAsString();
			String serverid= args[5].getAsString();
			String eif=args[6].getAsString();
			String paymoney = args[8].getAsString();
			
			PaymentTO pto = new PaymentTO();
			// User id, username and game id come from shared preferences rather than from the
			// arguments, so they reflect whatever was last saved there.
			pto.uid = Util.getValueFromSharedPreferencesSave("mg_prefix_mid", ct.getActivity());
			pto.usn = Util.getValueFromSharedPreferencesSave("mg_prefix_username", ct.getActivity());
			pto.gid = Util.getValueFromSharedPreferencesSave("mg_prefix_gameid", ct.getActivity());
			pto.sid = serverid;
			pto.eif = eif;
			pto.nickname = gamerolename;
			pto.fixedmoney = "1";
			pto.paymoney = paymoney;
			
			Vellalin vellalin= (Vellalin) MGBaseAbstract.getInstance(Vellalin.class, ct.getActivity(), appkey,secret);
			vellalin.mgPayment(ct.getActivity(), pto, new PaymentListener(){

				// Only completion dispatches an event, and its level is fixed whatever the
				// bundle's state value is, since that value is only logged.
				@Override
				public void onComplete(Bundle bundle) {
					Log.d("Bundle","MgPayDialog onComplete state:"+bundle.getString("state"));
					ct.dispatchStatusEventAsync("VellalinPayFunction_Callback", "支付成功");
				}

				@Override
				public void onError(Error error) {
					Log.e("Error","error:"+error.getMessage());
				}

				@Override
				public void onVellalinError(VellalinError error) {
					Log.e("VellalinError","onVellaLinError:"+error.getMessage());
				}
			});	
		}  catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
