/*
 * Supplies today's date as text in the format its user prefers; the one shared instance is made
 * when the class loads, and the private constructor allows no other.
 */
package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.ISODateFormat;

import java.util.Date;

/**
 * Class to obtain today's date in the user's preferred date format, ISO before logon
 *
 */
class ArchitectureValueGetterForDate extends ArchitectureValueGetter {

    private static ArchitectureValueGetter instance = new ArchitectureValueGetterForDate();

    static ArchitectureValueGetter getInstance() {
        return instance;
    }

    private ArchitectureValueGetterForDate() {
        super();
    }

    @Override
    String getValue(OnLinePresentationFunction userFunction) {
        UserData userData = userFunction.getUserData();
        // A new Date is taken on each call, so the text is the date at the moment of the call;
        // without user data the ISO date format is used.
        return (userData == null ? ISODateFormat.getISODateFormatInstance() : userData.getPreferredDateFormat()).format(new Date());
    }
}
