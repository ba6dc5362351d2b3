/*
 * Screen on the wo layout whose buttons open the favourites list or the record list, each
 * finishing this screen; back returns home.
 */
package com.example.huixinyatai_android_naoplus.Activity;

import android.content.Intent;
import android.view.View;

import com.example.huixinyatai_android_naoplus.R;

/**
 * 我：打开我的收藏和我的病历，返回首页。
 */
public class woActivity extends jiandanActivity {

	public woActivity() {
		super(R.layout.wo, null);
	}

	// 我的收藏
	public void woshouchang(View view) {
		startActivity(new Intent(this, woshouchangActivity.class));
		finish();
	}

	// 我的病历
	public void wodebingli(View view) {
		startActivity(new Intent(this, dainzibinglizhuanquActivity.class));
		finish();
	}
}
