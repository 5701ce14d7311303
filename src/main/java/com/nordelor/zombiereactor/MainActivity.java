/*
 * Runs a two-player reaction match on one screen: an upper and a lower touch area each score one
 * player, and a middle area hosts the current MiniGame. onCreate shows a 3-2-1 countdown, then
 * starts the first mini game and attaches the two answer listeners. A tap scores the tapper +1 or
 * -1 by the mini game's isTrue, and showRightWrong waits a pause, counts the round and either
 * restarts the same mini game or calls startAnotherGame. startAnotherGame picks the next mini game
 * from cumulative round counts; once every stage is done it plays extra rounds on a draw or shows
 * the winner. Every delay runs on the single mUITimer, and each task posts its view work through
 * mHandler so it runs on the UI thread.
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
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {

	private RotatableImageView mFace1;
	private ImageView mFace2;
    private LayoutInflater mInflater;
	private FrameLayout mUpperLayout;
	private LinearLayout mMiddleLayout;
	private FrameLayout mLowerLayout;
	private TextViewUD mUpperTV;
	private TextView mLowerTV;
	private TextViewUD mUpperScoreTV;
	private TextView mLowerScoreTV;
	private Timer mUITimer;
	private Handler mHandler;
	/**
	 * Restart listener, set only on the results screen, where a touch on either half relaunches
	 * the app's launch activity.
	 */
	OnTouchListener mListener ;
	/**
	 * Per-side answer listeners. Each one detaches both sides on the first touch, so only the
	 * first tapper in a round is scored, and both are re-attached when the next round starts.
	 */
	OnTouchListener mGestureListenerUpper , mGestureListenerLower;
	
	private MiniGame mCurrentMiniGame;
	
	/**
	 * Rounds per stage, in play order. A stage ends when mGameTimes reaches the running sum, so
	 * with these values the switches fall after rounds 5, 13, 18, 23 and 28, and the scored stages
	 * end after round 33.
	 */
	private int mTimesMinigame1 = 5;
	private int mTimesMinigame2 = 8;
	private int mTimesMinigame3 = 5;
	private int mTimesMinigame4 = 5;
	private int mTimesMinigame5 = 5;
	private int mTimesMinigame6 = 5;
	private int mTimesMinigame7 = 5;
	private int mTimesMinigame8 = 5;
	
	/**
	 * A correct tap adds one and a wrong tap takes one away, so scores can go negative.
	 */
	private int mPlayerScore1 = 0;
	private int mPlayerScore2 = 0;
	/**
	 * Finished rounds across all stages, incremented once per round in showRightWrong after the
	 * pause.
	 */
	private int mGameTimes = 0;
	
	private long mTime = 700;
	private long mColorGamePauseTime = 500; // in ms
	private long mTime2 = 3000;
	/**
	 * Pause in ms after a round of CorrectWordMiniGame or EquationMiniGame before the next round
	 * starts.
	 */
	private long mWordGamePauseTime = 3000;

	String mCurrentLang;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		 setContentView(R.layout.activity_reaction_main);

		 	
		 // Must run before any use of the view fields, the timer or the handler below, since it
		 // finds the views and creates mUITimer and mHandler.
		 InitGame();
		 
		 mFace1 = (RotatableImageView) findViewById(R.id.imageFace1);
		 mFace2 = (ImageView) findViewById(R.id.imageFace2);
		 
		 LayoutParams params = new ViewGroup.LayoutParams(
			        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		 // start with SameBrains game
	    mCurrentMiniGame = new SameBrainsMiniGame(this, params, 6000);
	    // The first stage is built now so its question can be shown during the countdown, but it
	    // is only added to the middle area when the countdown ends.
	    mCurrentMiniGame.setGameTimes(5);
		
		//set texts
		 mInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 // During the countdown the middle area shows this layout, and the timer tasks below fill
		 // its two number views.
		 View v = mInflater.inflate(R.layout.correctwordgame, null,false);
		 mMiddleLayout.addView(v);
		 
		 LinearLayout.LayoutParams linParams =
	    	      new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		 mMiddleLayout.getChildAt(0).setLayoutParams(linParams);
		 
		 final TextView tvUpper = (TextView) v.findViewById(R.id.upper);
		 final TextView tvLower = (TextView) v.findViewById(R.id.lower);

		 tvUpper.setTextSize(34);
		 tvLower.setTextSize(34);
		 
		 // Both players see the same question, one copy in each half.
		 mUpperTV.setText(mCurrentMiniGame.getQuestion());
		 mLowerTV.setText(mCurrentMiniGame.getQuestion());
		 
		 // screen size fix
		 DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		 int dpi = metrics.densityDpi;
		  
		 // Only density 213 and DENSITY_XHIGH get changed text sizes and 30 px padding; every
		 // other density keeps the sizes from the layout.
		 switch ( dpi ) {
		    case 213: 
		    	mUpperTV.setTextSize(30);
		    	mLowerTV.setTextSize(30);
		    	
				mUpperScoreTV.setTextSize(32);
				mUpperScoreTV.setPadding(30,30,30,30);
				mLowerScoreTV.setTextSize(32);
				mLowerScoreTV.setPadding(30,30,30,30);
				
				mUpperTV.setPadding(30,30,30,30);
				mLowerTV.setPadding(30,30,30,30);

		    	break;
	        case DisplayMetrics.DENSITY_XHIGH: 
				mUpperTV.setTextSize(24);
				mLowerTV.setTextSize(24);
				
				mUpperTV.setPadding(30,30,30,30);
				mLowerTV.setPadding(30,30,30,30);

				mUpperScoreTV.setTextSize(28);
				mUpperScoreTV.setPadding(30,30,30,30);
				mLowerScoreTV.setTextSize(28);
				mLowerScoreTV.setPadding(30,30,30,30);

	        	break; 
	        default:
	        	break; 
	        }
		 

		 // 3 sec waiting timer
		 for (int i = 0; i < 3; i++) {
			 // k counts down, so the tasks at 0, 1000 and 2000 ms show 3, 2 and 1.
			 final int k = 3 - i;
	    	 mUITimer.schedule(new TimerTask() {
	    			
	    			@Override
	    			public void run() {
	    				// Timer tasks run on the timer's own thread, so the text change is posted
	    				// through mHandler to the UI thread.
	    				mHandler.post(new Runnable() {
	            			
	            			@Override
	            			public void run() {
	            		    	 tvUpper.setText(""+k);
	            		    	 tvLower.setText(""+k);
	            			}
	            		});
	    			}
	    	}, i * 1000); 
	     }		 

		 // wait 3 sec perfectly and start game
    	 mUITimer.schedule(new TimerTask() {
			 
			@Override
			public void run() {
				mHandler.post(new Runnable() {
        			
        			@Override
        			public void run() {
        				// At 3000 ms the countdown layout is swapped for the mini game. This runs
        				// on the UI thread, which cannot run it until onCreate returns, so the
        				// listener fields read here already hold the listeners built below.
        				mMiddleLayout.removeAllViews();
        				mMiddleLayout.addView(mCurrentMiniGame);
        		 		mCurrentMiniGame.startGame();
        		 		mUpperLayout.setOnTouchListener(mGestureListenerUpper);
                     	mLowerLayout.setOnTouchListener(mGestureListenerLower);
        			}
        		});
			}
    	}, 3000);  
    	// Touch listener initiation
        mGestureListenerUpper = new OnTouchListener() {

            // Scores the upper player. playerTapped runs before isTrue is read; for MazeMiniGame
            // this stops the picture changing, so the answer matches what was on screen at the
            // tap. Both listeners are removed first, so a second touch on either side in this
            // round is ignored.
            public boolean onTouch(View v, MotionEvent event) {

				mCurrentMiniGame.playerTapped();
                mUpperLayout.setOnTouchListener(null);
                mLowerLayout.setOnTouchListener(null);
                mCurrentMiniGame.showResult();
                if (mCurrentMiniGame.isTrue() == true) {
                	mUpperLayout.setBackgroundResource(R.drawable.right_button);
                	mPlayerScore1++;
                }
                else
                {
                	mUpperLayout.setBackgroundResource(R.drawable.wrong_button);
                	mPlayerScore1--;
                }
            	mUpperScoreTV.setText(""+mPlayerScore1);
            	showRightWrong();

                // Scoring already happened on this first event, and the listener is now detached,
                // so later events of the same touch score nothing.
                return false;
            }
            
        };
        
        // Mirror of the upper listener for the lower player, scoring into mPlayerScore2 and the
        // lower background.
        mGestureListenerLower = new OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

				mCurrentMiniGame.playerTapped();
                mUpperLayout.setOnTouchListener(null);
                mLowerLayout.setOnTouchListener(null);
                mCurrentMiniGame.showResult();
                if (mCurrentMiniGame.isTrue() == true) {
                	mLowerLayout.setBackgroundResource(R.drawable.right_button);
                	mPlayerScore2++;
                }
                else
                {
                	mLowerLayout.setBackgroundResource(R.drawable.wrong_button);
                	mPlayerScore2--;
                }
            	mLowerScoreTV.setText(""+mPlayerScore2);
            	showRightWrong();
                return false;
            }
            
        };
	}
	
	/**
	 * Setting up some UI things to show what was right/wrong after action
	 */
	public void showRightWrong() {
		// Keeps both halves dead during the pause, so no tap can score while the right/wrong
		// backgrounds are showing.
		mUpperLayout.setOnTouchListener(null);
		mLowerLayout.setOnTouchListener(null);
		long pause;
		// The pause is chosen by the mini game's simple class name: 3000 ms through
		// mWordGamePauseTime for CorrectWordMiniGame and EquationMiniGame, 3000 ms for
		// CounterMiniGame, and 1000 ms for the rest.
		String classStr = mCurrentMiniGame.getClass().getSimpleName();
        
        if (classStr.equals("CorrectWordMiniGame") || classStr.equals("EquationMiniGame")) {
        	pause = mWordGamePauseTime;
        } else {
        	 pause = 1000;
        }
        
        if (classStr.equals("CounterMiniGame"))
        	pause = 3000;

        // The pause runs on mUITimer, so no thread is left behind per round.
        mUITimer.schedule(new TimerTask() {

			@Override
			public void run() {
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						    	mLowerLayout.setBackgroundResource (R.drawable.button);
						    	mUpperLayout.setBackgroundResource (R.drawable.button);

			                	// Listeners are re-attached before the stage check;
			                	// startAnotherGame removes them again, and its runGame call or
			                	// draw branch attaches them once the next game has started.
			                	mUpperLayout.setOnTouchListener(mGestureListenerUpper);
			                	mLowerLayout.setOnTouchListener(mGestureListenerLower);
								// Rounds are counted here, after the pause. With the default
								// counts, mGameTimes 5 calls startAnotherGame, which sees 5 < 13
								// and starts GiveFiveGame. A count that is not a boundary just
								// restarts the current mini game.
								mGameTimes++;
								if (mGameTimes == mTimesMinigame1) {
									startAnotherGame();
								} 
								else if (mGameTimes == mTimesMinigame1 + mTimesMinigame2){
									startAnotherGame();
								}
								else if (mGameTimes == mTimesMinigame1 + mTimesMinigame2 + mTimesMinigame3){
									startAnotherGame();
								}
								else if (mGameTimes == mTimesMinigame1 
										+ mTimesMinigame2 
										+ mTimesMinigame3
										+ mTimesMinigame4){
									startAnotherGame();
								}
								else if (mGameTimes == mTimesMinigame1 
										+ mTimesMinigame2 
										+ mTimesMinigame3
										+ mTimesMinigame4
										+ mTimesMinigame5){
									startAnotherGame();
								}
								else if (mGameTimes >= (mTimesMinigame1 
										+ mTimesMinigame2 
										+ mTimesMinigame3
										+ mTimesMinigame4
										+ mTimesMinigame5
										+ mTimesMinigame6)){
									// From round 33 on (5+8+5+5+5+5), every round calls
									// startAnotherGame, which then chooses between a tie-break
									// round and the results.
									startAnotherGame();
								}
								else if (mGameTimes >= (mTimesMinigame1 
										+ mTimesMinigame2 
										+ mTimesMinigame3
										+ mTimesMinigame4
										+ mTimesMinigame5
										+ mTimesMinigame6
										+ mTimesMinigame7)){
									startAnotherGame();
								}
								else if (mGameTimes >= (mTimesMinigame1 
										+ mTimesMinigame2 
										+ mTimesMinigame3
										+ mTimesMinigame4
										+ mTimesMinigame5
										+ mTimesMinigame6
										+ mTimesMinigame7
										+ mTimesMinigame8)){
									startAnotherGame();
								}
								else {
									mCurrentMiniGame.startGame();
								}	    						
					}
					
				});
			}
        	
        }, pause);
	}
	
	/**
	 * Here we initialize our game layout
	 */
	public void InitGame() {
        mUpperLayout = (FrameLayout)findViewById(R.id.upperlayout);
        mMiddleLayout = (LinearLayout)findViewById(R.id.middlelayout);
        mLowerLayout = (FrameLayout)findViewById(R.id.lowerlayout);
        
        mUpperTV = (TextViewUD) findViewById(R.id.uppertext);
        mLowerTV = (TextView) findViewById(R.id.lowertext);
        
        mUpperScoreTV = (TextViewUD) findViewById(R.id.upperscore);
        mLowerScoreTV = (TextView) findViewById(R.id.lowerscore);
        
        mLowerScoreTV.setText(""+mPlayerScore2);
        mUpperScoreTV.setText(""+mPlayerScore1);
        mMiddleLayout.removeAllViews();
	    // mUITimer runs every delayed step of the match on one background thread. mHandler is
	    // created here on the UI thread, so anything posted through it runs there.
	    mUITimer = new Timer();
	    mHandler = new Handler();                
	}
	/**
	 * Game termination or starting a new one depending on the game stage
	 */
	public void startAnotherGame() {
		// Listeners stay off while the next stage is set up; runGame or the draw branch attaches
		// them again.
		mUpperLayout.setOnTouchListener(null);
		mLowerLayout.setOnTouchListener(null);
		LayoutParams params = new ViewGroup.LayoutParams(
			        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Tests mGameTimes against the same running sums as showRightWrong, and the first sum it
		// is still below picks the stage: 5 gives GiveFiveGame, 13 BrainColorGame, 18
		// CounterMiniGame, 23 ZombiesGame and 28 MazeMiniGame.
		if (mGameTimes < mTimesMinigame1 + mTimesMinigame2) { // start second game screen
			mMiddleLayout.removeAllViews();
			mCurrentMiniGame = new GiveFiveGame(this, params, 500);
		    mCurrentMiniGame.setGameTimes(5);
	        mUpperTV.setText(mCurrentMiniGame.getQuestion());
	        mLowerTV.setText(mCurrentMiniGame.getQuestion());
			mMiddleLayout.addView(mCurrentMiniGame);
	    	// The new stage's question stays on screen for this delay before the game starts.
	    	runGame(100);
		}
		else if (mGameTimes < mTimesMinigame1 + mTimesMinigame2 + mTimesMinigame3) { // start third game screen
			mMiddleLayout.removeAllViews();
			mCurrentMiniGame = new BrainColorGame(this, params, 3000);
	        mUpperTV.setText(mCurrentMiniGame.getQuestion());
	        mLowerTV.setText(mCurrentMiniGame.getQuestion());
			mMiddleLayout.addView(mCurrentMiniGame);
	    	runGame(1500);

		}
		else if (mGameTimes < mTimesMinigame1 
							+ mTimesMinigame2
							+ mTimesMinigame3
							+ mTimesMinigame4){
			mMiddleLayout.removeAllViews();
			mCurrentMiniGame = new CounterMiniGame(this, params, 2000);
		    mCurrentMiniGame.setGameTimes(5);
	        mUpperTV.setText(mCurrentMiniGame.getQuestion());
	        mLowerTV.setText(mCurrentMiniGame.getQuestion());
			mMiddleLayout.addView(mCurrentMiniGame);
	    	runGame(1500);
		}
		else if (mGameTimes < mTimesMinigame1 
				+ mTimesMinigame2
				+ mTimesMinigame3
				+ mTimesMinigame4
				+ mTimesMinigame5){
			mMiddleLayout.removeAllViews();
			mCurrentMiniGame = new ZombiesGame(this, params, 2000);
		    mCurrentMiniGame.setGameTimes(5);
	        mUpperTV.setText(mCurrentMiniGame.getQuestion());
	        mLowerTV.setText(mCurrentMiniGame.getQuestion());
			mMiddleLayout.addView(mCurrentMiniGame);
	    	runGame(1500);
		}
		else if (mGameTimes < mTimesMinigame1 
				+ mTimesMinigame2
				+ mTimesMinigame3
				+ mTimesMinigame4
				+ mTimesMinigame5
				+ mTimesMinigame6){
			mMiddleLayout.removeAllViews();
			mCurrentMiniGame = new MazeMiniGame(this, params, 7000);
		    mCurrentMiniGame.setGameTimes(5);
	        mUpperTV.setText(mCurrentMiniGame.getQuestion());
	        mLowerTV.setText(mCurrentMiniGame.getQuestion());
			mMiddleLayout.addView(mCurrentMiniGame);
	    	runGame(1500);
		}

		else if (mPlayerScore1 == mPlayerScore2) { //Check for draw
	    	// On a draw after the last stage, the current mini game plays one more round at once.
	    	// Each such round comes back here until the scores differ.
	    	mCurrentMiniGame.startGame();
    		mUpperLayout.setOnTouchListener(mGestureListenerUpper);
        	mLowerLayout.setOnTouchListener(mGestureListenerLower);
		    mLowerLayout.setBackgroundResource (R.drawable.button);
	    	mUpperLayout.setBackgroundResource (R.drawable.button);
		}
		else { // finish the game if one of the players is winner
		    // Results screen: the mini game is replaced by the result layout, and an arrow points
		    // toward the winner's half.
		    mMiddleLayout.removeAllViews();
		    mFace1.setVisibility(View.INVISIBLE);
		    mFace2.setVisibility(View.INVISIBLE);
			LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    	View v = inflater.inflate(R.layout.result, null,false);
	    	mMiddleLayout.addView(v);
	    	 
	    	ImageView arrowUp = (ImageView) v.findViewById(R.id.arrow_up);
	    	ImageView arrowDown = (ImageView) v.findViewById(R.id.arrow_down);
	    
			mListener = new OnTouchListener() {
	            public boolean onTouch(View v, MotionEvent event) {

	                // Relaunches the app's launch activity. CLEAR_TOP closes activities above it
	                // if it is already in the task, so a new match starts from that screen.
	                Intent i = getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName() );
	                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                startActivity(i);
	                
	                return false;
	            }
	        };
	        

			// The results are timed from here. The winner text appears after 1500 ms, and the
			// restart listener is attached only after 2500 ms; touches before then do nothing,
			// because both listeners were detached at the top.
			if (mPlayerScore1 > mPlayerScore2) {
				

		    	arrowDown.setVisibility(View.INVISIBLE);
		    	arrowUp.setVisibility(View.VISIBLE);
		    	// 26 is the result text size by default; density 213 and DENSITY_XHIGH get 32
		    	// instead.
		    	mUpperTV.setTextSize(26);
		    	mLowerTV.setTextSize(26);

		    	 // screen size fix
		    	 DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		    	 int dpi = metrics.densityDpi;
		    	  
		    	 switch ( dpi ) {
		    	 case 213: 
		    	  	mUpperTV.setTextSize(32);
		    	  	mLowerTV.setTextSize(32);
		    	  	break;
		    	 case DisplayMetrics.DENSITY_XHIGH: 
		    		mUpperTV.setTextSize(32);
		    		mLowerTV.setTextSize(32);
		    	 break; 
		    	 default: 
		    	 break; 
		    	 }

				mUITimer.schedule(new TimerTask() {
					
					@Override
					public void run() {
						mHandler.post(new Runnable() {
	            			
	            			@Override
	            			public void run() {
	            				mUpperTV.setText(R.string.winner);
	            				// Blank spaces clear the loser's text.
	            				mLowerTV.setText("             ");
						    	mLowerLayout.setBackgroundResource (R.drawable.button);
						    	mUpperLayout.setBackgroundResource (R.drawable.right_button);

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
	    	    				mUpperTV.setText(R.string.again);
	    	    				mLowerTV.setText(R.string.revenge);
	    	    				mUpperLayout.setOnTouchListener(mListener);
	    	    				mLowerLayout.setOnTouchListener(mListener);
	            			}
	            		});
					}
					
				}, 2500); 
			}
			// Mirror of the upper-wins branch with the lower half as winner. Only one of the two
			// branches runs, because the scores differ here.
			if (mPlayerScore1 < mPlayerScore2) {

				arrowUp.setVisibility(View.INVISIBLE);
		    	arrowDown.setVisibility(View.VISIBLE);
		    	mUpperTV.setTextSize(26);
		    	mLowerTV.setTextSize(26);
		    	

		    	 // screen size fix
		    	 DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		    	 int dpi = metrics.densityDpi;
		    	  
		    	 switch ( dpi ) {
		    	 case 213: 
		    	  	mUpperTV.setTextSize(32);
		    	  	mLowerTV.setTextSize(32);
		    	  	break;
		    	 case DisplayMetrics.DENSITY_XHIGH: 
		    		mUpperTV.setTextSize(32);
		    		mLowerTV.setTextSize(32);
		    	 break; 
		    	 default: 
		    	 break; 
		    	 }

				mUITimer.schedule(new TimerTask() {
					
					@Override
					public void run() {
						mHandler.post(new Runnable() {
	            			
	            			@Override
	            			public void run() {
	            				mLowerTV.setText(R.string.winner);
	            				mUpperTV.setText("             ");
						    	mLowerLayout.setBackgroundResource (R.drawable.right_button);
						    	mUpperLayout.setBackgroundResource (R.drawable.button);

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
	    	    				mLowerTV.setText(R.string.again);
	    	    				mUpperTV.setText(R.string.revenge);
	    	    				mUpperLayout.setOnTouchListener(mListener);
	    	    				mLowerLayout.setOnTouchListener(mListener);
	            			}
	            		});
					}
					
				}, 2500); 
		    	 
			}
				
		}
	
	}
	
	
	/**
	 * Starts the current mini game after time ms, and only then re-enables both answer areas with
	 * plain backgrounds, so a tap during the delay is ignored.
	 */
	public void runGame(long time) {
 	mUITimer.schedule(new TimerTask() {
 			
 			@Override
 			public void run() {
 				mHandler.post(new Runnable() {
         			
         			@Override
         			public void run() {
         		 		mCurrentMiniGame.startGame();
         		 		mUpperLayout.setOnTouchListener(mGestureListenerUpper);
         		 		mLowerLayout.setOnTouchListener(mGestureListenerLower);
					    mLowerLayout.setBackgroundResource (R.drawable.button);
					    mUpperLayout.setBackgroundResource (R.drawable.button);
         			}
         		});
 			}
 	}, time); 
	}
	
	@Override
	public void onBackPressed() {
	    // Back leaves the match for startActivity and finishes this activity rather than returning
	    // to whatever was below it.
	    Intent gameScreen = new Intent(getApplicationContext(), startActivity.class);
	    startActivity(gameScreen);
	    finish();
	}

	/** Stops the match's timer and drops what it has posted, once the match is gone. */
	@Override
	protected void onDestroy() {
		mUITimer.cancel();
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
}
