/*
 * End-to-end tests of the user administration functions for application aspl. Users are created
 * either directly with Architecture.newWaarUser or through the pages, which are driven with
 * WebApp. Results are checked through Architecture's user properties and user map. Links are taken
 * from overview HTML with their query still escaped as &amp;.
 */
package be.TALSAZA.webclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

import be.TALSAZA.presentationlayer.Architecture;
import be.TALSAZA.presentationlayer.UserProperties;
import be.TALSAZA.presentationlayer.WebApp;

/** The users overview, and creating, managing and deleting a user. */
class UsersFunctionsTest {

	@Test
	void overviewListsEveryUserWithLinksToManageAndDelete() throws Exception {
		// The last argument is the roles text, left empty here since the user only has to appear
		// in the overview.
		Architecture.newWaarUser("aspl", "listeduser", "FirstPassword", "EN", "");
		String page = WebApp.logonAsAdministrator("UsersOverview.aspladm").body();
		assertTrue(page.contains("<td>aspladministrator</td>"), page);
		assertTrue(page.contains("<td>listeduser</td>"), page);
		// The row link must carry USERSESSIONTOKEN so that following it stays in the session.
		assertTrue(WebApp.link(page, "UsersManage.aspladm?USERID=listeduser&amp;").contains("USERSESSIONTOKEN="));
		assertTrue(WebApp.link(page, "UsersDelete.aspladm?USERID=listeduser&amp;").contains("USERSESSIONTOKEN="));
	}

	@Test
	void administratorCreatesUsersOnceOthersSeeTheVoidPresentation() throws Exception {
		String create = WebApp.logonAsAdministrator("UsersCreate.aspladm").uri().toString();
		HttpResponse<String> created = WebApp.act(create, "OK", "USERID", "NewUser", "PASSWORD", "FirstPassword", "LANGUAGE", "fr", "ROLES", "Reader,Writer");
		// A 302 shows that the function accepted the input and left.
		assertEquals(302, created.statusCode());
		// The lookup uses newuser because the ID NewUser is stored in lower case. The language fr
		// is stored upper case, and the roles Reader,Writer are split and lower-cased.
		UserProperties user = Architecture.getUserProperties("aspl", "newuser");
		assertEquals("FR", user.getLanguage());
		assertEquals("[reader, writer]", user.getRoles().toString());
		// A user created here must change the given password at the next logon.
		assertTrue(user.isPasswordToBeChangedAtNextLogon());

		HttpResponse<String> createPage = WebApp.logonAsAdministrator("UsersCreate.aspladm");
		create = createPage.uri().toString();
		// A fresh create page preselects EN for LANGUAGE.
		assertTrue(createPage.body().contains("<OPTION VALUE=\"EN\" selected=\"selected\">"));
		assertEquals("User newuser already exists.", WebApp.message(WebApp.act(create, "OK", "USERID", "newuser", "PASSWORD", "Other", "LANGUAGE", "EN", "ROLES", "x").body()));
		// Leaving ROLES out gives the mandatory message, even though the ID is new.
		assertEquals("Field ROLES is mandatory.", WebApp.message(WebApp.act(create, "OK", "USERID", "otheruser", "PASSWORD", "Other", "LANGUAGE", "EN").body()));

		// plainuser lacks the aspladmin role, so UsersCreate shows its void presentation and no
		// message.
		HttpResponse<String> voidPage = WebApp.logonAs("plainuser", "", "UsersCreate.aspladm");
		String page = voidPage.body();
		assertEquals("", WebApp.message(page));
		assertTrue(page.contains("needs the aspladmin role"), page);
		// The post still redirects, but no user is created, as the next check confirms.
		assertEquals(302, WebApp.act(voidPage.uri().toString(), "OK", "USERID", "sneakyuser", "PASSWORD", "Other", "LANGUAGE", "EN", "ROLES", "aspladmin").statusCode());
		assertFalse(Architecture.getAsplUsers("aspl").containsKey("sneakyuser"));
	}

