/*
 * Tests the pager fragments inside the host screens: the two channel lists and the encyclopedia,
 * the hospital lists and the doctor list. page() finds a fragment by the tag FragmentPagerAdapter
 * gives each page, so tests read its adapter and pno directly. Paging is traced through pno: a
 * scroll that gets a page or fails moves it on, while the end of data leaves it alone in the
 * channel lists and resets it in the doctor list. Cache files named in Globals hold rows from the
 * last successful load so that offline hosts still show them, and a reply without resultCode
 * counts as no more data.
 */
package com.example.huixinyatai_android_naoplus.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import com.example.huixinyatai_android_naoplus.Activity.fuWebViewActivity;
import com.example.huixinyatai_android_naoplus.Activity.mian2WebViewActivity;
import com.example.huixinyatai_android_naoplus.Activity.naotanWebViewActivity;
import com.example.huixinyatai_android_naoplus.Activity.zhuanjiaWebViewActivity;
import com.example.huixinyatai_android_naoplus.Globals;
import com.example.huixinyatai_android_naoplus.R;
import com.example.huixinyatai_android_naoplus.TestSupport;
import com.example.huixinyatai_android_naoplus.fragment_MainhuadongyeActivity;
import com.example.huixinyatai_android_naoplus.fragment_MainhuadongyeActivity2;
import com.example.huixinyatai_android_naoplus.fragment_MainhuadongyeActivity3;
import com.example.huixinyatai_android_naoplus.fragment_WebViewActivity3;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import spl.android.utils.FileUtil;

