package be.TALSAZA.presentationlayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

/** Logging on through the logon page. */
class LogonServletTest {

	@Test
	void firstLogonForcesPasswordChangeThenReturnsToTheFunction() throws Exception {
		WebApp.base();
		Architecture.newWaarUser("aspl", "firstlogon", "FirstPassword", "EN", "");
		String logonPage = WebApp.logonPage("UsersOverview.aspladm");
		assertEquals(I18N.getString("InvalidNewPasswordException.Text"), WebApp.message(WebApp.logon(logonPage, "firstlogon", "FirstPassword", "").body()));
		assertEquals(I18N.getString("InvalidNewPasswordException.Text"), WebApp.message(WebApp.logon(logonPage, "firstlogon", "FirstPassword", "short").body()));
		HttpResponse<String> unconfirmed = WebApp.post(logonPage, java.util.Map.of("USERID", "firstlogon", "PASSWORD", "FirstPassword", "NEWPASSWORD", "NewPassword1", "CONFIRMNEWPASSWORD", "NewPassword2", "LANGUAGE", "EN", "Action", "OK"));
		assertEquals(I18N.getString("PasswordUnconfirmedException.Text"), WebApp.message(unconfirmed.body()));
		HttpResponse<String> changed = WebApp.logon(logonPage, "FirstLogon", "FirstPassword", "NewPassword1");
		assertEquals(302, changed.statusCode());
		String functionPage = WebApp.location(changed);
		assertTrue(functionPage.matches(".*/aspl/UsersOverview\\.aspladm\\?&USERSESSIONID=\\d+&USERSESSIONTOKEN=-?\\d+"), functionPage);
		assertTrue(WebApp.get(functionPage).body().contains("firstlogon"));
		// the new password holds, without change, and a voluntary change is taken
		assertEquals(302, WebApp.logon(WebApp.logonPage("UsersOverview.aspladm"), "firstlogon", "NewPassword1", "").statusCode());
		assertEquals(302, WebApp.logon(WebApp.logonPage("UsersOverview.aspladm"), "firstlogon", "NewPassword1", "NewPassword3").statusCode());
		assertEquals(302, WebApp.logon(WebApp.logonPage("UsersOverview.aspladm"), "firstlogon", "NewPassword3", "").statusCode());
	}

	@Test
	void wrongPasswordsAreRefusedAndTheFourthWithinAnHourDisables() throws Exception {
		WebApp.logonAs("wrongpassword", "", "UsersOverview.aspladm");
		String logonPage = WebApp.logonPage("UsersOverview.aspladm");
		for (int attempt = 1; attempt <= 3; attempt++) {
			HttpResponse<String> refused = WebApp.logon(logonPage, "wrongpassword", "Wrong" + attempt, "");
			assertEquals(200, refused.statusCode());
			assertEquals(I18N.getString("InvalidPasswordException.Text"), WebApp.message(refused.body()));
			Thread.sleep(5);
		}
		assertTrue(WebApp.message(WebApp.logon(logonPage, "wrongpassword", "Wrong4", "").body()).contains("disabled"));
		assertTrue(Architecture.getUserProperties("aspl", "wrongpassword").isDisabled());
		assertEquals("User wrongpassword is disabled.", WebApp.message(WebApp.logon(logonPage, "wrongpassword", "SecondPassword", "").body()));
	}

	@Test
	void unknownUserIsRefused() throws Exception {
		HttpResponse<String> refused = WebApp.logon(WebApp.logonPage("UsersOverview.aspladm"), "nobody", "Whatever1", "");
		assertEquals(200, refused.statusCode());
		assertEquals("Unknown user ID: nobody", WebApp.message(refused.body()));
	}

	@Test
	void helpIsShownAndClosedAndCancelGoesToTheIndexPage() throws Exception {
		String logonPage = WebApp.logonPage("UsersOverview.aspladm");
		for (String close : new String[] { "OK", "Cancel" }) {
			String help = WebApp.act(logonPage, "Help").body();
			assertTrue(help.contains("Enter your user ID and password"), help);
			assertFalse(help.contains("name=\"USERID\""));
			String back = WebApp.act(logonPage, close).body();
			assertTrue(back.contains("name=\"USERID\""), back);
		}
		HttpResponse<String> cancelled = WebApp.act(logonPage, "Cancel");
		assertEquals(302, cancelled.statusCode());
		assertTrue(WebApp.location(cancelled).endsWith("/aspl"));
		assertEquals(200, WebApp.http.send(java.net.http.HttpRequest.newBuilder(java.net.URI.create(WebApp.base())).build(), HttpResponse.BodyHandlers.ofString()).statusCode());
	}
}
