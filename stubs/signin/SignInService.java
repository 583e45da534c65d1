package signin;

/**
 * Stand-in for the outside sign-in service the app signs its player in with. It is plain and
 * in-process: the run that plays the host's part (a test, or the README's start) sets the account
 * that the user signs in with, or none.
 */
public final class SignInService {

	/** A signed-in account: the name and id the service gives, and its email address. */
	public static final class Account {
		public final String name, id, email;

		public Account(String name, String id, String email) {
			this.name = name;
			this.id = id;
			this.email = email;
		}
	}

	private static Account account;

	private SignInService() {
	}

	/** Set by the host: the account the next sign-in answers, or null for none. */
	public static void setAccount(Account a) {
		account = a;
	}

	/** Signs in: the account, or null when the user has none. */
	public static Account signIn() {
		return account;
	}
}
