package b.a.a;

/** Stand-in for the obfuscated FTP library's exception for a reply it cannot read. */
public class o extends Exception {
	public o(String message) {
		super(message);
	}
}
