/*
 * Supplies the present time as text in the format its user prefers; the one shared instance is
 * made when the class loads, and the private constructor allows no other.
 */
package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.ISOTimeFormat;

import java.util.Date;

/**
 * Class to obtain the present time in the user's preferred time format, ISO before logon
 *
 */
class ArchitectureValueGetterForTime extends ArchitectureValueGetter {

    private static ArchitectureValueGetter instance = new ArchitectureValueGetterForTime();

    static ArchitectureValueGetter getInstance() {
        return instance;
    }

    private ArchitectureValueGetterForTime() {
        super();
    }

    @Override
    String getValue(OnLinePresentationFunction userFunction) {
        UserData userData = userFunction.getUserData();
        // A new Date is taken on each call, so the text is the time at the moment of the call;
        // without user data the ISO time format is used.
        return (userData == null ? ISOTimeFormat.getISOTimeFormatInstance() : userData.getPreferredTimeFormat()).format(new Date());
    }
}
