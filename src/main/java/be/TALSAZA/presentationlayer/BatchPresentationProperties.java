package be.TALSAZA.presentationlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * Provides run-time property values for batch presentation functions, loaded from the RunTimeProperties file in the
 * ASPL home directory.
 */

public class BatchPresentationProperties {

    /**
     * A single shared instance; the properties themselves are only read on first lookup.
     */
    private static BatchPresentationProperties instance = new BatchPresentationProperties();

    public static BatchPresentationProperties getInstance() {
        return instance;
    }

    private Properties runTimeProperties;

    private BatchPresentationProperties() {
    }

    /**
     * Get a run-time determined ASPL Property value given an ASPL Property name
     *
     * @param property
     *            ASPL Property Name
     *
     * @return the ASPL Property Value, or null if it is not defined
     */
    public String getRunTimeProperty(String property) {
        // The file is loaded lazily on the first lookup and then cached. Later changes to the file
        // are not picked up.
        if (runTimeProperties == null) {
            // The file is named RunTimeProperties and sits directly in the ASPL home directory.
            File runTimePropertiesFile = new File(Architecture.asplHomeDirectory + File.separatorChar + "RunTimeProperties");
            runTimeProperties = new Properties();

            try {
                try (FileInputStream inStream = new FileInputStream(runTimePropertiesFile);) {
                    runTimeProperties.load(inStream);

                }
            } catch (FileNotFoundException fnfe) {
                fnfe.printStackTrace(System.err);
                // Nothing is cached, so the next lookup tries the file again.
                runTimeProperties = null;
                // A missing or unreadable file reaches the caller as an unchecked
                // RuntimeException.
                throw new RuntimeException("File RunTimeProperties was not found", fnfe);
            } catch (IOException ioe) {
                ioe.printStackTrace(System.err);
                runTimeProperties = null;
                throw new RuntimeException("I/O error when loading Runtime properties", ioe);
            }
        }
        // Returns null for a property name the file does not define.
        return runTimeProperties.getProperty(property);
    }
}
