package stubservers;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the registration, activation and order servers (the program's "activation",
 * "registration" and "pay" servers). It never licenses anything:
 * <ul>
 * <li>registration (register.action, xyw_cliant_notes.aspx) answers, by its records: "1" for a
 * mail that bought the program, "3" when this device bought it under another mail, "2" for a mail
 * registered before, else it records the mail and answers "mailfail" (it sends no mail);</li>
 * <li>activation (activate.action, ActivationNotes.aspx) always answers "0": no payment found;</li>
 * <li>an order (alipayMobileTrade.action, Trade_Notes.aspx) is answered with an unsigned order
 * line, which the payment stand-in answers unpaid; a trade cancel (telCancelTrade.action) with
 * "0".</li>
 * </ul>
 * Purchases exist only where a test records one with addPurchase.
 */
public class LicenceServer extends StubServer {
	/** Registered mail addresses, with the androidID of the device that registered them. */
	private final Map<String, String> registrations = new HashMap<String, String>();
	/** Mail addresses that bought the program, with the androidID of the device. */
	private final Map<String, String> purchases = new HashMap<String, String>();
	private int orders = 0;

	/** Records that mail bought the program on the device with this androidID. */
	public synchronized void addPurchase(String mail, String androidId) {
		purchases.put(mail, androidId);
	}

	@Override
	protected synchronized String answer(String path, Map<String, String> form) {
		if (path.endsWith("!register.action") || path.endsWith("/xyw_cliant_notes.aspx"))
			return register(form.get("xywmail"), form.get("androidID"));
		if (path.endsWith("!activate.action") || path.endsWith("/ActivationNotes.aspx"))
			return "0";
		if (path.endsWith("!alipayMobileTrade.action") || path.endsWith("/Trade_Notes.aspx"))
			return "out_trade_no=\"" + (++orders) + "\"&subject=\"" + form.get("payInfo")
					+ "\"&buyer=\"" + form.get("xywmail_apli") + "\"";
		if (path.endsWith("!telCancelTrade.action"))
			return "0";
		return null;
	}

	private String register(String mail, String device) {
		if (purchases.containsKey(mail))
			return "1";
		if (device != null && purchases.containsValue(device))
			return "3";
		if (registrations.containsKey(mail))
			return "2";
		registrations.put(mail, device);
		return "mailfail";
	}
}
