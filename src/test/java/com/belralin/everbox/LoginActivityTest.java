package com.belralin.everbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.pelreno.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Logging in to the cloud box and registering with it, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends CloudBoxTest {

	@Test
	public void rightLoginOpensTheBoxAndWrongOnesAreRefused() {
		server.addUser("ann", "Ann", "secret");
		Intent box = logIn("ann", "secret");
		assertEquals(MainActivity.class.getName(), box.getComponent().getClassName());
		assertEquals("ann", box.getStringExtra("userName"));
		assertEquals(1, box.getIntExtra("userType", -1));
		// remembered for the next start
		assertEquals("ann", app.getSharedPreferences("ftp_loginfo", 0).getString("everBox_userName", null));

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("ann", ((EditText) login.findViewById(R.id.username)).getText().toString());
		assertEquals(server.url(), ((EditText) login.findViewById(R.id.et_url)).getText().toString());
		((EditText) login.findViewById(R.id.password)).setText("wrong");
		login.findViewById(R.id.login1).performClick();
		waitToast("Login failed");
		((EditText) login.findViewById(R.id.username)).setText("nobody");
		login.findViewById(R.id.login1).performClick();
		waitToast("This account does not exist");
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void registersANewUserOnce() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.register).performClick();
		waitFor("the register form", () -> login.findViewById(R.id.layout_register).getVisibility() == View.VISIBLE ? true : null);
		((EditText) login.findViewById(R.id.reg_name)).setText("Bob");
		((EditText) login.findViewById(R.id.reg_accout)).setText("bob");
		((EditText) login.findViewById(R.id.reg_password)).setText("pw");
		login.findViewById(R.id.submit).performClick();
		waitToast("Registered, you can log in now");
		assertFalse(server.addUser("bob", "Bob", "other"));

		waitFor("the log-in form", () -> login.findViewById(R.id.layout_logon).getVisibility() == View.VISIBLE ? true : null);
		login.findViewById(R.id.register).performClick();
		login.findViewById(R.id.submit).performClick();
		waitToast("This account already exists");
		assertEquals(MainActivity.class.getName(), logIn("bob", "pw").getComponent().getClassName());
	}
}
