/*
 * Runs a blind countdown from 7: the numbers 7, 6 and 5 show a second apart, then a question mark
 * hides the count, and the player tries to tap when it would reach zero. A separate task at 6850
 * ms marks zero as reached and records when. On a tap, showResult reports how many seconds before
 * or after zero it came, in red or green, and isTrue says whether zero was already reached. A task
 * at 15 s ends and restarts the round if no tap comes. All timer work posts to mHandler, so fields
 * and views change on the constructing thread.
 */
package com.nordelor.zombiereactor;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class CounterMiniGame extends MiniGame
{
	private TextViewUD mUpper;

	private TextView mLower;

	private View mGameLayout;

	private Timer mTimer;

	private boolean mIsZero = false;

	private int mCurrTime = 0;

	private Context mContext;

	private LayoutInflater mInflater;

	private final Handler mHandler;

	public CounterMiniGame( Context context, ViewGroup.LayoutParams params, long time )
	{
		super( context, params, time );
		mContext = context;
		mHandler = new Handler();
		mInflater = (LayoutInflater)mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		setQuestion( context.getString( R.string.quest_countergame ) );
		LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT );
		setLayoutParams( linParams );
		mGameLayout 		= mInflater.inflate( R.layout.correctwordgame, null, false );
		addView( mGameLayout );
		getChildAt(0).setLayoutParams( linParams );
		mUpper				= (TextViewUD)mGameLayout.findViewById( R.id.upper );
		mLower				= (TextView)mGameLayout.findViewById( R.id.lower );
		// Size 34 is replaced by the density cases below, and startGame switches to 50 for the
		// countdown.
		mUpper.setTextSize( 34 );
		mLower.setTextSize( 34 );

		switch (getResources().getDisplayMetrics().densityDpi) {
	    case DisplayMetrics.DENSITY_LOW:
	    	mUpper.setTextSize( 24 );
			mLower.setTextSize( 24 );
	        break;
	    case DisplayMetrics.DENSITY_TV:
			mUpper.setTextSize( 46 );
			mLower.setTextSize( 46 );
	        break;
	    case DisplayMetrics.DENSITY_XHIGH:
	    	mUpper.setTextSize( 48 );
			mLower.setTextSize( 48 );
	        break;
	    default:
	    	break;
		}
	}

	@Override
	public boolean isTrue()
	{
		return mIsZero;
	}

	long mStartMillis = 0;

	long mZeroMillis  = 0;

	/**
	 * Called when the player taps: stops the counter and displays the result.
	 * You can get the result value via isTrue()
	 */
	@Override
	public void playerTapped()
	{
		mTimer.cancel();
		mTimer.purge();
		// Drops ticks already posted but not yet run, so a queued digit cannot overwrite the
		// result.
		mHandler.removeCallbacksAndMessages(null);
		showResult();
	}

	@Override
	public void startGame()
	{
		mIsZero = false;
		mCurrTime = 7;
		mStartMillis = 0;
		mZeroMillis = 0;
		mUpper.setText( "" );
		mLower.setText( "" );
		mUpper.setTextColor( Color.WHITE );
		mLower.setTextColor( Color.WHITE );
		mUpper.setTextSize( 50 );
		mLower.setTextSize( 50 );
		mTimer = new Timer();
		mStartMillis = System.currentTimeMillis();
		// i runs from 0 to 6, so k counts 7 down to 1 at i seconds: 7 at 0 s, 5 at 2 s, and k from
		// 4 to 1 shows " ? " from 3 s to 6 s.
		for( int i = 0; i <= 6; i++ )
		{
			final int k = 7 - i;
			mTimer.schedule(new TimerTask()
			{
				public void run()
				{
					mHandler.post( new Runnable()
					{
						public void run()
						{
							if( k >= 5 )
							{
								mUpper.setText( k + "" );
								mLower.setText( k + "" );
							}
							else
							{
								mUpper.setText( " ? " );
								mLower.setText( " ? " );
							}
							if( k == 0 )
							{
								mIsZero = true;
								mZeroMillis = System.currentTimeMillis();
							}
							mCurrTime = k;
						}
					} );
				}
			}, i * 1000 );
		}
		// Sets zero at 6850 ms, between the last loop tick at 6000 ms and the 15 s restart.
		mTimer.schedule(new TimerTask()
		{
			public void run()
			{
				mHandler.post( new Runnable()
				{
					public void run()
					{
						mIsZero = true;
						mZeroMillis = System.currentTimeMillis();
						mCurrTime = 0;
					}
				} );
			}
		}, 6850 );
		mTimer.schedule(new TimerTask()
		{
			public void run()
			{
				mHandler.post( new Runnable()
				{
					public void run()
					{
						// playerTapped cancels this Timer before startGame builds a new one;
						// startGame then clears the text at once.
						playerTapped();
						startGame();
					}
				} );
			}
		}, 15000 ); //After 15 seconds the round ends and restarts whether the player taps or not
	}

	@Override
	public void showResult()
	{
		mUpper.setTextSize( 34 );
		mLower.setTextSize( 34 );
		float f;
		if( mIsZero )
		{
			// Example: a tap 430 ms after zero gives 0.43, printed without formatting.
			f = (float)((System.currentTimeMillis() - mZeroMillis))/1000;
			mUpper.setText(f + " " + mContext.getString( R.string.secsafter ) + " 0");
			mLower.setText(f + " " + mContext.getString( R.string.secsafter ) + " 0");
			mUpper.setTextColor( Color.GREEN );
			mLower.setTextColor( Color.GREEN );
		}
		else
		{
			// Seconds left before a nominal 7000 ms zero; for example, a tap 5200 ms after start
			// gives (7000 - 5200) / 1000 = 1.8, formatted as 1.8.
			f = (float)(7000 - (System.currentTimeMillis() - mStartMillis))/1000;
			DecimalFormat df = new DecimalFormat( "#0.##" );
			String ft = df.format( f );
			mUpper.setText( ft + " " + mContext.getString( R.string.secsbefore ) + " 0" );
			mLower.setText( ft + " " + mContext.getString( R.string.secsbefore ) + " 0" );
			mUpper.setTextColor( Color.RED );
			mLower.setTextColor( Color.RED );
		}
	}

}
