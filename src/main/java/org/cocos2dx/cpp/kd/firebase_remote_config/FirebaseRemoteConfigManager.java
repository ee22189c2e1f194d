package org.cocos2dx.cpp.kd.firebase_remote_config;

import android.content.Context;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Fetches the remote config values once at start and answers the game's look-ups from them.
 */
public class FirebaseRemoteConfigManager {

    private static final String TAG = "FirebaseRemoteConfig";
    private static FirebaseRemoteConfigManager mInstance;

    public static FirebaseRemoteConfigManager getInstance() {
        if (mInstance == null) {
            mInstance = new FirebaseRemoteConfigManager();
        }
        return mInstance;
    }

    public void init(Context context) {
        boolean activated = FirebaseRemoteConfig.getInstance().fetchAndActivate();
        Log.d(TAG, "fetchAndActivate, activated = " + activated);
    }

    /**
     * A key with no active value gives "".
     */
    public String getString(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }
}
