/*
 * End-to-end tests that log on as administrator through WebApp, post actions with form fields to
 * the URL that logon ended on, and assert on page HTML, messages, redirects and cookies. They
 * cover a presentation read from a .pres file and one whose file is absent, every field type with
 * its validation, a blob upload, and the function stack built when Caller invokes or transfers to
 * Callee. The last test also relies on the static list that Callee and Caller fill on cancel.
 */
package be.TALSAZA.webclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import java.time.Duration;

import org.junit.jupiter.api.Test;

import be.TALSAZA.presentationlayer.WebApp;

/** Functions with presentations from .pres files, the field types, and calls between functions. */
class FrameworkFunctionsTest {

	@Test
	void presentationFromPresFileWithListAndAction() throws Exception {
		// The start page already shows AMOUNT as 7 before any action is posted.
		HttpResponse<String> start = WebApp.logonAsAdministrator("PresDefined.aspladm");
		// The final URL after logon carries the session query, and every later act in this test
		// posts to it.
		String url = start.uri().toString();
		assertTrue(start.body().contains("<p>Test shop How many items <INPUT class=\"inputtext\" type=\"text\" name=\"AMOUNT\" tabindex=\"10\" value=\"7\">") && start.body().contains("<INPUT type=\"submit\" name=\"Action\" value=\"Double\" tabindex=\"30021\">"), start.body());
		// OK with AMOUNT 3 makes the presentation logic append three rows, and their row classes
		// alternate tr1, tr2, tr1.
		String listed = WebApp.act(url, "OK", "AMOUNT", "3").body();
		assertTrue(listed.contains("<table><tr class=\"tr1\"><td>item 1</td></tr><tr class=\"tr2\"><td>item 2</td></tr><tr class=\"tr1\"><td>item 3</td></tr></table>"), listed);
		// Double posts no AMOUNT, yet the result is 6, so the field kept 3 from the previous post
		// and the action doubled it.
		assertTrue(WebApp.act(url, "Double").body().contains("value=\"6\""));
		assertEquals("Field AMOUNT is mandatory.", WebApp.message(WebApp.act(url, "OK").body()));

		// PresMissing has no .pres file. Logon still returns a page, carrying both the error
		// message and a notice naming PresentationMissingException.
		String missing = WebApp.logonAsAdministrator("PresMissing.aspladm").body();
		assertEquals("Presentation PresMissing of application aspl could not be set: Presentation PresMissing is missing.", WebApp.message(missing));
		assertTrue(missing.contains("This presentation could not be shown: be.TALSAZA.presentationlayer.PresentationMissingException Presentation PresMissing is missing."), missing);
	}

	@Test
	void eachFieldTypeIsEnteredAndShown() throws Exception {
		String url = WebApp.logonAsAdministrator("FieldTypes.aspladm").uri().toString();
		// MANDATORY is filled so the required check passes. SIZE is posted as lowercase l, which
		// still selects option L.
		String page = WebApp.act(url, "OK", "INTEGER", "12", "LONG", "12345678901", "DOUBLE", "2.5", "DATE", "2026-12-15", "TIME", "10:20:30", "TIMESTAMP", "2026-12-15T10:20:30.000",
				"NAME", "Alpha", "USER", "bob", "FLAG", "on", "SIZE", "l", "LEVEL", "High", "MANDATORY", "x").body();
		// The values are joined by bars in field order. The empty slot after the last bar is
		// UPLOADED, left unset because this form posts no CERTIFICATE.
		assertTrue(page.contains("<pre>12|12345678901|2.5|2026-12-15|10:20:30|2026-12-15T10:20:30.000|Alpha|bob|true|Large|High|</pre>"), page);
		assertTrue(page.contains("name=\"DATE\" tabindex=\"4\" value=\"2026-12-15\""), page);
		assertTrue(page.contains("type=\"checkbox\" name=\"FLAG\" CHECKED "), page);
		assertTrue(page.contains("<OPTION VALUE=\"L\" selected=\"selected\">Large</OPTION>"), page);
		// Levels numbers its texts from 1, so High is radio value 2.
		assertTrue(page.contains("type=\"radio\" name=\"LEVEL\" value=\"2\" checked=\"checked\">High"), page);
		// The ENTERED column built in FieldTypes becomes a header row, followed by one row holding
		// the NAME value.
		assertTrue(page.contains("<table><tr><th>ENTERED</th></tr><tr class=\"tr1\"><td>Alpha</td></tr></table>"), page);
		// a value that reads as its own field reference is shown as it is
		String reference = assertTimeoutPreemptively(Duration.ofSeconds(20), () -> WebApp.act(url, "OK", "MANDATORY", "{{MANDATORY}}").body());
		assertTrue(reference.contains("value=\"{{MANDATORY}}\""), reference);
		// an unchecked box is false, not empty
		assertTrue(WebApp.act(url, "OK", "MANDATORY", "x").body().contains("|false|"));
	}

