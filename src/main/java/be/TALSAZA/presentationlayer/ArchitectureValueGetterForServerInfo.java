/*
 * A single shared instance that returns the servlet container's server info, reached through the
 * function's calling servlet and its ServletContext, so a calling servlet must be set.
 */
package be.TALSAZA.presentationlayer;

/**
 * Class to obtain the server info of the calling servlet's context
 *
 */
class ArchitectureValueGetterForServerInfo extends ArchitectureValueGetter {

    private static ArchitectureValueGetter instance = new ArchitectureValueGetterForServerInfo();

    static ArchitectureValueGetter getInstance() {
        return instance;
    }

    private ArchitectureValueGetterForServerInfo() {
        super();
    }

    @Override
    String getValue(OnLinePresentationFunction userFunction) {
        return userFunction.getCallingServlet().getServletContext().getServerInfo();
    }

}
