/*
 * Hospital and doctor variant: two tab names, SpecialUIFragment at position 0 and yishengFragment
 * otherwise, starting on page 0 from the inherited diyiye.
 */
package com.example.huixinyatai_android_naoplus;

import android.support.v4.app.Fragment;

import com.example.huixinyatai_android_naoplus.Fragment.SpecialUIFragment;
import com.example.huixinyatai_android_naoplus.Fragment.yishengFragment;

/**
 * 科室：医院、医生两页，打开医院。
 */
public class fragment_MainhuadongyeActivity2 extends fragment_MainhuadongyeActivity {

	@Override
	protected String[] mingzi() {
		return new String[] { "医院", "医生" };
	}

	@Override
	protected Fragment yemian(int position) {
		return position == 0 ? new SpecialUIFragment() : new yishengFragment();
	}
}
