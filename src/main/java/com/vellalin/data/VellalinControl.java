/*
 * Posts parameter maps to a backend whose base URL is fixed once, at construction, from a
 * debug-mode string resource. Each request method appends a path to that base, posts through the
 * shared HTTP client, and parses a non-empty JSON reply into a response, gift list, game list or
 * version object. An empty or null reply gives null, so callers must check for it. getInstance
 * creates one shared instance on its first call and keeps the context, app id and key from that
 * call.
 */
package com.vellalin.data;

import android.content.Context;
import android.text.TextUtils;

import com.vellalin.http.MgHttpClient;
import com.vellalin.to.GameInfo;
import com.vellalin.to.Gift;
import com.vellalin.to.ResponseTo;
import com.vellalin.to.VerInfoTo;
import com.vellalin.utils.ResourceUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class VellalinControl {

	/**
	 * Created lazily by getInstance and returned by every later call to it.
	 */
	private static VellalinControl vellalinControl ;
	
	private MgHttpClient httpClient;
	
	private String BASE_URL;
	
	public static VellalinControl getInstance(Context context, String appId, String appKey){
		if(vellalinControl == null)
			vellalinControl = new VellalinControl(context, appId, appKey);
		return vellalinControl;
	}
	
	public VellalinControl(Context context, String appId, String appKey){
		// The resource value "1" selects the test host; any other value selects the production
		// host.
		String debugMode = context.getString(ResourceUtil.getStringId(context, "mg_debug_mode"));
		if ("1".equals(debugMode)) {
			BASE_URL = "https://test.backend.example:8080";
		} else {
			BASE_URL = "https://app.backend.example:8080";
		}
		
		// One client is reused for all requests made through this instance.
		this.httpClient = new MgHttpClient(context,appId,appKey);
	}
	
	
	public ResponseTo login(String url, Map<String, Object> params) throws JSONException ,UnsupportedEncodingException{
		String loginJson = httpClient.doPost(BASE_URL+url,params);
		// TextUtils.isEmpty is true for both null and "", so an empty reply returns null rather
		// than being parsed.
		return !TextUtils.isEmpty(loginJson)?(new ResponseTo(loginJson)):null;
	}
	
	public ResponseTo requestServer(String url,Map<String, Object> params) throws JSONException, UnsupportedEncodingException {
		String responseJson = httpClient.doPost(BASE_URL+url,params);
		// Prints the raw reply body to standard output before it is parsed.
		System.out.println("request:"+responseJson);
		return !TextUtils.isEmpty(responseJson)?(new ResponseTo(responseJson)):null;
	}
	
	public List<Gift> giftList(String url,Map<String, Object> params) throws JSONException, UnsupportedEncodingException {
		String responseJson = httpClient.doPost(BASE_URL+url,params);
		System.out.println("request:"+responseJson);
		// Gift.parse turns the whole reply body into the returned list.
		return !TextUtils.isEmpty(responseJson)?(Gift.parse(responseJson)):null;
	}
	
	/**
	 * 游戏列表
	 * @param url
	 * @param params
	 * @return
	 * @throws JSONException
	 * @throws UnsupportedEncodingException
	 */
	public List<GameInfo> gameList(String url,Map<String, Object> params) throws JSONException, UnsupportedEncodingException {
		String responseJson = httpClient.doPost(BASE_URL+url,params);
		System.out.println("request:"+responseJson);
		return !TextUtils.isEmpty(responseJson)?(GameInfo.parse(responseJson)):null;
	}
	
	public ResponseTo register(String url,Map<String, Object> params) throws JSONException, UnsupportedEncodingException {
		String responseJson = httpClient.doPost(BASE_URL+url,params);
		return !TextUtils.isEmpty(responseJson)?(new ResponseTo(responseJson)):null;
	}
	
	public ResponseTo logout(String url,Map<String, Object> params) throws JSONException {
		// doPost declares no checked exception, since fetchServerId declares none, so any checked
		// exception here comes from building the ResponseTo.
		String responseJson = httpClient.doPost(BASE_URL+url,params);
		return !TextUtils.isEmpty(responseJson)?(new ResponseTo(responseJson)):null;
	}
	/**
	 * 广告上报
	 * @param url
	 * @param params
	 * @return
	 * @throws JSONException
	 */
	public ResponseTo adCheck(String url,Map<String, Object> params) throws JSONException {
		String responseJson = httpClient.doPost(BASE_URL+url,params);
		return !TextUtils.isEmpty(responseJson)?(new ResponseTo(responseJson)):null;
	}
	/**
	 * 选服
	 * @param url
	 * @param params
	 */
	public void fetchServerId(String url,Map<String, Object> params){
		// The reply is dropped, so the caller gets no result and no parsing happens.
		httpClient.doPost(BASE_URL+url,params);
	}
	
	/**
	 * 
	 * @param url
	 * @return VerInfoTo 更新实体类
	 * @throws JSONException
	 */
	public VerInfoTo checkVersionUpdate(String url) throws JSONException {
		// Posts an empty map, so this request carries no parameters of its own.
		String responseJson = httpClient.doPost(BASE_URL+url,new HashMap<String, Object>());
		System.out.println("version:"+responseJson);
		return !TextUtils.isEmpty(responseJson)?(VerInfoTo.parse(responseJson)):null;
	}
	
	
}
