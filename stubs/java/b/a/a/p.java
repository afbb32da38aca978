package b.a.a;

/** Stand-in for the obfuscated FTP library's exception for a listing it cannot parse. */
public class p extends Exception {
	public p(String message) {
		super(message);
	}
}
