/*
 * Runs a three-player reaction match as a chain of mini-games, in which each player answers by
 * tapping their own score button. onCreate shows a 3-2-1 countdown, then places the first
 * mini-game in the middle layout and arms the three tap listeners. Each tap scores the tapper plus
 * or minus one by the game's isTrue and calls showRightWrong, which waits a pause, counts the
 * round and either replays the game or calls startAnotherGame. startAnotherGame swaps in the next
 * game by round count, or after the last stage shows the winner screen unless the top score is
 * shared. Every delay is a task on one Timer that posts its view work back to the UI thread
 * through a Handler, and mGameTimes, mCurrentMiniGame and the listener fields are the state all
 * these steps share.
 */
package com.nordelor.zombiereactor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity3 extends Activity {

	private LinearLayout mMiddleLayout;
	/**
	 * Each correct tap adds one and each wrong tap subtracts one, so a score can drop below zero;
	 * getWinnerId and moreThanOneWinner read it when a stage series ends.
	 */
	private int[] mPlayerScore;
	private TextViewUD mUpperScoreTV1, mUpperScoreTV2;
	private TextView mLowerScoreTV3;
	private TextViewUD mUpperTV;
	private RotatableImageView mFace1, mFace2;
	private ImageView mFace3;
	private TextView mLowerTV;

	
	/**
	 * Created in InitGame on the UI thread, so runnables posted here run on that thread, where the
	 * views may be changed; Timer tasks run on the Timer's own thread and must go through it.
	 */
	private Handler mHandler;
	/**
	 * One background thread runs every delay in this activity, one task at a time; onDestroy
	 * cancels it.
	 */
	private Timer mUITimer;

	String mCurrentLang;

	/**
	 * Replaced by startAnotherGame at each stage change; the tap listeners and showRightWrong read
	 * the field when they run, so they always act on the game that is current at that moment.
	 */
	private MiniGame mCurrentMiniGame;

	/**
	 * Rounds per stage; showRightWrong and startAnotherGame both work from their running sums 5,
	 * 13, 18, 23, 28, 33, 38 and 43, so changing one count shifts every later stage boundary.
	 */
	private int mTimesMinigame1 = 5;
	private int mTimesMinigame2 = 8;
	private int mTimesMinigame3 = 5;
	private int mTimesMinigame4 = 5;
	private int mTimesMinigame5 = 5;
	private int mTimesMinigame6 = 5;
	private int mTimesMinigame7 = 5;

	/**
	 * Only the totals 38 and 43 use the seventh and eighth counts, and play reaches them only when
	 * a tie keeps rounds going after 33; from 43 on, every round tests for a winner again.
	 */
	private int mTimesMinigame8 = 5;

	/**
	 * Rounds finished since the match began, raised in showRightWrong after each pause; nothing in
	 * this class resets it, and a new match comes from relaunching the app.
	 */
	private int mGameTimes = 0;

	private LayoutInflater mInflater;

	/**
	 * Milliseconds; given to SameBrainsMiniGame and used as the after-answer pause for the two
	 * class names checked in showRightWrong.
	 */
	private long mWordGamePauseTime = 3000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_reaction_main3);
		// InitGame looks its views up with findViewById, so it must come after setContentView;
		// everything below relies on the fields it fills.
		InitGame();

		mFace1 = (RotatableImageView) findViewById(R.id.imageFace1);
		mFace2 = (RotatableImageView) findViewById(R.id.imageFace2);
		mFace3 = (ImageView) findViewById(R.id.imageFace3);

		LayoutParams params = new LayoutParams(

		LayoutParams.MATCH_PARENT,

		LayoutParams.MATCH_PARENT

		);

			// First stage; its five rounds match mTimesMinigame1, which is what ends the stage in
			// showRightWrong.
			mCurrentMiniGame = new SameBrainsMiniGame(this, params, mWordGamePauseTime);
			mCurrentMiniGame.setGameTimes(5);

		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		
		// Countdown view shown for the first three seconds; it is swapped out for the mini-game at
		// 3000 ms.
		View v = mInflater.inflate(R.layout.correctwordgame, null, false);
		
		
		
		mMiddleLayout.addView(v);
		

		// Inflating with a null root drops the XML root's own layout attributes, so the view gets
		// fill-parent params here; child 0 is v because InitGame emptied the layout first.
		LinearLayout.LayoutParams linParams =
		           new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		mMiddleLayout.getChildAt(0).setLayoutParams(linParams);
		final TextView tvUpper = (TextView) v.findViewById(R.id.upper);
		final TextView tvLower = (TextView) v.findViewById(R.id.lower);
		// here the font size of the pre game countdown is being set
		tvUpper.setTextSize(34);
		tvLower.setTextSize(34);
		// The question goes to both text fields so players on either side can read it.
		this.mUpperTV.setText(this.mCurrentMiniGame.getQuestion());
		this.mLowerTV.setText(this.mCurrentMiniGame.getQuestion());
		// set the text size according to the current device
		DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		// use densityDPI as identifier
		switch (metrics.densityDpi) {
		case DisplayMetrics.DENSITY_TV:
			// tv density
			mUpperTV.setTextSize(30);
			mLowerTV.setTextSize(30);
			mUpperTV.setPadding(30, 30, 30, 30);
			mLowerTV.setPadding(30, 30, 30, 30);
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			// extra high density
			mUpperTV.setTextSize(24);
			mLowerTV.setTextSize(24);
			mUpperTV.setPadding(30, 30, 30, 30);
			mLowerTV.setPadding(30, 30, 30, 30);
			break;
		}
		// here the count down timer of the pre game countdown is being set

		for (int i = 0; i < 3; i++) {
			// The final copy lets the inner runnable capture the digit: i = 0, 1, 2 gives k = 3,
			// 2, 1, shown at 0, 1000 and 2000 ms.
			final int k = 3 - i;
			mUITimer.schedule(new TimerTask() {
				@Override
				public void run() {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							tvUpper.setText("" + k);
							tvLower.setText("" + k);
						}
					});
				}

			}, i * 1000);

		}

		// Fires one second after "1" appears; the listener fields it attaches are assigned later
		// in onCreate, which works because the posted runnable reads them only after onCreate has
		// returned.
		mUITimer.schedule(new TimerTask() {
			@Override
			public void run() {

				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mMiddleLayout.removeAllViews();
						mMiddleLayout.addView(mCurrentMiniGame);
						mCurrentMiniGame.startGame();
						mUpperScoreTV1.setOnTouchListener(mGestureListenerUpper1);
						mUpperScoreTV2.setOnTouchListener(mGestureListenerUpper2);
						mLowerScoreTV3.setOnTouchListener(mGestureListenerLower3);
					}
				});
			}
		}, 3000);

		// The first touch event from any player ends the round: all three listeners are cleared
		// before scoring, so later events and other players' taps find none until showRightWrong
		// rearms them. For example, a wrong tap at score 0 leaves player 0 at -1.
		mGestureListenerUpper1 = new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mCurrentMiniGame.playerTapped();
				mUpperScoreTV1.setOnTouchListener(null);
				mUpperScoreTV2.setOnTouchListener(null);
				mLowerScoreTV3.setOnTouchListener(null);
				mCurrentMiniGame.showResult();
				if (mCurrentMiniGame.isTrue()) {
					mUpperScoreTV1.setBackgroundResource(R.drawable.right_button);
					mPlayerScore[0]++;

				} else {
					mUpperScoreTV1.setBackgroundResource(R.drawable.wrong_button);
					mPlayerScore[0]--;
				}
				mUpperScoreTV1.setText("" + mPlayerScore[0]);
				showRightWrong();
				return false;

			}

		};
		// Same as the first listener, but scores slot 1 and colours the second upper button.
		mGestureListenerUpper2 = new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mCurrentMiniGame.playerTapped();
				mUpperScoreTV1.setOnTouchListener(null);
				mUpperScoreTV2.setOnTouchListener(null);
				mLowerScoreTV3.setOnTouchListener(null);
				mCurrentMiniGame.showResult();
				if (mCurrentMiniGame.isTrue()) {
					mUpperScoreTV2.setBackgroundResource(R.drawable.right_button);
					mPlayerScore[1]++;
				} else {
					mUpperScoreTV2.setBackgroundResource(R.drawable.wrong_button);
					mPlayerScore[1]--;
				}
				mUpperScoreTV2.setText("" + mPlayerScore[1]);
				showRightWrong();
				return false;

			}

		};
		// Same again for slot 2 and the lower button.
		mGestureListenerLower3 = new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mCurrentMiniGame.playerTapped();
				mUpperScoreTV1.setOnTouchListener(null);
				mUpperScoreTV2.setOnTouchListener(null);
				mLowerScoreTV3.setOnTouchListener(null);
				mCurrentMiniGame.showResult();
				if (mCurrentMiniGame.isTrue()) {
					mLowerScoreTV3.setBackgroundResource(R.drawable.right_button);
					mPlayerScore[2]++;
				} else {
					mLowerScoreTV3.setBackgroundResource(R.drawable.wrong_button);
					mPlayerScore[2]--;
				}
				mLowerScoreTV3.setText("" + mPlayerScore[2]);
				showRightWrong();
				return false;

			}

		};

	}

	/**
	 * Chooses the pause by the game's simple class name: 1000 ms by default, mWordGamePauseTime
	 * for the two word-style names, 3000 ms for CounterMiniGame, so a MazeMiniGame round waits
	 * 1000 ms. Renaming a game class changes its pause.
	 */
	public void showRightWrong() {
		mUpperScoreTV1.setOnTouchListener(null);
		mUpperScoreTV2.setOnTouchListener(null);
		mLowerScoreTV3.setOnTouchListener(null);
		String classStr = this.mCurrentMiniGame.getClass().getSimpleName();
		long pause = 1000;
		if (classStr.equals("CorrectWordMiniGame")
				|| classStr.equals("EquationMiniGame")) {
			pause = this.mWordGamePauseTime;
		}
		if (classStr.equals("CounterMiniGame"))
			pause = 3000;
		// mUITimer runs the pause, so no thread is left behind per round.
		mUITimer.schedule(new TimerTask() {
			@Override
			public void run() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						
						// Buttons return to neutral and taps are rearmed before the count; if a
						// stage change follows, startAnotherGame clears them again until runGame
						// rearms them.
						mUpperScoreTV1.setBackgroundResource(R.drawable.button);
						mUpperScoreTV2.setBackgroundResource(R.drawable.button);
						mLowerScoreTV3.setBackgroundResource(R.drawable.button);
						mUpperScoreTV1.setOnTouchListener(mGestureListenerUpper1);
						mUpperScoreTV2.setOnTouchListener(mGestureListenerUpper2);
						mLowerScoreTV3.setOnTouchListener(mGestureListenerLower3);
						
						
						// The round is counted after the pause, not at the tap, so the stage test
						// below sees the round just finished.
						mGameTimes++;
						
						

						// A stage ends when the round count equals a running total, or passes the
						// last one (43). For example, at 5 the second stage starts and at 13 the
						// third. Any other count replays the current mini-game.
						if(mGameTimes == mTimesMinigame1) {
							startAnotherGame();
						} 
						else if(mGameTimes == mTimesMinigame1 + mTimesMinigame2) {
							startAnotherGame();
						}
						else if(mGameTimes == mTimesMinigame1 + mTimesMinigame2 + mTimesMinigame3) {
							startAnotherGame();
						}
						else if(mGameTimes == mTimesMinigame1 + mTimesMinigame2 + mTimesMinigame3
								+ mTimesMinigame4) {
							startAnotherGame();
						}
						else if(mGameTimes == mTimesMinigame1 + mTimesMinigame2 + mTimesMinigame3
								+ mTimesMinigame4 + mTimesMinigame5) {
							startAnotherGame();
						}
						else if (mGameTimes == mTimesMinigame1 + mTimesMinigame2 + mTimesMinigame3
								+ mTimesMinigame4 + mTimesMinigame5 + mTimesMinigame6) {
							startAnotherGame();
						}
						else if (mGameTimes == mTimesMinigame1 + mTimesMinigame2 + mTimesMinigame3
								+ mTimesMinigame4 + mTimesMinigame5 + mTimesMinigame6 + mTimesMinigame7) {
							startAnotherGame();
						}
						else if (mGameTimes >= mTimesMinigame1 + mTimesMinigame2 + mTimesMinigame3
								+ mTimesMinigame4 + mTimesMinigame5 + mTimesMinigame6 + mTimesMinigame7 + mTimesMinigame8) {
							startAnotherGame();
						}
				
						else {
							
							// Replays the same game instance; listeners were already rearmed
							// above.
							mCurrentMiniGame.startGame();
							
							
						}

					}

				});
			}

		}, pause);

	}

	/**
	 * Sets up the views, timer, handler and zeroed scores that every other method relies on; it is
	 * called once, from onCreate.
	 */
	public void InitGame() {
		mMiddleLayout = (LinearLayout) findViewById(R.id.middlelayout);
		mUpperTV = (TextViewUD) findViewById(R.id.uppertext);
		mLowerTV = (TextView) findViewById(R.id.lowertext);
		
		// Leaves the middle layout empty, so the countdown view added in onCreate becomes child 0.
		mMiddleLayout.removeAllViews();
		mUITimer = new Timer();
		mHandler = new Handler();
		// One slot for each of the three players, in the order of the score buttons.
		mPlayerScore = new int[3];
		for (int i = 0; i < mPlayerScore.length; i++) {
			mPlayerScore[i] = 0;
		}
		mUpperScoreTV1 = (TextViewUD) findViewById(R.id.upperscore1);
		mUpperScoreTV2 = (TextViewUD) findViewById(R.id.upperscore2);
		mLowerScoreTV3 = (TextView) findViewById(R.id.lowerscore3);
		mUpperScoreTV1.setText("" + mPlayerScore[0]);
		mUpperScoreTV2.setText("" + mPlayerScore[1]);
		
		mLowerScoreTV3.setText("" + mPlayerScore[2]);
		
		

		// set the text size according to the current device
		DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		// use densityDPI as identifier
		switch (metrics.densityDpi) {
		case DisplayMetrics.DENSITY_TV:
			// tv density
			mUpperScoreTV1.setTextSize(32);
			mUpperScoreTV1.setPadding(30, 30, 30, 30);
			mUpperScoreTV2.setTextSize(32);
			mUpperScoreTV2.setPadding(30, 30, 30, 30);
			mLowerScoreTV3.setTextSize(32);
			mLowerScoreTV3.setPadding(30, 30, 30, 30);
			mUpperTV.setPadding(30, 30, 30, 30);
			mLowerTV.setPadding(30, 30, 30, 30);
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			// extra high density
			mUpperScoreTV1.setTextSize(28);
			mUpperScoreTV1.setPadding(30, 30, 30, 30);
			mUpperScoreTV2.setTextSize(28);
			mUpperScoreTV2.setPadding(30, 30, 30, 30);
			mLowerScoreTV3.setTextSize(28);
			mLowerScoreTV3.setPadding(30, 30, 30, 30);

			break;
		}

	}

	/**
	 * Picks the next stage from mGameTimes: called at 5 it loads GiveFiveGame, at 13
	 * BrainColorGame, at 18 CounterMiniGame, at 23 ZombiesGame, at 28 MazeMiniGame, and at 33 or
	 * later it judges the match. Taps stay off during the change.
	 */
	public void startAnotherGame() {
		mUpperScoreTV1.setOnTouchListener(null);
		mUpperScoreTV2.setOnTouchListener(null);
		mLowerScoreTV3.setOnTouchListener(null);
		
		

		LayoutParams params = new LayoutParams(

		LayoutParams.MATCH_PARENT,

		LayoutParams.MATCH_PARENT

		);

		if (mGameTimes < mTimesMinigame1 + mTimesMinigame2) {
			mMiddleLayout.removeAllViews();
				mCurrentMiniGame = new GiveFiveGame(this, params, 3000);
				mCurrentMiniGame.setGameTimes(5);
			mUpperTV.setText(this.mCurrentMiniGame.getQuestion());
			mLowerTV.setText(this.mCurrentMiniGame.getQuestion());
			mMiddleLayout.addView(mCurrentMiniGame);
			// Gives players 1.5 seconds to read the new question before the game starts and taps
			// are rearmed.
			runGame(1500);
		} else if (mGameTimes < mTimesMinigame1 + mTimesMinigame2
				+ mTimesMinigame3) {
			mMiddleLayout.removeAllViews();
				mCurrentMiniGame = new BrainColorGame(this, params, 4000);


			mUpperTV.setText(this.mCurrentMiniGame.getQuestion());
			mLowerTV.setText(this.mCurrentMiniGame.getQuestion());
			mMiddleLayout.addView(mCurrentMiniGame);
			runGame(1500);
		}

		else if (mGameTimes < mTimesMinigame1 + mTimesMinigame2
				+ mTimesMinigame3 + mTimesMinigame4) {
			mMiddleLayout.removeAllViews();
				mCurrentMiniGame = new CounterMiniGame(this,
						params, 2000);
				mCurrentMiniGame.setGameTimes(5);


			mUpperTV.setText(this.mCurrentMiniGame.getQuestion());
			mLowerTV.setText(this.mCurrentMiniGame.getQuestion());
			mMiddleLayout.addView(mCurrentMiniGame);
			runGame(1500);
		}

		else if (mGameTimes < mTimesMinigame1 + mTimesMinigame2
				+ mTimesMinigame3 + mTimesMinigame4 + mTimesMinigame5) {
			mMiddleLayout.removeAllViews();
			mCurrentMiniGame = new ZombiesGame(this, params, 2000);
			mCurrentMiniGame.setGameTimes(5);

			mUpperTV.setText(this.mCurrentMiniGame.getQuestion());
			mLowerTV.setText(this.mCurrentMiniGame.getQuestion());
			mMiddleLayout.addView(mCurrentMiniGame);
			runGame(1500);
		}
		else if (mGameTimes < mTimesMinigame1 + mTimesMinigame2
				+ mTimesMinigame3 + mTimesMinigame4 + mTimesMinigame5 + mTimesMinigame6) {
			mMiddleLayout.removeAllViews();
				mCurrentMiniGame = new MazeMiniGame(this, params, 7000);
				mCurrentMiniGame.setGameTimes(5);
			
			mUpperTV.setText(this.mCurrentMiniGame.getQuestion());
			mLowerTV.setText(this.mCurrentMiniGame.getQuestion());
			mMiddleLayout.addView(mCurrentMiniGame);
			runGame(1500);
		}
		
		else {

			// Reached from showRightWrong at counts 33, 38 and every count from 43.
			int winnerId = this.getWinnerId();
			if (moreThanOneWinner(winnerId)) { // if several players share the
												// top score the game
												// continues
				mCurrentMiniGame.startGame();
				mUpperScoreTV1.setBackgroundResource(R.drawable.button);
				mUpperScoreTV2.setBackgroundResource(R.drawable.button);
				mLowerScoreTV3.setBackgroundResource(R.drawable.button);
				mUpperScoreTV1.setOnTouchListener(mGestureListenerUpper1);
				mUpperScoreTV2.setOnTouchListener(mGestureListenerUpper2);
				mLowerScoreTV3.setOnTouchListener(mGestureListenerLower3);
			} else {
				// Winner screen: the question texts, faces and game view are hidden and the result
				// layout takes their place.
				mUpperTV.setVisibility(View.INVISIBLE);
				mLowerTV.setVisibility(View.INVISIBLE);
				mMiddleLayout.removeAllViews();
				mFace1.setVisibility(View.INVISIBLE);
				mFace2.setVisibility(View.INVISIBLE);
				mFace3.setVisibility(View.INVISIBLE);
				LayoutInflater inflater = (LayoutInflater) getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				
				View v = inflater.inflate(R.layout.result3, null, false);
				
				mMiddleLayout.addView(v);
				final ImageView arrowUpLeft = (ImageView) v.findViewById(R.id.arrow_up_left);
				final ImageView arrowUpRight = (ImageView) v.findViewById(R.id.arrow_up_right);
				final ImageView arrowDownLeft = (ImageView) v.findViewById(R.id.arrow_down_left);
				final ImageView arrowDownRight = (ImageView) v.findViewById(R.id.arrow_down_right);

				
				// Any button tap relaunches the app from its launcher intent; with
				// FLAG_ACTIVITY_CLEAR_TOP, activities above an existing instance of that activity
				// are finished.
				mListener = new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						
					Intent i = getApplicationContext()
							.getPackageManager()
							.getLaunchIntentForPackage(
									getApplicationContext().getPackageName());
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);
					return false;

				}
			
};
				// Default result text size; the switch below raises it to 32 on TV and extra-high
				// densities.
				mUpperTV.setTextSize(26);
				mLowerTV.setTextSize(26);
				

				// set the text size according to the current device
				DisplayMetrics metrics = this.getResources().getDisplayMetrics();
				// use densityDPI as identifier
				switch (metrics.densityDpi) {
				case DisplayMetrics.DENSITY_TV:
					// tv density
					mUpperTV.setTextSize(32);
					mLowerTV.setTextSize(32);
					break;
				case DisplayMetrics.DENSITY_XHIGH:
					// extra high density
					mUpperTV.setTextSize(32);
					mLowerTV.setTextSize(32);
					break;
				}
				// Ids follow the score slots: 0 is the first upper button, 1 the second, 2 the
				// lower one; the lower-right arrow stays hidden in every case.
				switch (winnerId) {
				case 0: // upper left player wins
					arrowUpLeft.setVisibility(View.VISIBLE);
					arrowUpRight.setVisibility(View.INVISIBLE);
					arrowDownLeft.setVisibility(View.INVISIBLE);
					arrowDownRight.setVisibility(View.INVISIBLE);
					// Two steps: at 1500 ms the winner's button is labelled and coloured, and at
					// 2500 ms the rematch labels appear and taps are armed, so taps before then do
					// nothing.
					mUITimer.schedule(new TimerTask() {
						@Override
						public void run() {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									mUpperScoreTV1.setText(R.string.winner);
									mUpperScoreTV2.setText("");
									mLowerScoreTV3.setText("");
									mUpperScoreTV1.setBackgroundResource(R.drawable.right_button);
									mUpperScoreTV2.setBackgroundResource(R.drawable.button);
									mLowerScoreTV3.setBackgroundResource(R.drawable.button);
								}
							});
						}
					}, 1500);
					mUITimer.schedule(new TimerTask() {
						@Override
						public void run() {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
								  mUpperScoreTV1.setText(R.string.again);
								  mUpperScoreTV2.setText(R.string.revenge);
								  mLowerScoreTV3.setText(R.string.revenge);
									mUpperScoreTV1.setOnTouchListener(mListener);
									mUpperScoreTV2.setOnTouchListener(mListener);
									mLowerScoreTV3.setOnTouchListener(mListener);
								}
							});
						}
					}, 2500);
					// make the buttons clickable
					break;
				case 1: // upper right player wins
					arrowUpLeft.setVisibility(View.INVISIBLE);
					arrowUpRight.setVisibility(View.VISIBLE);
					arrowDownLeft.setVisibility(View.INVISIBLE);
					arrowDownRight.setVisibility(View.INVISIBLE);
					mUITimer.schedule(new TimerTask() {
						@Override
						public void run() {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									mUpperScoreTV1.setText("");
									mUpperScoreTV2.setText(R.string.winner);
									mLowerScoreTV3.setText("");
									mUpperScoreTV1.setBackgroundResource(R.drawable.button);
									mUpperScoreTV2.setBackgroundResource(R.drawable.right_button);
									mLowerScoreTV3.setBackgroundResource(R.drawable.button);
								}
							});
						}
					}, 1500);
					mUITimer.schedule(new TimerTask() {
						@Override
						public void run() {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									mUpperScoreTV1.setText(R.string.revenge);
									mUpperScoreTV2.setText(R.string.again);
									mLowerScoreTV3.setText(R.string.revenge);
									mUpperScoreTV1.setOnTouchListener(mListener);
									mUpperScoreTV2.setOnTouchListener(mListener);
									mLowerScoreTV3.setOnTouchListener(mListener);
								}
							});
						}
					}, 2500);

					// make the buttons clickable
					break;
				case 2: // lower player wins
					arrowUpLeft.setVisibility(View.INVISIBLE);
					arrowUpRight.setVisibility(View.INVISIBLE);
					arrowDownLeft.setVisibility(View.VISIBLE);
					arrowDownRight.setVisibility(View.INVISIBLE);
					mUITimer.schedule(new TimerTask() {
						@Override
						public void run() {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									mUpperScoreTV1.setText("");
									mUpperScoreTV2.setText("");
									mLowerScoreTV3.setText(R.string.winner);
									mUpperScoreTV1.setBackgroundResource(R.drawable.button);
									mUpperScoreTV2.setBackgroundResource(R.drawable.button);
									mLowerScoreTV3.setBackgroundResource(R.drawable.right_button);
								}
							});
						}
					}, 1500);
					mUITimer.schedule(new TimerTask() {
						@Override
						public void run() {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									mUpperScoreTV1.setText(R.string.revenge);
									mUpperScoreTV2.setText(R.string.revenge);
									mLowerScoreTV3.setText(R.string.again);
									mUpperScoreTV1.setOnTouchListener(mListener);
									mUpperScoreTV2.setOnTouchListener(mListener);
									mLowerScoreTV3.setOnTouchListener(mListener);
								}
							});
						}
					}, 2500);

					// make the buttons clickable
					break;

				}

			}

		}

	}

	/**
	 * Starts the current game after time milliseconds, then resets the button colours and rearms
	 * the three tap listeners.
	 */
	public void runGame(long time) {
		mUITimer.schedule(new TimerTask() {
			@Override
			public void run() {

				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mCurrentMiniGame.startGame();
						mUpperScoreTV1.setBackgroundResource(R.drawable.button);
						mUpperScoreTV2.setBackgroundResource(R.drawable.button);
						mLowerScoreTV3.setBackgroundResource(R.drawable.button);
						mUpperScoreTV1.setOnTouchListener(mGestureListenerUpper1);
						mUpperScoreTV2.setOnTouchListener(mGestureListenerUpper2);
						mLowerScoreTV3.setOnTouchListener(mGestureListenerLower3);
					}
				});
			}
		}, time);

	}

	/**
	 * Strict > keeps the lowest index among equal scores, and starting from Integer.MIN_VALUE lets
	 * negative scores win: {-2, -1, -3} gives 1 and {2, 3, 3} gives 1.
	 */
	public int getWinnerId() { // returns the id of the player with the highest
								// score
		int max = Integer.MIN_VALUE;
		int iMax = -1;
		for (int i = 0; i < mPlayerScore.length; i++) { // looks for the player
														// with the highest
														// score
			if (mPlayerScore[i] > max) {
				max = mPlayerScore[i];
				iMax = i;
			}
		}
		return iMax; // returns the player id of the winner
	}

	/**
	 * imax must be a valid index into mPlayerScore. Only a tie at the top counts: {2, 3, 3} with
	 * imax 1 gives true, while {3, 1, 1} with imax 0 gives false.
	 */
	public boolean moreThanOneWinner(int imax) {
		boolean draw = false;
		int maxscore = mPlayerScore[imax];
		for (int i = 0; i < mPlayerScore.length; i++) { // looks if any other
														// player has the same
														// score as the winner
			if (i != imax) {
				if (mPlayerScore[i] == maxscore) { // the winner has the same
													// points as the current
													// player
					draw = true;
					break;
				}

			}
		}
		return draw;
	}

	/**
	 * Assigned only when the winner screen is built; the three listeners below are assigned at the
	 * end of onCreate and attached or cleared by every round.
	 */
	OnTouchListener mListener;
	OnTouchListener mGestureListenerUpper1;
	OnTouchListener mGestureListenerUpper2;
	OnTouchListener mGestureListenerLower3;

	/**
	 * super is not called: Back starts startActivity and finishes this match.
	 */
	@Override
	public void onBackPressed() {
		// go back to the start screen
		Intent gameScreen = new Intent(getApplicationContext(), startActivity.class);
		startActivity(gameScreen);
		finish();
	}

	/** Stops the match's timer and drops what it has posted, once the match is gone. */
	@Override
	protected void onDestroy() {
		// The timer is stopped first so no further tasks post, then every runnable already posted
		// is dropped before it can touch the views.
		mUITimer.cancel();
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
