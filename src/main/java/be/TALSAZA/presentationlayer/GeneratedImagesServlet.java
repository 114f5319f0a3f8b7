/*
 * Handles GET requests by forcing UTF-8 on the response, and on the request when none was given.
 * It then derives a function name from the servlet path.
 */
package be.TALSAZA.presentationlayer;

import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Implements a Presentor Servlet for Web Functions.
 * </p>
 */
public final class GeneratedImagesServlet extends HttpServlet {

  private static final long serialVersionUID = 8627150672131921233L;

  @Override
  public final void doGet(final HttpServletRequest req, final HttpServletResponse resp) {
    resp.setContentType("text/html;charset=UTF-8"); 
    resp.setCharacterEncoding("UTF-8");
    // An encoding already sent by the client is kept.
    if (req.getCharacterEncoding() == null) {
      try {
        req.setCharacterEncoding("UTF-8");
      }
      catch (final UnsupportedEncodingException e) {
        e.printStackTrace(System.err);
      }
    }
    // Drops the leading slash, then a ".wfn" suffix: "/orders.wfn" becomes "orders.wfn", and 10 −
    // 3 − 1 = 6 characters leave "orders".
    String functionName = req.getServletPath().substring(1);
    if (functionName.endsWith(".wfn")) {
      functionName = functionName.substring(0, functionName.length() - "wfn".length() - 1);
    }
  }

  @Override
  /**
   * {@inheritDoc}
   * 
   * @see javax.servlet.http.HttpServlet#getServletInfo()
   */
  public final String getServletInfo() {
    return new StringBuilder(this.getClass().getName()).append(" - ").append(this.toString()).toString();
  }

}
