/*
 * Runs a color-word reaction round: every getTimeShowTask() milliseconds a Timer tick posts to
 * mHandler, which picks a random color word and, with even odds, either the picture of that same
 * color or one of another color. The word goes to both text views and the picture to both image
 * views, and isTrue reports whether they matched on the latest tick. startGame must run before
 * playerTapped, which stops the ticks and sets the text from the stored word index. The Timer
 * thread only posts work, so fields and views change on the thread that built the game.
 */
package com.nordelor.zombiereactor;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class BrainColorGame extends MiniGame
{
	private TextViewUD mUpper;

	private TextView mLower;

	private ImageView mLowerView;

	private RotatableImageView mUpperView;


	private Timer mTimer;

	View							mGameLayout;

	/**
	 * Index i here and in mImageIds must name the same color, since each tick uses one index for
	 * both lists; keep them the same length and order.
	 */
	private ArrayList<String> mColors;

	private ArrayList<Integer> mImageIds;

	private String mCurrentColorName = "";

	private boolean mIsCorrect = false;

	private boolean mCurrentColorIsCorrect = false;

	private Context mContext;

	private Integer mCurrentId = 0;

	/**
	 * Index into mColors of the word last shown; showResult reads it after ticks stop.
	 */
	private Integer mCorrectId = 0;

	private LayoutInflater mInflater;

	private final Handler mHandler;

	private HashMap<String, Integer> mNameCountryMap;

	public BrainColorGame( Context context, ViewGroup.LayoutParams params, long time )
	{
		super( context, params, time );
		mContext  = context;
		mColors	  = new ArrayList<String>();
		mColors.add( mContext.getString( R.string.green) );
		mColors.add( mContext.getString( R.string.lightblue ));
		mColors.add( mContext.getString( R.string.orange ));
		mColors.add( mContext.getString( R.string.yellow ));
		mColors.add( mContext.getString( R.string.white ));
		mColors.add( mContext.getString( R.string.red ));
		mImageIds = new ArrayList<Integer>();
		mImageIds.add( R.drawable.b0001green );
		mImageIds.add( R.drawable.b0001skyblue );
		mImageIds.add( R.drawable.b0001orange );
		mImageIds.add( R.drawable.b0001yellow );
		mImageIds.add( R.drawable.b0001white );
		mImageIds.add( R.drawable.b0001red );
		setQuestion( context.getString( R.string.quest_colorgame ) );
		// A Handler made with no arguments posts to the looper of the constructing thread, so
		// Timer ticks reach the views through it.
		mHandler = new Handler();
		mInflater = (LayoutInflater)mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT );
		setLayoutParams( linParams );
		mGameLayout 		= mInflater.inflate( R.layout.brain, null, false );
		addView( mGameLayout );
		getChildAt(0).setLayoutParams( linParams );
		mUpper				= (TextViewUD)mGameLayout.findViewById( R.id.upper );
		mLower				= (TextView)mGameLayout.findViewById( R.id.lower );
		mUpperView			= (RotatableImageView)mGameLayout.findViewById( R.id.imageView1 );
		mLowerView			= (ImageView)mGameLayout.findViewById( R.id.imageView2 );
		// Only TV and extra-high densities get size 24; any other density keeps the size from the
		// layout.
		switch (getResources().getDisplayMetrics().densityDpi) {
	    case DisplayMetrics.DENSITY_TV:
	    	mUpper.setTextSize( 24 );
			mLower.setTextSize( 24 );
	        break;
	    case DisplayMetrics.DENSITY_XHIGH:
	    	mUpper.setTextSize( 24 );
	    	mLower.setTextSize( 24 );
	        break;
	    default:
	    	break;
		}
	}

	@Override
	public boolean isTrue()
	{
		return mCurrentColorIsCorrect;
	}

	/**
	 * Requires startGame to have run, since mTimer is only created there. Cancel stops further
	 * ticks, and a tick already posted to mHandler is dropped, so the tapped picture stays.
	 */
	@Override
	public void playerTapped()
	{
		mTimer.cancel();
		mTimer.purge();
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
								// Example with six colors: rand 2 gives the word orange; if rand2
								// is 0 the loop redraws until, say, 5, so a red picture shows
								// under orange and the round is false; if rand2 is 1 the picture
								// index stays 2.
								Random randomGenerator = new Random();
								int rand = randomGenerator.nextInt(mColors.size());
								int rand2 = randomGenerator.nextInt( 2 );
								mCurrentId = rand;
								mCorrectId = rand;
								mCurrentColorName = mColors.get( rand );
								if( rand2 == 0 ) // Word and color are different
								{
									mCurrentColorIsCorrect = false;
									// Ends only when the index differs from rand, so mColors needs
									// at least two entries.
									do
									{
										mCurrentId = randomGenerator.nextInt( mColors.size() );
									}while( mCurrentId == rand );
								}
								else // Word and color are the same
								{
									mCurrentColorName = mColors.get( rand );
									mCurrentColorIsCorrect = true;
								}
								mUpperView.setImageResource( mImageIds.get( mCurrentId ) );
								mLowerView.setImageResource( mImageIds.get( mCurrentId ) );
								refreshText();
							}
						});
				}
			}, 0L, getTimeShowTask() );
	}

	@Override
	public void showResult()
	{
		// mCorrectId equals the index of the last word shown, so the text becomes that word again.
		mUpper.setText( mColors.get( mCorrectId ) );
		mLower.setText( mColors.get( mCorrectId ) );
	}

	private void refreshText()
	{
		mUpper.setText( mCurrentColorName );
		mLower.setText( mCurrentColorName );
	}

}
