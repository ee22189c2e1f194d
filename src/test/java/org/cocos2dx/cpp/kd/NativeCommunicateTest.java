/*
 * Launches KDActivity, then calls NativeCommunicate's static methods as the C++ side does. It
 * covers app name and version, device names built from the manufacturer and model, and the
 * feedback mail offered through a chooser. It also checks remote config values read at launch from
 * a properties file named by a system property.
 */
package org.cocos2dx.cpp.kd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The C++ side's calls into NativeCommunicate after KDActivity has set it up.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeCommunicateTest {

    /**
     * The rule deletes the properties file after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private KDActivity launch() {
        return Robolectric.buildActivity(KDActivity.class).setup().get();
    }

    @Test
    public void appInfoComesFromManifestAndDevice() {
        launch();
        assertEquals("KD Game", NativeCommunicate.getAppName());
        assertEquals("1.0", NativeCommunicate.getVersionName());
        assertEquals("1", NativeCommunicate.getVersionCode());

        ShadowBuild.setManufacturer("acme");
        ShadowBuild.setModel("X1");
        // Trace: manufacturer acme and model X1 give "Acme X1". A model that already starts with
        // the manufacturer (acme X1) must not get it twice. getDeviceModel capitalises only the
        // first letter, so x1 pro becomes "X1 pro".
        assertEquals("Acme X1", NativeCommunicate.getDeviceName());
        ShadowBuild.setModel("acme X1");
        assertEquals("Acme X1", NativeCommunicate.getDeviceName());
        ShadowBuild.setModel("x1 pro");
        assertEquals("X1 pro", NativeCommunicate.getDeviceModel());
    }

    @Test
    public void feedbackMailOffersMailAppsWithAppAndDeviceDetails() {
        KDActivity activity = launch();
        NativeCommunicate.sendFeedbackMail("someone@example.com");

        // The mail intent is wrapped in a chooser, so the user picks the mail app.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // For a mailto URI the scheme-specific part is the recipient address.
        assertEquals("someone@example.com", mail.getData().getSchemeSpecificPart());
        // Subject format: [Feedback] - <app name> - <version name>.
        assertEquals("[Feedback] - KD Game - 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // Passing body as the message prints the whole body if the check fails.
        assertTrue(body, body.contains("\nVersion Code: 1\n"));
        assertTrue(body, body.contains("\nOS: Android\n"));
    }

    @Test
    public void remoteConfigGivesFetchedValues() throws Exception {
        File values = folder.newFile("remote-config.properties");
        // é only survives if the file is read as UTF-8, which FirebaseRemoteConfig does by loading
        // Properties through a UTF-8 reader.
        Files.write(values.toPath(), "greeting=héllo\nlevels=12\n".getBytes(StandardCharsets.UTF_8));
        // The file is read during launch, so the property must be set before it. It is cleared in
        // finally so later tests do not fetch from this file.
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, values.getPath());
        try {
            launch();
        } finally {
            System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY);
        }
        assertEquals("héllo", NativeCommunicate.getRemoteConfigAsString("greeting"));
        assertEquals("12", NativeCommunicate.getRemoteConfigAsString("levels"));
        // A key missing from the file gives "" rather than null.
        assertEquals("", NativeCommunicate.getRemoteConfigAsString("missing"));
    }
}
