/*
 * A single shared instance that returns the description the given online presentation function
 * gives of itself. The private constructor leaves getInstance as the only way to reach it.
 */
package be.TALSAZA.presentationlayer;

/**
 * Class to obtain the PresentationFunction
 *
 */
class ArchitectureValueGetterForPresentationFunction extends ArchitectureValueGetter {

    private static ArchitectureValueGetter instance = new ArchitectureValueGetterForPresentationFunction();

    static ArchitectureValueGetter getInstance() {
        return instance;
    }

    private ArchitectureValueGetterForPresentationFunction() {
        super();
    }

    @Override
    String getValue(OnLinePresentationFunction userFunction) {
        return userFunction.getPresentationFunctionDescription();
    }
}
