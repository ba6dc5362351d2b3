/*
 * Converts server JSON text into one of three results: list-of-map rows, a single result code, or,
 * from the static fields, a content address or a fixed ten-slot string array. The four list
 * parsers all read the resultData array of a top-level object and differ only in which keys they
 * copy and under which map key. Like the list parsers in the other files, they return the maps
 * built before the first error. parsecontentUrl and parseshuzu write into static fields, so every
 * caller shares those values, and both return null when parsing fails.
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

/**
 * fragment的JSON解析类
 */
public class fragment_JsonUtiljiazai {
	
	public static String aa="";

	/**
	 * Holds the last successfully parsed content address. A failed parse returns null but leaves
	 * this value as it was.
	 */
	static String contentUrl="";

	/**
	 * Sized for exactly the ten keys read in parseshuzu, at indexes 0 through 9. The same array
	 * object is returned to every caller, so each call overwrites what earlier callers hold.
	 */
	static String[] jieguo=new String[10];

	/*
	 * 头条的接口解析
	 */
	public static List<Map<String,String>> parseWeixin(String jsonStr){
		List<Map<String,String>> newsCatList = new ArrayList<Map<String,String>>();
		try {
			// resultData must be an array on the root object. If it is absent, the catch logs the
			// message and an empty list is returned.
			JSONObject json = new JSONObject(jsonStr);
			JSONArray News = json.getJSONArray("resultData");
			for(int i=0;i<News.length();i++){
				JSONObject weixin = News.getJSONObject(i);
				Log.i("spl", "children:"+News.length());
				Map<String,String> map = new HashMap<String, String>();
				// ifEssence and bigImg are required here on top of the fields parseWeixin_2 reads,
				// so a row lacking either one ends parsing at that row.
				map.put("_id", weixin.getString("_id"));		
				map.put("ifEssence", weixin.getString("ifEssence"));		
				map.put("bigImg", weixin.getString("bigImg"));		
				map.put("title", weixin.getString("title"));		
				map.put("excerpt", weixin.getString("excerpt"));		
				map.put("img",  weixin.getString("img"));
				map.put("ago",  weixin.getString("ago"));
				newsCatList.add(map);
			}	
			Log.i("spl", "json"+newsCatList.toString());
			return newsCatList;
		} catch (JSONException e) {
			Log.e("spl", e.getMessage());
			e.printStackTrace();
		}
		return newsCatList ;
	}

	/*
	 * 头条的接口解析
	 */
	public static List<Map<String,String>> parseWeixin_2(String jsonStr){
		List<Map<String,String>> newsCatList = new ArrayList<Map<String,String>>();
		try {
			JSONObject json = new JSONObject(jsonStr);
			JSONArray News = json.getJSONArray("resultData");
			for(int i=0;i<News.length();i++){
				JSONObject weixin = News.getJSONObject(i);
				Log.i("spl", "children:"+News.length());
				Map<String,String> map = new HashMap<String, String>();
				map.put("_id", weixin.getString("_id"));	
				map.put("title", weixin.getString("title"));
				map.put("excerpt", weixin.getString("excerpt"));
				map.put("img",  weixin.getString("img"));
				// Apart from ifEssence and bigImg, which this variant skips, the map shape matches
				// parseWeixin.
				map.put("ago",  weixin.getString("ago"));//发布时间
				newsCatList.add(map);
			}
			Log.i("spl", "json"+newsCatList.toString());
			return newsCatList;
		} catch (JSONException e) {
			Log.e("spl", e.getMessage());
			e.printStackTrace();
		}
		return newsCatList ;
	}



