package be.TALSAZA.presentationlayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.http.HttpResponse;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Moving between functions, and the local configuration. */
class NavigationTest {

	private static final String LIST = "<td>aspladministrator</td>";

	@Test
	void helpIsShownAndClosedByOkOrCancel() throws Exception {
		String overview = WebApp.logonAsAdministrator("UsersOverview.aspladm").uri().toString();
		for (String close : new String[] { "OK", "Cancel" }) {
			String help = WebApp.act(overview, "Help").body();
			assertTrue(help.contains("with links to manage or delete it") && !help.contains(LIST), help);
			HttpResponse<String> back = WebApp.act(overview, close);
			assertEquals(200, back.statusCode());
			assertTrue(back.body().contains(LIST));
		}
		assertEquals("Unknown action: Frobnicate", WebApp.message(WebApp.act(overview, "Frobnicate").body()));
	}

	@Test
	void calledFunctionReturnsToTheSuspendedOneAndCancelOfTheLastEndsTheSession() throws Exception {
		String overview = WebApp.logonAsAdministrator("UsersOverview.aspladm").uri().toString();
		String manage = WebApp.link(WebApp.get(overview).body(), "UsersManage.aspladm?USERID=aspladministrator&amp;");
		assertTrue(WebApp.get(manage).body().contains("name=\"ROLES\""));
		// Main goes back to the bottom function at once
		assertTrue(WebApp.act(manage, "Main").body().contains(LIST));
		assertTrue(WebApp.get(manage).body().contains("name=\"ROLES\""));
		HttpResponse<String> cancelled = WebApp.act(manage, "Cancel");
		assertEquals(302, cancelled.statusCode());
		assertTrue(WebApp.location(cancelled).startsWith(WebApp.base() + "UsersOverview.aspladm?"));
		Architecture.newWaarUser("aspl", "resumeduser", "FirstPassword", "EN", "");
		assertTrue(WebApp.get(WebApp.location(cancelled)).body().contains("<td>resumeduser</td>"));
		HttpResponse<String> left = WebApp.act(overview, "Cancel");
		assertEquals(302, left.statusCode());
		assertTrue(WebApp.location(left).endsWith("/aspl"));
		assertEquals(500, WebApp.get(overview).statusCode());
	}

	@Test
	void logoffAndAWrongTokenEndTheSession() throws Exception {
		String overview = WebApp.logonAsAdministrator("UsersOverview.aspladm").uri().toString();
		HttpResponse<String> loggedOff = WebApp.act(overview, "Logoff");
		assertEquals(302, loggedOff.statusCode());
		assertTrue(WebApp.location(loggedOff).endsWith("/aspl"));
		assertEquals(500, WebApp.get(overview).statusCode());

		overview = WebApp.logonAsAdministrator("UsersOverview.aspladm").uri().toString();
		assertEquals(500, WebApp.get(overview.replaceAll("USERSESSIONTOKEN=-?\\d+", "USERSESSIONTOKEN=12345")).statusCode());
		assertEquals(500, WebApp.get(overview).statusCode());
	}

	@Test
	void localApplicationPropertiesAndPresentationDefaultsAreRead() throws Exception {
		WebApp.base();
		assertEquals("configured locally", WebApp.context.getServletContext().getInitParameter("be.TALSAZA.greeting"));
		File defaults = new File(System.getProperty("user.home"), "aspl/UsersSelectPresentation.defaults.properties");
		Files.writeString(defaults.toPath(), "USERID=aspladministrator\n");
		try {
			String page = WebApp.logonAsAdministrator("UsersManage.aspladm").body();
			assertTrue(page.contains("name=\"ROLES\" tabindex=\"40\" value=\"aspladmin\""), page);
		} finally {
			defaults.delete();
		}
		assertFalse(WebApp.logonAsAdministrator("UsersManage.aspladm").body().contains("name=\"ROLES\""));
	}
}
