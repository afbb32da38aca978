package stubservers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the update server. update.action takes the posted version (xywverno) of a kind of
 * package (versiontype: "2" the program, "alipay" the payment plugin) and answers the address of
 * the newest package of that kind when the posted version is another one, else "-1". The packages
 * are small zip files served at /&lt;versiontype&gt;.apk. A HEAD of "/" answers with the server's
 * date (the program's network time).
 */
public class UpdateServer extends StubServer {
	private final Map<String, String> versions = new HashMap<String, String>();
	private final Map<String, byte[]> packages = new HashMap<String, byte[]>();

	/** Offers version as the newest package of the kind versionType. */
	public synchronized UpdateServer offer(String versionType, String version) {
		versions.put(versionType, version);
		packages.put(versionType, makePackage(versionType, version));
		return this;
	}

	/** The package file served for versionType. */
	public synchronized byte[] packageOf(String versionType) {
		return packages.get(versionType);
	}

	@Override
	protected synchronized String answer(String path, Map<String, String> form) {
		if (!path.endsWith("/update.action"))
			return null;
		String type = form.get("versiontype");
		String newest = versions.get(type);
		if (newest == null || newest.equals(form.get("xywverno")))
			return "-1";
		return url() + "/" + type + ".apk";
	}

	@Override
	protected synchronized byte[] get(String path) {
		if (path.equals("/"))
			return new byte[0];
		if (path.endsWith(".apk"))
			return packages.get(path.substring(1, path.length() - 4));
		return null;
	}

	private static byte[] makePackage(String versionType, String version) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ZipOutputStream zip = new ZipOutputStream(bytes);
			zip.putNextEntry(new ZipEntry("version.txt"));
			zip.write((versionType + " " + version + "\n").getBytes("UTF-8"));
			zip.closeEntry();
			zip.close();
			return bytes.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
