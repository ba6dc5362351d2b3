/*
 * Base for simple screens: a constructor picks the layout (fragment_main when only a title is
 * given) and an optional title, onCreate applies both, and the back key and the back button both
 * route to fanhui, which subclasses override to choose where to go.
 */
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
 * 返回键和返回按钮都调用 fanhui：默认回到首页（首页打开它们时已经关闭），子类可以改成回到别的界面。
 * 只给标题的是只有标题和返回按钮的界面：首页的轻松起诊、高科、预约、挂号、在线问诊和两张轮播图打开的页面。
 */
public abstract class jiandanActivity extends Activity {

	private final int layout;// 布局
	private final String biaoti;// 标题，没有时为 null

	protected jiandanActivity(String biaoti) {
		this(R.layout.fragment_main, biaoti);
	}

	protected jiandanActivity(int layout, String biaoti) {
		this.layout = layout;
		this.biaoti = biaoti;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layout);
		if (biaoti != null) {
			((TextView) findViewById(R.id.dinglantitles)).setText(biaoti);
		}
	}

	// 手机返回按钮和返回按钮一样
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Passes a null view, so overrides of fanhui must not use their argument; returning
			// true stops the default back handling from also finishing the screen.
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
