package c.d;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

import java.net.MalformedURLException;

/**
 * Stand-in for the obfuscated SMB library's file, over a jcifs SmbFile: s() is a folder, j() name
 * (folders end in "/"), k() parent URL, l() URL, u() the entries of a server, share or folder.
 */
public class ba {
	final SmbFile file;

	public ba(String url) throws MalformedURLException {
		this(new SmbFile(url));
	}

	private ba(SmbFile file) {
		this.file = file;
	}

	public boolean s() throws az {
		try {
			return file.isDirectory();
		} catch (SmbException e) {
			throw az.of(e);
		}
	}

	public String j() {
		return file.getName();
	}

	public String k() {
		return file.getParent();
	}

	public String l() {
		return file.getPath();
	}

	public ba[] u() throws az {
		try {
			SmbFile[] files = file.listFiles();
			ba[] result = new ba[files.length];
			for (int i = 0; i < files.length; i++)
				result[i] = new ba(files[i]);
			return result;
		} catch (SmbException e) {
			throw az.of(e);
		}
	}
}
