/*
 * Runs the start screen under Robolectric against a Python ad server script that each test starts
 * as a child process; the script's arguments choose its answer: json, html with optional seconds,
 * error, or slow. Helpers find the AdPlace's WebView banner and pump the main looper until the
 * shadow's last loadDataWithBaseURL record changes. Each load makes a new record, so changes are
 * judged by identity. The server field is shared by serve and the @After hook. Display-time checks
 * fire onPageFinished by hand, move the looper clock to one millisecond short of the time, then by
 * that last millisecond.
 */
package com.nordelor.zombiereactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.valtato.AdSDK.AdListener;
import com.valtato.AdSDK.AdPlace;
import com.valtato.AdSDK.BannerInfo;
import com.valtato.AdSDK.BannersArray;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL;

/** The start screen's banner, served by the stand-in ad server (stubs/ad_server.py). */
@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {

	private Process server;
	/**
	 * Set by startScreen; tests read its views and the intents it started from it.
	 */
	private startActivity screen;

	@After
	public void stopServer() throws Exception {
		// Stays null when a test never serves, as in
		// styleWithNothingAfterTheBannerTextStillWrapsIt.
		if (server != null) {
			server.destroy();
			// Waiting for exit means the process has ended before the next test begins.
			server.waitFor();
		}
	}

	/** Starts the stand-in answering so; returns what it prints after its first line. */
	private BufferedReader serve(String... answer) throws Exception {
		// Arguments after the script name pick its answer, e.g. serve("html", "7") runs python3
		// stubs/ad_server.py html 7.
		List<String> command = new ArrayList<>(Arrays.asList("python3", "stubs/ad_server.py"));
		command.addAll(Arrays.asList(answer));
		// Only stdout is read, so stderr is thrown away rather than left to fill up.
		server = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
		// The readLine blocks until the script prints its first line, which starts with "ad
		// server". Activities are therefore not built before the server answers. The returned
		// reader yields later lines such as "request for banner 1".
		String line = out.readLine();
		assertTrue("stand-in did not start: " + line, line != null && line.startsWith("ad server"));
		return out;
	}

	private AdPlace startScreen() {
		screen = Robolectric.buildActivity(startActivity.class).setup().get();
		// The content root's first child is the AdPlace that wraps the screen's own layout.
		return (AdPlace) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static WebView banner(AdPlace place) {
		// The banner is found by type rather than index, because the AdPlace also holds the
		// content view.
		for (int i = 0; i < place.getChildCount(); i++) {
			if (place.getChildAt(i) instanceof WebView) {
				return (WebView) place.getChildAt(i);
			}
		}
		throw new AssertionError("AdPlace holds no banner");
	}

	/** Runs the main looper until the banner loads something other than before. */
	private static String bannerAfter(WebView web, LoadDataWithBaseURL before) throws InterruptedException {
		// The limit is wall-clock time because the load waits on the server process, which runs in
		// real time.
		long end = System.currentTimeMillis() + 10000;
		// Passing null waits for the first load. A reload of identical HTML still counts as a
		// change, because it makes a new record.
		while (shadowOf(web).getLastLoadDataWithBaseURL() == before) {
			assertTrue("no banner loaded", System.currentTimeMillis() < end);
			// Idling runs what background work has posted to the main thread; the sleep lets that
			// work progress.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	/** Gives a load that the main looper may have started time to arrive. */
	private static void settle() throws InterruptedException {
		// Half a second of real time for a fetch still in flight, then idle runs whatever it
		// posted.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Once the page has loaded, the banner stays for exactly millis, then the next one loads. */
	private static void assertShownFor(WebView web, long millis) throws InterruptedException {
		LoadDataWithBaseURL shown = shadowOf(web).getLastLoadDataWithBaseURL();
		// The display timer is taken to start when the page finishes, so the test fires that
		// callback itself.
		shadowOf(web).getWebViewClient().onPageFinished(web, null);
		// With 30000, the clock moves 29999 ms and the same record must still be shown; one more
		// millisecond must bring a new load.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis - 1));
		settle();
		assertSame(shown, shadowOf(web).getLastLoadDataWithBaseURL());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		bannerAfter(web, shown);
	}

	/** The start screen once the banner that the stand-in serves as JSON for it has loaded. */
	private AdPlace startScreenWithServedBanner() throws Exception {
		serve("json");
		AdPlace place = startScreen();
		// The served banner's text is a link reading "Banner 1".
		assertTrue(bannerAfter(banner(place), null).contains(">Banner 1</a>"));
		return place;
	}

	@Test
	public void startScreenShowsTheServedBannerAndKeepsRoomForIt() throws Exception {
		WebView web = banner(startScreenWithServedBanner());

		// The content layout is the parent of the startTwo button. Its bottom margin must equal
		// the banner's height so the banner never covers it.
		View content = (View) screen.findViewById(R.id.startTwo).getParent();
		int bannerHeight = web.getLayoutParams().height;
		assertTrue(bannerHeight > 0);
		assertEquals(bannerHeight, ((RelativeLayout.LayoutParams) content.getLayoutParams()).bottomMargin);
		assertShownFor(web, 30000);
	}

	@Test
	public void htmlBannerIsShownForItsOwnTimeOrTheLayoutsDisplayTime() throws Exception {
		// "7" gives the banner its own time of 7 seconds; without it the layout's 30 seconds
		// applies.
		serve("html", "7");
		WebView web = banner(startScreen());
		assertTrue(bannerAfter(web, null).contains(">Banner 1</a>"));
		assertShownFor(web, 7000);
		// Ends the first server so the second serve starts fresh; the @After hook then stops the
		// second.
		stopServer();

		serve("html");
		web = banner(startScreen());
		bannerAfter(web, null);
		assertShownFor(web, 30000);
	}

	@Test
	public void bundledBannerShowsWhenTheServerFailsOrIsAway() throws Exception {
		// The bundled HTML must show both with no server running and when the server answers with
		// an error.
		String bundled = new String(Files.readAllBytes(Paths.get("assets/adStdBanner.html")));
		assertEquals(bundled, bannerAfter(banner(startScreen()), null));

		serve("error");
		assertEquals(bundled, bannerAfter(banner(startScreen()), null));
	}

	@Test
	public void leavingTheScreenDoesNotWaitForASlowServer() throws Exception {
		BufferedReader requests = serve("slow", "5");
		AdPlace place = startScreen();
		// The server prints a line per request, so the request is in flight when the view is
		// removed. Removal must return within a second although the server holds its answer for 5.
		assertEquals("request for banner 1", requests.readLine());
		long start = System.currentTimeMillis();
		((ViewGroup) place.getParent()).removeView(place);
		assertTrue(System.currentTimeMillis() - start < 1000);
	}

	@Test
	public void styleWithNothingAfterTheBannerTextStillWrapsIt() {
		BannersArray banners = new BannersArray();
		banners.addBanner(new BannerInfo("Banner 1"));
		// The placeholder ends the template, so the text replaces it and nothing follows:
		// "<b>Banner 1".
		banners.applyStyle("<b>banner_text", "banner_text");
		assertEquals("<b>Banner 1", banners.get(0).getText());
	}

	@Test
	public void adPlaceMadeInCodeAsksForItsOwnBanner() throws Exception {
		serve("json");
		startScreen();
		// The served text names banner 7, so this AdPlace's own params decide the request, not the
		// layout's.
		AdPlace place = new AdPlace(screen, new AdPlace.AdParams(7, 10));
		screen.setContentView(place);
		assertTrue(bannerAfter(banner(place), null).contains(">Banner 7</a>"));
	}

	@Test
	public void tapOnABannerLinkOpensTheBrowserAndTellsTheListener() throws Exception {
		AdPlace place = startScreenWithServedBanner();
		WebView web = banner(place);
		final boolean[] clicked = {false};
		place.setListener(new AdListener() {
			public void onDefaultAdReceived() {}
			public void onDismissScreen() {}
			public void onAdClicked() { clicked[0] = true; }
			public void onAdReceived() {}
			public void onAdFailed() {}
			public void onShow() {}
		});

		String link = "http://ads.example/click?banner_id=1";
		// True means the WebView does not follow the link itself. Instead a browsable ACTION_VIEW
		// intent starts and the listener's onAdClicked runs.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
		Intent browser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(link, browser.getDataString());
		assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
		assertTrue(clicked[0]);
	}

	@Test
	public void inactiveBannerLoadsNothingUntilActiveAgain() throws Exception {
		AdPlace place = startScreenWithServedBanner();
		WebView web = banner(place);
		LoadDataWithBaseURL shown = shadowOf(web).getLastLoadDataWithBaseURL();

		// While inactive, neither a finished page nor 60 seconds of looper time brings a new load;
		// reactivating alone brings the next one.
		place.setActive(false);
		assertFalse(place.getActive());
		shadowOf(web).getWebViewClient().onPageFinished(web, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		settle();
		assertSame(shown, shadowOf(web).getLastLoadDataWithBaseURL());

		place.setActive(true);
		assertNotNull(bannerAfter(web, shown));
	}
}
