/*
 * Tabbed screen on activity_huadongye: up to three tab buttons over a ViewPager, with the hooks
 * mingzi, yemian and diyiye supplying the page names, the fragment for each position and the
 * starting page. onCreate hides spare buttons, wires each button to its page, sets a
 * FragmentPagerAdapter sized by the names, and keeps tabs and the top_top title in step through
 * xuanzhong.
 */
package com.example.huixinyatai_android_naoplus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.example.huixinyatai_android_naoplus.Activity.MainActivity;
import com.example.huixinyatai_android_naoplus.Fragment.CommonUIFragment;
import com.example.huixinyatai_android_naoplus.Fragment.LaunchUIFragment;
import com.example.huixinyatai_android_naoplus.Fragment.naogaikeFragment;

/**
 * 滑动页：标题、选项卡按钮和 ViewPager，每个选项卡一个 Fragment。这里是癫痫、脑瘫、脑百科三页，
 * 打开第一页；其他滑动页只换各页和打开的那一页。首页打开这里时已经关闭，返回时重新打开首页。
 */
public class fragment_MainhuadongyeActivity extends FragmentActivity {

	ViewPager mViewPager;
	TextView top_top;// 标题
	Button[] buttons;// 选项卡
	String[] mingzi;// 各页的名字

	// 各页的名字
	protected String[] mingzi() {
		return new String[] { "癫痫", "脑瘫", "脑百科" };
	}

	// 各页的 Fragment
	protected Fragment yemian(int position) {
		// Position 0 gives LaunchUIFragment, 1 gives CommonUIFragment, and any other gives
		// naogaikeFragment.
		if (position == 0) {
			return new LaunchUIFragment();
		}
		return position == 1 ? new CommonUIFragment() : new naogaikeFragment();
	}

	// 打开时显示的页
	protected int diyiye() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_huadongye);
		top_top = (TextView) findViewById(R.id.top_top);
		mViewPager = (ViewPager) findViewById(R.id.mViewPager);
		buttons = new Button[] { (Button) findViewById(R.id.fragment_button1),
				(Button) findViewById(R.id.fragment_button2),
				(Button) findViewById(R.id.fragment_button3) };
		// Kept in a field because the adapter and xuanzhong both read it; a subclass may return at
		// most three names, one per button.
		mingzi = mingzi();
		for (int i = 0; i < buttons.length; i++) {
			final int position = i;
			// With two names, as in the hospital and doctor variants, the third button is hidden.
			if (i >= mingzi.length) {
				buttons[i].setVisibility(View.GONE);
				continue;
			}
			buttons[i].setText(mingzi[i]);
			// 点选项卡显示它的页
			buttons[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mViewPager.setCurrentItem(position);
				}
			});
		}
		mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				return yemian(position);
			}

			@Override
			public int getCount() {
				return mingzi.length;
			}
		});
		// 滑动时标出当前页的选项卡
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				xuanzhong(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// xuanzhong is also called directly because on page 0 the pager is already there and
		// reports no page change.
		mViewPager.setCurrentItem(diyiye());
		xuanzhong(diyiye());
	}

	// 标出当前页的选项卡，标题显示它的名字
	void xuanzhong(int position) {
		// Only buttons that have a name are touched, so hidden buttons keep their state.
		for (int i = 0; i < mingzi.length; i++) {
			buttons[i].setSelected(i == position);
		}
		top_top.setText(mingzi[position]);
	}

	// 手机返回按钮回首页
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true stops the default back handling from also finishing the screen.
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
