package c.d;

import jcifs.smb.SmbAuthException;

/** Stand-in for the obfuscated SMB library's logon-refused exception (jcifs SmbAuthException). */
public class x extends az {
	public x(SmbAuthException cause) {
		super(cause);
	}
}
