package b.a.a;

/**
 * Stand-in for the obfuscated FTP library's server-error exception (a negative reply). a() is the
 * reply code, e.g. 530 for a refused login or 550 for a refused file action.
 */
public class m extends Exception {
	private final int code;

	public m(int code, String message) {
		super(message);
		this.code = code;
	}

	public int a() {
		return code;
	}
}