	public static List<Map<String,String>> parseWeixin2(String jsonStr){
		List<Map<String,String>> newsCatList = new ArrayList<Map<String,String>>();
		try {
			JSONObject json = new JSONObject(jsonStr);
			JSONArray News = json.getJSONArray("resultData");
			for(int i=0;i<News.length();i++){
				JSONObject weixin = News.getJSONObject(i);
				Log.i("spl", "children:"+News.length());
				Map<String,String> map = new HashMap<String, String>();
				// Reads the source key id but stores it under _id, so rows have the same key as
				// the other parsers' output for code that looks up _id.
				map.put("_id", weixin.getString("id"));//对应资讯的id
				map.put("title", weixin.getString("title"));
				map.put("excerpt", weixin.getString("excerpt"));
				map.put("img",  weixin.getString("img"));
				newsCatList.add(map);
			}
			return newsCatList;
		} catch (JSONException e) {
			Log.e("spl", e.getMessage());
			e.printStackTrace();
		}
		return newsCatList ;
	}



	public static List<Map<String,String>> parseWeixin3(String jsonStr){
		List<Map<String,String>> newsCatList = new ArrayList<Map<String,String>>();
		try {
			JSONObject json = new JSONObject(jsonStr);
			JSONArray News = json.getJSONArray("resultData");
			for(int i=0;i<News.length();i++){
				JSONObject weixin = News.getJSONObject(i);
				Log.i("spl", "children:"+News.length());
				Map<String,String> map = new HashMap<String, String>();
				map.put("_id", weixin.getString("_id"));
				map.put("title", weixin.getString("title"));
				map.put("excerpt", weixin.getString("excerpt"));
				map.put("img",  weixin.getString("img"));
				// chId takes the place of ago as the extra field in this variant.
				map.put("chId",  weixin.getString("chId"));//资讯章节
				newsCatList.add(map);
			}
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

		// Stays null when the text is not a JSON object or has no resultCode. A numeric code comes
		// back as text, for example 0 becomes "0".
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

	/**
	 * 解析内容地址
	 * @param Url
	 */
	public static String parsecontentUrl(String Url){
		Log.i("wzp", "\u93c2\u89c4\u7876\u9428\u52eb\u53c6\u9359?");
		JSONObject News;
		try {
			Log.i("wzp", "\u93c2\u89c4\u7876\u9428\u52ee\u7e58\u93c9\u30e5\u5f5b:");
			JSONObject json = new JSONObject(Url);
			Log.i("wzp", "json\u9428\u52eb?"+json.toString());
			// Here resultData is read as a single object, not as an array as in the list parsers
			// above.
			News = json.getJSONObject("resultData");
			Log.i("wzp", "News:" + News.toString());
			Log.i("wzp", "children:" + News.length());


			// Written to the static field before returning, so the value stays readable through
			// that field after the call.
			contentUrl=News.getString("contentUrl");
			Log.i("aa", "\u93c2\u89c4\u7876\u9428\u52ee\ue1f0\u93c1\u7248\u5d41:"+News.getString("contentUrl"));


		} catch (JSONException e) {
			e.printStackTrace();
			// Returns null, not the previously stored static value, when any step above fails.
			return null;
		}
		return contentUrl;
	}

	/**
	 * 解析搜索结果
	 * @param url 后台数据的接收
	 */
	public static String[] parseshuzu(String url){
		try {
			// Fields are read directly from the root object rather than from resultData.
			JSONObject json = new JSONObject(url);
			Log.i("wzp", "News:" + json.toString());
			Log.i("wzp", "children:" + json.length());


			// Slots are filled in this fixed order, so callers read the result by index, from 0
			// for _id to 9 for praiseNum. If a later key is missing, the earlier slots have
			// already been overwritten even though null is returned.
			jieguo[0]=json.getString("_id");
			jieguo[1]=json.getString("title");
			jieguo[2]=json.getString("channelName");
			jieguo[3]=json.getString("contentUrl");
			jieguo[4]=json.getString("addTime");
			jieguo[5]=json.getString("keyword1");
			jieguo[6]=json.getString("keyword2");
			jieguo[7]=json.getString("keyword3");
			jieguo[8]=json.getString("contentShare");
			jieguo[9]=json.getString("praiseNum");


		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return jieguo;
	}
}
