package be.TALSAZA.webclient;

import be.TALSAZA.presentationlayer.HTTPArchitectureServlet;

import javax.servlet.annotation.MultipartConfig;
import javax.servlet.annotation.WebServlet;

/** {@link MultipartConfig} annotation is required to automatically configure capability to have multi-part encoding servlet input */
@MultipartConfig
@WebServlet(urlPatterns={"*.asplafu"}, loadOnStartup=1)
public final class ASPLServletMultiPartConfig extends HTTPArchitectureServlet {
	// Serves requests ending in .asplafu. @MultipartConfig lets these requests carry multipart
	// file uploads.
	private static final long serialVersionUID = 8069032544152574390L;
	
    
    
}