	@Test
	void manageShowsTheDetailsAndSavesLanguageRolesOrANewPassword() throws Exception {
		Architecture.newWaarUser("aspl", "manageduser", "FirstPassword", "EN", "reader");
		String manage = WebApp.link(WebApp.logonAsAdministrator("UsersOverview.aspladm").body(), "UsersManage.aspladm?USERID=manageduser&amp;");
		String details = WebApp.get(manage).body();
		assertTrue(details.contains("name=\"USERID\" value=\"manageduser\""), details);
		assertTrue(details.contains("name=\"ROLES\" tabindex=\"40\" value=\"reader\""), details);
		// A user made with newWaarUser starts with the password change required, so the box is
		// checked.
		assertTrue(details.contains("<INPUT class=\"inputcheckbox\" type=\"checkbox\" name=\"PWCHANGEREQUIRED\" CHECKED "), details);
		// saving leaves the function and resumes the overview below it, refreshed
		HttpResponse<String> saved = WebApp.act(manage, "OK", "USERID", "manageduser", "PASSWORD", "", "LANGUAGE", "NL", "ROLES", "Reader,Auditor");
		// The redirect to UsersOverview shows that the manage function left and the overview below
		// it was resumed.
		assertEquals(302, saved.statusCode());
		assertTrue(WebApp.location(saved).startsWith(WebApp.base() + "UsersOverview.aspladm?"), WebApp.location(saved));
		Architecture.newWaarUser("aspl", "lateruser", "FirstPassword", "EN", "");
		// A user added only after the save appears when the redirect is followed, so the overview
		// is rebuilt on resume.
		assertTrue(WebApp.get(WebApp.location(saved)).body().contains("<td>lateruser</td>"));
		UserProperties user = Architecture.getUserProperties("aspl", "manageduser");
		assertEquals("NL", user.getLanguage());
		// Reader,Auditor come back lower-cased and sorted, auditor before reader.
		assertEquals("[auditor, reader]", user.getRoles().toString());
		// The record text begins with the password, followed by the separator #@#. The empty
		// PASSWORD left FirstPassword in place.
		assertTrue(user.toString().startsWith("FirstPassword#@#"));

		// Opened without USERID, the manage function first asks for one. An OK carrying only
		// USERID selects the user, and a second OK saves.
		String select = WebApp.logonAsAdministrator("UsersManage.aspladm").uri().toString();
		assertEquals("Unknown user ID: nobody", WebApp.message(WebApp.act(select, "OK", "USERID", "nobody").body()));
		WebApp.act(select, "OK", "USERID", "manageduser");
		assertEquals(302, WebApp.act(select, "OK", "USERID", "manageduser", "PASSWORD", "Recreated1", "LANGUAGE", "DE", "ROLES", "reader").statusCode());
		// Saving a new password rewrites the record with the change flag true again and with the
		// language and roles just posted.
		assertTrue(Architecture.getUserProperties("aspl", "manageduser").toString().startsWith("Recreated1#@#true#@#[]#@#DE#@#reader"));
	}

	@Test
	void deleteAsksConfirmationAndKeepsTheAdministrator() throws Exception {
		Architecture.newWaarUser("aspl", "deleteduser", "FirstPassword", "EN", "");
		String delete = WebApp.logonAsAdministrator("UsersDelete.aspladm").uri().toString();
		// The first OK, carrying only USERID, shows the confirmation page; the user is deleted
		// only by a second OK.
		String confirm = WebApp.act(delete, "OK", "USERID", "deleteduser").body();
		assertTrue(confirm.contains("Press OK to delete this user.") && confirm.contains("<td>deleteduser</td>"), confirm);
		assertTrue(Architecture.getAsplUsers("aspl").containsKey("deleteduser"));
		// The confirming OK posts no USERID, so the function keeps the ID chosen on the first
		// step.
		assertEquals(302, WebApp.act(delete, "OK").statusCode());
		assertFalse(Architecture.getAsplUsers("aspl").containsKey("deleteduser"));

		delete = WebApp.logonAsAdministrator("UsersDelete.aspladm").uri().toString();
		assertEquals("Unknown user ID: deleteduser", WebApp.message(WebApp.act(delete, "OK", "USERID", "deleteduser").body()));
		// Selecting the administrator succeeds, but the confirming OK is refused and the user
		// stays.
		WebApp.act(delete, "OK", "USERID", "aspladministrator");
		assertEquals("The administrator can not be removed.", WebApp.message(WebApp.act(delete, "OK").body()));
		assertTrue(Architecture.getAsplUsers("aspl").containsKey("aspladministrator"));
	}
}
