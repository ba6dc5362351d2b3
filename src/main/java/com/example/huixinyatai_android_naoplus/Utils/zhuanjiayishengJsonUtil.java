/*
 * Converts a bare top-level JSON array into string maps with keys id, name, rank, info and img.
 * The yuyue and ShouYeID fields and their accessors are separate from the static parser. Parse
 * errors return the rows built so far instead of throwing.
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

public class zhuanjiayishengJsonUtil {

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

	/*
	 * 专家医生信息json处理
	 */
	public static List<Map<String,String>> parseWeixin(String jsonStr){
		List<Map<String,String>> newsCatList = new ArrayList<Map<String,String>>();
		try {
			// Text that is not a JSON array throws here and yields an empty list.
			JSONArray json = new JSONArray(jsonStr);
			for(int i=0;i<json.length();i++){
				JSONObject weixin = json.getJSONObject(i);
				Log.i("wzp", "children:"+json.length());
				Map<String,String> map = new HashMap<String, String>();
				// All five keys are required per element. A numeric rank is stored as its text,
				// and a missing key ends the loop at that element.
				map.put("id", weixin.getString("id"));		
				map.put("name", weixin.getString("name"));		
				map.put("rank", weixin.getString("rank"));	
				map.put("info", weixin.getString("info"));		
				map.put("img",  weixin.getString("img"));				
				newsCatList.add(map);
			}	
			Log.i("wzp", "newsCatList="+newsCatList.toString());
			return newsCatList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return newsCatList ;
	}
}
