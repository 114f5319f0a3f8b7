/*
 * Turns relation values into list values for the presentation layer. One path copies the
 * relation's own heading into columns and renders each tuple's attributes, recursing into
 * relation-, tuple- and TVA-valued attributes to build nested lists. The other path is driven by a
 * presentation field: it keeps only the attributes that field declares as columns, recurses
 * through the column field for nested lists, and has the column's type encode every other value
 * with the user data and locale.
 */
package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.typeimplementations.Heading;
import be.SIRAPRISE.typeimplementations.NameIdentifier;
import be.SIRAPRISE.typeimplementations.NonScalarTypeDeclaration;
import be.SIRAPRISE.typeimplementations.Relation;
import be.SIRAPRISE.typeimplementations.RelationBuffer;
import be.SIRAPRISE.typeimplementations.Tuple;
import be.SIRAPRISE.typeimplementations.TupleBuffer;
import be.SIRAPRISE.typeimplementations.TypeDeclaration;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ASPLListFactory {

	/**
	 * Convenience overload that turns the field name into a NameIdentifier and delegates.
	 */
	public static DynamicColumnListValue varColumnListFromRelation(
		String listFieldName,
		be.SIRAPRISE.typeimplementations.Relation relation,
		Locale locale
	) throws ASPLException {
		return varColumnListFromRelation(
			NameIdentifier.get(listFieldName),
			relation,
			locale
		);
	}


	public static DynamicColumnListValue varColumnListFromRelation(
		NameIdentifier listFieldName,
		be.SIRAPRISE.typeimplementations.Relation relation,
			Locale locale
	) throws ASPLException {
		// Columns come from the relation heading, so an empty relation still yields a list with
		// all its columns and no rows.
		DynamicColumnListValue listValue = new DynamicColumnListValue( listFieldName.getString() );
		Heading heading = relation.getHeading();
		for (Map.Entry<NameIdentifier, TypeDeclaration> me : heading.getEntriesWithIdentifier()) {
			listValue.addColumn( me.getKey().getString() );
		}
		for (Tuple tuple : relation) {
			HashMap<String, PresentationValue> m = new HashMap<String, PresentationValue>();
			for (Map.Entry<NameIdentifier, TypeDeclaration> me : tuple.getHeading().getEntriesWithIdentifier()) {
				NameIdentifier attributeName = me.getKey();
				TypeDeclaration attributeTypeDeclaration = me.getValue();
				// Scalar attributes are kept as plain text values, without using the locale.
				if (attributeTypeDeclaration.isScalar() ) {
					m.put(
						attributeName.getString(),
						new StringValue( tuple.valueText( attributeName ) )
					);
				} else {
					// RVA/TVA/TUPLE
					NonScalarTypeDeclaration nonScalarAttributeTypeDeclaration =
							(NonScalarTypeDeclaration) attributeTypeDeclaration;
					Heading nonScalarAttributeHeadingType = nonScalarAttributeTypeDeclaration.getHeading();
					be.SIRAPRISE.typeimplementations.Relation attributeRelationValue;
					// A TUPLE-typed attribute holds a single tuple, so it is wrapped in a
					// one-tuple relation with the declared heading, letting the same recursion
					// render it as a one-row nested list.
					if ( attributeTypeDeclaration.getTypeNameIdentifier().getString().equalsIgnoreCase( "TUPLE" ) ) {
						Tuple attributeTupleValue = tuple.tvaValue( attributeName );
						attributeRelationValue =
								new be.SIRAPRISE.typeimplementations.Relation(
									nonScalarAttributeHeadingType,
									new RelationBuffer(
										Arrays.asList( (TupleBuffer) attributeTupleValue.getTupleBuffer() )
									)
								);
					} else {
						// RVA or TVA
						attributeRelationValue = tuple.rvaValue(  attributeName );
					}
					// The nested list is named after the attribute.
					m.put(
						attributeName.getString(),
						ASPLListFactory.varColumnListFromRelation(
							attributeName,
							attributeRelationValue,
							locale
						)
					);
				}
			}
			// Each tuple becomes one row, appended in the relation's iteration order.
			listValue.append( m );
		}
		return listValue;
	}

	public static final ListValue getASPLListValue(
		PresentationField listField,
		be.SIRAPRISE.typeimplementations.Relation r,
		UserData userData,
		Locale locale
	) throws ASPLException {
		ListValue listValue = new ListValue( listField.getName() );
		for (Tuple tuple : r) {
			HashMap<String, PresentationValue> m = new HashMap<String, PresentationValue>();
			for (Map.Entry<NameIdentifier, TypeDeclaration> me : tuple.getHeading().getEntriesWithIdentifier()) {
				NameIdentifier attributeName = me.getKey();
				// Attributes with no matching column in the field are left out of the row.
				PresentationField listColumnField = listField.getColumn( attributeName.getString() );
				if (listColumnField != null) {
					m.put(
						attributeName.getString(),
						listColumnField.getType() instanceof List
						?
							getASPLListValue(
								listColumnField,
								tuple.rvaValue(  attributeName ),
								userData,
								locale
							)
						:
							listColumnField.getType().encode(
								tuple.valueText(  attributeName ),
								userData,
								locale
							)
					);
				}
			}
			listValue.append( m );
		}
		return listValue;
	}

}
