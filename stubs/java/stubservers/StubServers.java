package stubservers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Starts the stand-ins of the program's servers on 127.0.0.1. settings() gives the "servers"
 * settings (read by Constant.serverUrl) that point the program at them. Run as a program, it
 * starts them and prints those settings.
 */
public class StubServers {
	public final LicenceServer licence = new LicenceServer();
	public final UpdateServer update = new UpdateServer();
	public final StatisticsServer statistics = new StatisticsServer();

	/**
	 * Starts the stand-ins, the update one offering the program's version 2.0 and the payment
	 * plugin's 1.0.
	 */
	public static StubServers start() throws java.io.IOException {
		StubServers servers = new StubServers();
		servers.licence.start();
		servers.update.start();
		servers.update.offer("2", "2.0(20140101)").offer("alipay", "1.0");
		servers.statistics.start();
		return servers;
	}

	/** The "servers" settings, by name, that point the program at the stand-ins. */
	public Map<String, String> settings() {
		Map<String, String> settings = new LinkedHashMap<String, String>();
		settings.put("activation_server_url", licence.url());
		settings.put("registration_server_url", licence.url());
		settings.put("pay_server_url", licence.url());
		settings.put("update_server_url", update.url());
		settings.put("statistics_server_url", statistics.url());
		return settings;
	}

	public void stop() {
		licence.stop();
		update.stop();
		statistics.stop();
	}

	/** Starts the stand-ins and prints the settings that point the program at them. */
	public static void main(String[] args) throws Exception {
		for (Map.Entry<String, String> setting : start().settings().entrySet())
			System.out.println(setting.getKey() + "=" + setting.getValue());
		Thread.currentThread().join();
	}
}
