/*
 * Shows six brain pictures at a time, refreshed every display period, and judges whether three of
 * them match. The constructor inflates the picture layout, finds the six image views and builds
 * the fixed sets. startGame runs a Timer whose ticks post through the Handler made in the
 * constructor, so drawing happens on the thread that built this view; each tick picks a set,
 * shuffles it in place, draws it and stores each kind as the view's tag. playerTapped stops the
 * timer and drops queued posts so the last set stays on screen, and isTrue reads mCurrId and the
 * tags to score it.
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
import java.util.Collections;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class SameBrainsMiniGame extends MiniGame{

	private Context mContext;
	
	private LayoutInflater mInflater;
	
	View mGameLayout;
	
	private ImageView mImageView1;
	private ImageView mImageView2;
	private ImageView mImageView3;
	private ImageView mImageView4;
	private ImageView mImageView5;
	private ImageView mImageView6;
	/**
	 * Index into mImageIds of the set on screen; a value below 5 means the set holds three brains
	 * of kind mCurrId.
	 */
	private int mCurrId = 0;

	private Timer mTimer;
	/**
	 * Timer ticks run on a background thread and post through this Handler, so view updates run on
	 * the thread that created this view.
	 */
	private final Handler mHandler;
	
	/**
	 * Fifteen sets of six kind values in 0..4; the order of the sets never changes, but each set's
	 * contents are reshuffled in place whenever it is shown.
	 */
	private ArrayList<ArrayList<Integer>> mImageIds;
	
	
	/**
	 * Builds 15 sets of six brain kinds, each kind in 0..4. Sets 0..4 hold their own index three
	 * times; later sets have no kind three times.
	 */
	public SameBrainsMiniGame(Context context, ViewGroup.LayoutParams params, long timeShowTask) {
		super(context, params, timeShowTask);
		
		mImageIds =  new ArrayList<ArrayList<Integer>>();
		mContext = context;
		setQuestion(context.getString(R.string.quest_threebrainsgame));	
		
		mHandler = new Handler();
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		
		LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		this.setLayoutParams(linParams);
		mGameLayout = mInflater.inflate(R.layout.picture,null,false);
		addView(mGameLayout);	
		
		mImageView1 = (ImageView)mGameLayout.findViewById(R.id.imageView1);
		mImageView2 = (ImageView)mGameLayout.findViewById(R.id.imageView2);
		mImageView3 = (ImageView)mGameLayout.findViewById(R.id.imageView3);
		mImageView4 = (ImageView)mGameLayout.findViewById(R.id.imageView4);
		mImageView5 = (ImageView)mGameLayout.findViewById(R.id.imageView5);
		mImageView6 = (ImageView)mGameLayout.findViewById(R.id.imageView6);
		
		
		// Inflating with a null parent drops the root's XML layout params, so the child is set to
		// fill this layout here.
		this.getChildAt(0).setLayoutParams(linParams);
		
		Random randomGenerator = new Random();
		
		// First five sets: three brains of kind i plus three brains of other kinds
		for (int i = 0; i < 5; i++)
		{
			ArrayList<Integer> lst = new ArrayList<Integer>();
			for (int j = 0; j < 3; j++)
			{	
				lst.add(i);
			}
			for (int j = 3; j < 6; j++)
			{	
				// Redrawn until it differs from i, so set i has exactly three of kind i; for i =
				// 2, a draw of 2 is rejected and drawn again.
				int rand = randomGenerator.nextInt(5);
				while (rand == i)
				{
					rand = randomGenerator.nextInt(5);
				}
				lst.add(rand);
			}
			mImageIds.add(lst);
		}
		
		// Remaining sets: random brains, replacing a kind that already occurs twice
		for (int i = 5; i < 15; i++)
		{
			ArrayList<Integer> lst = new ArrayList<Integer>();
			
			for (int j = 0; j < 6; j++)
			{
				int rand = randomGenerator.nextInt(5);
				// Counts how often rand already appears in lst; for lst = [4, 1, 4] and rand = 4
				// this gives num = 2.
				int num = 0;
				
				if (lst.isEmpty() == false)
				{
					for (int k = 0; k < lst.size(); k++)
					{
						if (lst.get(k) == rand)
						{
							num++;
						}
					}
					// A kind already drawn twice is swapped for a kind drawn fewer than twice,
					// so no kind gets a third copy.
					if (num == 2)
					{
						int rand2 = randomGenerator.nextInt(5);
						while (rand2 == rand || Collections.frequency(lst, rand2) == 2)
						{
							rand2 = randomGenerator.nextInt(5);
						}
						rand = rand2;
					}
				}
				lst.add(rand);	
			}
			mImageIds.add(lst);
			
		}
	}

	/**
	 * Maps kind 0..4 to pictures b0001..b0005; any other value falls back to b0001.
	 */
	private int getDrawableResourceId(int val)
	{
		switch (val)
		{
			case 0:
				return R.drawable.b0001;
			case 1:
				return R.drawable.b0002;
			case 2:
				return R.drawable.b0003;
			case 3:
				return R.drawable.b0004;
			case 4:
				return R.drawable.b0005;
			}
		return R.drawable.b0001;
	}
	
	/**
	 * For sets 0..4 it dims each view whose tag is not the repeated kind to alpha 100 of 255,
	 * leaving the three matches bright, and returns true; for other sets it restores full alpha
	 * and returns false. startGame must have drawn a set first, since the tags are only set there.
	 */
	public boolean isTrue()
	{
		if (mCurrId < 5)
		{
			if ((mImageView1.getTag().equals("" + mCurrId)) == false)
			{
				mImageView1.setAlpha(100);
			}
			if ((mImageView2.getTag().equals("" + mCurrId)) == false)
			{
				mImageView2.setAlpha(100);
			}
			if ((mImageView3.getTag().equals("" + mCurrId)) == false)
			{
				mImageView3.setAlpha(100);
			}
			if ((mImageView4.getTag().equals("" + mCurrId)) == false)
			{
				mImageView4.setAlpha(100);
			}
			if ((mImageView5.getTag().equals("" + mCurrId)) == false)
			{
				mImageView5.setAlpha(100);
			}
			if ((mImageView6.getTag().equals("" + mCurrId)) == false)
			{
				mImageView6.setAlpha(100);
			}
			return true;
		}
		mImageView1.setAlpha(255);
		mImageView2.setAlpha(255);
		mImageView3.setAlpha(255);
		mImageView4.setAlpha(255);
		mImageView5.setAlpha(255);
		mImageView6.setAlpha(255);
		return false;
	}
	/**
	 * Cancels further ticks and removes every runnable still queued on mHandler, so no redraw
	 * replaces the set being judged; startGame must have run first, as it creates mTimer.
	 */
	public void playerTapped()
	{
		mTimer.cancel();
		mTimer.purge();
		mHandler.removeCallbacksAndMessages(null);
		showResult();
	}

	public void startGame()
	{
		// A new Timer on each call; the first tick fires at once (delay 0), then one every
		// getTimeShowTask() milliseconds.
		mTimer = new Timer();
		mTimer.scheduleAtFixedRate(new TimerTask() {

		    public void run() {
		        mHandler.post(new Runnable() {

		            public void run() {		
		            	Random randomGenerator = new Random();
		            	
		            	// Any of the 15 sets may be picked, so on average one round in three shows
		            	// a matching triple.
		            	mCurrId = randomGenerator.nextInt(mImageIds.size());
		            	
		            	// Moves each position's value to a random index 0..5. After the remove the
		            	// list holds five items, so index 5 appends. Only the order changes; the
		            	// kinds in the set stay the same.
		            	for (int i = 0; i < 6; i++)
		            	{
		            		int random = randomGenerator.nextInt(6);
		            		int num = mImageIds.get(mCurrId).get(i);
		            		mImageIds.get(mCurrId).remove(i);
		            		mImageIds.get(mCurrId).add(random, num);
		            	}
		            	
		            	mImageView1.setImageResource(getDrawableResourceId(mImageIds.get(mCurrId).get(0)));
		            	// The kind is stored as a string so isTrue can compare it with "" +
		            	// mCurrId.
		            	mImageView1.setTag(""+mImageIds.get(mCurrId).get(0));
		            	mImageView2.setImageResource(getDrawableResourceId(mImageIds.get(mCurrId).get(1)));
		            	mImageView2.setTag(""+mImageIds.get(mCurrId).get(1));
		            	mImageView3.setImageResource(getDrawableResourceId(mImageIds.get(mCurrId).get(2)));
		            	mImageView3.setTag(""+mImageIds.get(mCurrId).get(2));
		            	mImageView4.setImageResource(getDrawableResourceId(mImageIds.get(mCurrId).get(3)));
		            	mImageView4.setTag(""+mImageIds.get(mCurrId).get(3));
		            	mImageView5.setImageResource(getDrawableResourceId(mImageIds.get(mCurrId).get(4)));
		            	mImageView5.setTag(""+mImageIds.get(mCurrId).get(4));
		            	mImageView6.setImageResource(getDrawableResourceId(mImageIds.get(mCurrId).get(5)));
		            	mImageView6.setTag(""+mImageIds.get(mCurrId).get(5));
		            	
		            	// Undoes any dimming that isTrue applied to the previous round.
		            	mImageView1.setAlpha(255);
		    			mImageView2.setAlpha(255);
		    			mImageView3.setAlpha(255);
		    			mImageView4.setAlpha(255);
		    			mImageView5.setAlpha(255);
		    			mImageView6.setAlpha(255);	 		
		            }
		        }); 
		    }
		}, 0, this.getTimeShowTask());	
	}
	public void showResult()
	{}
}
