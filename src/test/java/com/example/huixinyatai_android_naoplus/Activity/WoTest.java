/*
 * Tests the personal area: the wo screen's links, the favourites list, and the record form with
 * its list and detail view. A favourite is created through an article screen's favourite button,
 * then read back, opened and deleted from the favourites list. Records are typed into the form,
 * saved, listed and opened, and the detail screen must show each field in form order. Each step
 * checks the screen it starts through TestSupport.startedClass or TestSupport.started.
 */
package com.example.huixinyatai_android_naoplus.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.huixinyatai_android_naoplus.R;
import com.example.huixinyatai_android_naoplus.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WoTest {

	@Test
	public void woOpensFavouritesAndRecordsAndGoesBackHome() {
		// Each button is tried in turn on one instance; the back key is tried on a second one.
		woActivity a = Robolectric.buildActivity(woActivity.class).setup().get();
		TestSupport.click(a, "我的收藏");
		assertEquals(woshouchangActivity.class.getName(), TestSupport.startedClass(a));
		TestSupport.click(a, "我的病历");
		assertEquals(dainzibinglizhuanquActivity.class.getName(), TestSupport.startedClass(a));
		TestSupport.click(a, "返回");
		assertEquals(MainActivity.class.getName(), TestSupport.startedClass(a));
		woActivity b = Robolectric.buildActivity(woActivity.class).setup().get();
		TestSupport.back(b);
		assertEquals(MainActivity.class.getName(), TestSupport.startedClass(b));
	}

	@Test
	public void savedFavouriteIsListedOpensItsArticleAndLongPressDeletesIt() {
		// Before anything is saved, the empty label zanwushoucang is shown.
		woshouchangActivity empty = Robolectric.buildActivity(woshouchangActivity.class).setup().get();
		assertEquals(View.VISIBLE, empty.findViewById(R.id.zanwushoucang).getVisibility());
		// Tapping the favourite button on the community article screen for id 302 stores that
		// article.
		DetailScreensTest.open(shequWebViewActivity.class, "id", "302")
				.findViewById(R.id.neibushouchangfangfa).performClick();

		woshouchangActivity a = Robolectric.buildActivity(woshouchangActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.listviewshouc11);
		// With one saved item the empty label hides and the list holds exactly that item.
		assertEquals(View.GONE, a.findViewById(R.id.zanwushoucang).getVisibility());
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		Intent open = TestSupport.started(a);
		assertEquals(shouchanxianshiWebViewActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("302", open.getStringExtra("id"));

		// A long press asks for confirmation; the positive button is what deletes.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs anything left queued on the main looper before the toast and the list are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getAdapter().getCount());
		// Deleting the last item brings the empty label back.
		assertEquals(View.VISIBLE, a.findViewById(R.id.zanwushoucang).getVisibility());
		TestSupport.click(a, "返回");
		// From favourites, the back button returns to wo, not home.
		assertEquals(woActivity.class.getName(), TestSupport.startedClass(a));
	}

	@Test
	public void recordSavedInTheFormIsListedAndOpensInItsDetails() {
		dainzibinglizhuanquActivity records = Robolectric.buildActivity(dainzibinglizhuanquActivity.class)
				.setup().get();
		assertEquals("我的病例", ((TextView) records.findViewById(R.id.texrs)).getText().toString());
		TestSupport.click(records, "新建病历");
		assertEquals(dainzibingliActivity.class.getName(), TestSupport.startedClass(records));

		// A form left with the back key returns to the list without saving; the single row found
		// later is the saved form alone.
		dainzibingliActivity unsaved = Robolectric.buildActivity(dainzibingliActivity.class).setup().get();
		((EditText) unsaved.findViewById(R.id.et)).setText("不保存");
		TestSupport.back(unsaved);
		assertEquals(dainzibinglizhuanquActivity.class.getName(), TestSupport.startedClass(unsaved));

		dainzibingliActivity form = Robolectric.buildActivity(dainzibingliActivity.class).setup().get();
		// fields and values line up by index, and shownFields below follows the same order on the
		// detail screen.
		int[] fields = { R.id.et, R.id.EditText01, R.id.EditText02, R.id.EditText05, R.id.EditText06 };
		String[] values = { "小明的病历", "8", "2026-01-02", "侧卧，记录时间", "夜间发作一次" };
		for (int i = 0; i < fields.length; i++) {
			((EditText) form.findViewById(fields[i])).setText(values[i]);
		}
		TestSupport.click(form, "保存");
		assertEquals(dainzibinglizhuanquActivity.class.getName(), TestSupport.startedClass(form));

		records = Robolectric.buildActivity(dainzibinglizhuanquActivity.class).setup().get();
		ListView list = (ListView) records.findViewById(R.id.listviewshouc11);
		// Only the saved form is listed: one row.
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		Intent detail = TestSupport.started(records);
		assertEquals(binglixiangqingActivity.class.getName(), detail.getComponent().getClassName());
		// The detail screen is built from the intent the tap started, so it shows the tapped
		// record.
		binglixiangqingActivity shown = Robolectric.buildActivity(binglixiangqingActivity.class, detail)
				.setup().get();
		int[] shownFields = { R.id.et1, R.id.EditText011, R.id.EditText021, R.id.EditText051, R.id.EditText061 };
		for (int i = 0; i < shownFields.length; i++) {
			assertEquals(values[i], ((TextView) shown.findViewById(shownFields[i])).getText().toString());
		}
		TestSupport.click(shown, "返回");
		assertEquals(dainzibinglizhuanquActivity.class.getName(), TestSupport.startedClass(shown));
		// The back button both returns to the record list and finishes the detail screen.
		assertTrue(shown.isFinishing());
	}
}
