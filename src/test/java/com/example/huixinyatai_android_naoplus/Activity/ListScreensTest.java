/*
 * Drives the channel, encyclopedia, community and doctor list screens under Robolectric against
 * the test server that TestSupport starts once for the class. Each test builds a screen, waits for
 * its first page, scrolls for more, and reads the paging fields pno and ps to pin down what each
 * request asked for. Online, offline and cache-only runs are compared through the rows, the cache
 * file in Globals and the toasts. assertOpens and assertBackGoesHome hold the two exit checks the
 * screens share: a row tap and the back key.
 */
package com.example.huixinyatai_android_naoplus.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.example.huixinyatai_android_naoplus.Globals;
import com.example.huixinyatai_android_naoplus.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import spl.android.utils.FileUtil;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

	@BeforeClass
	public static void server() throws Exception {
		TestSupport.startServer();
	}

	/**
	 * Taps position 0 and expects the given detail screen with that row's id in the "id" extra,
	 * with the list screen finishing behind it.
	 */
	static void assertOpens(android.app.Activity a, ListView list, Class<?> detail, String id) {
		list.performItemClick(null, 0, 0);
		Intent intent = TestSupport.started(a);
		assertEquals(detail.getName(), intent.getComponent().getClassName());
		assertEquals(id, intent.getStringExtra("id"));
		assertTrue(a.isFinishing());
	}

	/**
	 * Back must start MainActivity; unlike assertOpens, this asserts nothing about the screen
	 * finishing.
	 */
	static void assertBackGoesHome(android.app.Activity a) {
		TestSupport.back(a);
		assertEquals(MainActivity.class.getName(), TestSupport.startedClass(a));
	}

	@Test
	public void channelListsAskForSixRowsThenFourMore() throws Exception {
		final dianxinzhuanquActivity a = Robolectric.buildActivity(dianxinzhuanquActivity.class).setup().get();
		TestSupport.waitFor(() -> a.adapter.getCount() == 6);
		TestSupport.scrollToEnd(a.listViewdianxian);
		// Worked numbers: the first request filled 6 rows, and the scroll asked for ps = 4 more
		// from offset pno = 6, but the server has only one more row, so the count stops at 7 with
		// id 107 at index 6.
		TestSupport.waitFor(() -> a.adapter.getCount() == 7);
		assertEquals(6, a.pno);
		assertEquals(4, a.ps);
		assertEquals("107", TestSupport.row(a.listViewdianxian, 6, "id"));
		// a failed further load ends, so the next scroll asks again
		TestSupport.scrollTwiceOffline(a.listViewdianxian);
		// Each failed scroll still moves pno on by ps: 6 + 4 + 4 = 14.
		assertEquals(14, a.pno);
		assertBackGoesHome(a);
		assertOpens(a, a.listViewdianxian, fuWebViewActivity.class, "101");
		// The other channel screen has the same list field and first page size but must open its
		// own detail screen.
		final naotanzhuanquActivity n = Robolectric.buildActivity(naotanzhuanquActivity.class).setup().get();
		TestSupport.waitFor(() -> n.adapter.getCount() == 6);
		assertOpens(n, n.listViewdianxian, naotanWebViewActivity.class, "201");
	}

	@Test
	public void encyclopediaAsksForFiveRowsThenTwoMore() throws Exception {
		final naobaikezhuanquActivity a = Robolectric.buildActivity(naobaikezhuanquActivity.class).setup().get();
		TestSupport.waitFor(() -> a.adapter.getCount() == 5);
		TestSupport.scrollToEnd(a.listViewdianxian);
		TestSupport.waitFor(() -> a.adapter.getCount() == 6);
		// Encyclopedia pages are 5 then 2: pno = 5 is the next offset, and the single extra row
		// lands at index 5.
		assertEquals(5, a.pno);
		assertEquals(2, a.ps);
		assertEquals("癫痫持续状态", TestSupport.row(a.listViewdianxian, 5, "name"));
		assertOpens(a, a.listViewdianxian, mian2WebViewActivity.class, "401");
	}

	@Test
	public void communityListPagesUntilNoMoreAndFallsBackToItsCache() throws Exception {
		final shequzhuanquActivity a = Robolectric.buildActivity(shequzhuanquActivity.class).setup().get();
		TestSupport.waitFor(() -> a.adapter.getCount() == 5);
		TestSupport.scrollToEnd(a.listViewdianxian);
		TestSupport.waitFor(() -> a.adapter.getCount() == 7);
		// Here pno counts pages rather than rows: 5 rows and then 2 more leave it at 1.
		assertEquals(1, a.pno);
		// past the end it says so each time and adds no rows
		TestSupport.scrollPastTheEnd(a.listViewdianxian);
		assertEquals(1, a.pno);
		assertEquals(7, a.adapter.getCount());
		a.listViewdianxian.performItemClick(null, 0, 0);
		Intent detail = TestSupport.started(a);
		assertEquals(shequWebViewActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("301", detail.getStringExtra("id"));
		// The cache file keeps the last page that arrived; it holds row 307, and the offline run
		// below shows it holds only that page.
		assertTrue(FileUtil.readFileSdcardFile(Globals.FILENAME_NAOTAN).contains("\"307\""));
		TestSupport.offline(() -> {
			final shequzhuanquActivity b = Robolectric.buildActivity(shequzhuanquActivity.class).setup().get();
			// Offline, the screen fills from the cache: the two rows of the last page, led by 306.
			TestSupport.waitFor(() -> b.adapter.getCount() == 2);
			assertEquals("306", TestSupport.row(b.listViewdianxian, 0, "_id"));
			// With no cache either, the load ends in a toast and an empty list; comparing against
			// the toast taken before proves a new one appeared.
			new File(Globals.FILENAME_NAOTAN).delete();
			final android.widget.Toast before = ShadowToast.getLatestToast();
			final shequzhuanquActivity c = Robolectric.buildActivity(shequzhuanquActivity.class).setup().get();
			TestSupport.waitFor(() -> ShadowToast.getLatestToast() != before);
			assertEquals(0, c.adapter.getCount());
		});
	}

	@Test
	public void doctorsListOpensTheDoctorPage() throws Exception {
		final zhuanjiayishengActivity a = Robolectric.buildActivity(zhuanjiayishengActivity.class).setup().get();
		TestSupport.waitFor(() -> a.adapter.getCount() == 6);
		assertEquals("主任医师", TestSupport.row(a.listView, 0, "rank"));
		assertOpens(a, a.listView, zhuanjiaWebViewActivity.class, "501");
	}

	@Test
	public void doctorsListAsksOnceWhenOffline() throws Exception {
		TestSupport.offline(() -> {
			Robolectric.buildActivity(zhuanjiayishengActivity.class).setup();
			// After everything settles the toast count must not have grown, so one failed load
			// gives exactly one toast.
			TestSupport.waitFor(() -> "对不起 ，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
			int shown = ShadowToast.shownToastCount();
			TestSupport.settle();
			assertEquals(shown, ShadowToast.shownToastCount());
		});
	}
}
