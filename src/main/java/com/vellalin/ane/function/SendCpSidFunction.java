/*
 * Sends the stored mid, together with the server id from the third argument, to the SDK through
 * mgSendCpSid, then dispatches a status event with a fixed message.
 */
package com.vellalin.ane.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.vellalin.appserver.MGBaseAbstract;
import com.vellalin.mg.Vellalin;
import com.vellalin.utils.Util;

public class SendCpSidFunction implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		final FREContext ct = context;
		try {
			
			String appkey = args[0].getAsString();
			String secret=args[1].getAsString();
			String sid = args[2].getAsString();
			
			Vellalin vellalin= (Vellalin) MGBaseAbstract.getInstance(Vellalin.class,
					ct.getActivity(), appkey,secret);
			String mid = Util.getValueFromSharedPreferencesSave(
					"mg_prefix_mid", ct.getActivity());
			
			vellalin.mgSendCpSid(ct.getActivity(), mid, sid);
			// The event fires as soon as mgSendCpSid returns without an exception, and nothing
			// here waits for or checks a reply.
			ct.dispatchStatusEventAsync("VellalinSendCpSidFunction_Callback", "个人信息发送成功");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