@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {

	@BeforeClass
	public static void server() throws Exception {
		TestSupport.startServer();
	}

	static Fragment page(fragment_MainhuadongyeActivity host, int position) {
		// "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter uses, so this
		// gives null for a page the adapter has not created.
		return host.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.mViewPager + ":" + position);
	}

	@Test
	public void channelOneListPagesByScrollingUntilTheServerSaysNoMore() throws Exception {
		fragment_MainhuadongyeActivity h = Robolectric.buildActivity(fragment_MainhuadongyeActivity.class)
				.setup().get();
		final LaunchUIFragment f = (LaunchUIFragment) page(h, 0);
		// the pages hold only their own views, not a second copy of the host's layout
		assertEquals(null, h.findViewById(R.id.mViewPager).findViewById(R.id.top_top));
		TestSupport.waitFor(() -> f.adapter.getCount() == 5);
		TestSupport.scrollToEnd(f.listViewdianxian);
		TestSupport.waitFor(() -> f.adapter.getCount() == 7);
		// Worked numbers: 5 rows and then 2 more on the second page leave pno at 1, and the last
		// row, index 6, is 107.
		assertEquals(1, f.pno);
		assertEquals("107", TestSupport.row(f.listViewdianxian, 6, "_id"));
		assertTrue(FileUtil.readFileSdcardFile(Globals.FILENAME_NAOTAN).contains("\"107\""));
		// past the end it says so each time and adds no rows
		TestSupport.scrollPastTheEnd(f.listViewdianxian);
		assertEquals(1, f.pno);
		// a failed further page adds no cached rows again and lets the next scroll ask again
		TestSupport.scrollTwiceOffline(f.listViewdianxian);
		// Two failed scrolls move pno from 1 to 3 while the 7 rows stay.
		assertEquals(3, f.pno);
		assertEquals(7, f.adapter.getCount());
		f.listViewdianxian.performItemClick(null, 0, 0);
		Intent detail = TestSupport.started(h);
		assertEquals(fuWebViewActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("101", detail.getStringExtra("id"));
		assertEquals("什么是癫痫", detail.getStringExtra("title"));
		// The tap passes id, title and an img address ending in the article's picture.
		assertTrue(detail.getStringExtra("img").endsWith("article1.png"));
	}

	@Test
	public void channelTwoAndEncyclopediaFillAndOpenTheirArticles() throws Exception {
		fragment_MainhuadongyeActivity h = Robolectric.buildActivity(fragment_MainhuadongyeActivity.class)
				.setup().get();
		final CommonUIFragment f = (CommonUIFragment) page(h, 1);
		TestSupport.waitFor(() -> f.adapter.getCount() == 5);
		// Position 1 is the second row, id 202.
		f.listViewdianxian.performItemClick(null, 1, 0);
		Intent detail = TestSupport.started(h);
		assertEquals(naotanWebViewActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("202", detail.getStringExtra("id"));
		TestSupport.scrollToEnd(f.listViewdianxian);
		TestSupport.waitFor(() -> f.adapter.getCount() == 7);
		TestSupport.scrollPastTheEnd(f.listViewdianxian);
		TestSupport.click(h, "脑百科");
		// The tab tap selects page 2, whose fragment fills with 6 rows.
		final naogaikeFragment n = (naogaikeFragment) page(h, 2);
		TestSupport.waitFor(() -> n.adapter.getCount() == 6);
		// "no more" keeps the rows; a failed load ends, so the next scroll asks again
		TestSupport.replying("{\"resultCode\":\"10\",\"resultData\":[]}", () -> {
			TestSupport.scrollToEnd(n.listViewdianxian);
			// The reply with resultCode 10 and no rows ends in the no-more-data toast.
			TestSupport.waitForToast();
			assertEquals("暂时没有更多数据！", ShadowToast.getTextOfLatestToast());
		});
		assertEquals(6, n.adapter.getCount());
		TestSupport.scrollTwiceOffline(n.listViewdianxian);
		// As in channel one, each of the two failed scrolls counts pno up by one, reaching 3.
		assertEquals(3, n.pno);
		n.listViewdianxian.performItemClick(null, 0, 0);
		detail = TestSupport.started(h);
		assertEquals(mian2WebViewActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("401", detail.getStringExtra("id"));
		assertEquals("癫痫", detail.getStringExtra("title"));
	}

	@Test
	public void failedRequestsShowTheRowsCachedByTheLastSuccessOrNone() throws Exception {
		fragment_MainhuadongyeActivity online = Robolectric
				.buildActivity(fragment_MainhuadongyeActivity.class).setup().get();
		final CommonUIFragment c = (CommonUIFragment) page(online, 1);
		// Waiting on the FILENAME_DIANXIAN file as well as the rows makes sure page 1's cache
		// exists before the offline run reads it.
		TestSupport.waitFor(() -> c.adapter.getCount() == 5
				&& FileUtil.readFileSdcardFile(Globals.FILENAME_DIANXIAN).contains("\"205\""));
		// Page 0 keeps its rows in FILENAME_NAOTAN, so deleting it leaves that page nothing to
		// show offline, while page 1 still has its own file.
		new File(Globals.FILENAME_NAOTAN).delete();
		TestSupport.offline(() -> {
			fragment_MainhuadongyeActivity h = Robolectric
					.buildActivity(fragment_MainhuadongyeActivity.class).setup().get();
			final CommonUIFragment cached = (CommonUIFragment) page(h, 1);
			TestSupport.waitFor(() -> cached.adapter.getCount() == 5);
			// The offline copy gives back the same 5 rows, led by 201.
			assertEquals("201", TestSupport.row(cached.listViewdianxian, 0, "_id"));
			assertEquals(0, ((LaunchUIFragment) page(h, 0)).adapter.getCount());
		});
		// a failed further page adds no cached rows again and lets the next scroll ask again
		TestSupport.scrollTwiceOffline(c.listViewdianxian);
		// pno was 0 after the first page and each failed scroll added one: 0 + 1 + 1 = 2.
		assertEquals(2, c.pno);
		assertEquals(5, c.adapter.getCount());
	}

	@Test
	public void replyWithoutAResultCodeMeansNoMoreData() throws Exception {
		TestSupport.replying("{}", () -> {
			fragment_MainhuadongyeActivity h = Robolectric.buildActivity(fragment_MainhuadongyeActivity.class)
					.setup().get();
			fragment_MainhuadongyeActivity hospitals = Robolectric
					.buildActivity(fragment_MainhuadongyeActivity2.class).setup().get();
			TestSupport.waitFor(() -> "暂时没有更多数据！".equals(ShadowToast.getTextOfLatestToast()));
			TestSupport.settle();
			// After settling, neither list has rows, and the latest toast is still the
			// no-more-data one.
			assertEquals(0, ((LaunchUIFragment) page(h, 0)).adapter.getCount());
			assertEquals(0, ((SpecialUIFragment) page(hospitals, 0)).adapter2.getCount());
			assertEquals("暂时没有更多数据！", ShadowToast.getTextOfLatestToast());
		});
	}

	@Test
	public void hospitalsFillTheirTwoListsAndOpenTheHospitalPage() throws Exception {
		fragment_MainhuadongyeActivity h = Robolectric.buildActivity(fragment_MainhuadongyeActivity2.class)
				.setup().get();
		final SpecialUIFragment f = (SpecialUIFragment) page(h, 0);
		// Both hospital lists fill with two rows each, 601 leading the first and 603 the second.
		TestSupport.waitFor(() -> f.adapter.getCount() == 2 && f.adapter2.getCount() == 2);
		assertEquals("601", TestSupport.row(f.listViewdianxian, 0, "_id"));
		assertEquals("603", TestSupport.row(f.listViewdianxian2, 0, "_id"));
		// each list is as high as its rows: 400 px a hot hospital, 205 px another, below 400 dpi
		assertEquals(800, ((LinearLayout.LayoutParams) f.listViewdianxian.getLayoutParams()).height);
		// Worked numbers: 2 × 400 = 800 for the hot list and 2 × 205 = 410 for the other.
		assertEquals(410, ((LinearLayout.LayoutParams) f.listViewdianxian2.getLayoutParams()).height);
		f.listViewdianxian2.performItemClick(null, 1, 0);
		Intent detail = TestSupport.started(h);
		assertEquals(fragment_WebViewActivity3.class.getName(), detail.getComponent().getClassName());
		// The hospital page takes its id under the key "_ID", not "id".
		assertEquals("604", detail.getStringExtra("_ID"));
	}

	@Test
	public void doctorsPageByScrollingEachPageReplacingTheLast() throws Exception {
		fragment_MainhuadongyeActivity h = Robolectric.buildActivity(fragment_MainhuadongyeActivity3.class)
				.setup().get();
		final yishengFragment f = (yishengFragment) page(h, 1);
		TestSupport.waitFor(() -> f.adapter.getCount() == 5);
		TestSupport.scrollToEnd(f.listViewdianxian);
		// Doctor pages replace the list instead of appending: after the scroll only the one row of
		// page 2 is left, and pno is 1.
		TestSupport.waitFor(() -> f.adapter.getCount() == 1);
		assertEquals(1, f.pno);
		f.listViewdianxian.performItemClick(null, 0, 0);
		Intent detail = TestSupport.started(h);
		assertEquals(zhuanjiaWebViewActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("506", detail.getStringExtra("id"));
		TestSupport.scrollToEnd(f.listViewdianxian);
		// The end of data sets pno back to 0 and shows the no-more-data toast.
		TestSupport.waitFor(() -> f.pno == 0);
		assertEquals("暂时没有更多数据！", ShadowToast.getTextOfLatestToast());
		// a failed load ends, so the next scroll asks again
		TestSupport.scrollTwiceOffline(f.listViewdianxian);
		// Two failed scrolls then count pno up from 0 to 2.
		assertEquals(2, f.pno);
		// a page with no rows leaves the list as it was
		TestSupport.replying("{\"resultCode\":\"1\",\"resultData\":[]}", () -> {
			TestSupport.scrollToEnd(f.listViewdianxian);
			TestSupport.settle();
		});
		// A page with no rows still moves pno on, from 2 to 3.
		assertEquals(3, f.pno);
	}
}
