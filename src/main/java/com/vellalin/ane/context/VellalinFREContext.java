/*
 * Maps each function name that ActionScript calls to the FREFunction that handles it, so the AIR
 * runtime can route each call into a Vellalin SDK wrapper. No state is kept between calls, and
 * dispose has nothing to release.
 */
package com.vellalin.ane.context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.vellalin.ane.function.CenterFunction;
import com.vellalin.ane.function.GetuserinfoFunction;
import com.vellalin.ane.function.InitFunction;
import com.vellalin.ane.function.LoginFunction;
import com.vellalin.ane.function.PayFunction;
import com.vellalin.ane.function.SendCpSidFunction;
import com.vellalin.ane.function.ShareFunction;
import com.vellalin.ane.function.ShowFunction;

import java.util.HashMap;
import java.util.Map;

public class VellalinFREContext extends FREContext{
	
	public VellalinFREContext(){
		
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		// A new map and new function instances are built each time this runs. Keys must match the
		// ActionScript call names exactly, and a duplicate key would replace the earlier entry.
		Map<String,FREFunction> map = new HashMap<String, FREFunction>();
		map.put("VellalinInitFunction", new InitFunction());// 初始化
		map.put("VellalinLoginFunction", new LoginFunction());// 登錄
		map.put("VellalinCenterFunction", new CenterFunction());
		map.put("VellalinPayFunction", new PayFunction());
		map.put("VellalinShareFunction", new ShareFunction());	
		map.put("VellalinSendCpSidFunction", new SendCpSidFunction());
		map.put("VellalinShowFunction", new ShowFunction());
		map.put("VellalinGetuserinfoFunction", new GetuserinfoFunction());
		return map;
	}

}
