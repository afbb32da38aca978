package b.a.a;

import org.apache.commons.net.ftp.FTPFile;

/**
 * Stand-in for the obfuscated FTP library's directory entry, over a commons-net FTPFile: a() name,
 * b() type (0 file, 1 folder, 2 link), c() size in bytes.
 */
public class n {
	private final FTPFile file;

	n(FTPFile file) {
		this.file = file;
	}

	public String a() {
		return file.getName();
	}

	public int b() {
		if (file.isDirectory())
			return 1;
		if (file.isSymbolicLink())
			return 2;
		return 0;
	}

	public long c() {
		return file.getSize();
	}
}
