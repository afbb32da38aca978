package b.a.a;

/**
 * Stand-in for the obfuscated FTP library's transfer listener: a() started, a(int) bytes moved
 * since the last call, b() failed, c() completed, d() aborted.
 */
public interface k {
	void a();

	void a(int length);

	void b();

	void c();

	void d();
}
