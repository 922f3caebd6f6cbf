/*
 * Robolectric tests for MainActivity with a network, run against a local HttpServer that serves
 * the app list. create shows the wait dialog; a Timer then ticks until the interstitial is shown
 * and closed or it gives up, and either way the main layout replaces the dialog. An AsyncTask
 * fetches the XML app list into the static MainActivity.appList, which fills the four slots of the
 * exit dialog. These run on real threads, so the tests poll with waitFor instead of advancing a
 * clock.
 */
package com.midevex.imageresizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Online: the interstitial wait, the app list served on loopback and the exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineMainActivityTest {
	/**
	 * Four names for the exit dialog's four slots, app1 to app4.
	 */
	private static final String[] NAMES = { "Alpha", "Beta", "Gamma", "Delta" };
	private HttpServer server;
	private String base;
	/**
	 * Counts every request, 404s included, so a wait can tell that the app-list task has at least
	 * asked.
	 */
	private final AtomicInteger requests = new AtomicInteger();

	@Before
	public void startServer() throws IOException {
		// appList is static and would otherwise carry a list over from an earlier test.
		MainActivity.appList = null;
		// Port 0 lets the system pick a free loopback port; the real port is read back into base.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// A catch-all context answering 404, so requests for paths that nothing else serves are
		// still counted.
		serve("/", null);
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		// Until serveAppList adds a more specific context, this URL falls to the catch-all and
		// gets 404.
		MainActivity.appListUrl = base + "/tools1.xml";
	}

	/** A server stopped while the app-list task waits on it can leave that task, and every later one, hanging. */
	@After
	public void stopServer() throws InterruptedException {
		waitForAppListTask();
		server.stop(0);
	}

	private void serveAppList() throws IOException {
		StringBuilder xml = new StringBuilder("<apps>");
		for (int i = 0; i < NAMES.length; i++) {
			// Every entry shares one icon URL and links to /app0 to /app3, which are never
			// fetched, only opened as intents.
			xml.append("<app><image>").append(base).append("/icon.png</image><name>").append(NAMES[i])
					.append("</name><url>").append(base).append("/app").append(i).append("</url></app>");
		}
		serve("/tools1.xml", xml.append("</apps>").toString().getBytes("UTF-8"));
		serve("/icon.png", MainActivityTest.image(16, 16, "png"));
	}

	private void serve(String path, byte[] body) {
		server.createContext(path, exchange -> {
			requests.incrementAndGet();
			// A length of -1 tells HttpServer that no body follows; otherwise the exact body
			// length is sent.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body == null) {
				exchange.close();
				return;
			}
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
	}

	/** Waits in real time for the Timer and AsyncTask threads, running the main looper meanwhile. */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// A 15 second ceiling; the give-up test alone needs over 6.5 s.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			// Robolectric's main looper is paused, so work that the other threads post to it runs
			// when it is idled here.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Starts the activity online: the wait dialog shows until the first tick shows the
	 * interstitial or, when it never loads, until the fourteenth tick.
	 */
	private MainActivity startOnline(boolean interstitialLoads) throws InterruptedException {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
		MainActivity activity = controller.get();
		// After create alone, the dialog is up and the main layout is not set yet.
		assertTrue(activity.progressDialog.isShowing());
		assertEquals("please wait...", shadowOf(activity.progressDialog).getMessage());
		assertNull(activity.findViewById(R.id.camera));
		if (!interstitialLoads) {
			// A fresh instance has had no loadAd call, so it never reports loaded and every tick
			// has to wait.
			activity.interstitialAd = new InterstitialAd(activity);
		}
		controller.start().resume().visible();
		waitFor(() -> activity.findViewById(R.id.camera) != null);
		assertFalse(activity.progressDialog.isShowing());
		// Closing the ad or giving up also clears timer.
		assertNull(activity.timer);
		return activity;
	}

	private void waitForAppListTask() throws InterruptedException {
		// requests > 0 shows the task has sent its request; no active pool thread shows it has
		// finished with the reply.
		waitFor(() -> requests.get() > 0 && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
	}

	@Test
	public void closedInterstitialBuildsMainScreen() throws InterruptedException {
		MainActivity activity = startOnline(true);
		// A loaded ad is shown and closed before the fourteen-tick limit.
		assertTrue(activity.timerTicks < 14);
		assertNotNull(activity.findViewById(R.id.gallery));
		assertNotNull(activity.findViewById(R.id.viewfiles));
	}

	@Test
	public void unloadedInterstitialGivesUpAfterFourteenTicks() throws InterruptedException {
		long started = System.currentTimeMillis();
		MainActivity activity = startOnline(false);
		// Fourteen ticks span at least 6500 ms of real time.
		assertTrue(System.currentTimeMillis() - started >= 6500);
		// Giving up puts the tick count back to 0.
		assertEquals(0, activity.timerTicks);
		assertNotNull(activity.findViewById(R.id.gallery));
	}

	@Test
	public void unloadedInterstitialGivesUpWhenTheMainThreadFallsBehindTheTicks() throws InterruptedException {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
		activity.interstitialAd = new InterstitialAd(activity);
		// the main thread runs nothing until the ticks have passed 14
		while (activity.timerTicks <= 14) {
			Thread.sleep(20);
		}
		waitFor(() -> activity.findViewById(R.id.camera) != null);
		assertFalse(activity.progressDialog.isShowing());
	}

	@Test
	public void exitDialogShowsServedAppsAndOpensTheirLinks() throws Exception {
		serveAppList();
		MainActivity activity = startOnline(true);
		// The list arrives in the task's own time, possibly after the main screen is already up.
		waitFor(() -> MainActivity.appList != null && MainActivity.appList.size() == 4);

		activity.onBackPressed();
		assertTrue(activity.exitDialog.isShowing());
		int[] icons = { R.id.app1, R.id.app2, R.id.app3, R.id.app4 };
		int[] labels = { R.id.app1name, R.id.app2name, R.id.app3name, R.id.app4name };
		for (int i = 0; i < 4; i++) {
			assertEquals(NAMES[i], ((TextView) activity.exitDialog.findViewById(labels[i])).getText().toString());
			ImageView icon = (ImageView) activity.exitDialog.findViewById(icons[i]);
			// A width of 16 means the served icon was downloaded into the slot.
			assertEquals(16, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
			assertNotNull(icon.getAnimation());
			icon.performClick();
			Intent opened = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, opened.getAction());
			// Clicking a slot views that app's served URL.
			assertEquals(base + "/app" + i, opened.getDataString());
		}
	}

	@Test
	public void missingAppListKeepsLayoutTextsAndExitDialogCancelsAndExits() throws Exception {
		MainActivity activity = startOnline(true);
		waitForAppListTask();
		// The 404 leaves appList null.
		assertNull(MainActivity.appList);

		activity.onBackPressed();
		assertTrue(activity.exitDialog.isShowing());
		// Slots keep the layout's own text and open nothing when clicked.
		assertEquals("App 1", ((TextView) activity.exitDialog.findViewById(R.id.app1name)).getText().toString());
		activity.exitDialog.findViewById(R.id.app1).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity.exitDialog.findViewById(R.id.cancel).performClick();
		// Cancel closes the dialog but keeps the activity.
		assertFalse(activity.exitDialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		activity.exitDialog.findViewById(R.id.exit).performClick();
		assertFalse(activity.exitDialog.isShowing());
		// Exit closes the dialog and finishes the activity.
		assertTrue(activity.isFinishing());
	}
}
