/*
 * A single shared instance that returns the user session ID as a decimal string, for example "42"
 * for 42, or an empty string when the function has no user data.
 */
package be.TALSAZA.presentationlayer;

/**
 * Class to obtain the user session id
 *
 */
class ArchitectureValueGetterForUSERSESSIONID extends ArchitectureValueGetter {

    private static ArchitectureValueGetter instance = new ArchitectureValueGetterForUSERSESSIONID();

    static ArchitectureValueGetter getInstance() {
        return instance;
    }

    private ArchitectureValueGetterForUSERSESSIONID() {
        super();
    }

    @Override
    String getValue(OnLinePresentationFunction userFunction) {
        if (userFunction.getUserData() != null) {
            return Long.toString(userFunction.getUserData().getUserSession().getSessionID());
        } else {
            return "";
        }

    }
}
