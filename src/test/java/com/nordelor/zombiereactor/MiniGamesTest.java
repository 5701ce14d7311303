/*
 * Checks each mini-game's isTrue verdict after a tap. Games are built directly with the
 * application context, full-size layout params and a time of 60000, or 2000 for the counter. round
 * starts a game, waits in real time until the game's timer posts a tick, then runs that tick.
 * tapOn repeats rounds until the shown state matches the wanted answer. Each test passes a
 * predicate that reads the game's views (visibility, drawable resource id or text) to say whether
 * a round is shown right. The same-brains and counter tests also check dimming and the seconds
 * message.
 */
package com.nordelor.zombiereactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Each mini-game's rule for a right tap (isTrue), on rounds shown as right and as wrong. */
@RunWith(RobolectricTestRunner.class)
public class MiniGamesTest {

	/**
	 * The application context from Robolectric is enough; no activity is built.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Handed to each game's constructor so it fills its parent.
	 */
	private final ViewGroup.LayoutParams params =
			new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

	/** Starts a round and runs its first tick, which the game's timer posts to the main thread. */
	private static void round(MiniGame game) throws InterruptedException {
		game.startGame();
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long end = System.currentTimeMillis() + 5000;
		// The timer posts its tick from another thread, so the loop sleeps while the queue is
		// empty, for at most 5 seconds.
		while (looper.isIdle()) {
			assertTrue("no tick", System.currentTimeMillis() < end);
			Thread.sleep(1);
		}
		// Runs the posted tick, which updates the game's views.
		looper.idle();
	}

	/** Plays rounds until one is shown right (or wrong), taps it, and checks isTrue agrees. */
	private static void tapOn(MiniGame game, boolean right, BooleanSupplier shownRight) throws InterruptedException {
		// Rounds are drawn at random; 200 bounds the search, and the test fails if no round shows
		// the wanted state.
		for (int i = 0; i < 200; i++) {
			round(game);
			// The shown state is read before the tap, since tapping may change the views.
			boolean shown = shownRight.getAsBoolean();
			game.playerTapped();
			// A round that does not match is tapped too and then replaced by a fresh one.
			if (shown == right) {
				assertEquals(right, game.isTrue());
				return;
			}
		}
		fail("no round shown " + (right ? "right" : "wrong"));
	}

	private static void tapOnRightAndWrong(MiniGame game, BooleanSupplier shownRight) throws InterruptedException {
		// Both a right and a wrong round must be found and judged.
		tapOn(game, true, shownRight);
		tapOn(game, false, shownRight);
	}

