package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.BracketParser;
import be.SIRAPRISE.util.MyB64;

import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/** Holds all data and state values belonging to a user login session.
 *  Included are the user's {@link UserData} and the {@link PresentationFunctionStack} representing current progress of the user through his function tree. */
class UserSession {
    /***********************************************************************************************************************************************************************
     * STATIC variables section
     ***********************************************************************************************************************************************************************/
    private static String getUUString(Externalizable value) {
        // The value writes itself through writeExternal, and the bytes are then UU-encoded as
        // text. An IOException is rethrown unchecked.
        try {
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            ObjectOutputStream objectStream = new ObjectOutputStream(byteStream);
            value.writeExternal(objectStream);
            // The object stream buffers what it is given; flushing it puts the data in byteStream.
            objectStream.flush();
            return MyB64.getUUEncodedString(ByteBuffer.wrap(byteStream.toByteArray()));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /***********************************************************************************************************************************************************************
     * INSTANCE variables section
     ***********************************************************************************************************************************************************************/
    private HashMap<String, Externalizable> contextData= new HashMap<String, Externalizable>();

    /** Holds all references to the presentation function instances used by the current user. */
    private PresentationFunctionStack functionStack;
    
    
    /** The user session's session ID. */
    private long sessionID;
    /**
     * Random per session, drawn once at construction from SecureRandom.
     */
    private long sessionVerificationToken;
    private UserData userdata; 

    /***********************************************************************************************************************************************************************
     * INSTANCE method section
     ***********************************************************************************************************************************************************************/
    UserSession(long sessionID) {
        this.sessionID= sessionID;
        sessionVerificationToken= new SecureRandom().nextLong();
        functionStack= new PresentationFunctionStack();
    }

    /**
     * Each entry becomes key(CLASSNAME(name)SERIALDATA(data)), with the key passed through
     * BracketParser.meta. Entry order follows HashMap iteration, so it is not stable.
     */
    private String encodeContextData() {
        StringBuilder builder= new StringBuilder();
        for (Map.Entry<String, Externalizable> entry : contextData.entrySet())
            builder.append(BracketParser.meta(entry.getKey())).append("(CLASSNAME(").append(entry.getValue().getClass().getName())
                    .append(")SERIALDATA(").append(getUUString(entry.getValue())).append("))");
        return builder.toString();
    }

    /**
     * setUserData must have been called first, otherwise userdata.encodeState() throws
     * NullPointerException.
     */
    String encodeState() {
        return new StringBuilder().append("USERDATA(").append(userdata.encodeState()).append(")").append("FUNCTIONSTACK(").append(functionStack.encodeState()).append(")").append("SESSIONCONTEXTDATA(")
                .append(encodeContextData()).append(")").toString();
    }

    /** Retrieves a user session context data item, registered under the <code>key</code>.
     * @param key
     * @return */
    Object getFromContext(String key) {
        // Returns null for a key that was never saved.
        return contextData.get(key);
    }

	PresentationFunctionStack getFunctionStack() {
        return functionStack;
    }

    long getSessionID() {
        return sessionID;
    }
    
    long getSessionVerificationToken() {
		return sessionVerificationToken;
	}
        
	UserData getUserdata() {
		return userdata;
	}

	/** Registers the [key-value] tuple in the user session's context map,
     * @param key
     * @param value */
    void saveInContext(String key, Externalizable value) {
        // A second save under the same key replaces the earlier value.
        contextData.put(key, value);
    }

	void setUserData(UserData userData) {
        userdata= userData ;
	}
    
}
