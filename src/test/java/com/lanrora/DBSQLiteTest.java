/*
 * Exercises DBSQLite through the Robolectric application, one test per group of tables: the player
 * account, level history, purchases, the saved board, albums with their pictures, the icon shop
 * and friend invitations. Each test writes through the add methods and reads back through the
 * show, update and count methods, so the assertions pin down the defaults, filters, orderings and
 * return values those methods keep; each expects to begin with no rows.
 */
package com.lanrora;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DBSQLiteTest {

	private DBSQLite db;

	@Before
	public void open() {
		// Built on the application context, so no activity has to be running.
		db = new DBSQLite(RuntimeEnvironment.getApplication());
	}

	@Test
	public void aNewAccountGetsItsDefaultsAndA9DigitIdThatShowPlayer1ReadsFromItsColumns() {
		// The two empty key strings still come back as fixed textk1 and textk2 values below, while
		// k3 and k4 are stored as passed.
		db.addPlayer("ply", 1, 0, "", "", "k3", "k4", 0, 0, 0, 0);
		HashMap<String, String> p = db.showPlayer().get(0);
		assertEquals("1", p.get("clev1"));
		assertEquals("0", p.get("maxlev1"));
		assertEquals("200", p.get("ugold"));
		assertEquals("1", p.get("uqual"));
		assertEquals("1", p.get("bahasa"));
		// The id must be nine digits led by 1: 123456789 passes, while 23456789 does not.
		assertTrue(p.get("numk1").matches("1\\d{8}"));
		HashMap<String, String> k = db.showPlayer1().get(0);
		assertEquals("MIIBIjAN", k.get("textk1"));
		assertEquals("2wIDAQAB", k.get("textk2"));
		assertEquals("k3", k.get("textk3"));
		assertEquals("k4", k.get("textk4"));
		// Both reads see the same row, so the id matches across showPlayer and showPlayer1.
		assertEquals(p.get("numk1"), k.get("numk1"));
		assertEquals("0", k.get("numk4"));
	}

	@Test
	public void historyListsScoredRowsByLevelKeepsTheBestTotalAndCountsAttempts() {
		db.addHist(1, 0, 3, 1, 5, 50, 30, 2);
		db.addHist(1, 0, 1, 1, 5, 50, 30, 3);
		db.addHist(1, 0, 2, 1, 0, 0, 0, 0);
		db.addHist(1, 1, 4, 1, 5, 50, 30, 1);
		// Only group 0 rows that carry a score are listed, ordered by level: level 2 scored zeros
		// and level 4 is in group 1, which leaves levels 1 then 3.
		ArrayList<HashMap<String, String>> h = db.showHist(0);
		assertEquals(2, h.size());
		assertEquals("1", h.get(0).get("lev1"));
		assertEquals("3", h.get(1).get("lev1"));
		// update_skor returns 0 when it keeps the stored row, as for level 1 here, and 1 when it
		// writes, as for level 3, whose nilai4 then reads 3.
		assertEquals(0, db.update_skor(1, 0, 1, 10, 10, 2, 2));
		assertEquals(1, db.update_skor(3, 0, 6, 60, 20, 3, 2));
		assertEquals("3", db.showHist(0).get(1).get("nilai4"));
		// Each call adds one attempt and returns the new count, so two calls give 2 then 3.
		assertEquals(2, db.update_attemp(1, 3));
		assertEquals(3, db.update_attemp(1, 3));
		// 0 < nilai4 < 3: level 4's 1 and nothing else (0 and 3 are outside).
		assertEquals(1, db.getHistRed(3));
	}

	@Test
	public void aPurchaseStatusMovesOnlyFromTheStatusItHolds() {
		assertEquals("", db.showHistP());
		db.addPur(1, "order1", "sku1");
		// The change needs the row to hold status 0: the first call moves it to 2, and the second
		// finds no match and returns 0.
		assertEquals(1, db.update_purStat("order1", 2, 0));
		assertEquals(0, db.update_purStat("order1", 2, 0));
		assertEquals("sku1", db.showHistP());
	}

	@Test
	public void aSavedBoardComesBackUntilTheBackupIsCleared() {
		ArrayList<ImageView> papan = new ArrayList<ImageView>();
		for (int i = 0; i < 3; i++) {
			papan.add(new ImageView(RuntimeEnvironment.getApplication()));
		}
		papan.get(1).setVisibility(ImageView.INVISIBLE);
		db.addUm(0, 4, 6, 4, 2, 3, 1, 0, 24, 2, 5, 4, 17L);
		db.addPap(0, new ArrayList<Integer>(Arrays.asList(7, 9, 7)), papan);
		assertEquals("4", db.showUm().get(0).get("level"));
		assertEquals("17", db.showUm().get(0).get("durasi"));
		ArrayList<HashMap<String, String>> pap = db.showPap();
		assertEquals(3, pap.size());
		assertEquals("9", pap.get(1).get("nilaiF"));
		// tpapan stores each view's visibility as Android's constant: INVISIBLE is 4 and VISIBLE
		// is 0.
		assertEquals("4", pap.get(1).get("tpapan"));
		assertEquals("0", pap.get(2).get("tpapan"));
		// Clearing the backup empties both the game row and the board rows.
		db.hapus_backup();
		assertEquals(0, db.showUm().size());
		assertEquals(0, db.showPap().size());
	}

	@Test
	public void albumsAndTheirPicturesKeepPositionsCountsAndTheTenPictureFilter() {
		int small = db.addOG("SMALL", "d", new byte[]{1});
		int big = db.addOG("BIG", "d", null);
		assertEquals(1, db.addDetOG(small, "p", 1001, new byte[]{11}));
		assertEquals(2, db.addDetOG(small, "p", 1000, new byte[]{10}));
		for (int i = 0; i < 10; i++) {
			assertEquals(i + 1, db.addDetOG(big, "p", 1000 + i, new byte[]{(byte) i}));
		}
		// showOG(1) lists every album, while showOG(0) keeps only albums with ten pictures, here
		// the big one, whose own picture is null.
		assertEquals(2, db.showOG(1).size());
		ArrayList<HashMap<String, String>> tipe0 = db.showOG(0);
		assertEquals(1, tipe0.size());
		assertEquals(String.valueOf(big), tipe0.get(0).get("ogId"));
		assertEquals(1, db.gbrshowOG(0).size());
		assertEquals(null, db.gbrshowOG(0).get(0));
		// Pictures come back ordered by status1, so 1000 is first even though it was added second.
		assertEquals("1000", db.showDetOG(small).get(0).get("status1"));
		assertArrayEquals(new byte[]{10}, db.gbrDetOG(small).get(0));
		// Updating by album and status1 replaces that one picture in place, and the count stays 2.
		assertEquals(1, db.upd_DetOg(small, 1001, new byte[]{42}));
		assertEquals(2, db.gbrDetOG(small).size());
		assertArrayEquals(new byte[]{42}, db.gbrDetOG(small).get(1));
		// A second album under a taken name gets its own id.
		assertEquals(big + 1, db.addOG("BIG", "d", null));
	}

	@Test
	public void theIconShopHasThreeBlocksOfAHundredAndRangesAreHalfOpen() {
		db.addicongroup1(1);
		// Bounds of 0 and 0 list all 300 rows; otherwise the lower bound is included and the upper
		// one excluded, so 1100 to 1200 gives ids 1100 through 1199.
		assertEquals(300, db.showIconG(0, 0, 0).size());
		ArrayList<HashMap<String, String>> b = db.showIconG(0, 1100, 1200);
		assertEquals(100, b.size());
		assertEquals("1100", b.get(0).get("idsq"));
		assertEquals("1199", b.get(99).get("idsq"));
		assertEquals("1", b.get(0).get("tipe"));
		assertEquals("2", db.showIconG(0, 1200, 1300).get(0).get("tipe"));
		assertEquals("0", db.showIconG(0, 1000, 1001).get(0).get("tipe"));
	}

	@Test
	public void invitationsJoinUniqueFriendsNewestFirst() {
		db.addfriend(1, "u1", "a@x.com", "p", "ANA");
		db.addfriend(1, "u1", "other@x.com", "p", "OTHER");
		db.addfriend(1, "u2", "b@x.com", "p", "BUDI");
		db.addinvitation(1, "u1", 100L, 0);
		db.addinvitation(1, "u2", 300L, 0);
		db.addinvitation(1, "u3", 200L, 0);
		ArrayList<HashMap<String, String>> inv = db.showInvHist();
		// The repeated friend keeps its first name and email, the invitation to a non-friend is
		// dropped, and rows run newest first: time 300 before 100.
		assertEquals(2, inv.size());
		assertEquals("BUDI", inv.get(0).get("namaf"));
		assertEquals("ANA", inv.get(1).get("namaf"));
		assertEquals("a@x.com", inv.get(1).get("emailf"));
	}
}