	private static int shownPicture(View game, int id) {
		// The resource id the shown drawable was created from, read through its shadow.
		return shadowOf(((ImageView) game.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void giveFiveIsRightWhenTheHandShows() throws Exception {
		GiveFiveGame game = new GiveFiveGame(context, params, 60000);
		View hand = game.findViewById(R.id.handView);
		tapOnRightAndWrong(game, () -> hand.getVisibility() == View.VISIBLE);
	}

	@Test
	public void zombiesIsRightWhenAZombieShows() throws Exception {
		ZombiesGame game = new ZombiesGame(context, params, 60000);
		// Only these four drawables count as zombies; any other picture makes a tap wrong.
		List<Integer> zombies = Arrays.asList(R.drawable.z0002, R.drawable.z0004, R.drawable.z0006, R.drawable.z0007);
		tapOnRightAndWrong(game, () -> zombies.contains(shownPicture(game, R.id.imageView2)));
	}

	@Test
	public void mazeIsRightWhenARightMazeShows() throws Exception {
		MazeMiniGame game = new MazeMiniGame(context, params, 60000);
		List<Integer> right = Arrays.asList(R.drawable.maze1, R.drawable.maze2, R.drawable.maze3);
		tapOnRightAndWrong(game, () -> right.contains(shownPicture(game, R.id.mazePic)));
	}

	@Test
	public void brainColorIsRightWhenTheWordNamesTheBrainsColour() throws Exception {
		BrainColorGame game = new BrainColorGame(context, params, 60000);
		Map<Integer, Integer> colourNames = new HashMap<>();
		colourNames.put(R.drawable.b0001green, R.string.green);
		colourNames.put(R.drawable.b0001skyblue, R.string.lightblue);
		colourNames.put(R.drawable.b0001orange, R.string.orange);
		colourNames.put(R.drawable.b0001yellow, R.string.yellow);
		colourNames.put(R.drawable.b0001white, R.string.white);
		colourNames.put(R.drawable.b0001red, R.string.red);
		TextView word = (TextView) game.findViewById(R.id.lower);
		// Right when the word equals the name string paired with the shown brain's drawable.
		tapOnRightAndWrong(game, () -> context.getString(colourNames.get(shownPicture(game, R.id.imageView2)))
				.contentEquals(word.getText()));
	}

	@Test
	public void sameBrainsIsRightExactlyOnThreeAlikeAndDimsTheOthers() throws Exception {
		int[] ids = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5, R.id.imageView6};
		boolean sawRight = false, sawWrong = false;
		// Each fresh game draws its own sets; the old swap gave about one game in two a set from 5 on with three alike.
		for (int fresh = 0; fresh < 30; fresh++) {
			// A new game each pass, so the sets are drawn afresh.
			SameBrainsMiniGame game = new SameBrainsMiniGame(context, params, 60000);
			for (int round = 0; round < 20; round++) {
				round(game);
				game.playerTapped();
				ImageView[] brains = new ImageView[6];
				Map<Object, Integer> kinds = new HashMap<>();
				for (int i = 0; i < 6; i++) {
					brains[i] = (ImageView) game.findViewById(ids[i]);
					// Tags name the kind of brain. merge counts each tag, e.g. tags A, A, B, A, C,
					// D give A 3, so threeAlike holds.
					kinds.merge(brains[i].getTag(), 1, Integer::sum);
				}
				boolean threeAlike = kinds.values().stream().anyMatch(n -> n >= 3);
				assertEquals("shown " + kinds, threeAlike, game.isTrue());
				if (!threeAlike) {
					for (ImageView brain : brains) {
						// With no three alike, no brain is dimmed and each keeps full alpha 255.
						assertEquals(255, brain.getImageAlpha());
					}
					sawWrong = true;
				} else {
					Object kept = null;
					for (ImageView brain : brains) {
						// The full-alpha brains must all share one tag. That tag must appear at
						// least three times, and every other brain is dimmed to 100.
						if (brain.getImageAlpha() == 255) {
							assertTrue(kept == null || kept.equals(brain.getTag()));
							kept = brain.getTag();
						}
					}
					assertTrue(kinds.get(kept) >= 3);
					for (ImageView brain : brains) {
						assertEquals(kept.equals(brain.getTag()) ? 255 : 100, brain.getImageAlpha());
					}
					sawRight = true;
				}
			}
		}
		// Across all 600 rounds, both a right and a wrong round must have appeared.
		assertTrue(sawRight && sawWrong);
	}

	@Test
	public void counterIsRightAtOrAfterZeroAndTellsTheSecondsBeforeOrAfter() throws Exception {
		CounterMiniGame game = new CounterMiniGame(context, params, 2000);
		TextView lower = (TextView) game.findViewById(R.id.lower);
		Pattern before = Pattern.compile("([0-9.]+) " + context.getString(R.string.secsbefore) + " 0");
		round(game);
		game.playerTapped();
		// Tapping right after the first tick is early, so the message gives more than 6 and at
		// most 7 seconds before 0, in red.
		assertFalse(game.isTrue());
		Matcher early = before.matcher(lower.getText());
		assertTrue(lower.getText().toString(), early.matches());
		assertTrue(Float.parseFloat(early.group(1)) > 6 && Float.parseFloat(early.group(1)) <= 7);
		assertEquals(Color.RED, lower.getCurrentTextColor());

		round(game);
		long end = System.currentTimeMillis() + 8000;
		// Polls for up to 8 seconds until isTrue turns true, i.e. zero is reached.
		while (!game.isTrue()) {
			assertTrue("no zero", System.currentTimeMillis() < end);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		game.playerTapped();
		// A tap at once after zero stays right: under a second after 0, in green.
		assertTrue(game.isTrue());
		Matcher late = Pattern.compile("([0-9.]+) " + context.getString(R.string.secsafter) + " 0").matcher(lower.getText());
		assertTrue(lower.getText().toString(), late.matches());
		assertTrue(Float.parseFloat(late.group(1)) < 1);
		assertEquals(Color.GREEN, lower.getCurrentTextColor());
	}
}
