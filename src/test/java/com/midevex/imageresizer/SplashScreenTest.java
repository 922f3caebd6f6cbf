/*
 * Robolectric test of SplashScreen, run offline so that the MainActivity it opens builds its
 * buttons at once.
 */
package com.midevex.imageresizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the launcher opens the main screen after 2000 ms (run offline).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void splashOpensMainScreenAfterTwoSeconds() {
		MainActivityTest.goOffline();
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

		// Back is pressed early; the splash still neither finishes nor starts anything before its
		// delay.
		splash.onBackPressed();
		// Halfway, 1000 ms in, nothing has started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertFalse(splash.isFinishing());
		assertEquals(null, shadowOf(splash).peekNextStartedActivity());

		// At 2000 ms, MainActivity is started and the splash finishes itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// The captured intent builds a working main screen.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertNotNull(main.findViewById(R.id.camera));
		assertNotNull(main.findViewById(R.id.gallery));
		assertNotNull(main.findViewById(R.id.viewfiles));
		System.out.println("Splash opened the main screen: camera, pick image and view files buttons shown.");
	}
}
