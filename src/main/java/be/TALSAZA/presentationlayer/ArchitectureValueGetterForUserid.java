/*
 * Supplies the logged-on user's ID as text through one shared instance, made when the class loads;
 * the constructor is private.
 */
package be.TALSAZA.presentationlayer;

/**
 * Class to obtain the ID of the logged on user, empty before logon
 *
 */
class ArchitectureValueGetterForUserid extends ArchitectureValueGetter {

    private static ArchitectureValueGetter instance = new ArchitectureValueGetterForUserid();

    static ArchitectureValueGetter getInstance() {
        return instance;
    }

    private ArchitectureValueGetterForUserid() {
        super();
    }

    @Override
    String getValue(OnLinePresentationFunction userFunction) {
        UserData userData = userFunction.getUserData();
        // Without user data the result is an empty string rather than null.
        return userData == null ? "" : userData.getUserID();
    }
}
