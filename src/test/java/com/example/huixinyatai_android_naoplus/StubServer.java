package com.example.huixinyatai_android_naoplus;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

/**
 * Starts stubs/server once per JVM (java stubs/server/Server.java PORT) on the port that the
 * JVM's HTTP proxy setting names, and waits for the app's background callbacks.
 */
public final class StubServer {
	public static final int PORT = Integer.getInteger("stub.port", 18080);

	public static synchronized void start() throws Exception {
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

	public interface ThrowingRunnable {
		void run() throws Exception;
	}
}
