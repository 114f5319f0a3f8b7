/*
 * A single shared instance that returns the name of the presentation attached to the given
 * function. It calls getPresentation() without a null check, so that presentation must be set.
 */
package be.TALSAZA.presentationlayer;

/**
 * Class to obtain the presentation name
 *
 */
class ArchitectureValueGetterForPresentationName extends ArchitectureValueGetter {

    private static ArchitectureValueGetter instance = new ArchitectureValueGetterForPresentationName();

    static ArchitectureValueGetter getInstance() {
        return instance;
    }

    private ArchitectureValueGetterForPresentationName() {
        super();
    }

    @Override
    String getValue(OnLinePresentationFunction userFunction) {
        return userFunction.getPresentation().getName();
    }
}
