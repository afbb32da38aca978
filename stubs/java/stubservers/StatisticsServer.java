package stubservers;

import java.util.Map;

/**
 * Stand-in for the statistics server (TradeUnicom.aspx), which counts the devices the program
 * runs on. It records each post and answers "recorded". It never answers "0" or "1", the real
 * server's answers, since the program takes those to turn off its demo mark.
 */
public class StatisticsServer extends StubServer {
	@Override
	protected String answer(String path, Map<String, String> form) {
		return path.endsWith("/TradeUnicom.aspx") ? "recorded" : null;
	}
}
