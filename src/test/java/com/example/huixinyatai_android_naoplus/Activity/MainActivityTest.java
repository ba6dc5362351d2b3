package com.example.huixinyatai_android_naoplus.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.example.huixinyatai_android_naoplus.R;
import com.example.huixinyatai_android_naoplus.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@Test
	public void homeScreenFillsFromServer() throws Exception {
		final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		final ListView list = (ListView) a.findViewById(R.id.listviewshouye);
		final TextView headline = (TextView) a.findViewById(R.id.tioutiao);
		StubServer.waitFor(() -> list.getAdapter().getCount() > 1 && a.id != null);
		assertEquals("本周线上答疑活动预告", headline.getText().toString());
		assertEquals("305", a.id);
		assertTrue(list.getAdapter().getCount() >= 8);
	}
}
