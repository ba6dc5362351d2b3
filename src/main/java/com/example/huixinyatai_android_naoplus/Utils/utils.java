/*
 * Holds mutable public static values shared across the process, plus one instance int with a
 * getter and setter; this file only declares and initializes them.
 */
package com.example.huixinyatai_android_naoplus.Utils;

import java.util.HashMap;
import java.util.Map;

public class utils {

	public  static int bb;
	
	public static String name=null;
	public static String id="0";
	public static int cc;

	public static Map<String, String> map1 = new HashMap<String, String>();
	
	public static int qunhai=0;
	public static int gaoke=0;
	public static int b=0;
	
	private int aa;

	public int getAa() {
		return aa;
	}
	public void setAa(int aa) {
		this.aa = aa;
	}
	
}
