/*
 * Title-only screen showing 轻松起诊 on fragment_main; back returns home.
 */
package com.example.huixinyatai_android_naoplus.Activity;

// 轻松起诊
public class qunhaiActivity extends jiandanActivity {
	public qunhaiActivity() {
		super("轻松起诊");
	}
}
