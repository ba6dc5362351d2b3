/*
 * Parses list responses and result codes from JSON text. The yuyue and ShouYeID fields and their
 * accessors are independent of the two static parsers. parseWeixin reads the resultData array of a
 * top-level object into maps of _id, name, info and img, and returns the maps built before any
 * error. parseResultCode returns the resultCode value as text, or null.
 */
package com.example.huixinyatai_android_naoplus.Utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class fragment_naobaikeJsonUtil {

	private String yuyue;
	private String ShouYeID;
	
	
	
	public String getYuyue() {
		return yuyue;
	}
	public void setYuyue(String yuyue) {
		this.yuyue = yuyue;
	}
	public String getShouYeID() {
		return ShouYeID;
	}
	public void setShouYeID(String shouYeID) {
		ShouYeID = shouYeID;
	}

	/**
	 * 脑百科的json的解析方法
	 * @param jsonStr
	 * @return
	 */
	public static List<Map<String,String>> parseWeixin(String jsonStr){
		List<Map<String,String>> newsCatList = new ArrayList<Map<String,String>>();
		try {
			JSONObject json = new JSONObject(jsonStr);
		// A root object without a resultData array throws here, and an empty list is returned.
		JSONArray News = json.getJSONArray("resultData");
			for(int i=0;i<News.length();i++){
				JSONObject weixin = News.getJSONObject(i);
				Log.i("spl", "children:"+News.length());
				Map<String,String> map = new HashMap<String, String>();
				// An element lacking any of the four keys stops the loop, leaving only the rows
				// before it.
				map.put("_id", weixin.getString("_id"));		
				map.put("name", weixin.getString("name"));		
				map.put("info", weixin.getString("info"));		
				map.put("img",  weixin.getString("img"));				
				newsCatList.add(map);
			}	
			Log.i("aa", "json"+newsCatList.toString());
			return newsCatList;
		} catch (JSONException e) {
			Log.e("spl", e.getMessage());
			e.printStackTrace();
		}
		return newsCatList ;
	}


	/**
	 * 解析返回码
	 * @param url
	 * @return
	 */
	public static String  parseResultCode(String url){

		// Null is returned on any parse failure, including a missing resultCode key.
		String resultCode = null;
		try {
			JSONObject JObject = new JSONObject(url);
			resultCode=JObject.getString("resultCode");
			return resultCode;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return resultCode;
	}
}
