/*
 * Shows a record's fields, received as intent string extras, in TextViews; fanhui opens
 * dainzibinglizhuanquActivity and finishes this screen.
 */
package com.example.huixinyatai_android_naoplus.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.example.huixinyatai_android_naoplus.R;

// 病历详情
public class binglixiangqingActivity extends Activity {

	TextView et,EditText01;
	TextView EditText02, EditText05,EditText06 ,EditText03,EditText04;

	String title;
	String fabingtime;
	String age;
	String excerpt;
	String yingji;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.binglixiangqing);

		// A missing extra comes back null, and TextView.setText shows null as empty text.
		excerpt = getIntent().getStringExtra("excerpt");
		title = getIntent().getStringExtra("title");
		fabingtime = getIntent().getStringExtra("fabingtime");
		age = getIntent().getStringExtra("age");
		yingji = getIntent().getStringExtra("yingji");

		// Field-to-view mapping: et shows title, EditText01 age, EditText02 fabingtime, EditText05
		// yingji and EditText06 excerpt.
		et = (TextView) findViewById(R.id.et1);
		EditText01 = (TextView) findViewById(R.id.EditText011);
		EditText02 = (TextView) findViewById(R.id.EditText021);
		EditText05 = (TextView) findViewById(R.id.EditText051);
		EditText06 = (TextView) findViewById(R.id.EditText061);
		Toast.makeText(this,"aa" +excerpt, Toast.LENGTH_SHORT).show();
		et.setText(title);
		EditText01.setText(age);
		EditText02.setText(fabingtime);
		EditText05.setText(yingji);
		EditText06.setText(excerpt);

	}

	// 返回
	public void fanhui(View view) {

		// Starts a new list screen rather than returning to an existing one, then finishes this
		// activity.
		Intent intent = new Intent(binglixiangqingActivity.this,
				dainzibinglizhuanquActivity.class);
		startActivity(intent);
		finish();
	}

}
