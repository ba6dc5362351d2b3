/*
 * Title-only screen showing 图片轮播 on fragment_main; back returns home.
 */
package com.example.huixinyatai_android_naoplus.Activity;

// 图片轮播
public class tupianlunboniubiyemianActivity extends jiandanActivity {
	public tupianlunboniubiyemianActivity() {
		super("图片轮播");
	}
}
