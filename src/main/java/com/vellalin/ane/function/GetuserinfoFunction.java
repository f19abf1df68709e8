/*
 * Reads the stored mid and username from shared preferences and sends the username back to
 * ActionScript as a status event. No SDK instance or arguments are used.
 */
package com.vellalin.ane.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.vellalin.utils.Util;

public class GetuserinfoFunction implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		final FREContext ct = context;
		
		
		String mid = Util.getValueFromSharedPreferencesSave("mg_prefix_mid", ct.getActivity());
	    String username = Util.getValueFromSharedPreferencesSave("mg_prefix_username", ct
	                .getActivity());
	    
	    Log.d("getuserinf", "get from share preference info: mid=" +  mid + 
	    		"  username:" + username);
	    
	    // Only the username is sent, as in username=bob, while mid is logged and not returned.
	    String result = "username=" + username;
	    
	    ct.dispatchStatusEventAsync("VellalinGetuserinfoFunction_Callback", result);
	    return null;
	}

}
