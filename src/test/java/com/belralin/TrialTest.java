package com.belralin;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.belralin.docviewer.Constant;
import com.pelreno.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.belralin.LicenceTestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 31-day trial, counted from the first use, and the days-left prompt. */
@RunWith(RobolectricTestRunner.class)
public class TrialTest {
	private static final long DAY = 24L * 60 * 60 * 1000;
	private RecentFileActivity activity;

	@Before
	public void setUp() {
		LicenceTestSupport.resetLicence();
		activity = LicenceTestSupport.startScreen();
	}

	@After
	public void tearDown() {
		LicenceTestSupport.resetLicence();
	}

	/** The trial dialog from a feature the trial leaves closed (LAN access). */
	private Dialog openTrial() throws InterruptedException {
		return LicenceTestSupport.openTrial(activity);
	}

	private String expiry(Dialog trial) {
		return ((TextView) trial.findViewById(R.id.userdate)).getText().toString();
	}

	@Test
	public void trialCountsDaysFromFirstUse() throws Exception {
		Dialog trial = openTrial();
		long first = Long.parseLong(prefs("psw_info").getString("setupdate", ""));
		assertTrue(first > 0 && first <= System.currentTimeMillis());
		long left = 31 - ((System.currentTimeMillis() - first) / DAY + 1);
		assertEquals("Days left in the trial: " + left + " days", expiry(trial));
		trial.dismiss();

		prefs("psw_info").edit().putString("setupdate", String.valueOf(System.currentTimeMillis() - 10 * DAY)).commit();
		assertEquals("Days left in the trial: 20 days", expiry(openTrial()));
		assertFalse(Constant.overdue);
	}

	@Test
	public void trialOverStaysOverAndFeaturesStayClosed() throws Exception {
		prefs("psw_info").edit().putString("setupdate", String.valueOf(System.currentTimeMillis() - 40 * DAY)).commit();
		Dialog trial = openTrial();
		assertEquals(activity.getString(R.string.out_date), expiry(trial));
		assertEquals("Close", ((Button) trial.findViewById(R.id.later_btn)).getText().toString());
		assertEquals("1", prefs("psw_info").getString("outtimeflag", ""));
		trial.dismiss();

		// a first-use date set back does not restart the trial, and LAN access still asks first
		prefs("psw_info").edit().putString("setupdate", String.valueOf(System.currentTimeMillis())).commit();
		assertEquals(activity.getString(R.string.out_date), expiry(openTrial()));
		assertFalse(Constant.isCanVisitLan || Constant.isTranslate || Constant.isPrint);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(prefs("psw_info").getBoolean("isRegisterVersion", false));
	}

	@Test
	public void clockBeforeFirstUseIsADateError() throws Exception {
		prefs("psw_info").edit().putString("setupdate", String.valueOf(System.currentTimeMillis() + 2 * DAY)).commit();
		assertEquals(activity.getString(R.string.version_time_error), expiry(openTrial()));
		assertTrue(Constant.timeError);
	}
}
