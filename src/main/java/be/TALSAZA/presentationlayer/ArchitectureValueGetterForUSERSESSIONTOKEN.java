/*
 * A single shared instance that returns the session verification token of the function's user
 * session as a decimal string from Long.toString, for example "-7" for -7, or an empty string when
 * no user data is present.
 */
package be.TALSAZA.presentationlayer;

/**
 * Class to obtain the user session token
 *
 */
class ArchitectureValueGetterForUSERSESSIONTOKEN extends ArchitectureValueGetter {

    private static ArchitectureValueGetter instance = new ArchitectureValueGetterForUSERSESSIONTOKEN();

    static ArchitectureValueGetter getInstance() {
        return instance;
    }

    private ArchitectureValueGetterForUSERSESSIONTOKEN() {
        super();
    }

    @Override
    String getValue(OnLinePresentationFunction userFunction) {
        if (userFunction.getUserData() != null) {
            return Long.toString(userFunction.getUserData().getUserSession().getSessionVerificationToken());
        } else {
            return "";
        }

    }
}
