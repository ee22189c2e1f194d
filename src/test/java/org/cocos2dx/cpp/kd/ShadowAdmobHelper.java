/*
 * Robolectric shadow of AdmobHelper. Each method replaces the native callback of the same name and
 * appends one entry to calls. The entry is the method name and the ad unit id, followed by any
 * error code or rewarded flag, separated by single spaces. Tests compare these strings exactly, so
 * this format and the order of the entries are what the assertions check.
 */
package org.cocos2dx.cpp.kd;

import org.cocos2dx.cpp.kd.admob.AdmobHelper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the game's C++ side: records each native callback of AdmobHelper with its arguments.
 */
@Implements(AdmobHelper.class)
public class ShadowAdmobHelper {

    /**
     * Static so tests can read it without a shadow instance. It is never cleared here;
     * AdmobHelperTest clears it before each test and between phases.
     */
    static final List<String> calls = new ArrayList<>();

    @Implementation
    protected void nativeBannerOnLoaded(String adUnitId) {
        calls.add("nativeBannerOnLoaded " + adUnitId);
    }

    @Implementation
    protected void nativeBannerOnLoadFailed(String adUnitId, int errorCode) {
        // A failed load with error code 1 for id banner is recorded as "nativeBannerOnLoadFailed
        // banner 1".
        calls.add("nativeBannerOnLoadFailed " + adUnitId + " " + errorCode);
    }

    @Implementation
    protected void nativeInterstitialOnClosed(String adUnitId) {
        calls.add("nativeInterstitialOnClosed " + adUnitId);
    }

    @Implementation
    protected void nativeInterstitialOnLoaded(String adUnitId) {
        calls.add("nativeInterstitialOnLoaded " + adUnitId);
    }

    @Implementation
    protected void nativeInterstitialOnLoadFailed(String adUnitId, int errorCode) {
        calls.add("nativeInterstitialOnLoadFailed " + adUnitId + " " + errorCode);
    }

    @Implementation
    protected void nativeInterstitialOnOpened(String adUnitId) {
        calls.add("nativeInterstitialOnOpened " + adUnitId);
    }

    @Implementation
    protected void nativeRewardedAdOnLoaded(String adUnitId) {
        calls.add("nativeRewardedAdOnLoaded " + adUnitId);
    }

    @Implementation
    protected void nativeRewardedAdOnLoadFailed(String adUnitId, int errorCode) {
        calls.add("nativeRewardedAdOnLoadFailed " + adUnitId + " " + errorCode);
    }

    @Implementation
    protected void nativeRewardedAdOnOpened(String adUnitId) {
        calls.add("nativeRewardedAdOnOpened " + adUnitId);
    }

    @Implementation
    protected void nativeRewardedAdOnClosed(String adUnitId, boolean rewarded) {
        // The boolean is appended as true or false; a rewarded close of ca-app-pub-1/4 reads
        // "nativeRewardedAdOnClosed ca-app-pub-1/4 true".
        calls.add("nativeRewardedAdOnClosed " + adUnitId + " " + rewarded);
    }
}