	@Test
	void invalidOrMissingInputIsRefusedWithItsMessage() throws Exception {
		String url = WebApp.logonAsAdministrator("FieldTypes.aspladm").uri().toString();
		// Each row holds a field, the text to post, and the type name expected in the message. The
		// twenty-digit LONG exceeds the long maximum of nineteen digits. TIMESTAMP lacks its time
		// part. SIZE XL is neither S nor L, and LEVEL 3 is past the two levels. The last row
		// checks that bracketed text is quoted back unchanged.
		String[][] invalid = { { "INTEGER", "1.5", "IntegerType" }, { "LONG", "12345678901234567890", "LongIntegerType" }, { "DOUBLE", "two", "IEEEDoubleType" }, { "DATE", "15/12/2026", "DateType" },
				{ "TIME", "noon", "TimeType" }, { "TIMESTAMP", "2026-12-15", "TimeStampType" }, { "FLAG", "maybe", "Logical" }, { "SIZE", "XL", "Sizes" }, { "LEVEL", "3", "Levels" }, { "INTEGER", "[[Message]]", "IntegerType" } };
		for (String[] field : invalid) {
			String message = WebApp.message(assertTimeoutPreemptively(Duration.ofSeconds(20), () -> WebApp.act(url, "OK", field[0], field[1], "MANDATORY", "x").body()));
			// The quotes may come back HTML-escaped or plain, so either prefix is accepted.
			assertTrue(message.startsWith("Invalid value &quot;" + field[1] + "&quot; for type " + field[2] + ":") || message.startsWith("Invalid value \"" + field[1] + "\" for type " + field[2] + ":"), message);
		}
		// A valid INTEGER without MANDATORY still fails, this time on the mandatory check.
		assertEquals("Field MANDATORY is mandatory.", WebApp.message(WebApp.act(url, "OK", "INTEGER", "1").body()));
	}

	@Test
	void uploadedPartFillsABlobField() throws Exception {
		// The .asplafu URL serves the same function with a multipart form, which is what shows the
		// file input.
		HttpResponse<String> start = WebApp.logonAsAdministrator("FieldTypes.asplafu");
		assertTrue(start.body().contains("type=\"file\" name=\"CERTIFICATE\""), start.body());
		// Only the array's length matters, because FieldTypes shows the blob's byte count, so the
		// output ends with 1000.
		String page = WebApp.actMultipart(start.uri().toString(), "OK", "CERTIFICATE", new byte[1000], "MANDATORY", "x").body();
		assertTrue(page.contains("|1000</pre>"), page);
	}

