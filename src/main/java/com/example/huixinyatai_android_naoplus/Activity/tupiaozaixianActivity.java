/*
 * Title-only screen showing 图片在线 on fragment_main; back returns home.
 */
package com.example.huixinyatai_android_naoplus.Activity;

// 图片在线
public class tupiaozaixianActivity extends jiandanActivity {
	public tupiaozaixianActivity() {
		super("图片在线");
	}
}
