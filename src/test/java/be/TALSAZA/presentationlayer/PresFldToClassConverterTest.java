package be.TALSAZA.presentationlayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The tool that turns .pres files into Presentation classes. */
class PresFldToClassConverterTest {

	@Test
	void presFileBecomesACompilingPresentationClass(@TempDir Path workingDirectory) throws Exception {
		Path sources = Files.createDirectories(workingDirectory.resolve("Sources/be/SIRAPRISE/webclient"));
		Files.writeString(sources.resolve("Orders.pres"), "# orders\nNUMBER,be.TALSAZA.presentationlayer.IntegerType,1,mandatory,10,input\n"
				+ "LINES,be.TALSAZA.presentationlayer.List,,optional,,output\n(\nPRODUCT,be.TALSAZA.presentationlayer.StringType,,optional,,output\n)\nACTION Ship\n");
		Files.writeString(sources.resolve("Orders.formhtml"), "{{NUMBER}}");
		// a presentation whose name starts with another's keeps its own files
		Files.writeString(sources.resolve("OrdersLate.pres"), "NUMBER,be.TALSAZA.presentationlayer.IntegerType,,optional,1,input\n");
		for (String file : new String[] { "OrdersLabels.properties", "OrdersLINES.tablerowhtml", "OrdersLateLabels.properties", "OrdersLateITEMS.tablerowhtml" }) {
			Files.writeString(sources.resolve(file), "");
		}
		// a definition whose class cannot be written is kept
		Files.writeString(sources.resolve("Broken.pres"), "NUMBER,be.TALSAZA.presentationlayer.IntegerType,,optional,1,input\n");
		Files.createDirectories(sources.resolve("BrokenPresentation.java"));
		String classes = new File("target/classes").getAbsolutePath();
		Process converter = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classes, PresFldToClassConverter.class.getName()).directory(workingDirectory.toFile())
				.redirectErrorStream(true).start();
		String output = new String(converter.getInputStream().readAllBytes());
		assertEquals(0, converter.waitFor(), output);
		assertFalse(Files.exists(sources.resolve("Orders.pres")));
		assertFalse(Files.exists(sources.resolve("Orders.formhtml")));
		assertTrue(Files.exists(sources.resolve("OrdersPresentation.formhtml")));
		for (String file : new String[] { "OrdersPresentationLabels.properties", "OrdersPresentationLINES.tablerowhtml", "OrdersLatePresentationLabels.properties", "OrdersLatePresentationITEMS.tablerowhtml" }) {
			assertTrue(Files.exists(sources.resolve(file)), file);
		}
		assertTrue(Files.exists(sources.resolve("Broken.pres")));

		Path compiled = Files.createDirectories(workingDirectory.resolve("classes"));
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", compiled.toString(), "-cp", classes, sources.resolve("OrdersPresentation.java").toString()));
		try (URLClassLoader loader = new URLClassLoader(new URL[] { compiled.toUri().toURL() }, getClass().getClassLoader())) {
			Presentation orders = (Presentation) loader.loadClass("be.SIRAPRISE.webclient.OrdersPresentation").getConstructor(Locale.class).newInstance(Locale.ENGLISH);
			assertEquals("OrdersPresentation", orders.getName());
			assertEquals(java.util.Set.of("NUMBER", "LINES"), orders.getPresentationFields().keySet());
			assertEquals(1, ((IntegerValue) orders.getPresentationField("NUMBER").getDefaultValue()).getInteger());
			assertTrue(orders.getPresentationField("NUMBER").isInputEnabled() && orders.getPresentationField("NUMBER").isMandatory());
			assertTrue(orders.getPresentationField("LINES").getColumn("PRODUCT").getType() instanceof StringType);
			assertEquals(java.util.List.of("Ship"), orders.getPresentationActions());
		}
	}
}
