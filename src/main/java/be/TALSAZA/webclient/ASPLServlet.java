/*
 * Binds the inherited servlet behaviour to request paths ending in .aspladm and creates the
 * servlet when the web application starts.
 */
package be.TALSAZA.webclient;

import be.TALSAZA.presentationlayer.HTTPArchitectureServlet;

import javax.servlet.annotation.WebServlet;

@WebServlet(urlPatterns={"*.aspladm"}, loadOnStartup=1)
public final class ASPLServlet extends HTTPArchitectureServlet {

	private static final long serialVersionUID = 8069032544152574389L;
    
    
}
