/*
 * Base view for the mini-games: a LinearLayout that holds a question string, a times counter and
 * the display period given at construction, with empty play hooks that subclasses override; here
 * isTrue always answers true.
 */
package com.nordelor.zombiereactor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class MiniGame extends LinearLayout{

	private String mQuestion;
	private int mGameTimes;
	/**
	 * Milliseconds between display updates; subclasses pass it to Timer.scheduleAtFixedRate as the
	 * period, so it must be positive.
	 */
	private long mTimeShowTask; 
	
	public boolean isTrue()
	{
		return true;
	}
	
	public MiniGame(Context context, ViewGroup.LayoutParams params,long timeShowTask)
	{
		super(context);
		mTimeShowTask = timeShowTask;
	}

	public MiniGame(Context context, AttributeSet attrs,
			ViewGroup.LayoutParams layoutParams, long timeShowTask) {

		super(context, attrs);
		mTimeShowTask = timeShowTask;
	}

	
	public void setQuestion(String question)
	{
		this.mQuestion = question;
	}
	
	public String getQuestion()
	{
		return mQuestion;
	}

	public void playerTapped()
	{

	}

	public void startGame()
	{
	}
	public void showResult()
	{}

	public void setGameTimes(int times)
	{
		this.mGameTimes = times;
	}
	
	public int getGameTimes()
	{
		return this.mGameTimes;
	}


	public long getTimeShowTask() {
		return mTimeShowTask;
	}
}
