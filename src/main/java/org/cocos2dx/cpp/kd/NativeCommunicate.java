/*
 * Static bridge that exposes notification, remote config and app-info helpers over one shared
 * Context. init must run first, since every other method reads the stored context. Local
 * notification state lives in a private SharedPreferences file with two flags: whether the user
 * wants alarms, and whether they are currently scheduled. checkAndSetupAlarmNotification
 * reconciles the two. The app-info getters feed sendFeedbackMail, which builds a prefilled email.
 */
package org.cocos2dx.cpp.kd;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import org.cocos2dx.cpp.kd.firebase_remote_config.FirebaseRemoteConfigManager;
import org.cocos2dx.cpp.kd.local_notification.NotificationReceiver;

public class NativeCommunicate {

    private static final String TAG = "NativeCommunicate";
    /**
     * Shared by every method; it stays null until init is called.
     */
    private static Context context = null;

    public static void init(Context ctx) {
        context = ctx;
    }

    // region LOCAL NOTIFICATION
    public static final String SHAREPREF_ALARM = "SHAREPREF_ALARM";
    /**
     * Records whether alarms are currently scheduled; it reads as false when absent.
     */
    public static final String SHAREPREF_ALARM_SET = "SHAREPREF_ALARM_SET";
    /**
     * The user's wish for notifications; it reads as true when absent, so notifications start
     * enabled.
     */
    public static final String SHAREPREF_ALARM_IS_TURN_ON = "SHAREPREF_ALARM_IS_TURN_ON";

    public static void checkAndSetupAlarmNotification() {
        // Only logs a warning; execution still continues to the preference read below.
        if (context == null) {
            Log.w(TAG, "CONTEXT NULL WHEN CALL NATIVE");
        }
        SharedPreferences prefs = context.getSharedPreferences(SHAREPREF_ALARM, Context.MODE_PRIVATE);
        boolean alarm = prefs.getBoolean(SHAREPREF_ALARM_SET, false);
        boolean isTurnOn = prefs.getBoolean(SHAREPREF_ALARM_IS_TURN_ON, true);
        Log.d(TAG, String.format("checkAndSetupAlarmNotification, alarm = %d, isTurnOn = %d", alarm ? 1 : 0, isTurnOn ? 1 : 0));

        // Schedules only when alarms are wanted but not yet set, and cancels only when they are
        // unwanted but set. The other two combinations do nothing, so a repeated call with
        // isTurnOn=true and alarm=true does not schedule again.
        if (isTurnOn && !alarm) {
            new NotificationReceiver().setAlarms(context);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean(SHAREPREF_ALARM_SET, true);
            edit.apply();
        } else if (!isTurnOn && alarm) {
            new NotificationReceiver().cancelAllAlarms(context);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean(SHAREPREF_ALARM_SET, false);
            edit.apply();
        }
    }

    public static void setEnableLocalNotification(int enable) {
        SharedPreferences prefs = context.getSharedPreferences(SHAREPREF_ALARM, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        // Any positive value enables notifications; zero or a negative value disables them.
        edit.putBoolean(SHAREPREF_ALARM_IS_TURN_ON, enable > 0);
        edit.apply();
        // Reconciles right away, so the new flag schedules or cancels alarms without waiting for
        // the next launch.
        checkAndSetupAlarmNotification();
    }

    public static boolean isEnableLocalNotification() {
        SharedPreferences prefs = context.getSharedPreferences(SHAREPREF_ALARM, Context.MODE_PRIVATE);
        return prefs.getBoolean(SHAREPREF_ALARM_IS_TURN_ON, true);
    }

    // endregion

    // region FIREBASE REMOTE CONFIG
    public static String getRemoteConfigAsString(final String key) {
        return FirebaseRemoteConfigManager.getInstance().getString(key);
    }

    // endregion

    // region APP INFO
    public static void sendFeedbackMail(String mail) {
        Log.d(TAG, String.format("sendFeedbackMail: %s", mail));
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mail, null));
        String subject = String.format("[%s] - %s - %s", "Feedback", getAppName(), getVersionName());
        String body = "\n\n\n\n\n";
        body += String.format("\nApp Name: %s", getAppName());
        body += String.format("\nVersion Name: %s", getVersionName());
        body += String.format("\nVersion Code: %s", getVersionCode());
        body += String.format("\nDevice Model: %s", getDeviceModel());
        body += String.format("\nDevice Name: %s", getDeviceName());
        body += String.format("\nOS: %s", "Android");
        body += String.format("\nLanguage: %s", getSystemLanguage());
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(intent, "Send email..."));
    }

    public static String getAppName() {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // labelRes 0 means the label is not a string resource, so the literal label text is used
        // instead.
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    public static String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package lookup fails, giving an empty string.
        return "";
    }

    public static String getDeviceModel() {
        return capitalize(Build.MODEL);
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the brand. With manufacturer "acme", model "Acme X1" gives "Acme X1",
        // and model "X1" gives "Acme X1" too.
        return model.toLowerCase().startsWith(manufacturer.toLowerCase())
                ? capitalize(model)
                : capitalize(manufacturer) + " " + model;
    }

    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        // Only the first character can change; "abc" becomes "Abc", and an already capitalised
        // string is returned as it is.
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public static String getVersionCode() {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getSystemLanguage() {
        // Reads the system-wide configuration rather than the app's, returning a language code
        // such as "en".
        return Resources.getSystem().getConfiguration().locale.getLanguage();
    }

    // endregion
}
