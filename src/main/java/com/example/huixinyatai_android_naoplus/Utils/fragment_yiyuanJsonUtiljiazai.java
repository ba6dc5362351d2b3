/*
 * Reads the resultData1 array of a top-level JSON object into one string map per element with
 * eight required keys, and separately extracts resultCode. The list is returned only after the try
 * block, so success and failure share one exit. That exit logs the list before returning it, and
 * on failure the list holds the rows built so far.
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

public class fragment_yiyuanJsonUtiljiazai {

	/*
	 * 医院列表的接口解析
	 */
	public static List<Map<String,String>> parseWeixin(String jsonStr){
		List<Map<String,String>> newsCatList = new ArrayList<Map<String,String>>();
		try {
			JSONObject json = new JSONObject(jsonStr);
			// Only the resultData1 key is read; any other arrays on the root object are ignored.
			JSONArray News = json.getJSONArray("resultData1");
			for(int i=0;i<News.length();i++){
				JSONObject weixin = News.getJSONObject(i);
				Log.i("wzp", "children111:"+News.length());
				Map<String,String> map = new HashMap<String, String>();
				// All eight keys must be present. The first element missing one ends the loop, and
				// the rows added before it are still returned.
				map.put("_id", weixin.getString("_id"));
				map.put("name", weixin.getString("name"));
				map.put("excerpt", weixin.getString("excerpt"));
				map.put("img",  weixin.getString("img"));
				map.put("bigImg", weixin.getString("bigImg"));
				map.put("mapImg", weixin.getString("mapImg"));
				map.put("attending", weixin.getString("attending"));
				map.put("ifHot", weixin.getString("ifHot"));
				newsCatList.add(map);
			}	
			Log.i("wzp", "qweqweq_2"+newsCatList.toString());
		} catch (JSONException e) {
			Log.e("spl", e.getMessage());
			e.printStackTrace();
		}
		Log.i("wzp", "qweqweq"+newsCatList.toString());
		return newsCatList ;
	}
	
	/**
	 * 解析返回码
	 * @param url
	 * @return
	 */
		public static String  parseResultCode(String url){
				
				// Null is returned when the text is not an object or lacks resultCode; otherwise
				// the code is returned as text.
				String resultCode = null;
				JSONObject JObject;
				try {
					JObject = new JSONObject(url);
					resultCode=JObject.getString("resultCode");
					return resultCode;
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				return resultCode;
		}
	
	
}
