package be.TALSAZA.presentationlayer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;

import be.SIRAPRISE.typeimplementations.Heading;
import be.SIRAPRISE.typeimplementations.NameIdentifier;
import be.SIRAPRISE.typeimplementations.NonScalarTypeDeclaration;
import be.SIRAPRISE.typeimplementations.Relation;
import be.SIRAPRISE.typeimplementations.RelationBuffer;
import be.SIRAPRISE.typeimplementations.TupleBuffer;
import be.SIRAPRISE.typeimplementations.TypeDeclaration;

/** Relations turned into lists. */
class ASPLListFactoryTest {

	private static final NameIdentifier NAME = NameIdentifier.get("NAME"), ADDRESS = NameIdentifier.get("ADDRESS"), CITY = NameIdentifier.get("CITY"), PHONES = NameIdentifier.get("PHONES"),
			NUMBER = NameIdentifier.get("NUMBER");

	private static Heading heading(Object... namesAndTypes) {
		LinkedHashMap<NameIdentifier, TypeDeclaration> attributes = new LinkedHashMap<>();
		for (int i = 0; i < namesAndTypes.length; i += 2) {
			attributes.put((NameIdentifier) namesAndTypes[i], (TypeDeclaration) namesAndTypes[i + 1]);
		}
		return new Heading(attributes);
	}

	/** One person, Ann of Gent, with two phone numbers: a scalar, a tuple-valued and a relation-valued attribute. */
	private static Relation people() {
		TypeDeclaration string = new TypeDeclaration(NameIdentifier.get("STRING"));
		Heading phones = heading(NUMBER, new TypeDeclaration(NameIdentifier.get("INT")));
		Heading people = heading(NAME, string, ADDRESS, new NonScalarTypeDeclaration(NameIdentifier.get("TUPLE"), heading(CITY, string)), PHONES,
				new NonScalarTypeDeclaration(NameIdentifier.get("RELATION"), phones));
		Map<NameIdentifier, Object> ann = Map.of(NAME, "Ann", ADDRESS, new TupleBuffer(Map.of(CITY, "Gent")), PHONES,
				new RelationBuffer(java.util.List.of(new TupleBuffer(Map.of(NUMBER, "12")), new TupleBuffer(Map.of(NUMBER, "34")))));
		return new Relation(people, new RelationBuffer(java.util.List.of(new TupleBuffer(ann))));
	}

	@Test
	void relationBecomesDynamicColumnListWithNestedLists() throws Exception {
		DynamicColumnListValue list = ASPLListFactory.varColumnListFromRelation("PEOPLE", people(), Locale.ENGLISH);
		assertEquals("PEOPLE", list.getListName());
		assertEquals(java.util.List.of("NAME", "ADDRESS", "PHONES"), list.getColumnList());
		HashMap<String, PresentationValue> ann = list.getRowList().getFirst();
		assertEquals("Ann", ((StringValue) ann.get("NAME")).getString());
		DynamicColumnListValue address = (DynamicColumnListValue) ann.get("ADDRESS");
		assertEquals(java.util.List.of("CITY"), address.getColumnList());
		assertEquals("[{CITY=Gent}]", address.toString());
		assertEquals("[{NUMBER=12}, {NUMBER=34}]", ann.get("PHONES").toString());
	}

	@Test
	void relationBecomesListValueOfTheFieldsColumns() throws Exception {
		PresentationField peopleField = new PresentationField("PEOPLE", List.class, Locale.ENGLISH, null, false, -1, PresentationFieldIOMode.OUT, "", "", "", Presentation.getPresentationFieldsMap(
				new PresentationField("NAME", StringType.class, Locale.ENGLISH, null, false, -1, PresentationFieldIOMode.OUT, "", "", "", null),
				new PresentationField("PHONES", List.class, Locale.ENGLISH, null, false, -1, PresentationFieldIOMode.OUT, "", "", "",
						Presentation.getPresentationFieldsMap(new PresentationField("NUMBER", IntegerType.class, Locale.ENGLISH, null, false, -1, PresentationFieldIOMode.OUT, "", "", "", null)))));
		ListValue list = ASPLListFactory.getASPLListValue(peopleField, people(), null, Locale.ENGLISH);
		HashMap<String, PresentationValue> ann = list.getRowList().getFirst();
		assertEquals(java.util.Set.of("NAME", "PHONES"), ann.keySet());
		ListValue phones = (ListValue) ann.get("PHONES");
		assertEquals(34, ((IntegerValue) phones.getRowList().get(1).get("NUMBER")).getInteger());
		// a DynamicColumnList field takes the ListValue, with the names its rows use as columns
		DynamicColumnListValue taken = new DynamicColumnList().checkValidWaarValue(list, null);
		assertEquals(java.util.Set.of("NAME", "PHONES"), java.util.Set.copyOf(taken.getColumnList()));
		assertEquals(list.getRowList(), taken.getRowList());
	}
}
