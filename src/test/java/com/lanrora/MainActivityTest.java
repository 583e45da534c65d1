/*
 * Checks MainActivity's start and exit: a normal launch creates one player, attaches all nine menu
 * views with click handlers and shows the sign-in button, a cancelled loading screen leaves a
 * message and no handlers, and exit finishes only after Yes.
 */
package com.lanrora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsTheMenuAfterLoadingAndCreatesTheDefaultPlayer() {
		MainActivity main = Host.start();
		assertEquals(1, new DBSQLite(main).showPlayer().size());
		for (int a = 0; a < 9; a++) {
			assertEquals(MainActivity.mainLayout, MainActivity.cMenu.get(a).getParent());
			assertTrue(MainActivity.cMenu.get(a).hasOnClickListeners());
		}
		assertNotNull(Host.find("SIGN IN"));
		assertEquals(40, MainActivity.ptema.length);
		assertEquals(7, MainActivity.ptemax.length);
	}

	@Test
	public void aCancelledLoadingShowsMessage74() {
		// Built directly rather than through Host.start, so the test can answer the loading screen
		// with RESULT_CANCELED itself.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowActivity.IntentForResult loading = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(ploading.class.getName(), loading.intent.getComponent().getClassName());
		shadowOf(main).receiveResult(loading.intent, Activity.RESULT_CANCELED, null);
		Host.idle(0);
		assertNotNull(Host.find("technical issue"));
		assertTrue(!MainActivity.cMenu.get(0).hasOnClickListeners());
	}

	@Test
	public void exitAsksFirstAndYesFinishes() {
		MainActivity main = Host.start();
		Host.tap(MainActivity.cMenu.get(8));
		assertNotNull(Host.find("Are you sure to Exit"));
		Host.tap(notif.btl);
		assertNull(Host.find("Are you sure to Exit"));
		assertTrue(!main.isFinishing());
		// Back brings up the same exit question, and Yes then finishes the activity.
		main.onBackPressed();
		Host.tap(notif.pros);
		assertTrue(main.isFinishing());
	}
}
