/*
 * Covers screens that only show a title and lead back home, and the push receiver that turns an
 * opened notification into a started screen. The screen table pairs each class with the text
 * expected in R.id.dinglantitles; both the back button and the back key must start MainActivity
 * and finish the screen. The route table pairs each alert text with the screen it must open, and
 * other push actions must open none.
 */
package com.example.huixinyatai_android_naoplus.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.example.huixinyatai_android_naoplus.R;
import com.example.huixinyatai_android_naoplus.TestSupport;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

	@Test
	public void plainScreensShowTheirTitleAndGoBackHome() {
		Object[][] screens = { { qunhaiActivity.class, "轻松起诊" }, { gaokeActivity.class, "高科" },
				{ shouyexuanxiankaActivity.class, "预约" }, { guahaoActivity.class, "挂号" },
				{ zaixianActivity.class, "在线问诊" }, { tupiaozaixianActivity.class, "图片在线" },
				{ tupianlunboniubiyemianActivity.class, "图片轮播" } };
		for (Object[] s : screens) {
			// The cast is unchecked because the table holds plain Class<?> values.
			@SuppressWarnings("unchecked")
			Activity a = Robolectric.buildActivity((Class<? extends Activity>) s[0]).setup().get();
			assertEquals(s[1], ((TextView) a.findViewById(R.id.dinglantitles)).getText().toString());
			TestSupport.click(a, "返回");
			assertEquals(MainActivity.class.getName(), TestSupport.startedClass(a));
			// A second instance checks the back key on a screen the button has not already left.
			a = Robolectric.buildActivity((Class<? extends Activity>) s[0]).setup().get();
			TestSupport.back(a);
			assertEquals(MainActivity.class.getName(), TestSupport.startedClass(a));
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void openedNotificationStartsTheScreenItsTextNames() {
		Application app = RuntimeEnvironment.getApplication();
		String[][] routes = { { "癫痫", dianxinzhuanquActivity.class.getName() },
				{ "脑瘫", naotanzhuanquActivity.class.getName() }, { "新消息", MainActivity.class.getName() } };
		for (String[] r : routes) {
			// a new String: the text has to be compared by its value
			new myReciver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
					.putExtra(JPushInterface.EXTRA_ALERT, new String(r[0])));
			// Started from the application context, the intent must carry FLAG_ACTIVITY_NEW_TASK,
			// which Android requires outside an Activity.
			Intent started = shadowOf(app).getNextStartedActivity();
			assertEquals(r[1], started.getComponent().getClassName());
			assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		}
		// A received notification and a custom message start no screen, even with an alert text
		// that would route when opened.
		new myReciver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
				.putExtra(JPushInterface.EXTRA_ALERT, "癫痫"));
		new myReciver().onReceive(app, new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
				.putExtra(JPushInterface.EXTRA_MESSAGE, "自定义消息"));
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}
}
