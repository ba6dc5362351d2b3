package com.example.huixinyatai_android_naoplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.huixinyatai_android_naoplus.View.LoadListView;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Starts stubs/server once per JVM (java stubs/server/Server.java PORT) on the port that the
 * JVM's HTTP proxy setting names, waits for the app's background callbacks, and acts as the user.
 */
public final class TestSupport {
	public static final int PORT = Integer.getInteger("stub.port", 18080);

	public static synchronized void startServer() throws Exception {
		if (up()) {
			return;
		}
		final Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/server/Server.java", String.valueOf(PORT)).inheritIO().start();
		Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
		for (int i = 0; i < 600 && !up(); i++) {
			Thread.sleep(50);
		}
	}

	static boolean up() {
		try (Socket s = new Socket("127.0.0.1", PORT)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** Runs the main looper until the condition holds; fails after 10 seconds. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/** Points the HTTP proxy at a closed port while the body runs, so requests fail. */
	public static void offline(ThrowingRunnable body) throws Exception {
		int closed;
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		System.setProperty("http.proxyPort", String.valueOf(closed));
		try {
			body.run();
		} finally {
			System.setProperty("http.proxyPort", String.valueOf(PORT));
		}
	}

	/** Scrolls the list to its end and lets it settle there, as a user's fling does. */
	public static void scrollToEnd(LoadListView list) {
		// lets the list lay out its new rows first
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		for (int i = 0; i < 50 && list.canScrollList(1); i++) {
			list.scrollListBy(list.getHeight());
		}
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Clicks the view that shows this text. */
	public static void click(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		if (view == null) {
			throw new AssertionError("no view shows " + text);
		}
		view.performClick();
	}

	static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Presses the phone's back key. */
	public static void back(Activity activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** A value of the list's row at this position. */
	public static Object row(ListView list, int position, String key) {
		return ((Map<?, ?>) list.getItemAtPosition(position)).get(key);
	}

	/** The screen that the activity started last. */
	public static Intent started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	public static String startedClass(Activity activity) {
		return started(activity).getComponent().getClassName();
	}

	public interface ThrowingRunnable {
		void run() throws Exception;
	}
}
