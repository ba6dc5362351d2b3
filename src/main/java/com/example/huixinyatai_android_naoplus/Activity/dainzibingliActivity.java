/*
 * Form screen on the dianzibingli layout with no title override: its save button writes the five
 * fields into the bingli table through Dao2, then leaves the same way the back button does.
 */
package com.example.huixinyatai_android_naoplus.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.example.huixinyatai_android_naoplus.R;
import com.example.huixinyatai_android_naoplus.db.Dao2;

/**
 * 新建病历：病历名称、年龄、发病时间、应急、描述，保存到 Dao2 后回到我的病历。
 */
public class dainzibingliActivity extends jiandanActivity {

	EditText et, EditText01, EditText02, EditText05, EditText06;
	/**
	 * Created during field initialisation, before onCreate has run, which works because the helper
	 * only keeps the context until its first query.
	 */
	Dao2 dao2 = new Dao2(this);

	public dainzibingliActivity() {
		super(R.layout.dianzibingli, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		et = (EditText) findViewById(R.id.et);
		EditText01 = (EditText) findViewById(R.id.EditText01);
		EditText02 = (EditText) findViewById(R.id.EditText02);
		EditText05 = (EditText) findViewById(R.id.EditText05);
		EditText06 = (EditText) findViewById(R.id.EditText06);
	}

	// 保存
	public void baocun(View view) {
		// Field order maps et to title, EditText01 to age, EditText02 to fabingtime, EditText05 to
		// yingji and EditText06 to excerpt; empty fields are stored as empty strings.
		dao2.insert(et.getText().toString(), EditText01.getText().toString(),
				EditText02.getText().toString(), EditText05.getText().toString(),
				EditText06.getText().toString());
		fanhui(view);
	}

	// 返回按钮和返回键：不保存，回到我的病历
	@Override
	public void fanhui(View view) {
		startActivity(new Intent(this, dainzibinglizhuanquActivity.class));
		finish();
	}
}
