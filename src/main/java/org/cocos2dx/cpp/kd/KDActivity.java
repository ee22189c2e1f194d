/*
 * Main activity built on the in-app purchase activity. On creation it sets up the native helper,
 * remote config, the local alarm sync and ads, in that order.
 */
package org.cocos2dx.cpp.kd;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.cpp.kd.admob.AdmobHelper;
import org.cocos2dx.cpp.kd.firebase_remote_config.FirebaseRemoteConfigManager;
import org.cocos2dx.cpp.kd.iap.IAPActivity;

public class KDActivity extends IAPActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Init utils
        NativeCommunicate.init(this);

        // Init firebase remote config
        FirebaseRemoteConfigManager.getInstance().init(this);

        // Must run after NativeCommunicate.init, because the alarm check reads shared preferences
        // through the stored context.
        NativeCommunicate.checkAndSetupAlarmNotification();

        // Init admob
        AdmobHelper.getInstance().init(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
