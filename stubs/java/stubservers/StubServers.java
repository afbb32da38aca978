package stubservers;

import android.content.Context;

/**
 * Starts the stand-ins of the program's servers on 127.0.0.1 and points the program's "servers"
 * settings (read by Constant.serverUrl) at them. Run as a program, it starts them and prints the
 * settings.
 */
public class StubServers {
	public final LicenceServer licence = new LicenceServer();
	public final UpdateServer update = new UpdateServer();
	public final StatisticsServer statistics = new StatisticsServer();

	/**
	 * Starts the stand-ins, the update one offering the program's version 2.0 and the payment
	 * plugin's 1.0; with a context, writes its "servers" settings.
	 */
	public static StubServers start(Context context) throws java.io.IOException {
		StubServers servers = new StubServers();
		servers.licence.start();
		servers.update.start();
		servers.update.offer("2", "2.0(20140101)").offer("alipay", "1.0");
		servers.statistics.start();
		if (context != null)
			context.getSharedPreferences("servers", Context.MODE_PRIVATE).edit()
					.putString("activation_server_url", servers.licence.url())
					.putString("registration_server_url", servers.licence.url())
					.putString("pay_server_url", servers.licence.url())
					.putString("update_server_url", servers.update.url())
					.putString("statistics_server_url", servers.statistics.url())
					.commit();
		return servers;
	}

	public void stop() {
		licence.stop();
		update.stop();
		statistics.stop();
	}

	/** Starts the stand-ins and prints the settings that point the program at them. */
	public static void main(String[] args) throws Exception {
		StubServers servers = start(null);
		System.out.println("activation_server_url=" + servers.licence.url());
		System.out.println("registration_server_url=" + servers.licence.url());
		System.out.println("pay_server_url=" + servers.licence.url());
		System.out.println("update_server_url=" + servers.update.url());
		System.out.println("statistics_server_url=" + servers.statistics.url());
		Thread.currentThread().join();
	}
}
