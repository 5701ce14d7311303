/*
 * Start screen with three buttons, each opening a different game activity through an explicit
 * Intent; back sends the user to the home screen instead of closing this screen.
 */
package com.nordelor.zombiereactor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class startActivity extends Activity {

	private Button mStartBtnTwo;
	private Button mStartBtnThree;
	private Button mStartBtnFour;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		mStartBtnTwo = (Button) findViewById(R.id.startTwo);
		mStartBtnThree = (Button) findViewById(R.id.startThree);
		mStartBtnFour = (Button) findViewById(R.id.startFour);
		
		// Each listener only starts its game activity; this screen is not finished, so it stays
		// below the game in the back stack.
		mStartBtnTwo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent gameScreen = new Intent(getApplicationContext(),
						MainActivity.class);

				startActivity(gameScreen);
				
			}
		});
		
		mStartBtnThree.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent gameScreen = new Intent(getApplicationContext(),
						MainActivity3.class);

				startActivity(gameScreen);
				
			}
		});
		
		mStartBtnFour.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				Intent gameScreen = new Intent(getApplicationContext(),MainActivity4.class);

				startActivity(gameScreen);
				
			}
		});
	}
	
	/**
	 * Launches the home screen with FLAG_ACTIVITY_NEW_TASK and skips super, so this activity is
	 * not finished and stays in its task.
	 */
	@Override
	public void onBackPressed()
	{
	    Intent startMain = new Intent(Intent.ACTION_MAIN);
	    startMain.addCategory(Intent.CATEGORY_HOME);
	    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    startActivity(startMain);
	}
}
