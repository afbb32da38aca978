package b.a.a;

/** Stand-in for the obfuscated FTP library's exception for an aborted transfer. */
public class a_2 extends Exception {
	public a_2(String message) {
		super(message);
	}
}
