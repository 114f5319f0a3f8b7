/*
 * Supplies one fixed value for the architecture value lookups: a single shared instance that
 * returns the function's next row style class name for index 3.
 */
package be.TALSAZA.presentationlayer;

/**
 * Generic class for nextRowStyleClassName attributes
 *
 */
class ArchitectureValueGetterForNextRowStyleClassName3 extends ArchitectureValueGetter {

    private static ArchitectureValueGetter instance = new ArchitectureValueGetterForNextRowStyleClassName3();

    static ArchitectureValueGetter getInstance() {
        return instance;
    }

    private ArchitectureValueGetterForNextRowStyleClassName3() {
        super();
    }

    @Override
    String getValue(OnLinePresentationFunction userFunction) {
        return userFunction.getNextRowStyleClassName(3);
    }

}
