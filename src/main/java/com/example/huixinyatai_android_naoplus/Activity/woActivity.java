package com.example.huixinyatai_android_naoplus.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.example.huixinyatai_android_naoplus.R;

/**
 * 我：打开我的收藏和我的病历，返回首页。
 */
public class woActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wo);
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

	// 手机返回按钮回首页
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			fanhui(null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 返回首页
	public void fanhui(View view) {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
