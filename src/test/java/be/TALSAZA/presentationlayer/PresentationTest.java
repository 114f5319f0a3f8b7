package be.TALSAZA.presentationlayer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.Part;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Uploaded parts filling blob fields, and the user database file read back. */
class PresentationTest {

	public static class Picture extends AbstractImageType {
	}

	/** A part named name that declares size bytes and holds the given ones. */
	private static Part part(String name, long size, byte[] bytes) {
		return (Part) Proxy.newProxyInstance(Part.class.getClassLoader(), new Class<?>[] { Part.class }, (proxy, method, arguments) -> switch (method.getName()) {
		case "getName" -> name;
		case "getSize" -> size;
		case "getInputStream" -> new ByteArrayInputStream(bytes);
		default -> null;
		});
	}

	@Test
	void partsFillBlobFieldsWithinTheSizeLimit() throws Exception {
		Presentation presentation = new Presentation("Uploads", java.util.List.of(
				new PresentationField("CERTIFICATE", X509CertificateType.class, Locale.ENGLISH, null, false, -1, PresentationFieldIOMode.IN, "", "", "", null),
				new PresentationField("PICTURE", Picture.class, Locale.ENGLISH, null, false, -1, PresentationFieldIOMode.IN, "", "", "", null)), java.util.List.of());
		presentation.setPresentationValuesIgnoringDefaults(Map.of(), java.util.List.of(part("CERTIFICATE", 3, new byte[] { 1, 2, 3 }), part("PICTURE", 2, new byte[] { 4, 5 })), null);
		assertArrayEquals(new byte[] { 1, 2, 3 }, ((BlobValue) presentation.getPresentationValues().get("CERTIFICATE")).getBytes());
		assertArrayEquals(new byte[] { 4, 5 }, ((BlobValue) presentation.getPresentationValues().get("PICTURE")).getBytes());

		assertEquals("Only 600 of the 1000 bytes of an uploaded part were received.",
				assertThrows(IncompletePartException.class, () -> presentation.setPresentationValuesIgnoringDefaults(Map.of(), java.util.List.of(part("CERTIFICATE", 1000, new byte[600])), null)).getMessage());
		assertEquals("An uploaded part of 16777216 bytes is too large.",
				assertThrows(PartSizeExceedsLimitsException.class, () -> presentation.setPresentationValuesIgnoringDefaults(Map.of(), java.util.List.of(part("CERTIFICATE", 16777216, new byte[0])), null)).getMessage());
	}

	@Test
	void userDatabaseFileIsReadBackAsWritten(@TempDir File directory) throws Exception {
		// 1, 2 and 3 bytes leave 2, 4 and no bits over for the last group
		for (int length = 1; length <= 3; length++) {
			byte[] written = "\u00ffa=".substring(0, length).getBytes("ISO-8859-1");
			File file = new File(directory, "users" + length + ".udb");
			try (UDBOutputStream out = new UDBOutputStream(file)) {
				out.write(written);
			}
			try (InputStream in = new UDBInputStream(file)) {
				assertArrayEquals(written, in.readAllBytes(), "length " + length);
			}
		}
	}
}
