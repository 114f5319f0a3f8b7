/*
 * End-to-end tests of three administration functions. They cover removing a type from the
 * attribute type pool by its row link, the colour grid for one RGB channel value, and creating a
 * user through the multipart variant of a function. Each test checks both the HTML returned and
 * the state left in Architecture.
 */
package be.TALSAZA.webclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

import be.TALSAZA.presentationlayer.Architecture;
import be.TALSAZA.presentationlayer.WebApp;

/** The attribute type pool, the colours and a function through multipart forms. */
class WebClientTest {

	@Test
	void poolRowLinkRemovesTheTypeAndTheOverviewShowsThePoolWithoutIt() throws Exception {
		String page = WebApp.logonAsAdministrator("AttributeTypePoolOverview.aspladm").body();
		assertTrue(page.contains(">be.TALSAZA.presentationlayer.UserLanguage</a>"), page);
		// __LINK__NAME passes the row's type name to the remove function, and the link is matched
		// with its query still escaped.
		String remove = WebApp.link(page, "AttributeTypePoolRemove.aspladm?__LINK__NAME=be.TALSAZA.presentationlayer.UserLanguage&amp;");
		assertTrue(WebApp.get(remove).body().contains("remove presentation type be.TALSAZA.presentationlayer.UserLanguage from"));
		HttpResponse<String> removed = WebApp.act(remove, "OK");
		// After the 302, the pool no longer holds the type, and the overview reached by the
		// redirect is rebuilt without it.
		assertEquals(302, removed.statusCode());
		assertFalse(Architecture.getAttributeTypePool().getPool().containsKey("be.TALSAZA.presentationlayer.UserLanguage"));
		String after = WebApp.get(WebApp.location(removed)).body();
		assertTrue(after.contains(">be.TALSAZA.presentationlayer.StringType</a>") && !after.contains("UserLanguage"), after);
	}

	@Test
	void coloursShowAGridForAValidChannelValueOnly() throws Exception {
		HttpResponse<String> start = WebApp.logonAsAdministrator("ColourOverview.aspladm");
		// No grid is rendered before a valid channel value is posted.
		assertFalse(start.body().contains("colourgrid\">"));
		String colours = start.uri().toString();
		// Red fixed at 255 leaves green and blue free, at 16 steps each, giving 16 times 16, or
		// 256, cells.
		String grid = WebApp.act(colours, "OK", "CHANNEL", "r", "CHANNELVALUE", "255").body();
		// The number of split pieces minus one counts the cell openings.
		assertEquals(256, grid.split("<TD style=").length - 1);
		// Blue steps by hex 11, and 11 times 15 is ff, so each row runs from 00 to ff. The next
		// row starts with green one step higher, ending at ffffff.
		assertTrue(grid.contains("<TD style=\"background-color:#ff0000\">#ff0000</TD><TD style=\"background-color:#ff0011\">"), grid);
		assertTrue(grid.contains("#ff00ff</TD></TR><TR><TD style=\"background-color:#ff1100\">") && grid.contains(">#ffffff</TD></TR></TABLE>"));
		// X is no channel, 256 is past the one-byte range, and ten is not a number, so none of
		// them gives a grid.
		for (String[] invalid : new String[][] { { "X", "10" }, { "G", "256" }, { "B", "ten" } }) {
			assertFalse(WebApp.act(colours, "OK", "CHANNEL", invalid[0], "CHANNELVALUE", invalid[1]).body().contains("<TD style="));
		}
		assertEquals("Field CHANNELVALUE is mandatory.", WebApp.message(WebApp.act(colours, "OK", "CHANNEL", "R").body()));
	}

	@Test
	void multipartFormsWorkTheSame() throws Exception {
		HttpResponse<String> create = WebApp.logonAsAdministrator("UsersCreate.asplafu");
		// The .asplafu variant serves the form as multipart/form-data.
		assertTrue(create.body().contains("enctype=\"multipart/form-data\""));
		// The two nulls post no file part, so only the text fields are sent.
		HttpResponse<String> created = WebApp.actMultipart(create.uri().toString(), "OK", null, null, "USERID", "multipartuser", "PASSWORD", "FirstPassword", "LANGUAGE", "IT", "ROLES", "reader");
		assertEquals(302, created.statusCode());
		// The language IT is stored in upper case, as the plain form stores it too.
		assertEquals("IT", Architecture.getUserProperties("aspl", "multipartuser").getLanguage());
	}
}
