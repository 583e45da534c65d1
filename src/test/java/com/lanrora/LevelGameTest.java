/*
 * Plays single-player level games through the real screens and holds helpers that DuelTest also
 * uses: res tells which drawable a card shows, cards lists the board in layout order, and play
 * finishes a board by remembering every face it sees. The tests check the history row, medal and
 * next level after a finished game, and that back saves the board and resume rebuilds it.
 */
package com.lanrora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class LevelGameTest {

	static int res(ImageView v) {
		// 0 when the view has no drawable, else the resource id Robolectric recorded when the
		// drawable was created.
		return v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	/** The cards of the board on screen, by position. */
	static ArrayList<ImageView> cards() {
		ArrayList<ImageView> c = new ArrayList<ImageView>();
		for (int i = 0; i < MainActivity.mainLayout.getChildCount(); i++) {
			View v = MainActivity.mainLayout.getChildAt(i);
			// penutup is an ImageView but not a card, so it is left out.
			if (v instanceof ImageView && v != MainActivity.penutup) {
				c.add((ImageView) v);
			}
		}
		return c;
	}

	static boolean onBoard() {
		return Host.find(" : ") != null;
	}

	/**
	 * Plays the board to its end as a player with a perfect memory, tapping only when a tap turns a
	 * card (that is, on the player's turn).
	 */
	static void play(int back) {
		HashMap<Integer, Integer> seen = new HashMap<Integer, Integer>();
		// The 400-step cap stops the loop if the board never ends.
		for (int step = 0; step < 400 && onBoard(); step++) {
			ArrayList<ImageView> c = cards();
			boolean up = false;
			for (int k = 0; k < c.size(); k++) {
				// A visible card not showing its back is face up, so its face is learned, and the
				// step taps nothing while any card is up.
				if (c.get(k).getVisibility() == View.VISIBLE && res(c.get(k)) != back) {
					seen.put(k, res(c.get(k)));
					up = true;
				}
			}
			int first = -1;
			for (int k = 0; k < c.size() && first < 0 && !up; k++) {
				// A known card is chosen first only if its partner is known and face down too:
				// with positions 2 and 6 both remembered as face X, first is 2 and the second tap
				// goes to 6.
				if (seen.containsKey(k) && face(c, seen, back, seen.get(k), k) >= 0) {
					first = k;
				}
			}
			if (!up) {
				first = first >= 0 ? first : face(c, seen, back, null, -1);
				Host.tap(c.get(first));
				// A card that still shows its back after the tap means the turn is not the
				// player's, so no second tap follows.
				if (res(c.get(first)) != back) {
					seen.put(first, res(c.get(first)));
					int second = face(c, seen, back, seen.get(first), first);
					Host.tap(c.get(second >= 0 ? second : face(c, seen, back, null, first)));
				}
			}
			Host.idle(800);
		}
	}

	/** The first face-down card other than not, whose face is known to be face, or unknown (null). */
	private static int face(ArrayList<ImageView> c, HashMap<Integer, Integer> seen, int back, Integer face, int not) {
		for (int k = 0; k < c.size(); k++) {
			if (k != not && c.get(k).getVisibility() == View.VISIBLE && res(c.get(k)) == back
					&& (face == null ? !seen.containsKey(k) : face.equals(seen.get(k)))) {
				return k;
			}
		}
		return -1;
	}

	private static ArrayList<ImageView> openLevels() {
		Host.tap(MainActivity.cMenu.get(4));
		return cards();
	}

	@Test
	public void aLevelPlayedToItsEndRecordsItsStarsAndShowsItsMedal() {
		MainActivity main = Host.start();
		Host.tap(openLevels().get(0));
		assertEquals(8, cards().size());
		play(R.drawable.bkg0);
		Cursor c = new DBSQLite(main).getReadableDatabase().rawQuery("SELECT nilai1, nilai4, noAtt FROM tHistory WHERE lev1 = 0", null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		int pairs = c.getInt(0);
		// Stars come from nilai1: 3 or more give 3 stars, 2 give 2, fewer give 1.
		int stars = pairs > 2 ? 3 : (pairs == 2 ? 2 : 1);
		assertEquals(stars, c.getInt(1));
		assertEquals(1, c.getInt(2));
		int[] medal = {R.drawable.men0, R.drawable.men1, R.drawable.men2};
		ArrayList<ImageView> grid = cards();
		assertEquals(medal[stars - 1], res(grid.get(0)));
		assertEquals(R.drawable.mulai, res(grid.get(1)));
		// The second tile starts the next level, whose board has 12 cards on the bkg1 back.
		Host.tap(grid.get(1));
		assertEquals(12, cards().size());
		assertEquals(R.drawable.bkg1, res(cards().get(0)));
	}

	@Test
	public void backSavesTheLevelGameAndResumeRebuildsTheSameBoard() {
		MainActivity main = Host.start();
		Host.tap(openLevels().get(0));
		Host.tap(cards().get(0));
		int face0 = res(cards().get(0));
		main.onBackPressed();
		DBSQLite db = new DBSQLite(main);
		ArrayList<Integer> faces = new ArrayList<Integer>();
		for (HashMap<String, String> p : db.showPap()) {
			faces.add(Integer.parseInt(p.get("nilaiF")));
		}
		assertEquals(8, faces.size());
		// nilaiF is an index into ptema, so the first saved face maps to the drawable card 0
		// showed.
		assertEquals(MainActivity.ptema[faces.get(0)].intValue(), face0);
		ArrayList<ImageView> grid = cards();
		assertEquals(R.drawable.mulai1, res(grid.get(grid.size() - 1)));
		// The last tile resumes the saved game and clears the backup.
		Host.tap(grid.get(grid.size() - 1));
		assertEquals(0, db.showUm().size());
		Host.tap(cards().get(0));
		assertEquals(face0, res(cards().get(0)));
		// A saved board with a taken pair and a point comes back as it was.
		main.onBackPressed();
		db.hapus_backup();
		ArrayList<ImageView> views = new ArrayList<ImageView>();
		for (int k = 0; k < 8; k++) {
			views.add(new ImageView(main));
			// Cards sharing card 0's face are hidden, as if that pair were taken.
			views.get(k).setVisibility(faces.get(k).equals(faces.get(0)) ? View.INVISIBLE : View.VISIBLE);
		}
		db.addUm(MainActivity.accId, 0, 2, 4, 1, 0, 0, 0, 8, 2, 1, 0, 5L);
		db.addPap(MainActivity.accId, faces, views);
		main.onBackPressed();
		grid = openLevels();
		Host.tap(grid.get(grid.size() - 1));
		assertEquals("1 : 0", Host.find(" : ").getText().toString());
		for (int k = 0; k < 8; k++) {
			assertEquals(views.get(k).getVisibility(), cards().get(k).getVisibility());
		}
	}
}
