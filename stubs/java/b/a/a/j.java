package b.a.a;

/** Stand-in for the obfuscated FTP library's exception for a failed data transfer. */
public class j extends Exception {
	public j(String message, Throwable cause) {
		super(message, cause);
	}
}
