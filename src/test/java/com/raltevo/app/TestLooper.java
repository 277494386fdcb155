package com.raltevo.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

/** The wait that every test area shares: request, file and timer threads post their answers to the main looper. */
public final class TestLooper {
	private TestLooper() {
	}

	/** Runs the main looper, moving its clock by step each pass (ZERO: only what is due), until the condition holds. */
	public static void waitFor(Callable<Boolean> condition, Duration step) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(step);
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}
}
