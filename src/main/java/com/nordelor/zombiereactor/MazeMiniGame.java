/*
 * Shows maze pictures that change at a fixed rate and tells whether the picture on screen when the
 * player tapped counts as correct. The constructor pairs each of six drawables with a flag at the
 * same index in mCorrect (the first three are correct) and inflates the maze layout. startGame
 * starts a timer whose ticks post a random pick to the UI thread, which sets the picture and
 * mIsCorrect together. playerTapped stops the timer, so isTrue keeps answering for the last
 * picture shown.
 */
package com.nordelor.zombiereactor;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MazeMiniGame extends MiniGame {
	
	private boolean mIsCorrect = false;
	/**
	 * Parallel lists: mCorrect.get(i) is 1 when mPics.get(i) is a correct picture. They must stay
	 * the same length, because an index drawn from the size of mPics is used in both.
	 */
	private ArrayList<Integer> mPics, mCorrect;
	private Timer mTimer;
	private Context mContext;
	private LayoutInflater mInflater;
	private ImageView mPicView;
	private final Handler mHandler;
	View mGameLayout;
	
	public MazeMiniGame(Context context, ViewGroup.LayoutParams params, long time) {
		super(context, params, time);
		mContext = context;
		mPics = new ArrayList<>();
		mCorrect = new ArrayList<>();
		mPics.add(R.drawable.maze1);
		mPics.add(R.drawable.maze2);
		mPics.add(R.drawable.maze3);
		mPics.add(R.drawable.maze4);
		mPics.add(R.drawable.maze5);
		mPics.add(R.drawable.maze6);
		
		mCorrect.add(1);
		mCorrect.add(1);
		mCorrect.add(1);
		mCorrect.add(0);
		mCorrect.add(0);
		mCorrect.add(0);
		setQuestion(context.getString(R.string.quest_mazegame)); 
		  
		// Created in the constructor so that ticks posted from the timer thread run on the thread
		// that built the game.
		mHandler = new Handler();
		// Here we inflate the maze layout
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    	
	    LinearLayout.LayoutParams linParams =
	    	      new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	    this.setLayoutParams(linParams);
	    	  
	    mGameLayout = mInflater.inflate(R.layout.maze, null,false);
	    this.addView(mGameLayout);
	    mPicView = (ImageView) mGameLayout.findViewById(R.id.mazePic);	 
	    this.getChildAt(0).setLayoutParams(linParams);
	}
	
	@Override
	public boolean isTrue() {
		return mIsCorrect;
	}

	@Override
	public void playerTapped() {
		// Needs startGame to have run first, since mTimer is only created there. Cancelling, and
		// dropping a tick already posted, stops the picture changing, so isTrue answers for the
		// picture the player tapped on.
		mTimer.cancel();
		mTimer.purge();
		mHandler.removeCallbacksAndMessages(null);
		showResult();
	}
	
	@Override
	public void startGame() { 
		// A new Timer is needed each round, because playerTapped cancels the previous one and a
		// cancelled Timer cannot schedule again.
		mTimer = new Timer();
        mTimer.scheduleAtFixedRate(new TimerTask() {
           	 
                @Override
                public void run() {
                    mHandler.post(new Runnable() {
                 
                        @Override
                        public void run() {
                        	// Each tick picks independently, so the same picture can show twice in
                        	// a row. Picture and mIsCorrect change in the same UI-thread step, so
                        	// isTrue always matches what is on screen.
                        	Random randomGenerator = new Random();
                            int rand = randomGenerator.nextInt(mPics.size());
                            if (mCorrect.get(rand) == 1)
                            	mIsCorrect = true;
                            else
                            	mIsCorrect = false;
                            int imgId = mPics.get(rand);
                            mPicView.setImageResource(imgId);
                        }
                    });
                }
        }, 0, getTimeShowTask()); 
	}
	
}
