package com.example.huixinyatai_android_naoplus;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.huixinyatai_android_naoplus.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The start (mvn -q test -Dtest=Launch; left out of the test run): starts the backend stand-in,
 * opens the home screen as the launcher would, waits for its requests and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		TestSupport.startServer();
		final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		final ListView list = (ListView) home.findViewById(R.id.listviewshouye);
		final TextView headline = (TextView) home.findViewById(R.id.tioutiao);
		final ViewPager banner = (ViewPager) home.findViewById(R.id.adv_pager);
		TestSupport.waitFor(() -> list.getCount() > 1 && !"脑今头条".equals(headline.getText().toString())
				&& ((ImageView) banner.getChildAt(1)).getDrawable() != null);
		StringBuilder out = new StringBuilder("\n===== 脑+ 首页 =====\n");
		for (int i = 0; i < banner.getChildCount(); i++) {
			ImageView page = (ImageView) banner.getChildAt(i);
			out.append("轮播图 ").append(i + 1).append(": ").append(page.getTag()).append(" (")
					.append(page.getDrawable().getIntrinsicWidth()).append('x')
					.append(page.getDrawable().getIntrinsicHeight()).append(")\n");
		}
		out.append("脑今头条: ").append(headline.getText()).append('\n');
		for (int i = 1; i < list.getCount(); i++) {
			Map<?, ?> row = (Map<?, ?>) list.getItemAtPosition(i);
			out.append("  ").append(row.get("title")).append("  ").append(row.get("ago")).append('\n');
		}
		System.out.println(out);
	}
}
