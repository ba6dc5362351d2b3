package com.example.huixinyatai_android_naoplus.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.huixinyatai_android_naoplus.R;

/**
 * 只有标题和返回按钮的界面（首页的轻松起诊、高科、预约、挂号、在线问诊和两张轮播图打开的页面）。
 * 首页打开这些界面时已经关闭，返回键和返回按钮都重新打开首页。
 */
public abstract class jiandanActivity extends Activity {

	private final String biaoti;// 标题

	protected jiandanActivity(String biaoti) {
		this.biaoti = biaoti;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fragment_main);
		((TextView) findViewById(R.id.dinglantitles)).setText(biaoti);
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
