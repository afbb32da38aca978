package b.a.a;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Stand-in for the obfuscated FTP library's client, handing on to the commons-net FTPClient.
 * Names as called: a(int) transfer type (2 binary), a(String) charset, a(host, port) connect,
 * a(user, password) login, a() connected, b() logged in, b(boolean) passive mode, a(boolean)
 * disconnect, b(path) change directory, c(path) delete file, d(path) delete directory, e(path)
 * create directory, f(path) list, a(remote, local, listener) download, a(file, listener) upload
 * into the current directory. Passive mode is the default, as in the library.
 */
public class b_2 {
	private final FTPClient client = new FTPClient();
	private int type = 0;
	private boolean passive = true;
	private boolean authenticated;

	public void a(int type) {
		this.type = type;
	}

	public void a(String charset) {
		client.setControlEncoding(charset);
	}

	public void a(String host, int port) throws IllegalStateException, IOException, o, m {
		if (client.isConnected())
			throw new IllegalStateException("already connected");
		client.setConnectTimeout(10000);
		client.connect(host, port);
		if (!FTPReply.isPositiveCompletion(client.getReplyCode())) {
			m e = reply();
			client.disconnect();
			throw e;
		}
		applyPassive();
	}

	public void a(String user, String password) throws IllegalStateException, IOException, o, m {
		checkConnected();
		authenticated = client.login(user, password);
		if (!authenticated)
			throw reply();
	}

	public boolean a() {
		return client.isConnected();
	}

	public boolean b() {
		return client.isConnected() && authenticated;
	}

	public void b(boolean passive) {
		this.passive = passive;
		if (client.isConnected())
			applyPassive();
	}

	public void a(boolean sendQuit) throws IllegalStateException, IOException, o, m {
		checkConnected();
		authenticated = false;
		try {
			if (sendQuit)
				client.logout();
		} finally {
			client.disconnect();
		}
	}

	public void b(String path) throws IllegalStateException, IOException, o, m {
		checkConnected();
		if (!client.changeWorkingDirectory(path))
			throw reply();
	}

	public void c(String path) throws IllegalStateException, IOException, o, m {
		checkConnected();
		if (!client.deleteFile(path))
			throw reply();
	}

	public void d(String path) throws IllegalStateException, IOException, o, m {
		checkConnected();
		if (!client.removeDirectory(path))
			throw reply();
	}

	public void e(String path) throws IllegalStateException, IOException, o, m {
		checkConnected();
		if (!client.makeDirectory(path))
			throw reply();
	}

	public n[] f(String path) throws IllegalStateException, IOException, o, m, j, a_2, p {
		checkConnected();
		FTPFile[] files = client.listFiles(path);
		if (!FTPReply.isPositiveCompletion(client.getReplyCode()))
			throw reply();
		ArrayList<n> list = new ArrayList<n>();
		for (FTPFile f : files) {
			if (f != null && !f.getName().equals(".") && !f.getName().equals(".."))
				list.add(new n(f));
		}
		return list.toArray(new n[0]);
	}

	public void a(String remoteFile, File localFile, k listener)
			throws IllegalStateException, FileNotFoundException, IOException, o, m, j, a_2 {
		checkConnected();
		applyType();
		OutputStream out = new FileOutputStream(localFile);
		try {
			InputStream in = client.retrieveFileStream(remoteFile);
			if (in == null)
				throw reply();
			copy(in, out, in, listener);
		} finally {
			out.close();
		}
	}

	public void a(File file, k listener)
			throws IllegalStateException, FileNotFoundException, IOException, o, m, j, a_2 {
		checkConnected();
		applyType();
		InputStream in = new FileInputStream(file);
		try {
			OutputStream out = client.storeFileStream(file.getName());
			if (out == null)
				throw reply();
			copy(in, out, out, listener);
		} finally {
			in.close();
		}
	}

	/** Moves the data, closes the data stream and reads the transfer's final reply. */
	private void copy(InputStream in, OutputStream out, java.io.Closeable data, k listener) throws IOException, m, j {
		if (listener != null)
			listener.a();
		try {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				if (listener != null)
					listener.a(len);
			}
			out.flush();
		} catch (IOException e) {
			if (listener != null)
				listener.b();
			throw new j("data transfer failed", e);
		} finally {
			data.close();
		}
		if (!client.completePendingCommand()) {
			if (listener != null)
				listener.b();
			throw reply();
		}
		if (listener != null)
			listener.c();
	}

	private void applyType() throws IOException {
		client.setFileType(type == 1 ? FTP.ASCII_FILE_TYPE : FTP.BINARY_FILE_TYPE);
	}

	private void applyPassive() {
		if (passive)
			client.enterLocalPassiveMode();
		else
			client.enterLocalActiveMode();
	}

	private void checkConnected() {
		if (!client.isConnected())
			throw new IllegalStateException("not connected");
	}

	private m reply() {
		return new m(client.getReplyCode(), client.getReplyString());
	}
}
