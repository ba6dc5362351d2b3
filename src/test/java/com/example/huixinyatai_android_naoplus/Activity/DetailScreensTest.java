/*
 * Robolectric tests for the WebView detail screens: open starts a screen with an id extra and
 * article extras, and each test checks the address loaded into the WebView, the favourite toggle
 * against the Dao table, or which screen back starts and whether the screen finishes.
 */
package com.example.huixinyatai_android_naoplus.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.example.huixinyatai_android_naoplus.R;
import com.example.huixinyatai_android_naoplus.TestSupport;
import com.example.huixinyatai_android_naoplus.db.Dao;
import com.example.huixinyatai_android_naoplus.fragment_WebViewActivity3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

	/**
	 * Base address that every expected page URL is built on.
	 */
	static final String APP = "http://203.0.113.10/mind/app/";

	static Activity open(Class<? extends Activity> screen, String idKey, String id) {
		// The title extra is 标题 plus the id, so id "103" gives 标题103, which the favourite test
		// reads back from the table.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
				.putExtra(idKey, id).putExtra("title", "标题" + id)
				.putExtra("img", "http://203.0.113.10/mind/app/img/a.png").putExtra("excerpt", "摘要");
		// setup drives the screen through create, start and resume, so onCreate has loaded its
		// page before any check.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static int icon(Activity a) {
		ImageView button = (ImageView) a.findViewById(R.id.neibushouchangfangfa);
		// Returns the drawable resource the favourite icon's background was created from, letting
		// tests tell the selected and unselected icons apart.
		return shadowOf(button.getBackground()).getCreatedFromResId();
	}

	@Test
	public void eachArticleScreenLoadsSharesAndReturnsToItsList() {
		// Each row lists the screen, the server page it must load, and the screen it must start
		// when leaving.
		Object[][] screens = { { fuWebViewActivity.class, "getProduct2.php", dianxinzhuanquActivity.class },
				{ naotanWebViewActivity.class, "getProduct2.php", naotanzhuanquActivity.class },
				{ shequWebViewActivity.class, "getProduct2.php", shequzhuanquActivity.class },
				{ shoucuoWebViewActivity.class, "getProduct2.php", shuoshouzhuanquActivity.class },
				{ mianWebViewActivity.class, "getProduct2.php", MainActivity.class },
				{ mian2WebViewActivity.class, "getEncy.php", naobaikezhuanquActivity.class } };
		for (Object[] s : screens) {
			@SuppressWarnings("unchecked")
			Activity a = open((Class<? extends Activity>) s[0], "id", "102");
			WebView web = (WebView) a.findViewById(R.id.webview);
			assertEquals(APP + s[1] + "?id=102", shadowOf(web).getLastLoadedUrl());
			TestSupport.click(a, "分享");
			// The started intent carries the actual share intent in EXTRA_INTENT, as a chooser
			// intent does.
			Intent share = TestSupport.started(a).getParcelableExtra(Intent.EXTRA_INTENT);
			// the shared link is the page shown, as plain text
			assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(APP + s[1] + "?id=102"));
			assertEquals("text/plain", share.getType());
			TestSupport.back(a);
			assertEquals(((Class<?>) s[2]).getName(), TestSupport.startedClass(a));
			// Leaving must both start the list screen and finish this one.
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void favouriteIconAddsAndRemovesTheArticle() {
		Activity a = open(fuWebViewActivity.class, "id", "103");
		assertEquals(R.drawable.choushangmeixuanzhong, icon(a));
		a.findViewById(R.id.neibushouchangfangfa).performClick();
		assertEquals(R.drawable.shouchangzhong, icon(a));
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// Reads the same table the screen wrote, through a new Dao on the same context.
		List<Map<String, String>> saved = new Dao(a).selectAll();
		assertEquals(1, saved.size());
		assertEquals("103", saved.get(0).get("id"));
		assertEquals("标题103", saved.get(0).get("title"));
		// another screen shows the same article as a favourite and removes it
		Activity b = open(naotanWebViewActivity.class, "id", "103");
		assertEquals(R.drawable.shouchangzhong, icon(b));
		b.findViewById(R.id.neibushouchangfangfa).performClick();
		assertEquals(R.drawable.choushangmeixuanzhong, icon(b));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, new Dao(b).selectAll().size());
	}

	@Test
	public void doctorHospitalAndFavouritePagesLoadTheirAddressAndGoBack() {
		Activity doctor = open(zhuanjiaWebViewActivity.class, "id", "501");
		assertEquals(APP + "getDoctor.php?id=501",
				shadowOf((WebView) doctor.findViewById(R.id.webview1)).getLastLoadedUrl());
		TestSupport.back(doctor);
		assertEquals(zhuanjiayishengActivity.class.getName(), TestSupport.startedClass(doctor));
		// The hospital screen reads its id from "_ID", unlike the others.
		Activity hospital = open(fragment_WebViewActivity3.class, "_ID", "601");
		assertEquals(APP + "getHospital.php?id=601",
				shadowOf((WebView) hospital.findViewById(R.id.webview1)).getLastLoadedUrl());
		TestSupport.click(hospital, "返回");
		assertTrue(hospital.isFinishing());
		// Its back only finishes, so no screen is started.
		assertEquals(null, shadowOf(hospital).getNextStartedActivity());
		Activity favourite = open(shouchanxianshiWebViewActivity.class, "id", "104");
		assertEquals(APP + "getProduct2.php?id=104",
				shadowOf((WebView) favourite.findViewById(R.id.webview1)).getLastLoadedUrl());
		TestSupport.back(favourite);
		assertEquals(woshouchangActivity.class.getName(), TestSupport.startedClass(favourite));
	}
}
