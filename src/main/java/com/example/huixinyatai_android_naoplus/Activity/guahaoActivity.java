/*
 * Title-only screen showing 挂号 on fragment_main; back returns home.
 */
package com.example.huixinyatai_android_naoplus.Activity;

// 挂号
public class guahaoActivity extends jiandanActivity {
	public guahaoActivity() {
		super("挂号");
	}
}
