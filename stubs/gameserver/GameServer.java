package gameserver;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the game server that carries duel invitations, their answers and the cards of a
 * friend duel between two players. It is plain and in-process, keeps everything in memory and
 * computes only from what it is given; the host's run sets it up (reset) like any other client.
 */
public final class GameServer {

	/** A registered player. */
	public static final class Player {
		public final String email, uid, name;

		Player(String email, String uid, String name) {
			this.email = email;
			this.uid = uid;
			this.name = name;
		}
	}

	/** An invitation from a registered player to an address, made at time. */
	public static final class Invitation {
		public final Player from;
		public final String to;
		public final long time;

		Invitation(Player from, String to, long time) {
			this.from = from;
			this.to = to;
			this.time = time;
		}
	}

	private static final HashMap<String, Player> players = new HashMap<String, Player>();
	private static final HashMap<String, ArrayList<Invitation>> pending = new HashMap<String, ArrayList<Invitation>>();
	private static final HashMap<String, Boolean> answers = new HashMap<String, Boolean>();
	private static final HashMap<String, ArrayDeque<Integer>> cards = new HashMap<String, ArrayDeque<Integer>>();

	private GameServer() {
	}

	/** Forgets every player, invitation, answer and card. */
	public static synchronized void reset() {
		players.clear();
		pending.clear();
		answers.clear();
		cards.clear();
	}

	public static synchronized void register(String email, String uid, String name) {
		players.put(email, new Player(email, uid, name));
	}

	/** Queues an invitation for to from the registered fromEmail; null when to is not registered. */
	public static synchronized Player invite(String fromEmail, String to, long time) {
		Player addressee = players.get(to);
		if (addressee != null) {
			pending.computeIfAbsent(to, k -> new ArrayList<Invitation>()).add(new Invitation(players.get(fromEmail), to, time));
		}
		return addressee;
	}

	/** The invitations waiting for email, each handed out once, oldest first. */
	public static synchronized List<Invitation> fetch(String email) {
		ArrayList<Invitation> got = pending.remove(email);
		return got == null ? new ArrayList<Invitation>() : got;
	}

	public static synchronized void answer(String fromEmail, long time, boolean accepted) {
		answers.put(fromEmail + "/" + time, accepted);
	}

	/** The answer to fromEmail's invitation of time, or null while there is none. */
	public static synchronized Boolean answerOf(String fromEmail, long time) {
		return answers.get(fromEmail + "/" + time);
	}

	/** Sends a card that uid turned in the duel begun at duel. */
	public static synchronized void send(long duel, String uid, int card) {
		cards.computeIfAbsent(duel + "/" + uid, k -> new ArrayDeque<Integer>()).add(card);
	}

	/** The next card that uid turned in the duel, in order, or null while none is waiting. */
	public static synchronized Integer receive(long duel, String uid) {
		ArrayDeque<Integer> q = cards.get(duel + "/" + uid);
		return q == null ? null : q.poll();
	}
}
