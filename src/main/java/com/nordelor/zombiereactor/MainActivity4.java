/*
 * Runs a four-player reaction match on one screen. Each player owns one corner score view, and
 * tapping it answers the round shown by the current minigame in the middle layout. onCreate sets
 * up the views through InitGame, shows a three-second countdown, then starts the first minigame.
 * Each scored tap goes through a touch listener into showRightWrong, which pauses, counts the
 * round in mGameTimes, and either restarts the current minigame or calls startAnotherGame.
 * startAnotherGame swaps in the next minigame by the running round count, and at the end uses
 * getWinnerId and moreThanOneWinner to show a result or play on through a tie. All delays are
 * TimerTasks on mUITimer that post their view work to mHandler.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds all match state in fields shared by the listeners and the timer tasks. Outside InitGame,
 * only the four scoring listeners change the scores. Each listener removes all four listeners
 * before scoring, so a round accepts just one tap.
 */
public class MainActivity4 extends Activity {
   
    /**
     * The minigame now on screen, replaced by startAnotherGame. Listeners and timer tasks read
     * this field when they run, so they act on whichever game is current at that moment.
     */
    private MiniGame mCurrentMiniGame;
    private LayoutInflater mInflater;
    private LinearLayout mMiddleLayout;
    /**
     * Upper score views show players 0 and 1's scores and also serve as their tap buttons; the
     * scoring listeners go on and off these views.
     */
    private TextViewUD mUpperScoreTV1, mUpperScoreTV2;
    /**
     * Question text for the upper side, set from each new minigame's getQuestion; mLowerTV shows
     * the same text for the lower side.
     */
    private TextViewUD mUpperTV;
    /**
     * Lower score views for players 2 and 3 and the lower question text, used the same way as the
     * upper ones.
     */
    private TextView mLowerScoreTV3, mLowerScoreTV4, mLowerTV;
    // Faces
    private RotatableImageView mFace1, mFace2;
    /**
     * The faces are looked up in onCreate and hidden only when the result screen appears.
     */
    private ImageView mFace3, mFace4;
    /**
     * One timer for every delay: the countdown, the pause after a tap, the start of a new minigame
     * and the result sequence. Its tasks run on the timer's own thread, which is why each one
     * posts its view changes to mHandler.
     */
    private Timer mUITimer;
    /**
     * Created in InitGame during onCreate, so its posts run on the main thread where the views
     * live.
     */
    private Handler mHandler;
    /**
     * One score per player: index 0 pairs with mUpperScoreTV1, 1 with mUpperScoreTV2, 2 with
     * mLowerScoreTV3 and 3 with mLowerScoreTV4. A right tap adds 1 and a wrong tap subtracts 1, so
     * scores can drop below zero.
     */
    private int[] mPlayerScore;
    
    
    //Game times
    private int mTimesMinigame1 = 5; 
    /**
     * Rounds per minigame slot. showRightWrong compares mGameTimes with their running sums: 5, 13,
     * 18, 23, 28, 33, 38 and 43. startAnotherGame uses the same sums to pick the next game, and
     * from 33 on it checks for a winner instead.
     */
    private int mTimesMinigame2 = 8;
    private int mTimesMinigame3 = 5;
    private int mTimesMinigame4 = 5;
    private int mTimesMinigame5 = 5;
    private int mTimesMinigame6 = 5;
    private int mTimesMinigame7 = 5;
    private int mTimesMinigame8 = 5;
    
    
    /**
     * Finished rounds over the whole match, starting at 0.
     */
    private int mGameTimes = 0;
    
    //The pause Time at the end of each game, for the word games
    private long mWordGamePauseTime = 3000;
    
    /**
     * Restart listener, built only when the result screen is shown and attached to all four score
     * views 2500 ms later.
     */
    OnTouchListener mListener;
    
    /**
     * Scoring listeners, one per score view, assigned near the end of onCreate. They are attached
     * when a round starts and all removed as soon as any one fires.
     */
    OnTouchListener mGestureListenerUpper1;
    OnTouchListener mGestureListenerLower3;
    OnTouchListener mGestureListenerUpper2;
    OnTouchListener mGestureListenerLower4;
    
    String mCurrentLang;
    
