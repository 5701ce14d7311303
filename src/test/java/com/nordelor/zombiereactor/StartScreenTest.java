/*
 * Checks that the manifest's launcher is the start screen and that its three buttons start the
 * two-, three- and four-player match activities in that order. It also checks that pressing back
 * there starts the home screen. Robolectric records started intents instead of running them, so
 * getNextStartedActivity returns each in turn.
 */
package com.nordelor.zombiereactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

	@Test
	public void launcherOpensEachMatchAndBackGoesHome() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(startActivity.class.getName(), launch.getComponent().getClassName());
		startActivity start = Robolectric.buildActivity(startActivity.class, launch).setup().get();

		int[] buttons = {R.id.startTwo, R.id.startThree, R.id.startFour};
		Class<?>[] matches = {MainActivity.class, MainActivity3.class, MainActivity4.class};
		for (int i = 0; i < buttons.length; i++) {
			start.findViewById(buttons[i]).performClick();
			assertEquals(matches[i].getName(),
					shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		}

		// Back sends an ACTION_MAIN intent with the HOME category.
		start.onBackPressed();
		Intent home = shadowOf(start).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}
}
