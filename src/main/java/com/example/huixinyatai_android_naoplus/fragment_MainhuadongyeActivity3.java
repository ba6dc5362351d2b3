/*
 * Same two pages as its parent, but opens on the doctor page.
 */
package com.example.huixinyatai_android_naoplus;

/**
 * 科室2：医院、医生两页，打开医生。
 */
public class fragment_MainhuadongyeActivity3 extends fragment_MainhuadongyeActivity2 {

	@Override
	protected int diyiye() {
		return 1;
	}
}
