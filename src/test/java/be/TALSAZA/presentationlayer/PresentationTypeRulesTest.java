package be.TALSAZA.presentationlayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;

import be.TALSAZA.webclient.PresDefined;

/** The rules of the field types and of the field definitions that the pages rest on. */
class PresentationTypeRulesTest {

	@Test
	void enumerationsMatchIgnoringCaseUnlessTwoValuesDifferOnlyInCase() throws Exception {
		TextsEnumerationType insensitive = new TextsEnumerationType(Map.of("nl", "Nederlands", "EN", "English")) {
		};
		assertEquals("nl", insensitive.encode("NL", null, Locale.ENGLISH).getString());
		TextsEnumerationType sensitive = new TextsEnumerationType(Map.of("a", "small a", "A", "capital A")) {
		};
		assertEquals("A", sensitive.encode("A", null, Locale.ENGLISH).getString());
		assertThrows(InvalidAttributeValueException.class, () -> sensitive.encode("b", null, Locale.ENGLISH));

		NumberedEnumerationType levels = new NumberedEnumerationType(new String[] { "Low", "High" }) {
		};
		assertEquals(2, levels.encode("high", null, Locale.ENGLISH).getIntegerValue());
		assertEquals(1, levels.encode("1", null, Locale.ENGLISH).getIntegerValue());
		NumberedEnumerationType switches = new NumberedEnumerationType(new String[] { "On", "ON" }) {
		};
		assertEquals(2, switches.encode("ON", null, Locale.ENGLISH).getIntegerValue());
		assertThrows(InvalidAttributeValueException.class, () -> switches.encode("on", null, Locale.ENGLISH));
	}

	@Test
	void numbersAndLogicalsKeepTheirRanges() throws Exception {
		IntegerType integers = new IntegerType();
		assertEquals(Integer.MAX_VALUE, ((IntegerValue) integers.getWaarValue((long) Integer.MAX_VALUE, Locale.ENGLISH)).getInteger());
		assertThrows(InvalidAttributeValueException.class, () -> integers.getWaarValue(Integer.MAX_VALUE + 1L, Locale.ENGLISH));
		Logical logical = new Logical();
		assertTrue(logical.encode("YES", null, new Locale("nl")).getValue());
		assertFalse(logical.encode("n", null, Locale.ENGLISH).getValue());
		assertTrue(logical.isTheBoolean() && !integers.isTheBoolean());
		assertNull(new DateType().encode("", null, Locale.ENGLISH));
		// a time before the epoch keeps its own day
		assertEquals(-86400000L, ((DateValue) new DateType().getWaarValue(-1L, Locale.ENGLISH)).getDate().getTime());
	}

	@Test
	void fieldDefinitionLinesAndColumns() throws Exception {
		PresentationField defaulted = new PresentationField("NOTE,be.TALSAZA.presentationlayer.StringType", PresDefined.class, Locale.ENGLISH);
		assertTrue(defaulted.isMandatory() && !defaulted.isInputEnabled());
		assertNull(defaulted.getDefaultValue());
		assertEquals(-1, defaulted.getTabIndex());
		assertTrue(defaulted.getPresentationRenderer() == TextBoxRenderer.getInstance());
		PresentationField styled = new PresentationField("CODE,be.TALSAZA.presentationlayer.StringType,abc,0,5,1,PASSWORD,12,wide", PresDefined.class, Locale.ENGLISH);
		assertFalse(styled.isMandatory());
		assertTrue(styled.isInputEnabled() && styled.getPresentationRenderer() == PassWordRenderer.getInstance());
		assertEquals("abc", ((StringValue) styled.getDefaultValue()).getString());
		assertEquals(" class=\"wide\" name=\"CODE\" size=\"12\" tabindex=\"5\"", styled.getPresentationRenderer().getHTMLCssClassSpec(styled, "inputpassword") + styled.getPresentationRenderer().getHTMLControlNameSpec(styled)
				+ styled.getPresentationRenderer().getHTMLSizeAttributeSpec(styled) + styled.getPresentationRenderer().getHTMLTabIndexSpec(styled));
		assertThrows(NoColumnsInNonListFieldsException.class, () -> styled.addColumn(defaulted));
		assertNull(new PresentationField("ROWS,be.TALSAZA.presentationlayer.List", PresDefined.class, Locale.ENGLISH).getColumn("NOTE"));
		assertThrows(FailedToCreatePresentationTypeException.class, () -> new PresentationField("X,be.TALSAZA.NoSuchType", PresDefined.class, Locale.ENGLISH));
	}
}
