/*
 * Title-only screen showing 高科 on fragment_main; back returns home.
 */
package com.example.huixinyatai_android_naoplus.Activity;

// 高科
public class gaokeActivity extends jiandanActivity {
	public gaokeActivity() {
		super("高科");
	}
}
