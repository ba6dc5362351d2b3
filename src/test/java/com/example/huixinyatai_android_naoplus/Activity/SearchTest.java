/*
 * Exercises the search results screen, reached from the home screen's search box through the
 * "shouyesuosou" extra. search() builds the screen from an intent and waits for an exact row
 * count, which is how each case states what the word matched. Results mix categories: community
 * rows carry their own badge, and a tap opens the article screen with id and title. No word lists
 * every article, and an unknown word ends in the no-more-data toast.
 */
package com.example.huixinyatai_android_naoplus.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.example.huixinyatai_android_naoplus.R;
import com.example.huixinyatai_android_naoplus.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@BeforeClass
	public static void server() throws Exception {
		TestSupport.startServer();
	}

	static shuoshouzhuanquActivity search(Intent intent, int rows) throws Exception {
		final shuoshouzhuanquActivity a = Robolectric.buildActivity(shuoshouzhuanquActivity.class, intent)
				.setup().get();
		final ListView list = (ListView) a.findViewById(R.id.listvieshoushuo);
		// An exact count rather than any rows, so a list that is still filling cannot pass.
		TestSupport.waitFor(() -> list.getAdapter().getCount() == rows);
		return a;
	}

	@Test
	public void homeSearchFindsTheMatchingArticlesAndOpensOne() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		((EditText) home.findViewById(R.id.titlesoushuo)).setText("癫痫");
		TestSupport.click(home, "搜索");
		Intent intent = TestSupport.started(home);
		// The typed word travels as the shouyesuosou extra; the same intent then builds the
		// results screen below.
		assertEquals("癫痫", intent.getStringExtra("shouyesuosou"));

		shuoshouzhuanquActivity a = search(intent, 7);
		ListView list = (ListView) a.findViewById(R.id.listvieshoushuo);
		// The seventh and last match, index 6, is the community article 301.
		assertEquals("301", TestSupport.row(list, 6, "_id"));
		// the community article carries its own badge
		View first = list.getAdapter().getView(0, null, list);
		View community = list.getAdapter().getView(6, null, list);
		assertEquals(R.drawable.biaoqian,
				shadowOf(first.findViewById(R.id.biaoti).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.nao_shequ,
				shadowOf(community.findViewById(R.id.biaoti).getBackground()).getCreatedFromResId());
		list.performItemClick(null, 0, 0);
		Intent article = TestSupport.started(a);
		assertEquals(shoucuoWebViewActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("101", article.getStringExtra("id"));
		assertEquals("什么是癫痫", article.getStringExtra("title"));
	}

	@Test
	public void noWordListsEverythingAndAnUnknownWordSaysSo() throws Exception {
		// An intent with no word returns every article: 21 rows.
		shuoshouzhuanquActivity all = search(new Intent(), 21);
		TestSupport.back(all);
		assertEquals(MainActivity.class.getName(), TestSupport.startedClass(all));
		// Keeping the current toast lets the wait below tell a new toast from an older one with
		// the same text.
		final Toast before = ShadowToast.getLatestToast();
		Robolectric.buildActivity(shuoshouzhuanquActivity.class,
				new Intent().putExtra("shouyesuosou", "没有这个词")).setup();
		TestSupport.waitFor(() -> ShadowToast.getLatestToast() != before);
		assertEquals("暂时没有更多数据！", ShadowToast.getTextOfLatestToast());
	}
}
