package com.example.huixinyatai_android_naoplus;

import static org.junit.Assert.assertEquals;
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

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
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
		through(closed, body);
	}

	/** While the body runs, every request is answered with this JSON, as by another server. */
	public static void replying(String json, ThrowingRunnable body) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", ex -> {
			byte[] reply = json.getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, reply.length);
			ex.getResponseBody().write(reply);
			ex.close();
		});
		server.start();
		try {
			through(server.getAddress().getPort(), body);
		} finally {
			server.stop(0);
		}
	}

	static void through(int port, ThrowingRunnable body) throws Exception {
		System.setProperty("http.proxyPort", String.valueOf(port));
		try {
			body.run();
		} finally {
			System.setProperty("http.proxyPort", String.valueOf(PORT));
		}
	}

	/** Waits until no request is under way (stubs' HttpUtils threads), then lets the app handle the replies. */
	public static void settle() throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().equals("HttpUtils")) {
				t.join(10000);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the app shows one more toast than it had shown before. */
	public static void waitForToast() throws InterruptedException {
		final int shown = ShadowToast.shownToastCount();
		waitFor(() -> ShadowToast.shownToastCount() > shown);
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

	/** Scrolls past the end twice; each time the list says that there is no more. */
	public static void scrollPastTheEnd(LoadListView list) throws Exception {
		for (int i = 0; i < 2; i++) {
			scrollToEnd(list);
			waitForToast();
			assertEquals("暂时没有更多数据！", ShadowToast.getTextOfLatestToast());
		}
	}

	/** Scrolls to the end twice while offline, letting each failed load come back. */
	public static void scrollTwiceOffline(LoadListView list) throws Exception {
		offline(() -> {
			for (int i = 0; i < 2; i++) {
				scrollToEnd(list);
				settle();
			}
		});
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
