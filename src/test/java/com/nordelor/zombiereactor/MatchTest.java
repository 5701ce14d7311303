package com.nordelor.zombiereactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The two-, three- and four-player matches, opened from the start screen, on their own timers.
 * To keep the suite short, each block is entered at its last round (mGameTimes) and the end
 * scores are set before the result is decided; every step between runs as the match runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchTest {

	private Activity match;
	private View[] sides;
	private TextView[] scores;

	private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	private Field field(String name) throws Exception {
		Field field = match.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	private MiniGame game() {
		try {
			return (MiniGame) field("mCurrentMiniGame").get(match);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Writes the players' scores where the match keeps them and shows them. */
	private void setScores(int... values) throws Exception {
		for (int p = 0; p < values.length; p++) {
			scores[p].setText("" + values[p]);
		}
		if (match instanceof MainActivity) {
			field("mPlayerScore1").setInt(match, values[0]);
			field("mPlayerScore2").setInt(match, values[1]);
		} else {
			int[] kept = (int[]) field("mPlayerScore").get(match);
			System.arraycopy(values, 0, kept, 0, values.length);
		}
	}

	private static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private static void touch(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	private String text(int id) {
		return ((TextView) match.findViewById(id)).getText().toString();
	}

	/** Waits out the round's pause, until the sides are armed and the game shows its round. */
	private void waitForRound() throws InterruptedException {
		waitUntil(() -> shadowOf(sides[0]).getOnTouchListener() != null && (!(game() instanceof SameBrainsMiniGame)
				|| game().findViewById(R.id.imageView1).getTag() != null));
	}

	/** Player p taps: +1 or -1 as the game answers, and all sides lock. */
	private void tap(int p) throws InterruptedException {
		waitForRound();
		int before = Integer.parseInt(scores[p].getText().toString());
		boolean right = game().isTrue();
		touch(sides[p]);
		assertEquals(before + (right ? 1 : -1), Integer.parseInt(scores[p].getText().toString()));
		assertEquals(right ? R.drawable.right_button : R.drawable.wrong_button, background(sides[p]));
		for (View side : sides) {
			assertNull(shadowOf(side).getOnTouchListener());
		}
	}

	/** The last round of the block that ends after `rounds` rounds hands over to the next game. */
	private void endBlock(int rounds, Class<? extends MiniGame> next, int question) throws Exception {
		waitForRound();
		field("mGameTimes").setInt(match, rounds - 1);
		tap(0);
		waitUntil(() -> next.isInstance(game()));
		assertEquals(game(), ((ViewGroup) match.findViewById(R.id.middlelayout)).getChildAt(0));
		assertEquals(match.getString(question), text(R.id.uppertext));
		assertEquals(match.getString(question), text(R.id.lowertext));
	}

	/**
	 * Plays a match through its countdown, a round by each player, each block's end, a tie at
	 * the last border that plays on, the round after it that ends the match, and each player's win
	 * (winnerScores[p] are the end scores with p ahead).
	 */
	private void playMatch(int startButton, Class<? extends Activity> kind, int[] sideIds, int[] scoreIds,
			int[] winnerTextIds, int[] arrowIds, int[][] winnerScores) throws Exception {
		startActivity start = Robolectric.buildActivity(startActivity.class).setup().get();
		start.findViewById(startButton).performClick();
		match = Robolectric.buildActivity(kind, shadowOf(start).getNextStartedActivity()).setup().get();
		sides = new View[sideIds.length];
		scores = new TextView[sideIds.length];
		for (int p = 0; p < sides.length; p++) {
			sides[p] = match.findViewById(sideIds[p]);
			scores[p] = (TextView) match.findViewById(scoreIds[p]);
			assertEquals("0", scores[p].getText().toString());
		}
		match.onBackPressed();
		assertEquals(startActivity.class.getName(),
				shadowOf(match).getNextStartedActivity().getComponent().getClassName());

		assertEquals(match.getString(R.string.quest_threebrainsgame), text(R.id.lowertext));
		TextView countdown = (TextView) match.findViewById(R.id.lower);
		waitUntil(() -> "1".equals(countdown.getText().toString()));
		waitUntil(() -> game() instanceof SameBrainsMiniGame && game().getParent() != null);
		for (int p = 0; p < sides.length; p++) {
			tap(p);
		}

		endBlock(5, GiveFiveGame.class, R.string.quest_givefivegame);
		endBlock(13, BrainColorGame.class, R.string.quest_colorgame);
		endBlock(18, CounterMiniGame.class, R.string.quest_countergame);
		endBlock(23, ZombiesGame.class, R.string.quest_presszombiegame);
		endBlock(28, MazeMiniGame.class, R.string.quest_mazegame);

		waitForRound();
		field("mGameTimes").setInt(match, 42);
		tap(0);
		setScores(new int[sides.length]);
		waitForRound();
		assertEquals(game(), ((ViewGroup) match.findViewById(R.id.middlelayout)).getChildAt(0));
		// Still tied after the last block's border (43): the next round that has a winner ends it.
		tap(0);
		setScores(winnerScores[0]);
		waitUntil(() -> match.findViewById(arrowIds[0]) != null);

		for (int winner = 0; winner < sides.length; winner++) {
			setScores(winnerScores[winner]);
			match.getClass().getMethod("startAnotherGame").invoke(match);
			for (int a = 0; a < arrowIds.length; a++) {
				assertEquals(a == winner ? View.VISIBLE : View.INVISIBLE, match.findViewById(arrowIds[a]).getVisibility());
			}
			final int w = winner;
			waitUntil(() -> match.getString(R.string.winner).equals(text(winnerTextIds[w])));
			assertEquals(R.drawable.right_button, background(sides[winner]));
			waitUntil(() -> match.getString(R.string.again).equals(text(winnerTextIds[w])));
			for (int p = 0; p < sides.length; p++) {
				if (p != winner) {
					assertEquals(match.getString(R.string.revenge), text(winnerTextIds[p]));
				}
			}
		}
		touch(sides[1]);
		Intent restart = shadowOf(match).getNextStartedActivity();
		assertEquals(startActivity.class.getName(), restart.getComponent().getClassName());
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void twoPlayerMatch() throws Exception {
		playMatch(R.id.startTwo, MainActivity.class, new int[] {R.id.upperlayout, R.id.lowerlayout},
				new int[] {R.id.upperscore, R.id.lowerscore}, new int[] {R.id.uppertext, R.id.lowertext},
				new int[] {R.id.arrow_up, R.id.arrow_down}, new int[][] {{3, 2}, {-2, -1}});
	}

	@Test
	public void threePlayerMatch() throws Exception {
		int[] buttons = {R.id.upperscore1, R.id.upperscore2, R.id.lowerscore3};
		playMatch(R.id.startThree, MainActivity3.class, buttons, buttons, buttons,
				new int[] {R.id.arrow_up_left, R.id.arrow_up_right, R.id.arrow_down_left},
				new int[][] {{0, -1, -2}, {-3, -1, -2}, {1, 2, 3}});
	}

	@Test
	public void fourPlayerMatch() throws Exception {
		int[] buttons = {R.id.upperscore1, R.id.upperscore2, R.id.lowerscore3, R.id.lowerscore4};
		playMatch(R.id.startFour, MainActivity4.class, buttons, buttons, buttons,
				new int[] {R.id.arrow_up_left, R.id.arrow_up_right, R.id.arrow_down_left, R.id.arrow_down_right},
				new int[][] {{0, -1, -2, -3}, {-3, -1, -2, -4}, {1, 2, 3, 0}, {1, 2, 3, 4}});
	}
}
