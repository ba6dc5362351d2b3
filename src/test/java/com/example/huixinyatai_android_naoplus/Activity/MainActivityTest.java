/*
 * Checks the home screen: its article list with one header row above the articles, the headline,
 * the two-page banner with its dots, every shortcut button and the double-press exit. open()
 * builds the screen and returns only once its list and id have both arrived, so tests start from a
 * filled screen. Online loads write the list to Globals.FILENAME_NAOTAN; offline loads rebuild it
 * from that file, and with the file gone only the header row stays. TestSupport.replying swaps in
 * a reply to reach the no-data branch.
 */
package com.example.huixinyatai_android_naoplus.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.huixinyatai_android_naoplus.Globals;
import com.example.huixinyatai_android_naoplus.R;
import com.example.huixinyatai_android_naoplus.TestSupport;
import com.example.huixinyatai_android_naoplus.fragment_MainhuadongyeActivity;
import com.example.huixinyatai_android_naoplus.fragment_MainhuadongyeActivity2;
import com.example.huixinyatai_android_naoplus.fragment_MainhuadongyeActivity3;
import com.example.huixinyatai_android_naoplus.fragment_MainhuadongyeActivity4;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import spl.android.utils.FileUtil;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@BeforeClass
	public static void server() throws Exception {
		TestSupport.startServer();
	}

	static MainActivity open() throws Exception {
		final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A count of 1 is the header alone, so "> 1" means article rows have arrived; id must also
		// be non-null before the screen is handed back.
		TestSupport.waitFor(() -> a.listView.getAdapter().getCount() > 1 && a.id != null);
		return a;
	}

	@Test
	public void homeScreenFillsFromServerAndCachesTheList() throws Exception {
		MainActivity a = open();
		// chId 1 reaches the server: its seven articles follow the header row
		assertEquals(8, a.listView.getAdapter().getCount());
		assertEquals("什么是癫痫", TestSupport.row(a.listView, 1, "title"));
		assertEquals("本周线上答疑活动预告",
				((TextView) a.findViewById(R.id.tioutiao)).getText().toString());
		// The online load has written the cache: the last article, 107, is in the file.
		assertTrue(FileUtil.readFileSdcardFile(Globals.FILENAME_NAOTAN).contains("\"107\""));
	}

	@Test
	public void failedRequestShowsTheCachedListOrNothing() throws Exception {
		open(); // one online load writes the cache
		TestSupport.offline(() -> {
			MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
			TestSupport.waitFor(() -> a.listView.getAdapter().getCount() > 1);
			// The cached copy rebuilds the same 8 rows, header plus seven articles, in the same
			// order.
			assertEquals(8, a.listView.getAdapter().getCount());
			assertEquals("什么是癫痫", TestSupport.row(a.listView, 1, "title"));
			new File(Globals.FILENAME_NAOTAN).delete();
			MainActivity b = Robolectric.buildActivity(MainActivity.class).setup().get();
			TestSupport.settle();
			// With neither network nor cache, nothing is added even after settling, leaving only
			// the header.
			assertEquals(1, b.listView.getAdapter().getCount());
		});
	}

	@Test
	public void replyWithoutAResultCodeMeansNoMoreData() throws Exception {
		TestSupport.replying("{}", () -> {
			MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
			TestSupport.waitFor(() -> "暂时没有更多数据！".equals(ShadowToast.getTextOfLatestToast()));
			// An empty JSON object, with no resultCode, is handled as no more data: the toast and
			// the header row only.
			assertEquals(1, a.listView.getAdapter().getCount());
		});
	}

	@Test
	public void rowAndHeadlineOpenTheArticleScreen() throws Exception {
		MainActivity a = open();
		// the banner header above the rows is no article
		a.listView.performItemClick(null, 0, 0);
		assertEquals(null, shadowOf(a).getNextStartedActivity());
		// Positions are shifted by the header: position 2 is the second article, id 102, and its
		// title is passed along too.
		a.listView.performItemClick(null, 2, 0);
		Intent row = TestSupport.started(a);
		assertEquals(mianWebViewActivity.class.getName(), row.getComponent().getClassName());
		assertEquals("102", row.getStringExtra("id"));
		assertEquals("癫痫发作时的现场处理", row.getStringExtra("title"));
		// The headline opens the same article screen as the rows, with its own id 305.
		a.findViewById(R.id.tioutiao).performClick();
		Intent headline = TestSupport.started(a);
		assertEquals(mianWebViewActivity.class.getName(), headline.getComponent().getClassName());
		assertEquals("305", headline.getStringExtra("id"));
	}

	@Test
	public void bannerShowsTwoPagesAndEachTapOpensItsScreen() throws Exception {
		MainActivity a = open();
		ViewPager pager = (ViewPager) a.findViewById(R.id.adv_pager);
		assertEquals(2, pager.getAdapter().getCount());
		// Each banner page is a child of the pager and starts a different screen.
		pager.getChildAt(0).performClick();
		assertEquals(tupiaozaixianActivity.class.getName(), TestSupport.startedClass(a));
		pager.getChildAt(1).performClick();
		assertEquals(tupianlunboniubiyemianActivity.class.getName(), TestSupport.startedClass(a));
		// the banner moves on by itself and marks the second dot
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		// One automatic step from page 0 reaches page 1; the dot for the current page uses
		// banner_dian_focus and the other keeps banner_dian_blur.
		assertEquals(1, pager.getCurrentItem());
		ViewGroup dots = (ViewGroup) a.findViewById(R.id.viewGroup);
		assertEquals(2, dots.getChildCount());
		assertEquals(R.drawable.banner_dian_blur, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.banner_dian_focus, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
	}

	@Test
	public void everyHomeButtonOpensItsScreen() throws Exception {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Each pair is a button label and the screen its tap must start; several labels share a
		// target, and "首页" starts MainActivity itself.
		Object[][] buttons = { { "轻松起诊", qunhaiActivity.class }, { "预约一院", shouyexuanxiankaActivity.class },
				{ "高科", gaokeActivity.class }, { "我的收藏", woshouchangActivity.class },
				{ "科室", fragment_MainhuadongyeActivity2.class }, { "科室2", fragment_MainhuadongyeActivity3.class },
				{ "脑百科", fragment_MainhuadongyeActivity.class }, { "电子病历", shouyexuanxiankaActivity.class },
				{ "在线问诊", zaixianActivity.class }, { "说说专区", shuoshouzhuanquActivity.class },
				{ "社区专区", shequzhuanquActivity.class }, { "脑探专区", fragment_MainhuadongyeActivity.class },
				{ "专家医生", zhuanjiayishengActivity.class }, { "主任及导师", fragment_MainhuadongyeActivity4.class },
				{ "精华贴", fragment_MainhuadongyeActivity.class }, { "首页", MainActivity.class },
				{ "预约", shouyexuanxiankaActivity.class }, { "挂号", guahaoActivity.class }, { "我", woActivity.class } };
		for (Object[] b : buttons) {
			TestSupport.click(a, (String) b[0]);
			// The label is the assertion message, so a failure names the button.
			assertEquals((String) b[0], ((Class<?>) b[1]).getName(), TestSupport.startedClass(a));
		}
		// At least one of the taps above finishes the home screen.
		assertTrue(a.isFinishing());
		// These two labels start nothing; they only show the toast checked below.
		TestSupport.click(a, "暂不可点");
		TestSupport.click(a, "精彩期待");
		assertEquals(null, shadowOf(a).getNextStartedActivity());
		assertEquals("该功能敬请期待!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backExitsOnlyWhenPressedTwiceWithinTwoSeconds() throws Exception {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		a.onBackPressed();
		assertEquals("再按一次退出程序!", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		// 2100 ms runs past the two-second window, so the next press counts as a first press again
		// and does not exit.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		a.onBackPressed();
		assertFalse(a.isFinishing());
		// This third press comes within two seconds of the second, so the screen finishes.
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}
}
