package c.d;

import jcifs.smb.SmbAuthException;
import jcifs.smb.SmbException;

import java.io.IOException;

/** Stand-in for the obfuscated SMB library's exception, carrying a jcifs SmbException. */
public class az extends IOException {
	public az(SmbException cause) {
		super(cause.getMessage(), cause);
	}

	/** A refused logon comes back as x, every other failure as az. */
	static az of(SmbException e) {
		return e instanceof SmbAuthException ? new x((SmbAuthException) e) : new az(e);
	}
}
