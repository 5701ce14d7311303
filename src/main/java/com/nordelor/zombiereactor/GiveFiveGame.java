/*
 * Randomly shows or hides a hand picture: every getTimeShowTask() milliseconds a Timer tick posts
 * to mHandler, which flips a fair coin and sets the hand's visibility. isTrue reports whether the
 * hand was visible after the latest tick, and stays false until the first one. startGame must run
 * before playerTapped, which stops the ticks and leaves the hand as it is, since showResult
 * changes nothing.
 */
package com.nordelor.zombiereactor;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class GiveFiveGame extends MiniGame
{
	private RotatableImageView mHandView;

	private Timer mTimer;

	private boolean mIsCorrect;

	View mGameLayout;

	private int[] mBallIds;

	private Context mContext;

	private Integer mCurrentId = 0;

	private Integer mCorrectId = 0;

	private LayoutInflater mInflater;

	private final Handler mHandler;

	public GiveFiveGame( Context context, ViewGroup.LayoutParams params, long time )
	{
		super( context, params, time );
		mContext = context;
		mHandler = new Handler();
		setQuestion( context.getString( R.string.quest_givefivegame ) );
		mInflater = (LayoutInflater)mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT );
		setLayoutParams( linParams );
		mGameLayout 		= mInflater.inflate( R.layout.givefive, null, false );
		addView( mGameLayout );
		mHandView			= (RotatableImageView)mGameLayout.findViewById( R.id.handView );
		getChildAt(0).setLayoutParams( linParams );
	}

	@Override
	public boolean isTrue()
	{
		return mIsCorrect;
	}

	@Override
	public void playerTapped()
	{
		mTimer.cancel();
		mTimer.purge();
		// Drops a tick already queued, so the hand's visibility cannot change after the tap.
		mHandler.removeCallbacksAndMessages(null);
		showResult();
	}

	@Override
	public void startGame()
	{
		mTimer = new Timer();
		mTimer.scheduleAtFixedRate( new TimerTask()
			{
				public void run()
				{
					mHandler.post( new Runnable()
						{
							public void run()
							{
								Random randomGenerator = new Random();
								// 0 hides the hand and 1 shows it, and mIsCorrect is set to match
								// the visibility.
								int rand = randomGenerator.nextInt( 2 );
								if( rand == 0 ) // Hand hidden
								{
									mIsCorrect = false;
									mHandView.setVisibility( View.INVISIBLE);
								}
								else // Hand shown
								{
									mIsCorrect = true;
									mHandView.setVisibility( View.VISIBLE );
								}
							}
						});
				}
			}, 0L, getTimeShowTask() );
	}

	@Override
	public void showResult()
	{
	}

}
