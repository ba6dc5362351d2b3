/*
 * Checks the tabbed host screens: which tab each opens on, how many tabs it has, which tab button
 * is marked and the title above the pager. Tab taps and page changes must keep the marked button
 * and the title in step with the current page. The back key and the back button on a host both
 * lead home.
 */
package com.example.huixinyatai_android_naoplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.huixinyatai_android_naoplus.Activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostsTest {

	@BeforeClass
	public static void server() throws Exception {
		TestSupport.startServer();
	}

	static void assertOpensOn(Class<? extends fragment_MainhuadongyeActivity> host, int tab, String title,
			int tabs) {
		fragment_MainhuadongyeActivity h = Robolectric.buildActivity(host).setup().get();
		assertEquals(tab, h.mViewPager.getCurrentItem());
		assertEquals(tabs, h.mViewPager.getAdapter().getCount());
		assertTrue(h.buttons[tab].isSelected());
		assertEquals(title, ((TextView) h.findViewById(R.id.top_top)).getText().toString());
		// The third tab button is visible only on three-tab hosts; two-tab hosts hide it.
		assertEquals(tabs == 3 ? View.VISIBLE : View.GONE, h.buttons[2].getVisibility());
	}

	@Test
	public void eachHostOpensOnItsFirstTab() {
		assertOpensOn(fragment_MainhuadongyeActivity.class, 0, "癫痫", 3);
		assertOpensOn(fragment_MainhuadongyeActivity2.class, 0, "医院", 2);
		// Hosts 3 and 4 open on their second tab, index 1, and share the title "医生".
		assertOpensOn(fragment_MainhuadongyeActivity3.class, 1, "医生", 2);
		assertOpensOn(fragment_MainhuadongyeActivity4.class, 1, "医生", 2);
	}

	@Test
	public void tabsAndSwipesMarkTheirTabAndBackReturnsHome() {
		fragment_MainhuadongyeActivity h = Robolectric.buildActivity(fragment_MainhuadongyeActivity.class)
				.setup().get();
		TestSupport.click(h, "脑瘫");
		assertEquals(1, h.mViewPager.getCurrentItem());
		assertTrue(h.buttons[1].isSelected() && !h.buttons[0].isSelected());
		// Changing the page without a tab tap must still move the marked button and the title.
		h.mViewPager.setCurrentItem(2);
		assertTrue(h.buttons[2].isSelected() && !h.buttons[1].isSelected());
		assertEquals("脑百科", ((TextView) h.findViewById(R.id.top_top)).getText().toString());
		TestSupport.back(h);
		// Back leads home and finishes the host.
		assertEquals(MainActivity.class.getName(), TestSupport.startedClass(h));
		assertTrue(h.isFinishing());
		fragment_MainhuadongyeActivity h2 = Robolectric.buildActivity(fragment_MainhuadongyeActivity2.class)
				.setup().get();
		TestSupport.click(h2, "返回");
		assertEquals(MainActivity.class.getName(), TestSupport.startedClass(h2));
	}
}
