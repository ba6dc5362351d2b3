/*
 * Holds three parsers that map JSON text to lists of string maps, one map per array element.
 * parseWeixin is static and reads a top-level array. parseJson and getTopNews are instance
 * methods, so callers need an object even though no state is kept. Each method creates its list
 * before parsing and also returns it from the catch, so a failure yields the maps added so far
 * rather than an exception.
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

public class JsonUtiljiazai {

	/*
	 * 头条的接口解析
	 */
	public static List<Map<String,String>> parseWeixin(String jsonStr){
		List<Map<String,String>> newsCatList = new ArrayList<Map<String,String>>();
		try {
			JSONArray json = new JSONArray(jsonStr);
			for(int i=0;i<json.length();i++){
				JSONObject weixin = json.getJSONObject(i);
				Log.i("spl", "children:"+json.length());
				Map<String,String> map = new HashMap<String, String>();
				map.put("id", weixin.getString("id"));		
				map.put("title", weixin.getString("title"));		
				map.put("excerpt", weixin.getString("excerpt"));		
				map.put("img",  weixin.getString("img"));				
				newsCatList.add(map);
			}	
			Log.i("spl", newsCatList.toString());
			return newsCatList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return newsCatList ;
	}
	
	/***
	 * 搞科学接口的解析
	 * @param url
	 * @return
	 */
	public List<Map<String,String>> parseJson(String url){
		List<Map<String,String>> newsCatList = new ArrayList<Map<String,String>>();
		try {
			// Despite its name, the parameter is parsed as JSON array text here.
			JSONArray arr = new JSONArray(url);
			Log.i("spl", "arr.size:"+arr.length());
			for(int i=0;i<arr.length();i++){
				JSONObject cat = arr.getJSONObject(i);
				// All seven fields are read into locals before the map is built, so an element
				// missing any one of them adds nothing and ends the loop.
				String subject = cat.getString("subject");			
				String author = cat.getString("author");		
				String message = cat.getString("message");
				String dateline = cat.getString("dateline");
				String pid = cat.getString("pid");
				String tid = cat.getString("tid");
				String fid = cat.getString("fid");
				Map<String,String> map = new HashMap<String, String>();
				map.put("subject", subject);		
				map.put("author", author);		
				map.put("message", message);
				map.put("dateline", dateline);
				map.put("pid", pid);
				map.put("tid", tid);
				map.put("fid", fid);
				newsCatList.add(map);
			}			
			return newsCatList;
		} catch (JSONException e) {
			// The exception message is logged before the partial list is returned below.
			Log.e("spl", e.getMessage());
			e.printStackTrace();
		}
		return newsCatList ;
	}
	
	
	/**
	 * 头条热点的接口解析
	 * @param jsonStr
	 */
	public List<Map<String,String>> getTopNews(String jsonStr){
		List<Map<String,String>> topNewsList = new ArrayList<Map<String,String>>();
		try {
			// The path root, then data, then topnews must exist; a missing data object or topnews
			// array leaves the list empty.
			JSONObject root = new JSONObject(jsonStr);
			JSONObject data = root.getJSONObject("data");
			JSONArray topnews = data.getJSONArray("topnews");
			Log.i("spl", "topnews:"+topnews.length());
			for(int i=0;i<topnews.length();i++){
				JSONObject news = topnews.getJSONObject(i);
				Map<String,String> map = new HashMap<String, String>();
				// Each map keeps exactly title, url, topimage and pubdate; any other fields on the
				// element are dropped.
				map.put("title", news.getString("title"));			
				map.put("url", news.getString("url"));		
				map.put("topimage", news.getString("topimage"));
				map.put("pubdate", news.getString("pubdate"));
				topNewsList.add(map);
			}
			Log.i("spl", topNewsList.toString());
			return topNewsList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return topNewsList ;
	}
	
	
	
}
