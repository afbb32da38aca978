package com.belralin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.android.app.AlixPayService;
import com.alipay.android.app.IAlixPay;
import com.belralin.docviewer.Constant;
import com.belralin.print.PrintSetting;
import com.eg.anprint.PrtManage.DocRequireInterface;
import com.pelreno.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import stubservers.StubServers;

import static com.belralin.LicenceTestSupport.click;
import static com.belralin.LicenceTestSupport.prefs;
import static com.belralin.LicenceTestSupport.waitFor;
import static com.belralin.LicenceTestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a feature: the feature list, the mail post, the payment screen and its two ways to pay. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	private StubServers servers;
	private Activity activity;
	private Application app;

	@Before
	public void setUp() throws Exception {
		LicenceTestSupport.resetLicence();
		servers = LicenceTestSupport.startServers();
		app = RuntimeEnvironment.getApplication();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		servers.stop();
		LicenceTestSupport.resetLicence();
	}

	/**
	 * The purchase dialog that a feature sold apart opens: printing (feature 7) in a registered
	 * program, from the print settings' print button.
	 */
	private Dialog openPurchase() {
		LicenceTestSupport.payAsActivationDoes();
		DocRequireInterface onePage = new DocRequireInterface() {
			public int RequireDocTotalPageNumberCallback(int[] pageSize, int orientation) {
				return 1;
			}

			public String RequirePrintDataCallback(int[] pageSize, int orientation, int pageIndex, int[] pixelSize,
					int colorMode) {
				return null;
			}
		};
		new PrintSetting(activity, new File(activity.getCacheDir(), "a.pdf").getPath(), onePage, null)
				.showPrintDialogWithPages(false, 1);
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.print_start).performClick();
		Dialog purchase = ShadowDialog.getLatestDialog();
		assertTrue(purchase instanceof RegistrationDialog);
		return purchase;
	}

	/** Nothing was bought: no paid feature in the settings or in Constant. */
	private void assertNothingPaid() {
		assertFalse(prefs("psw_info").getBoolean("netprinting", false) || prefs("psw_info").getBoolean("tts", false));
		assertFalse(Constant.isPayNetprinting || Constant.isPayTTS);
	}

	/** Registers for network printing and reading aloud, and gets to the payment screen. */
	private Select_Pay registerAndOpenPayment() throws Exception {
		Dialog purchase = openPurchase();
		purchase.findViewById(R.id.reg_check).performClick();
		assertEquals(View.VISIBLE, purchase.findViewById(R.id.check_items).getVisibility());
		assertTrue(((CheckBox) purchase.findViewById(R.id.check_note)).isChecked());
		((CheckBox) purchase.findViewById(R.id.check_tts)).setChecked(true);
		((EditText) purchase.findViewById(R.id.pay_email_edit)).setText("ann@example.com");
		purchase.findViewById(R.id.reg_btn).performClick();
		waitForDialog(activity.getString(R.string.send_mail_fail));
		assertEquals("5-7", RegistrationDialog.versionText);
		Map<String, String> post = servers.licence.received.get(0);
		assertTrue(post.get("path").endsWith("/xyw_cliant_notes.aspx"));
		assertEquals("ann@example.com", post.get("xywmail"));

		purchase.findViewById(R.id.reg_btn).performClick();
		click(waitForDialog(activity.getString(R.string.reg_mail_exist)), activity.getString(R.string.exit_ok));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(Select_Pay.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(Select_Pay.class, next).setup().get();
	}

	/** The payment plugin installed, its service reachable (what a device with it would have). */
	private void installPaymentPlugin() {
		PackageInfo plugin = new PackageInfo();
		plugin.packageName = MobileSecurePayHelper.PLUGIN_PACKAGE;
		shadowOf(app.getPackageManager()).installPackage(plugin);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(IAlixPay.class.getName()).setPackage(plugin.packageName),
				new ComponentName(plugin.packageName, AlixPayService.class.getName()),
				new AlixPayService().onBind(null));
	}

	@Test
	public void payingOnThisDeviceIsAnsweredUnpaid() throws Exception {
		installPaymentPlugin();
		Select_Pay pay = registerAndOpenPayment();
		assertEquals(R.id.radio0, ((RadioGroup) pay.payDialog.findViewById(R.id.pay_way_rgb)).getCheckedRadioButtonId());
		pay.payDialog.findViewById(R.id.pay_ok).performClick();

		waitForDialog("The order was not paid.");
		Map<String, String> order = servers.licence.received.get(servers.licence.received.size() - 1);
		assertTrue(order.get("path").endsWith("/Trade_Notes.aspx"));
		assertEquals("5-7", order.get("payInfo"));
		assertEquals("ann@example.com", order.get("xywmail_apli"));
		assertNothingPaid();
	}

	@Test
	public void missingPaymentPluginIsFetchedAndOffered() throws Exception {
		Select_Pay pay = registerAndOpenPayment();
		pay.payDialog.findViewById(R.id.pay_ok).performClick();

		Dialog offer = waitForDialog(pay.getString(R.string.confirm_install));
		File plugin = new File(pay.getCacheDir(), "temp.apk");
		assertTrue(java.util.Arrays.equals(servers.update.packageOf("alipay"), java.nio.file.Files.readAllBytes(plugin.toPath())));
		click(offer, pay.getString(R.string.exit_ok));
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(plugin.getAbsolutePath(), install.getData().getPath());
	}

	@Test
	public void payingOnAComputerShowsTheSteps() throws Exception {
		Select_Pay pay = registerAndOpenPayment();
		((RadioGroup) pay.payDialog.findViewById(R.id.pay_way_rgb)).check(R.id.radio1);
		pay.payDialog.findViewById(R.id.pay_ok).performClick();
		assertTrue(pay.isFinishing());
		assertEquals(pay.getString(R.string.according_to_mail_pay), ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(pay).getNextStartedActivity();
		ComputerPay steps = Robolectric.buildActivity(ComputerPay.class, next).setup().get();
		String text = ((TextView) steps.findViewById(R.id.showthecomputerway)).getText().toString();
		assertTrue(text, text.contains("5. Choose the features and pay for them."));
	}

	@Test
	public void activationFromThePurchaseDialogIsRefused() throws Exception {
		openPurchase().findViewById(R.id.activation_btn).performClick();
		waitForDialog(activity.getString(R.string.activation_no_pay));
		assertTrue(servers.licence.received.get(0).get("path").endsWith("/ActivationNotes.aspx"));
		assertNothingPaid();
	}
}