	@Test
	void transferToAndInvokeShowTheOtherFunctionAndComeBack() throws Exception {
		HttpResponse<String> caller = WebApp.logonAsAdministrator("Caller.aspladm");
		// The value set by setMemorizeData in Caller's initial logic returns as a Set-Cookie
		// header named after the function and scoped to its path.
		assertTrue(caller.headers().allValues("Set-Cookie").stream().anyMatch(cookie -> cookie.startsWith("Caller=remembered;") && cookie.contains("Path=/aspl/Caller.aspladm")), caller.headers().toString());
		// The query holds the session parameters, which are reused on every URL built by hand
		// below.
		String query = caller.uri().getQuery();

		// invoked, the caller stays below, suspended, and is resumed on return
		String invoking = WebApp.base() + "Caller.aspladm?MODE=invoke&" + query;
		assertTrue(WebApp.get(invoking).body().contains("<p>Callee 1970-01-01</p>"));
		// Cancel on Callee answers with a redirect to the suspended Caller, whose URL still
		// carries MODE=invoke.
		HttpResponse<String> back = WebApp.act(invoking, "Cancel");
		assertTrue(WebApp.location(back).startsWith(WebApp.base() + "Caller.aspladm?MODE=invoke&"), WebApp.location(back));
		assertTrue(WebApp.get(WebApp.location(back)).body().contains("<p>Caller back from Callee</p>"));
		assertTrue(WebApp.get(WebApp.location(WebApp.act(invoking, "Cancel"))).body().contains("<p>Caller back from Caller</p>"));

		// transferred, the caller is gone: the return goes to the function below it
		String transferring = WebApp.base() + "Caller.aspladm?MODE=transfer&" + query;
		assertTrue(WebApp.get(transferring).body().contains("<p>Callee 1970-01-01</p>"));
		back = WebApp.act(transferring, "Cancel");
		// The redirect carries no MODE, so it does not lead back to the transferring Caller's own
		// URL.
		assertTrue(WebApp.location(back).startsWith(WebApp.base() + "Caller.aspladm?&"), WebApp.location(back));
		assertTrue(WebApp.get(WebApp.location(back)).body().contains("<p>Caller back from Callee</p>"));
		// With no function left below, the return goes to the application root /aspl.
		assertTrue(WebApp.location(WebApp.act(transferring, "Cancel")).endsWith("/aspl"));
	}

	@Test
	void actionsShowTheCalledFunctionAndItsReturnsStayInTheApplication() throws Exception {
		String caller = WebApp.base() + "Caller.aspladm?" + WebApp.logonAsAdministrator("Caller.aspladm").uri().getQuery();

		// invoked from an action, the callee's page shows
		assertTrue(WebApp.act(caller, "Invoke").body().contains("<p>Callee 1970-01-01</p>"));
		// a function opened by URL from the invoked one returns to it under /aspl/
		String opened = WebApp.location(WebApp.act(WebApp.get(caller.replace("Caller.", "Callee.")).uri().toString(), "Cancel"));
		assertTrue(opened.startsWith(WebApp.base() + "Caller.aspladm?"), opened);
		assertTrue(WebApp.get(opened).body().contains("<p>Callee 1970-01-01</p>"));
		// and the invoked one's OK returns to the caller
		assertTrue(WebApp.get(WebApp.location(WebApp.act(caller, "OK"))).body().contains("<p>Caller back from Callee</p>"));

		// transferred from an action, the callee's page shows and its Cancel goes below the transferring function
		WebApp.get(caller);
		assertTrue(WebApp.act(caller, "Transfer").body().contains("<p>Callee 1970-01-01</p>"));
		assertTrue(WebApp.get(WebApp.location(WebApp.act(caller, "Cancel"))).body().contains("<p>Caller back from Callee</p>"));
	}

	@Test
	void mainAndLogoffCancelEachFunctionAboveOnce() throws Exception {
		String caller = WebApp.base() + "Caller.aspladm?" + WebApp.logonAsAdministrator("Caller.aspladm").uri().getQuery();
		WebApp.act(caller, "Invoke");
		// The list is static and shared by every test, so it is cleared just before the step whose
		// cancels are counted.
		Callee.cancelled.clear();
		// Main cancels the invoked function and resumes the caller below it
		assertTrue(WebApp.act(caller, "Main").body().contains("<p>Caller resumed</p>"));
		// A single entry shows that Main cancelled only Callee. The page reads resumed because
		// Caller's resume logic found no return-from entry.
		assertEquals(java.util.List.of("Callee"), Callee.cancelled);
		WebApp.act(caller, "Invoke");
		Callee.cancelled.clear();
		// Logoff cancels the whole stack from the top down, Callee and then Caller, each exactly
		// once.
		WebApp.act(caller, "Logoff");
		assertEquals(java.util.List.of("Callee", "Caller"), Callee.cancelled);
	}
}
