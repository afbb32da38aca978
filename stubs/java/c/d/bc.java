package c.d;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFileInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/** Stand-in for the obfuscated SMB library's file input stream (jcifs SmbFileInputStream). */
public class bc extends InputStream {
	private final SmbFileInputStream in;

	public bc(ba file) throws az, MalformedURLException, UnknownHostException {
		try {
			in = new SmbFileInputStream(file.file);
		} catch (SmbException e) {
			throw az.of(e);
		}
	}

	@Override
	public int read() throws IOException {
		return in.read();
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		return in.read(b, off, len);
	}

	@Override
	public void close() throws IOException {
		in.close();
	}
}
