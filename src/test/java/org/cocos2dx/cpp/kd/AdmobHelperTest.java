/*
 * Each test launches a fresh KDActivity, then drives AdmobHelper's static entry points. It checks
 * the callbacks recorded in ShadowAdmobHelper.calls and the views in the content frame. Loads post
 * their result to the main looper, so nothing is reported until the looper is idled. Ad unit ids
 * of the form ca-app-pub-<digits>/<digits> load, and any other id fails with error code 1; the
 * failure test relies on this.
 */
package org.cocos2dx.cpp.kd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.cocos2dx.cpp.kd.admob.AdmobConstant;
import org.cocos2dx.cpp.kd.admob.AdmobHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/**
 * The C++ side's ad calls after KDActivity has readied AdmobHelper; ShadowAdmobHelper hears the
 * callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class AdmobHelperTest {

    private KDActivity activity;

    @Before
    public void launch() {
        // calls is a static list shared by all tests; without clearing it, callbacks left over
        // from an earlier test would break the list equality checks.
        ShadowAdmobHelper.calls.clear();
        activity = Robolectric.buildActivity(KDActivity.class).setup().get();
    }

    @Test
    public void bannerLoadsHiddenAndIsShownHiddenAndMoved() {
        String id = "ca-app-pub-1/2";
        AdmobHelper.initBannerStatic(id);
        // Idling runs the posted load result, which yields exactly one loaded callback.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("nativeBannerOnLoaded " + id), ShadowAdmobHelper.calls);
        assertTrue(AdmobHelper.isBannerLoadedStatic(id));

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner's container is the last child added to the content frame, and the AdView is
        // its first child.
        View banner = content.getChildAt(content.getChildCount() - 1);
        // A loaded banner stays invisible until the game asks to show it.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        AdmobHelper.showBannerStatic(id);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The ad view refreshes itself with a new ad; the game's choice to show it stands.
        ((AdView) ((ViewGroup) banner).getChildAt(0)).loadAd(new AdRequest.Builder().build());
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, banner.getVisibility());
        AdmobHelper.hideBannerStatic(id);
        assertEquals(View.INVISIBLE, banner.getVisibility());

        AdmobHelper.setBannerPosStatic(id, AdmobConstant.BANNER_POS_TOP);
        // BANNER_POS_TOP places the container at the top, centred horizontally, through its
        // FrameLayout gravity.
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
    }

    @Test
    public void bannerSizeSetAfterInitLoadsOnce() {
        String id = "ca-app-pub-1/5";
        AdmobHelper.initBannerStatic(id);
        // The size is changed while the first load is still queued. The test still expects exactly
        // one loaded callback and no exception from the AdView, whose size can be set only once.
        AdmobHelper.setBannerSizeStatic(id, AdmobConstant.BANNER_SIZE_SMALL);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("nativeBannerOnLoaded " + id), ShadowAdmobHelper.calls);
        assertTrue(AdmobHelper.isBannerLoadedStatic(id));
    }

    @Test
    public void interstitialShowsOnceAndReloads() {
        String id = "ca-app-pub-1/3";
        AdmobHelper.initInterstitialStatic(id);
        // The load is still pending until the looper is idled.
        assertFalse(AdmobHelper.isInterstitialAvailableStatic(id));
        ShadowLooper.idleMainLooper();
        assertTrue(AdmobHelper.isInterstitialAvailableStatic(id));

        AdmobHelper.showInterstitialStatic(id);
        // Showing opens and closes the ad at once, so both callbacks follow the loaded one with no
        // idle in between.
        assertEquals(Arrays.asList("nativeInterstitialOnLoaded " + id, "nativeInterstitialOnOpened " + id,
                "nativeInterstitialOnClosed " + id), ShadowAdmobHelper.calls);
        // The ad is used up by showing. The next assertion, after idling, expects a fresh load to
        // have been queued when it closed.
        assertFalse(AdmobHelper.isInterstitialAvailableStatic(id));
        ShadowLooper.idleMainLooper();
        assertTrue(AdmobHelper.isInterstitialAvailableStatic(id));
    }

    @Test
    public void rewardedAdLoadsOnQueryAndReportsReward() {
        String id = "ca-app-pub-1/4";
        // No init call here: the availability query itself starts the load and answers false while
        // that load is pending.
        assertFalse(AdmobHelper.isRewardedAdAvailableStatic(id));
        ShadowLooper.idleMainLooper();
        assertTrue(AdmobHelper.isRewardedAdAvailableStatic(id));

        AdmobHelper.showRewardedAdStatic(id);
        assertEquals(Arrays.asList("nativeRewardedAdOnLoaded " + id, "nativeRewardedAdOnOpened " + id,
                "nativeRewardedAdOnClosed " + id + " true"), ShadowAdmobHelper.calls);
        assertFalse(AdmobHelper.isRewardedAdAvailableStatic(id));
        ShadowLooper.idleMainLooper();
        assertTrue(AdmobHelper.isRewardedAdAvailableStatic(id));
    }

    @Test
    public void failedLoadsAreReportedAndRetried() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        int children = content.getChildCount();
        // None of these ids has the ca-app-pub form, so each load fails with error code 1.
        AdmobHelper.initBannerStatic("banner");
        AdmobHelper.initInterstitialStatic("interstitial");
        AdmobHelper.initRewardedAdStatic("rewarded");
        ShadowLooper.idleMainLooper();
        String bannerFailed = "nativeBannerOnLoadFailed banner 1";
        String interstitialFailed = "nativeInterstitialOnLoadFailed interstitial 1";
        String rewardedFailed = "nativeRewardedAdOnLoadFailed rewarded 1";
        assertEquals(Arrays.asList(bannerFailed, interstitialFailed, rewardedFailed), ShadowAdmobHelper.calls);

        ShadowAdmobHelper.calls.clear();
        // idleFor runs every task due within the next 30 seconds. Exactly one banner retry fails
        // in this window, while the interstitial and rewarded retries are not yet due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(Arrays.asList(bannerFailed), ShadowAdmobHelper.calls);

        ShadowAdmobHelper.calls.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Removing every banner failure from the count must leave exactly two entries, one
        // interstitial and one rewarded failure, which containsAll confirms. The banner may fail
        // any number of times here.
        assertEquals(2, ShadowAdmobHelper.calls.size() - Collections.frequency(ShadowAdmobHelper.calls, bannerFailed));
        assertTrue(ShadowAdmobHelper.calls.containsAll(Arrays.asList(bannerFailed, interstitialFailed, rewardedFailed)));
        // Banner retries must reuse the existing container rather than add new ones to the content
        // frame.
        assertEquals(children, content.getChildCount());
    }
}
