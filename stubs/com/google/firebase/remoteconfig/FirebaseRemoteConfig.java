/*
 * Stand-in for Firebase Remote Config, which no reachable registry serves. The remote config
 * server is stood in for by a local properties file of key=value pairs, named by the system
 * property firebase.remoteconfig.file; with no such property or file a fetch brings nothing.
 */
package com.google.firebase.remoteconfig;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class FirebaseRemoteConfig {

    /** The system property that names the file standing in for the server. */
    public static final String FILE_PROPERTY = "firebase.remoteconfig.file";

    private static FirebaseRemoteConfig instance;
    private Properties activeValues = new Properties();

    public static FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Fetches the values and makes them the active ones. Returns whether any were activated.
     */
    public boolean fetchAndActivate() {
        String path = System.getProperty(FILE_PROPERTY);
        if (path == null) {
            return false;
        }
        Properties fetched = new Properties();
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            fetched.load(reader);
        } catch (IOException e) {
            return false;
        }
        activeValues = fetched;
        return true;
    }

    /**
     * A key with no active value gives "".
     */
    public String getString(String key) {
        return activeValues.getProperty(key, "");
    }
}
