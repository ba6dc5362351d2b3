/*
 * Title-only screen showing 预约 on fragment_main; back returns home.
 */
package com.example.huixinyatai_android_naoplus.Activity;

// 预约
public class shouyexuanxiankaActivity extends jiandanActivity {
	public shouyexuanxiankaActivity() {
		super("预约");
	}
}
