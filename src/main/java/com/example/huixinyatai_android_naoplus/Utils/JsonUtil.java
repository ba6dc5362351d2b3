/*
 * Turns JSON response text into lists of string maps, one map per array element. It also carries a
 * plain bean of one int and four strings with getters and setters, which the static parsers never
 * read or write. parseWeixin expects a bare top-level array, while yisheng expects a top-level
 * object holding a resultData array. Neither parser throws on bad input: each returns the maps it
 * built before the first parse error.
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

public class JsonUtil {

	private int a;
	private String mima;
	private String yonghu;
	
	
	
	public int getA() {
		return a;
	}
	public void setA(int a) {
		this.a = a;
	}
	public String getMima() {
		return mima;
	}
	public void setMima(String mima) {
		this.mima = mima;
	}
	public String getYonghu() {
		return yonghu;
	}
	public void setYonghu(String yonghu) {
		this.yonghu = yonghu;
	}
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
	private String yuyue;
	private String ShouYeID;
	/*
	 * 微校信息json处理
	 */
	public static List<Map<String,String>> parseWeixin(String jsonStr){
		// Created before the try so the catch path can still return it, which means the result is
		// never null.
		List<Map<String,String>> newsCatList = new ArrayList<Map<String,String>>();
		try {
			// Text that is not a JSON array throws JSONException here and comes back as an empty
			// list.
			JSONArray json = new JSONArray(jsonStr);
			for(int i=0;i<json.length();i++){
				JSONObject weixin = json.getJSONObject(i);
				Log.i("spl", "children:"+json.length());
				Map<String,String> map = new HashMap<String, String>();
				// getString throws when a key is absent, so one element missing any of these four
				// keys stops the loop. For example, with three elements where the second lacks
				// img, the result holds only the first map.
				map.put("id", weixin.getString("id"));		
				map.put("title", weixin.getString("title"));		
				map.put("excerpt", weixin.getString("excerpt"));		
				map.put("img",  weixin.getString("img"));				
				newsCatList.add(map);
			}	
			Log.i("spl", "newsCatList="+newsCatList.toString());
			return newsCatList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return newsCatList ;
	}
	
	/*
	 * 专家医生信息json处理
	 */
	public static List<Map<String,String>> yisheng(String jsonStr){
		List<Map<String,String>> newsCatList = new ArrayList<Map<String,String>>();
		
		Log.i("sql", "进方法:");
		try {
			// Both the root object and its resultData array are required; if either is missing,
			// the list comes back empty.
			JSONObject json = new JSONObject(jsonStr);
			JSONArray News = json.getJSONArray("resultData");
			for(int i=0;i<News.length();i++){
				JSONObject weixin = News.getJSONObject(i);
				Log.i("sql", "进for:");
				Log.i("sql", "children:"+json.length());
				Map<String,String> map = new HashMap<String, String>();
				// Each element must carry all six keys. getString returns non-string values as
				// text, so a numeric rank of 3 is stored as "3".
				map.put("_id", weixin.getString("_id"));
				map.put("name", weixin.getString("name"));		
				map.put("hosName", weixin.getString("hosName"));
				map.put("rank", weixin.getString("rank"));		
				map.put("info", weixin.getString("info"));				
				map.put("img",  weixin.getString("img"));				
				newsCatList.add(map);
			}	
			Log.i("sql", "走完for:");
			Log.i("sql", "newsCatList="+newsCatList.toString());
			return newsCatList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return newsCatList ;
	}
	
}
