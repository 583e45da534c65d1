/*
 * Drives MainActivity's duel features end to end under Robolectric, with GameServer and
 * SignInService held in memory. Before each test both are emptied, a second player is registered
 * and the app is launched through Host.start. Tests tap views through Host, move the looper's
 * clock with Host.idle so timers and polling run, and judge the outcome by on-screen text, the
 * server's queues and answers, and the myduel and tHistory1 tables.
 */
package com.lanrora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gameserver.GameServer;
import signin.SignInService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class DuelTest {

	private MainActivity main;

	@Before
	public void start() {
		// Both services keep their state in static fields, which outlive a single test, so they
		// are cleared before each launch; with no account the app starts signed out.
		GameServer.reset();
		SignInService.setAccount(null);
		GameServer.register("bob@x.com", "222", "BOB");
		main = Host.start();
	}

	/**
	 * The account's id becomes MainActivity.fb once the sign-in button is tapped.
	 */
	private void signIn() {
		SignInService.setAccount(new SignInService.Account("ANA", "111", "ana@x.com"));
		Host.tap(MainActivity.bLogin);
	}

	/**
	 * Menu 6 opens the duel screen; its first card invites the typed address, and its second
	 * starts a random duel.
	 */
	private void invite(String email) {
		Host.tap(MainActivity.cMenu.get(6));
		MainActivity.emaillawan.setText(email);
		Host.tap(LevelGameTest.cards().get(0));
	}

	private Cursor duels() {
		// Callers read columns by index: 0 own points, 1 the other side's, 2 the status.
		Cursor c = new DBSQLite(main).getReadableDatabase().rawQuery("SELECT mypoin, hispoin, status FROM myduel", null);
		c.moveToFirst();
		return c;
	}

	@Test
	public void signInWithoutAnAccountShows77AndWithOneRegistersIt() {
		Host.tap(MainActivity.bLogin);
		assertNotNull(Host.find("not Login"));
		signIn();
		assertEquals("111", MainActivity.fb);
		assertEquals("ANA", new DBSQLite(main).showPlayer().get(0).get("nama"));
		assertEquals("ana@x.com", new GlobParam(main).getGlobParam("email"));
		assertNotNull(GameServer.invite("bob@x.com", "ana@x.com", 1L));
	}

	@Test
	public void invitingNeedsSignInAndAnAddressAndAnUnknownAddressIsOfferedAShare() {
		// The steps depend on order: an unsigned invite is refused, a malformed address rejected,
		// and an unregistered one gets a confirmation, a not-installed message, then a share
		// chooser wrapping ACTION_SEND.
		invite("bob@x.com");
		assertNotNull(Host.find("Please Login"));
		main.onBackPressed();
		signIn();
		invite("bob-at-x");
		assertNotNull(Host.find("correct format"));
		invite("carl@x.com");
		assertNotNull(Host.find("Send Duel Invitation to carl@x.com?"));
		Host.tap(notif.pros);
		assertNotNull(Host.find("does not have this Game"));
		Host.tap(notif.pros);
		Intent share = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
	}

	@Test
	public void anAcceptedInvitationStartsTheDuelInviterFirstADeclinedOneShows70ASilentOne81() {
		signIn();
		invite("bob@x.com");
		Host.tap(notif.pros);
		// fetch removes what it hands out, so this first invitation is gone from the queue
		// afterwards.
		List<GameServer.Invitation> got = GameServer.fetch("bob@x.com");
		assertEquals(1, got.size());
		assertEquals("ANA", got.get(0).from.name);
		GameServer.answer("ana@x.com", got.get(0).time, false);
		Host.idle(1000);
		assertNotNull(Host.find("No response"));
		Host.tap(notif.pros);
		Host.tap(LevelGameTest.cards().get(0));
		Host.tap(notif.pros);
		Host.idle(31000);
		assertNotNull(Host.find("Re-invite?"));
		Host.tap(notif.pros);
		// The first fetch already took the opening invitation, so index 1 is the re-sent one
		// rather than the one sent after the refusal.
		long time = GameServer.fetch("bob@x.com").get(1).time;
		GameServer.answer("ana@x.com", time, true);
		Host.idle(1000);
		ArrayList<android.widget.ImageView> board = LevelGameTest.cards();
		assertEquals(16, board.size());
		Host.tap(board.get(5));
		// The inviter plays first: tapping card 5 puts 5 on the server under the inviter's id and
		// the invitation's time.
		assertEquals(Integer.valueOf(5), GameServer.receive(time, "111"));
	}

	@Test
	public void aRandomDuelPlayedToItsEndIsRecordedAndLeavingOneIsALoss() {
		Host.tap(MainActivity.cMenu.get(6));
		Host.tap(LevelGameTest.cards().get(1));
		assertEquals(16, LevelGameTest.cards().size());
		LevelGameTest.play(R.drawable.bkg0);
		assertNotNull(Host.find("SIGN IN"));
		Cursor c = duels();
		assertEquals(1, c.getCount());
		// Sixteen cards make eight pairs, so the two scores must sum to 8, and status is 1 only
		// when the own score is higher.
		assertEquals(8, c.getInt(0) + c.getInt(1));
		assertEquals(c.getInt(0) > c.getInt(1) ? 1 : 0, c.getInt(2));
		Cursor h = new DBSQLite(main).getReadableDatabase().rawQuery("SELECT spText1, nilai1, spNum1 FROM tHistory1", null);
		h.moveToFirst();
		assertEquals("RANDOM", h.getString(0));
		assertEquals(c.getInt(0), h.getInt(1));
		Host.tap(MainActivity.cMenu.get(6));
		Host.tap(LevelGameTest.cards().get(1));
		main.onBackPressed();
		assertNotNull(Host.find("You LOST if exit"));
		Host.tap(notif.pros);
		c = duels();
		c.moveToLast();
		assertEquals(0, c.getInt(2));
		assertNotNull(Host.find("SIGN IN"));
	}

	@Test
	public void anIncomingInvitationRaisesTheBadgeListsAsARowAndAcceptStartsTheDuelFriendFirst() {
		signIn();
		GameServer.register("bob@x.com", "222", "BOB");
		GameServer.invite("bob@x.com", "ana@x.com", 1234L);
		Host.idle(5000);
		assertEquals("1", MainActivity.infoMail.getText().toString());
		assertNotNull(Host.find(interact1.rlL1, "BOB"));
		Host.tap(interact1.btl);
		assertEquals(Boolean.FALSE, GameServer.answerOf("bob@x.com", 1234L));
		Host.tap(MainActivity.cMenu.get(5));
		Host.idle(100);
		RecyclerView list = (RecyclerView) MainActivity.mainLayout.getChildAt(1);
		assertEquals(1, list.getChildCount());
		assertTrue(Host.find(list, "BOB - ") != null);
		assertEquals(main.getColor(R.color.colorPrimary), ((ColorDrawable) list.getChildAt(0).getBackground()).getColor());
		// A tap after the rows are invalidated and before the next layout, when the row has no
		// position yet, opens nothing.
		list.getAdapter().notifyDataSetChanged();
		list.getChildAt(0).performClick();
		assertEquals(View.INVISIBLE, MainActivity.penutup.getVisibility());
		Host.idle(100);
		Host.tap(list.getChildAt(0));
		Host.tap(interact1.pros);
		assertEquals(Boolean.TRUE, GameServer.answerOf("bob@x.com", 1234L));
		// The friend plays first, on a board shuffled from the invitation's time.
		ArrayList<Integer> faces = new ArrayList<Integer>();
		for (int i = 0; i < 16; i++) {
			// i / 2 gives each of the eight faces twice, 0,0,1,1 up to 7,7, before the seeded
			// shuffle.
			faces.add(i / 2);
		}
		Collections.shuffle(faces, new Random(1234L));
		// indexOf and lastIndexOf give the two positions of face 0, which the friend then sends
		// under its own id.
		int a = faces.indexOf(0);
		GameServer.send(1234L, "222", a);
		GameServer.send(1234L, "222", faces.lastIndexOf(0));
		Host.idle(3000);
		// The friend's pair scores on the right, and its first card leaves the board.
		assertEquals("0 : 1", Host.find(" : ").getText().toString());
		assertEquals(View.INVISIBLE, LevelGameTest.cards().get(a).getVisibility());
	}

	@Test
	public void aSilentFriendGives75AndAWonDuel() {
		signIn();
		GameServer.invite("bob@x.com", "ana@x.com", 99L);
		Host.idle(5000);
		Host.tap(interact1.pros);
		Host.idle(31000);
		assertNotNull(Host.find("No signal from your friend"));
		// After 31 seconds without a move the duel is recorded as won (status 1) and the board is
		// gone.
		assertEquals(1, duels().getInt(2));
		assertNull(Host.find(" : "));
	}
}
