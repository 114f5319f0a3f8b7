package be.TALSAZA.presentationlayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

class ArchitectureServletTest {

	@Test
	void functionWithoutSessionRedirectsToLogon() throws Exception {
		String logonPage = WebApp.logonPage("UsersOverview.aspladm");
		assertTrue(logonPage.startsWith(WebApp.base() + "Logon?USERSESSIONID="), logonPage);
		HttpResponse<String> response = WebApp.get(logonPage);
		assertEquals(200, response.statusCode());
	}
}
