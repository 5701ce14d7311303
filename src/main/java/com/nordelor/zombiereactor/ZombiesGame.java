/*
 * Shows one of eight pictures at a time, changing every display period, and records whether it is
 * a zombie. The constructor fills two parallel lists, drawable ids and a 0/1 zombie flag per
 * index, then inflates the zombies layout. startGame runs a Timer whose ticks post through the
 * Handler to pick an index, set mIsCorrect and draw the picture in both views. playerTapped stops
 * updates, and isTrue reports the flag of the picture last shown.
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

public class ZombiesGame extends MiniGame{

	
	private Context mContext;
	
	private LayoutInflater mInflater;
	
	View mGameLayout;
	
	private RotatableImageView mUpperView;
	private ImageView mLowerView;
	
	private String mCurrentYear = "";
	private boolean mIsCorrect = false;
	
	private Timer mTimer;
	private final Handler mHandler;
	private Integer mCurrentId = 0;
	private Integer mCorrectId = 0;
	
	private ArrayList<Integer> mIsZombie;
	/**
	 * Same order as mIsZombie; both lists must stay the same length, because one random index
	 * reads both.
	 */
	private ArrayList<Integer> mImageIds;
	
	
	public ZombiesGame(Context context, ViewGroup.LayoutParams params, long  timeShowTask) {
		super(context, params, timeShowTask);
		
		mContext = context;
		mIsZombie = new ArrayList<Integer>();
		mImageIds = new ArrayList<Integer>();
		
		mImageIds.add(R.drawable.z0001);
		mImageIds.add(R.drawable.z0002);
		mImageIds.add(R.drawable.z0003);
		mImageIds.add(R.drawable.z0004);
		mImageIds.add(R.drawable.z0005);
		mImageIds.add(R.drawable.z0006);
		mImageIds.add(R.drawable.z0007);
		mImageIds.add(R.drawable.z0008);
		
		// 1 marks the picture at the same index as a zombie
		mIsZombie.add(0);
		mIsZombie.add(1);
		mIsZombie.add(0);
		mIsZombie.add(1);
		mIsZombie.add(0);
		mIsZombie.add(1);
		mIsZombie.add(1);
		mIsZombie.add(0);
		
		setQuestion(context.getString(R.string.quest_presszombiegame));		
		
		
		mHandler = new Handler();
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		
		LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		this.setLayoutParams(linParams);
		mGameLayout = mInflater.inflate(R.layout.zombies,null,false);
		addView(mGameLayout);	
		
		mUpperView = (RotatableImageView)mGameLayout.findViewById(R.id.imageView1);
		mLowerView = (ImageView)mGameLayout.findViewById(R.id.imageView2);
		
		// Inflating with a null parent drops the root's layout params, so the child is set to fill
		// this layout.
		this.getChildAt(0).setLayoutParams(linParams);
	}

	

	public boolean isTrue()
	{
		return mIsCorrect;
	}
	public void playerTapped()
	{
		// Cancels the ticks and queued posts so the picture and mIsCorrect stay at what the player
		// saw; startGame must have run first.
		mTimer.cancel();
		mTimer.purge();
		mHandler.removeCallbacksAndMessages(null);
		showResult();
	}

	public void startGame()
	{
		mTimer = new Timer();
		mTimer.scheduleAtFixedRate(new TimerTask() {

		    public void run() {
		        mHandler.post(new Runnable() {

		            public void run() {		
		            	Random randomGenerator = new Random();
		            	// Index 0..7; for example 3 shows z0004 and sets mIsCorrect true, while 2
		            	// shows z0003 and sets it false.
		            	int rand = randomGenerator.nextInt(mIsZombie.size());
		            	mCurrentId = rand;
		            	if (mIsZombie.get(rand) == 0)
		            	{
		            		mIsCorrect = false;
		            	}
		            	else
		            	{
		            		mIsCorrect = true;
		            	}
		            	
		            	mUpperView.setImageResource(mImageIds.get(mCurrentId));
		            	mLowerView.setImageResource(mImageIds.get(mCurrentId));
		            }
		        }); 
		    }
		}, 0, this.getTimeShowTask());	
	}
	

	public void showResult()
	{}

}