    /**
     * The scheduled tasks here refer to the four gesture listener fields, which are assigned
     * further down. That works because each task reads the fields when it runs, 3000 ms later, not
     * when it is scheduled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before InitGame, which looks up its views in this layout.
        setContentView(R.layout.activity_reaction_main4);

        
        // Initialize
        InitGame();
        
        
        // get reference to heads
        mFace1 = (RotatableImageView)findViewById(R.id.imageFace1);
        mFace2 = (RotatableImageView)findViewById(R.id.imageFace2);
        mFace3 = (ImageView)findViewById(R.id.imageFace3);
        mFace4 = (ImageView)findViewById(R.id.imageFace4);
        
        
        // MATCH_PARENT both ways, so each minigame fills the middle layout once it is added.
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
          
     
        // The first minigame is created now, but it is added to the screen only after the
        // countdown.
        mCurrentMiniGame = new SameBrainsMiniGame(this, params, 3000);
             
        mCurrentMiniGame.setGameTimes(5); 
        
         
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Show start countdown
        View v = mInflater.inflate(R.layout.correctwordgame, null, false);
        mMiddleLayout.addView(v);
        LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // getChildAt(0) is the countdown view just added, because InitGame emptied the layout. The
        // LinearLayout params make it fill the middle area.
        mMiddleLayout.getChildAt(0).setLayoutParams(linParams);
        // Two countdown labels, one facing each side of the device, both showing the same number.
        final TextView tvUpper = (TextView)v.findViewById(R.id.upper);
        final TextView tvLower = (TextView)v.findViewById(R.id.lower);
        tvUpper.setTextSize(34);
        tvLower.setTextSize(34);
        // The side texts already show the first game's question during the countdown.
        mUpperTV.setText(mCurrentMiniGame.getQuestion());
        mLowerTV.setText(mCurrentMiniGame.getQuestion());
       
     
        // Only TV and extra-high densities get their own text size and 30 px padding; every other
        // density keeps the layout's values.
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        switch(densityDpi)
        {
        case DisplayMetrics.DENSITY_TV:

            mUpperTV.setTextSize(30);
            mLowerTV.setTextSize(30);
            mUpperTV.setPadding(30, 30, 30, 30);
            mLowerTV.setPadding(30, 30, 30, 30);
            break;
            
        case DisplayMetrics.DENSITY_XHIGH:

            mUpperTV.setTextSize(24);
            mLowerTV.setTextSize(24);
            mUpperTV.setPadding(30, 30, 30, 30);
            mLowerTV.setPadding(30, 30, 30, 30);
            break;
        }

        
        // For i = 0, 1, 2 the number k = 3, 2, 1 appears at 0, 1000 and 2000 ms. k is final, so
        // each task keeps its own value.
        final int max = 3;
        for (int i = 0; i < max; i++) {
            final int k = max - i;  
            mUITimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mHandler.post(new Runnable() {
                        public void run() {
                        	tvUpper.setText(""+k);
                        	tvLower.setText(""+k);
                        }
                    });
                }
            }, i * 1000);
        }
        
        
        // At 3000 ms, one second after the last number, the countdown view is replaced by the
        // minigame, the first round starts and the scoring listeners are attached.
        mUITimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                        // Dropping the countdown view first leaves the minigame as the only child.
                        mMiddleLayout.removeAllViews();
                        mMiddleLayout.addView(mCurrentMiniGame);    
                        mCurrentMiniGame.startGame();
                        
                        mUpperScoreTV1.setOnTouchListener(mGestureListenerUpper1);
                        mUpperScoreTV2.setOnTouchListener(mGestureListenerUpper2);
                        mLowerScoreTV3.setOnTouchListener(mGestureListenerLower3);
                        mLowerScoreTV4.setOnTouchListener(mGestureListenerLower4);
                       
        
                    }
                });
            }
        }, 3000); 
           
        
        // Gesture detection

        mGestureListenerUpper1 = new OnTouchListener() {

            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
            	       
                // Steps per tap: notify the game, remove all four listeners so only this first tap
                // counts, reveal the answer, then score by isTrue.
                mCurrentMiniGame.playerTapped();
                mUpperScoreTV1.setOnTouchListener(null);
                mUpperScoreTV2.setOnTouchListener(null);
                mLowerScoreTV3.setOnTouchListener(null);
                mLowerScoreTV4.setOnTouchListener(null);
                mCurrentMiniGame.showResult();
                
                // For example, a score of 2 becomes 3 on a right tap and 1 on a wrong tap, and the
                // view then shows the new number on a right or wrong background.
                if (mCurrentMiniGame.isTrue()) {
                    mUpperScoreTV1.setBackgroundResource(R.drawable.right_button);
                    mPlayerScore[0]++;
                } else {
                    mUpperScoreTV1.setBackgroundResource(R.drawable.wrong_button);
                    mPlayerScore[0]--;
                }
                mUpperScoreTV1.setText("" + mPlayerScore[0]);
                // No listener is attached again until the pause scheduled by showRightWrong ends.
                showRightWrong(); 
                
                // The event is left unconsumed. Because this listener was just removed, later
                // events of the same touch no longer reach it.
                return false;
            }
        };
        
        // Same steps as the first listener, for index 1 and mUpperScoreTV2.
        mGestureListenerUpper2 = new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mCurrentMiniGame.playerTapped();
                mUpperScoreTV1.setOnTouchListener(null);
                mUpperScoreTV2.setOnTouchListener(null);
                mLowerScoreTV3.setOnTouchListener(null);
                mLowerScoreTV4.setOnTouchListener(null);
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
        
        // Same steps for index 2 and mLowerScoreTV3.
        mGestureListenerLower3 = new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                mCurrentMiniGame.playerTapped();
                mUpperScoreTV1.setOnTouchListener(null);
                mUpperScoreTV2.setOnTouchListener(null);
                mLowerScoreTV3.setOnTouchListener(null);
                mLowerScoreTV4.setOnTouchListener(null);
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
        // Same steps for index 3 and mLowerScoreTV4.
        mGestureListenerLower4 = new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mCurrentMiniGame.playerTapped();
                mUpperScoreTV1.setOnTouchListener(null);
                mUpperScoreTV2.setOnTouchListener(null);
                mLowerScoreTV3.setOnTouchListener(null);
                mLowerScoreTV4.setOnTouchListener(null);
                mCurrentMiniGame.showResult();
                
                if (mCurrentMiniGame.isTrue()) {
                    mLowerScoreTV4.setBackgroundResource(R.drawable.right_button);
                    mPlayerScore[3]++;
                } else {
                    mLowerScoreTV4.setBackgroundResource(R.drawable.wrong_button);
                    mPlayerScore[3]--;
                }
                mLowerScoreTV4.setText("" + mPlayerScore[3]);
                showRightWrong(); 
                
                return false;
            }
        };
      
    }
    
    /**
     * Runs after each scored tap. It locks the score views and waits a pause chosen by the
     * minigame's class. After the pause it resets the buttons, re-attaches the listeners, counts
     * the round, and either replays the current game or moves on.
     */
    public void showRightWrong() {
        mUpperScoreTV1.setOnTouchListener(null);
        mUpperScoreTV2.setOnTouchListener(null);
        mLowerScoreTV3.setOnTouchListener(null);
        mLowerScoreTV4.setOnTouchListener(null);
        
        //checks if it is a minigame with words and then sets a pause time 
        String classStr = mCurrentMiniGame.getClass().getSimpleName();
        long pause;
         
            // The pause is chosen by simple class name: CorrectWordMiniGame and EquationMiniGame
            // wait mWordGamePauseTime, and anything else waits 1000 ms. getSimpleName gives the
            // runtime class's own name, so a subclass of these games falls into the 1000 ms case.
            if (classStr.equals("CorrectWordMiniGame") || classStr.equals("EquationMiniGame"))
            	pause = mWordGamePauseTime;
            else
                pause = 1000;
            
            // Tested after the first choice, so CounterMiniGame gets 3000 ms instead of the 1000
            // ms default.
            if (classStr.equals("CounterMiniGame")){
                pause = 3000;
            }
      
        // The pause runs on mUITimer, so no thread is left behind per round.
        mUITimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                    	// Buttons return to the neutral background before the next round, clearing
                    	// the right or wrong mark.
                    	mUpperScoreTV1.setBackgroundResource(R.drawable.button);
                        mUpperScoreTV2.setBackgroundResource(R.drawable.button);
                        mLowerScoreTV3.setBackgroundResource(R.drawable.button);
                        mLowerScoreTV4.setBackgroundResource(R.drawable.button);
                        // Listeners are attached before the round count is checked;
                        // startAnotherGame removes them again when it switches games.
                        mUpperScoreTV1.setOnTouchListener(mGestureListenerUpper1);
                        mUpperScoreTV2.setOnTouchListener(mGestureListenerUpper2);
                        mLowerScoreTV3.setOnTouchListener(mGestureListenerLower3);
                        mLowerScoreTV4.setOnTouchListener(mGestureListenerLower4);
                        
                        // mGameTimes counts finished rounds across all minigames. This is the only
                        // place it grows, once per scored tap. For example, after the 5th round of
                        // the first game it equals 5 and startAnotherGame runs, as it does at every
                        // count from the last switch point (43) on. At any other count the current
                        // minigame just starts its next round.
                        mGameTimes ++;
                        
                        // The first seven switch points are tested with == and the last with >=.
                        // For example, round 12 restarts the current game, while round 13 calls
                        // startAnotherGame.
                        if (mGameTimes == mTimesMinigame1){
                        	startAnotherGame();
                        }
                        else if (mGameTimes == mTimesMinigame1+mTimesMinigame2)
                        	startAnotherGame();
                        else if (mGameTimes == mTimesMinigame1+mTimesMinigame2+mTimesMinigame3)
                        	startAnotherGame();
                        else if (mGameTimes == mTimesMinigame1+mTimesMinigame2+mTimesMinigame3+mTimesMinigame4)
                        	startAnotherGame();
                        else if (mGameTimes == mTimesMinigame1+mTimesMinigame2+mTimesMinigame3+mTimesMinigame4+mTimesMinigame5)
                        	startAnotherGame();
                        else if (mGameTimes == mTimesMinigame1+mTimesMinigame2+mTimesMinigame3+mTimesMinigame4+mTimesMinigame5+mTimesMinigame6)
                        	startAnotherGame();
                        else if (mGameTimes == mTimesMinigame1+mTimesMinigame2+mTimesMinigame3+mTimesMinigame4+mTimesMinigame5+mTimesMinigame6+mTimesMinigame7)
                        	startAnotherGame();
                        else if (mGameTimes >= mTimesMinigame1+mTimesMinigame2+mTimesMinigame3+mTimesMinigame4+mTimesMinigame5+mTimesMinigame6+mTimesMinigame7+mTimesMinigame8)
                        	startAnotherGame();
                        else
                        	mCurrentMiniGame.startGame();
                        
                    }
                });
            }
        }, pause);
    }
    
    /**
     * Looks up the shared views, empties the middle layout, creates the timer and handler, and
     * zeroes the scores. It is called once from onCreate after setContentView, and every other
     * method assumes these fields are set.
     */
    public void InitGame(){
    	   // Initialize
        mMiddleLayout = (LinearLayout) findViewById(R.id.middlelayout);
        mUpperTV = (TextViewUD) findViewById(R.id.uppertext);
        mLowerTV = (TextView) findViewById(R.id.lowertext);
        // Emptying here lets onCreate treat the countdown view as child 0.
        mMiddleLayout.removeAllViews();
        mUITimer = new Timer();
        mHandler = new Handler();       
        
        mPlayerScore = new int[4];
        for (int i = 0; i < mPlayerScore.length; i++) {
            mPlayerScore[i] = 0;
        }
        // The score views show the starting zeros.
        mUpperScoreTV1 = (TextViewUD) findViewById(R.id.upperscore1);
        mUpperScoreTV2 = (TextViewUD) findViewById(R.id.upperscore2);
        mLowerScoreTV3 = (TextView) findViewById(R.id.lowerscore3);
        mLowerScoreTV4 = (TextView) findViewById(R.id.lowerscore4);
        mUpperScoreTV1.setText("" + mPlayerScore[0]);
        mUpperScoreTV2.setText("" + mPlayerScore[1]);
        mLowerScoreTV3.setText("" + mPlayerScore[2]);
        mLowerScoreTV4.setText("" + mPlayerScore[3]);
        
        // Score views get size 32 on TV and 28 on XHIGH, each with 30 px padding. TV also pads
        // both question texts.
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        switch(densityDpi)
        {
        case DisplayMetrics.DENSITY_TV:

            mUpperScoreTV1.setTextSize(32);
            mUpperScoreTV1.setPadding(30, 30, 30, 30);
            mUpperScoreTV2.setTextSize(32);
            mUpperScoreTV2.setPadding(30, 30, 30, 30);
            mLowerScoreTV3.setTextSize(32);
            mLowerScoreTV3.setPadding(30, 30, 30, 30);
            mLowerScoreTV4.setTextSize(32);
            mLowerScoreTV4.setPadding(30, 30, 30, 30);
            mUpperTV.setPadding(30, 30, 30, 30);
            mLowerTV.setPadding(30, 30, 30, 30);
            break;
            
        case DisplayMetrics.DENSITY_XHIGH:

            mUpperScoreTV1.setTextSize(28);
            mUpperScoreTV1.setPadding(30, 30, 30, 30);
            mUpperScoreTV2.setTextSize(28);
            mUpperScoreTV2.setPadding(30, 30, 30, 30);
            mLowerScoreTV3.setTextSize(28);
            mLowerScoreTV3.setPadding(30, 30, 30, 30);
            mLowerScoreTV4.setTextSize(28);
            mLowerScoreTV4.setPadding(30, 30, 30, 30);
            break;
            
        }
         
    }
    
    /**
     * Called from showRightWrong's delayed task at each switch point, after the listeners were
     * re-attached; it detaches them first. It picks by mGameTimes: below 13 GiveFiveGame, below 18
     * BrainColorGame, below 23 CounterMiniGame, below 28 ZombiesGame, below 33 MazeMiniGame,
     * otherwise the winner check. For example, at 5 the test 5 < 13 holds, so GiveFiveGame follows
     * SameBrainsMiniGame.
     */
    public void startAnotherGame(){
    	 mUpperScoreTV1.setOnTouchListener(null);
         mUpperScoreTV2.setOnTouchListener(null);
         mLowerScoreTV3.setOnTouchListener(null);
         mLowerScoreTV4.setOnTouchListener(null);
         final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                 ViewGroup.LayoutParams.MATCH_PARENT,
                 ViewGroup.LayoutParams.MATCH_PARENT);
    	if (mGameTimes < mTimesMinigame1+mTimesMinigame2){
    		
    		// The old game's view comes out before the new one goes in, so the middle layout holds
    		// only the current game.
    		mMiddleLayout.removeAllViews();
    		
            mCurrentMiniGame = new GiveFiveGame(this, params, 3000);
                 
            mCurrentMiniGame.setGameTimes(5);
            
            mUpperTV.setText(mCurrentMiniGame.getQuestion());
            mLowerTV.setText(mCurrentMiniGame.getQuestion());
            mMiddleLayout.addView(mCurrentMiniGame);
            
            // runGame starts the round and re-attaches the listeners after 1500 ms, giving players
            // time to read the new question.
            runGame(1500);
            
    	}
    	else if (mGameTimes < mTimesMinigame1+mTimesMinigame2+mTimesMinigame3){
    		
    		mMiddleLayout.removeAllViews();
    		mCurrentMiniGame = new BrainColorGame(this, params, 4000);
           
            mUpperTV.setText(mCurrentMiniGame.getQuestion());
            mLowerTV.setText(mCurrentMiniGame.getQuestion());
            mMiddleLayout.addView(mCurrentMiniGame);
            
            runGame(1500);
    	}
        
    	else if (mGameTimes < mTimesMinigame1+mTimesMinigame2+mTimesMinigame3+mTimesMinigame4){
    		
    		mMiddleLayout.removeAllViews();
    		
    		mCurrentMiniGame = new CounterMiniGame(this, params, 2000); // 5 times
           
    		mCurrentMiniGame.setGameTimes(5); 
            
            mUpperTV.setText(mCurrentMiniGame.getQuestion());
            mLowerTV.setText(mCurrentMiniGame.getQuestion());
            mMiddleLayout.addView(mCurrentMiniGame);
            
            runGame(1500);
    	}
    	else if (mGameTimes < mTimesMinigame1+mTimesMinigame2+mTimesMinigame3+mTimesMinigame4+mTimesMinigame5){
    		
    		mMiddleLayout.removeAllViews();
    		
    		mCurrentMiniGame = new ZombiesGame(this, params, 2000);
    		 mCurrentMiniGame.setGameTimes(5);
            
            
            
            
            mUpperTV.setText(mCurrentMiniGame.getQuestion());
            mLowerTV.setText(mCurrentMiniGame.getQuestion());
            mMiddleLayout.addView(mCurrentMiniGame);
            
            runGame(1500);
    	}
    	else if (mGameTimes < mTimesMinigame1+mTimesMinigame2+mTimesMinigame3+mTimesMinigame4+mTimesMinigame5+mTimesMinigame6) {
    		
    		mMiddleLayout.removeAllViews();
    		
    		// maze minigame
    		mCurrentMiniGame = new MazeMiniGame(this, params, 7000);
                 
            mCurrentMiniGame.setGameTimes(5);
            
            mUpperTV.setText(mCurrentMiniGame.getQuestion());
            mLowerTV.setText(mCurrentMiniGame.getQuestion());
            mMiddleLayout.addView(mCurrentMiniGame);
            
            runGame(1500);
    	}
    	else {
    	    
	    	
		    // find winner
	    	
	    	int winnerId = getWinnerId();
	    	// On a tie there is no result screen: the current minigame plays another round and
	    	// mGameTimes keeps counting. The next switch point (38, then 43, then every round)
	    	// brings control back here to test again.
	    	if (moreThanOneWinner(winnerId))
	    	{
	    		
	    		 // On a tie the round restarts at once, without the runGame delay, and the
	    		 // listeners go straight back on.
	    		 mCurrentMiniGame.startGame();
	    		mUpperScoreTV1.setBackgroundResource(R.drawable.button);
	    		mUpperScoreTV2.setBackgroundResource(R.drawable.button);
	    		mLowerScoreTV3.setBackgroundResource(R.drawable.button);
	    		mLowerScoreTV4.setBackgroundResource(R.drawable.button);
	    		mUpperScoreTV1.setOnTouchListener(mGestureListenerUpper1);
	    		mUpperScoreTV2.setOnTouchListener(mGestureListenerUpper2);
	    		mLowerScoreTV3.setOnTouchListener(mGestureListenerLower3);
	    		mLowerScoreTV4.setOnTouchListener(mGestureListenerLower4);
		   
	    	}
	    	else{
    		// Show result 
        	mUpperTV.setVisibility(View.INVISIBLE);
	    	mLowerTV.setVisibility(View.INVISIBLE);
	    		
    		// Remove current minigame
    		mMiddleLayout.removeAllViews();
    		// Disable images
    		mFace1.setVisibility(View.INVISIBLE);
    		mFace2.setVisibility(View.INVISIBLE);
    		mFace3.setVisibility(View.INVISIBLE);
    		mFace4.setVisibility(View.INVISIBLE);
    		
    		// Inflate new
    		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		
    			// result4 supplies the four arrows; below, only the winner's arrow is made
    			// visible.
    			View v = inflater.inflate(R.layout.result4, null, false);
    			mMiddleLayout.addView(v);
    			ImageView arrowUpLeft = (ImageView)v.findViewById(R.id.arrow_up_left);
    			ImageView arrowUpRight = (ImageView)v.findViewById(R.id.arrow_up_right);
    			ImageView arrowDownLeft = (ImageView)v.findViewById(R.id.arrow_down_left);
    			ImageView arrowDownRight = (ImageView)v.findViewById(R.id.arrow_down_right);
    		
			// Restart listener: it fetches the package's launch intent and starts it. It is
			// attached only by the 2500 ms task below, so taps during the result animation do
			// nothing.
			mListener = new OnTouchListener() {
	            @Override
	            public boolean onTouch(View v, MotionEvent event) {
	                // Restart game
	                Intent i = getApplicationContext()
				            .getPackageManager()
				            .getLaunchIntentForPackage( getApplicationContext().getPackageName() );
				    // CLEAR_TOP removes activities above an existing instance of the launch
				    // activity in its task; NEW_TASK lets the intent start or reuse that
				    // activity's task.
				    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
	                startActivity(i);
	                return false;
	            }
	        };
		// Question text size is 26, raised to 32 on TV and XHIGH densities; both question views
		// were hidden above.
		int densityDpi = getResources().getDisplayMetrics().densityDpi;
        mUpperTV.setTextSize(26);
        mLowerTV.setTextSize(26);

        switch(densityDpi)
        {
        case DisplayMetrics.DENSITY_TV:
            mUpperTV.setTextSize(32);
            mLowerTV.setTextSize(32);
            break;
        case DisplayMetrics.DENSITY_XHIGH:
            mUpperTV.setTextSize(32);
            mLowerTV.setTextSize(32);
            break;
        }
		
		// winnerId is 0 to 3 here because getWinnerId scans the four scores. Each case shows that
		// player's arrow and runs two delayed steps. At 1500 ms the winner's view shows
		// R.string.winner on right_button while the others go blank. At 2500 ms every view gets
		// R.string.again or R.string.revenge and the restart listener.
		switch (winnerId) {
        
        case 0:
            // Upper left player wins
        	arrowUpLeft.setVisibility(View.VISIBLE);
        	arrowUpRight.setVisibility(View.INVISIBLE);
        	arrowDownLeft.setVisibility(View.INVISIBLE);
        	arrowDownRight.setVisibility(View.INVISIBLE);
            mUITimer.schedule(new TimerTask() {
                @Override
                public void run() {
    					
                    mHandler.post(new Runnable() {
                        public void run() {
                            mUpperScoreTV1.setText(R.string.winner);
                            mUpperScoreTV2.setText("");
                            mLowerScoreTV3.setText("");
                            mLowerScoreTV4.setText("");
                            
                            mUpperScoreTV1.setBackgroundResource(R.drawable.right_button);
                            mUpperScoreTV2.setBackgroundResource(R.drawable.button);
                            mLowerScoreTV3.setBackgroundResource(R.drawable.button);
                            mLowerScoreTV4.setBackgroundResource(R.drawable.button);

                        }
                    });
                }
            }, 1500);	
            // Until this task runs the views have no listeners, since startAnotherGame removed
            // them at its start.
            mUITimer.schedule(new TimerTask() {
                @Override
                public void run() {
    					
                    mHandler.post(new Runnable() {
                        public void run() {
                            mUpperScoreTV1.setText(R.string.again);
                            mUpperScoreTV2.setText(R.string.revenge);
                            mLowerScoreTV3.setText(R.string.revenge);
                            mLowerScoreTV4.setText(R.string.revenge);
                            mUpperScoreTV1.setOnTouchListener(mListener);
                            mUpperScoreTV2.setOnTouchListener(mListener);
                            mLowerScoreTV3.setOnTouchListener(mListener);
                            mLowerScoreTV4.setOnTouchListener(mListener);
                        }
                    });
                }
            }, 2500);   
            break;
        // Same sequence as case 0, with mUpperScoreTV2 as the winner's view.
        case 1:
            // Upper right player wins
        	arrowUpLeft.setVisibility(View.INVISIBLE);
        	arrowUpRight.setVisibility(View.VISIBLE);
        	arrowDownLeft.setVisibility(View.INVISIBLE);
        	arrowDownRight.setVisibility(View.INVISIBLE);
            mUITimer.schedule(new TimerTask() {
                @Override
                public void run() {
    					
                    mHandler.post(new Runnable() {
                        public void run() {
                            mUpperScoreTV1.setText("");
                            mUpperScoreTV2.setText(R.string.winner);
                            mLowerScoreTV3.setText("");
                            mLowerScoreTV4.setText("");
                            
                            mUpperScoreTV1.setBackgroundResource(R.drawable.button);
                            mUpperScoreTV2.setBackgroundResource(R.drawable.right_button);
                            mLowerScoreTV3.setBackgroundResource(R.drawable.button);
                            mLowerScoreTV4.setBackgroundResource(R.drawable.button);


                        }
                    });
                }
            }, 1500);
            mUITimer.schedule(new TimerTask() {
                @Override
                public void run() {
    					
                    mHandler.post(new Runnable() {
                        public void run() {
                            mUpperScoreTV1.setText(R.string.revenge);
                            mUpperScoreTV2.setText(R.string.again);
                            mLowerScoreTV3.setText(R.string.revenge);
                            mLowerScoreTV4.setText(R.string.revenge);
                            mUpperScoreTV1.setOnTouchListener(mListener);
                            mUpperScoreTV2.setOnTouchListener(mListener);
                            mLowerScoreTV3.setOnTouchListener(mListener);
                            mLowerScoreTV4.setOnTouchListener(mListener);
                        }
                    });
                }
            }, 2500);          	
            break;
        // Same sequence, with mLowerScoreTV3 as the winner's view.
        case 2:
            // Lower left player wins
        	arrowUpLeft.setVisibility(View.INVISIBLE);
        	arrowUpRight.setVisibility(View.INVISIBLE);
        	arrowDownLeft.setVisibility(View.VISIBLE);
        	arrowDownRight.setVisibility(View.INVISIBLE);
            mUITimer.schedule(new TimerTask() {
                @Override
                public void run() {
    					
                    mHandler.post(new Runnable() {
                        public void run() {
                            mUpperScoreTV1.setText("");
                            mUpperScoreTV2.setText("");
                            mLowerScoreTV3.setText(R.string.winner);
                            mLowerScoreTV4.setText("");
                            
                            mUpperScoreTV1.setBackgroundResource(R.drawable.button);
                            mUpperScoreTV2.setBackgroundResource(R.drawable.button);
                            mLowerScoreTV3.setBackgroundResource(R.drawable.right_button);
                            mLowerScoreTV4.setBackgroundResource(R.drawable.button);


                        }
                    });
                }
            }, 1500);
            mUITimer.schedule(new TimerTask() {
                @Override
                public void run() {
    					
                    mHandler.post(new Runnable() {
                        public void run() {
                            mUpperScoreTV1.setText(R.string.revenge);
                            mUpperScoreTV2.setText(R.string.revenge);
                            mLowerScoreTV3.setText(R.string.again);
                            mLowerScoreTV4.setText(R.string.revenge);
                            mUpperScoreTV1.setOnTouchListener(mListener);
                            mUpperScoreTV2.setOnTouchListener(mListener);
                            mLowerScoreTV3.setOnTouchListener(mListener);
                            mLowerScoreTV4.setOnTouchListener(mListener);
                        }
                    });
                }
            }, 2500);            	
            
            break;
        // Same sequence, with mLowerScoreTV4 as the winner's view.
        case 3:
            // Lower right player wins
        	arrowUpLeft.setVisibility(View.INVISIBLE);
        	arrowUpRight.setVisibility(View.INVISIBLE);
        	arrowDownLeft.setVisibility(View.INVISIBLE);
        	arrowDownRight.setVisibility(View.VISIBLE);
            mUITimer.schedule(new TimerTask() {
                @Override
                public void run() {
    					
                    mHandler.post(new Runnable() {
                        public void run() {
                            mUpperScoreTV1.setText("");
                            mUpperScoreTV2.setText("");
                            mLowerScoreTV3.setText("");
                            mLowerScoreTV4.setText(R.string.winner);
                            
                            mUpperScoreTV1.setBackgroundResource(R.drawable.button);
                            mUpperScoreTV2.setBackgroundResource(R.drawable.button);
                            mLowerScoreTV3.setBackgroundResource(R.drawable.button);
                            mLowerScoreTV4.setBackgroundResource(R.drawable.right_button);
                           
                        }
                    });
                }
            }, 1500);
            mUITimer.schedule(new TimerTask() {
                @Override
                public void run() {
    					
                    mHandler.post(new Runnable() {
                        public void run() {
                            mUpperScoreTV1.setText(R.string.revenge);
                            mUpperScoreTV2.setText(R.string.revenge);
                            mLowerScoreTV3.setText(R.string.revenge);
                            mLowerScoreTV4.setText(R.string.again);
                            mUpperScoreTV1.setOnTouchListener(mListener);
                            mUpperScoreTV2.setOnTouchListener(mListener);
                            mLowerScoreTV3.setOnTouchListener(mListener);
                            mLowerScoreTV4.setOnTouchListener(mListener);
                        }
                    });
                }
            }, 2500);            	
             
       	
            break;
         
        }
    }
	    	}
    }
    
    /**
     * After time ms it starts the current game's round, resets all four buttons and attaches the
     * scoring listeners. Until then the views stay without listeners, as startAnotherGame left
     * them.
     */
    public void runGame(long time){
    	
      
        mUITimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                        
                    	mCurrentMiniGame.startGame();
                        mUpperScoreTV1.setBackgroundResource(R.drawable.button);
                        mUpperScoreTV2.setBackgroundResource(R.drawable.button);
                        mLowerScoreTV3.setBackgroundResource(R.drawable.button);
                        mLowerScoreTV4.setBackgroundResource(R.drawable.button);
                        mUpperScoreTV1.setOnTouchListener(mGestureListenerUpper1);
                        mUpperScoreTV2.setOnTouchListener(mGestureListenerUpper2);
                        mLowerScoreTV3.setOnTouchListener(mGestureListenerLower3);
                        mLowerScoreTV4.setOnTouchListener(mGestureListenerLower4);
        
                    }
                });
            }
        }, time); 
      }
    /**
     * Returns the index of the highest score and keeps the first index on ties, because the test
     * is strictly greater. For scores {2, 5, 5, 1} it returns 1, and moreThanOneWinner then
     * detects the tie.
     */
    public int getWinnerId() {
    	int result = -1, max = Integer.MIN_VALUE;
    	 for (int i = 0; i < mPlayerScore.length; i++) {
    	        if (mPlayerScore[i] > max) {
    	            max = mPlayerScore[i];
    	            result = i;
    	        }
    	    }
    	
        // return actual id
       return result;
   }
    /**
     * True when any other player has the same score as index imax. With {2, 5, 5, 1} and imax 1,
     * index 2 matches and the loop stops there; with {2, 5, 4, 1} it returns false. imax must be a
     * valid index, as getWinnerId gives here.
     */
    public boolean moreThanOneWinner(int imax)
    {
    	boolean result = false;
    	int maxscore = mPlayerScore[imax];
    	for (int i = 0; i < mPlayerScore.length; i++) {
    	        if (i== imax)
    	        	continue;
    	        if (mPlayerScore[i] == maxscore){
    	            result = true;
    	            break;
    	        }
    	    }
    	return result;
    }
   
 
    /**
     * super is not called: Back opens startActivity and finishes this match.
     */
    @Override
    public void onBackPressed() {
		// Explicit intent to startActivity; finish then closes this match, and onDestroy stops its
		// timer.
		Intent gameScreen = new Intent(getApplicationContext(), startActivity.class);
		startActivity(gameScreen);
		finish();
	}

    /** Stops the match's timer and drops what it has posted, once the match is gone. */
    @Override
    protected void onDestroy() {
        // Cancelling first keeps any further scheduled task from running; the next line then
        // clears whatever tasks had already posted to the main thread.
        mUITimer.cancel();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
   
}
