/*
 * Covers login and registration against the test server's store: missing fields are rejected on
 * the device with a toast, server refusals come back as toasts, and success finishes the screen
 * with RESULT_OK and puts the user's id in UserSession. type replaces a field's whole text in one
 * step.
 */
package com.solvalio.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.solvalio.AppTestBase;
import com.solvalio.pano.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void logInChecksFieldsThenServerThenSavesSession() {
		server.store.addUser("amy", "secret", "Amy");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

		type(login, R.id.usernameET, "amy");
		login.findViewById(R.id.loginBtn).performClick();
		// With the password empty the check fails before any request, so no progress dialog was
		// ever shown.
		assertEquals("请输全信息哦", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());

		type(login, R.id.passwordET, "wrong");
		login.findViewById(R.id.loginBtn).performClick();
		// A wrong password is refused by the server, and the reply arrives asynchronously, so the
		// toast is polled.
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(UserSession.getInstance().isLoggedIn(login));

		type(login, R.id.passwordET, "secret");
		login.findViewById(R.id.loginBtn).performClick();
		waitFor(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertTrue(UserSession.getInstance().isLoggedIn(login));
		// The session keeps the id the store gave Amy.
		assertEquals(server.store.userByName("amy").id, UserSession.getInstance().getUserId(login));
		// The password is not kept on the device.
		assertFalse(login.getSharedPreferences("data", 0).getAll().containsValue("secret"));
	}

	@Test
	public void registerFromLoginChecksFieldsAndRegistersNewName() {
		server.store.addUser("taken", "pw", "Taken");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.registerTV).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();

		type(reg, R.id.usernameET, "bob");
		type(reg, R.id.passwordET, "pw1");
		type(reg, R.id.repasswordET, "pw2");
		reg.findViewById(R.id.regisrtBT).performClick();
		// The nickname is still empty, yet the mismatch toast comes first, so the password match
		// is checked before completeness.
		assertEquals("两次输入密码不同", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.repasswordET, "pw1");
		reg.findViewById(R.id.regisrtBT).performClick();
		assertEquals("请填全信息", ShadowToast.getTextOfLatestToast());

		type(reg, R.id.usernameET, "taken");
		type(reg, R.id.nicknameET, "Bob");
		reg.findViewById(R.id.regisrtBT).performClick();
		// A taken name passes the local checks and is refused by the server.
		waitFor(() -> "用户名已被注册".equals(ShadowToast.getTextOfLatestToast()));

		type(reg, R.id.usernameET, "bob");
		reg.findViewById(R.id.regisrtBT).performClick();
		waitFor(reg::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
		assertEquals("Bob", server.store.userByName("bob").nickname);
		// Registering also logs the new user in.
		assertEquals(server.store.userByName("bob").id, UserSession.getInstance().getUserId(reg));
	}
}
