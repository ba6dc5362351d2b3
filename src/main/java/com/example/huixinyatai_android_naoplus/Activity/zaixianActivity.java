/*
 * Title-only screen showing 在线问诊 on fragment_main; back returns home.
 */
package com.example.huixinyatai_android_naoplus.Activity;

// 在线问诊
public class zaixianActivity extends jiandanActivity {
	public zaixianActivity() {
		super("在线问诊");
	}
}
