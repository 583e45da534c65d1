package com.lanrora;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * Plays Android's part in a run: launches MainActivity, runs the loading screen it asks for and
 * hands the result back, then lets time pass and taps views as a person would.
 */
final class Host {

	private Host() {
	}

	static MainActivity start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowActivity.IntentForResult loading = shadowOf(main).getNextStartedActivityForResult();
		Activity pl = Robolectric.buildActivity(ploading.class, loading.intent).setup().windowFocusChanged(true).get();
		idle(3000);
		shadowOf(main).receiveResult(loading.intent, shadowOf(pl).getResultCode(), shadowOf(pl).getResultIntent());
		idle(0);
		return main;
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void tap(View v) {
		v.performClick();
		idle(0);
	}

	/** The first TextView (or Button) under root whose text contains part, or null. */
	static TextView find(View root, String part) {
		if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)
				&& root.getVisibility() == View.VISIBLE) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				TextView t = find(g.getChildAt(i), part);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	static TextView find(String part) {
		return find(MainActivity.mainLayout, part);
	}
}
