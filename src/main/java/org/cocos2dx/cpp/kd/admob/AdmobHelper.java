/*
 * Connects a native game engine to the Google Mobile Ads SDK, keeping banner, interstitial and
 * rewarded ads in maps keyed by ad unit id on one shared instance. The engine calls the public
 * static methods, which post the matching private method to the activity's UI thread; for the
 * availability queries they run it there through a FutureTask and wait for the answer. A null map
 * entry means an ad was never made or failed to load, and that is what lets the init methods build
 * it again. SDK callbacks report back through the native methods, and a failed load schedules
 * another init after 30 or 60 seconds. getInstance and init must run first, because every static
 * entry point returns early while the instance or its activity is null.
 */
package org.cocos2dx.cpp.kd.admob;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * A single instance, reached through mInstance, serves every ad unit; the static entry points post
 * its work to the UI thread, where the maps and views are touched.
 */
public class AdmobHelper {

    private static final String TAG = "AdmobHelper";
    /**
     * Static so that the static entry points can reach the helper; the lint suppression covers the
     * Activity it holds through mActivity.
     */
    @SuppressLint("StaticFieldLeak")
    private static AdmobHelper mInstance;
    /**
     * Set by init; while it is null the static entry points return early and the init methods log
     * and stop.
     */
    private Activity mActivity = null;

    /**
     * Each AdView sits inside its own RelativeLayout wrapper, which showBanner, hideBanner and
     * setBannerPos reach through getParent. A null value means not created or failed to load.
     */
    private HashMap<String, AdView> mBannerAds = null;
    /**
     * A null value after a failed load lets initInterstitial build a fresh InterstitialAd for that
     * unit.
     */
    private HashMap<String, InterstitialAd> mInterstitialAds = null;
    /**
     * True between a unit's load and its close or failed load; a missing key reads as false in
     * isInterstitialAvailable.
     */
    private HashMap<String, Boolean> mIsInterstitialAdsAvailable = null;

    /**
     * A single flag for the rewarded ad being shown: reset in showRewardedAd, set by
     * onUserEarnedReward and passed on by onRewardedAdClosed.
     */
    private boolean mCurrentRewardedAdRewarded = false;
    /**
     * Each RewardedAd serves one showing and is replaced after it closes or fails to show.
     */
    private HashMap<String, RewardedAd> mRewardedAds = null;

    /**
     * Creates the instance lazily; init must still be called on it before the maps and activity
     * exist.
     */
    public static AdmobHelper getInstance() {
        if (mInstance == null) {
            mInstance = new AdmobHelper();
        }
        return mInstance;
    }

    /**
     * Must run before any other instance method, since it creates the four maps that the rest use
     * without null checks. Calling it again replaces the maps and drops the references to ads
     * already made.
     */
    public void init(Activity activity) {
        mActivity = activity;

        mBannerAds = new HashMap<String, AdView>();
        mInterstitialAds = new HashMap<String, InterstitialAd>();
        mIsInterstitialAdsAvailable = new HashMap<String, Boolean>();
        mRewardedAds = new HashMap<String, RewardedAd>();

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(mActivity, new OnInitializationCompleteListener() {
            // Only logs; none of the loads below waits for this callback.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.w(TAG, "onInitializationComplete " + initializationStatus.toString());
            }
        });
    }

    // Determine the screen width (less decorations) to use for the ad width.
    private AdSize getAdSize() {
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts pixels to density-independent units, the width the adaptive size takes; for
        // example 1080 px at density 2.625 gives 411.43, which the cast truncates to 411.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mActivity, adWidth);
    }

    /**
     * Builds a hidden banner for the unit inside a new wrapper, records it in mBannerAds, starts
     * its load and adds the wrapper over the activity's content. A unit already mapped is left
     * alone, so repeat calls do nothing until a failed load clears the entry.
     */
    private void initBanner(final String adUnitId) {
        if (mBannerAds.get(adUnitId) != null) {
            Log.w(TAG, "banner already init");
            return;
        }

        // activity is prepared
        if (mActivity == null) {
            Log.w(TAG, "please init admob helper first");
            return;
        }

        final RelativeLayout layout = new RelativeLayout(mActivity);
        // Stops the banner and its children from taking focus from the game view.
        layout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The banner starts hidden and only appears once showBanner is called for this unit; a
        // refreshed ad keeps the visibility that the game last chose.
        layout.setVisibility(View.INVISIBLE);

        final AdView adView = new AdView(mActivity);
        adView.setBackgroundColor(Color.TRANSPARENT);
        adView.setAdUnitId(adUnitId);
        // Adaptive size from getAdSize; setBannerSize can later swap it for a fixed size.
        adView.setAdSize(getAdSize());


        layout.addView(adView);
        // Recorded before the load starts, so a second init call made during the load sees the
        // entry and returns.
        mBannerAds.put(adUnitId, adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "Banner loaded");

                nativeBannerOnLoaded(adUnitId);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(TAG, "Banner load failed, error code = " + errorCode);

                // Clearing the entry lets the delayed retry get past the "already init" check. The
                // failed wrapper layout leaves the content view, as the retry adds a new one.
                mBannerAds.put(adUnitId, null);
                ((ViewGroup) layout.getParent()).removeView(layout);

                // A Handler built without a looper binds to the thread running this callback, so
                // the retry runs initBanner there after 30 000 ms.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mInstance.initBanner(adUnitId);
                    }
                }, 30*1000);

                // The native side hears of the failure at once, well before the retry runs.
                nativeBannerOnLoadFailed(adUnitId, errorCode);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Placed bottom-centred over the existing content with FrameLayout params; setBannerPos
        // later replaces them.
        mActivity.addContentView(layout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /**
     * Replaces the unit's AdView with one of a fixed size: SMART gives SMART_BANNER, SMALL gives
     * BANNER and LARGE gives LARGE_BANNER. Does nothing for a unit with no live banner.
     */
    private void setBannerSize(final String adUnitId, final int sizeType) {
        AdView adView = mBannerAds.get(adUnitId);
        if (adView == null) {
            Log.w(TAG, "Banner not exist");
            return;
        }

        // Unknown sizeType values keep SMART_BANNER, the same as BANNER_SIZE_SMART.
        AdSize adSize = AdSize.SMART_BANNER;

        switch (sizeType) {
            case AdmobConstant.BANNER_SIZE_SMART:
                adSize = AdSize.SMART_BANNER;
                break;
            case AdmobConstant.BANNER_SIZE_SMALL:
                adSize = AdSize.BANNER;
                break;
            case AdmobConstant.BANNER_SIZE_LARGE:
                adSize = AdSize.LARGE_BANNER;
                break;
            default:
                break;
        }

        // An AdView takes its size only once, so the new size goes to a new AdView that takes the
        // old one's place in the wrapper and loads again with the same listener.
        AdView newAdView = new AdView(mActivity);
        newAdView.setBackgroundColor(Color.TRANSPARENT);
        newAdView.setAdUnitId(adUnitId);
        newAdView.setAdSize(adSize);
        // Reusing the listener keeps the load callbacks, and the retry after a failure, tied to
        // the same unit id and wrapper layout.
        newAdView.setAdListener(adView.getAdListener());
        // The wrapper keeps its visibility and position, so a hidden banner stays hidden while the
        // new view loads.
        RelativeLayout layout = (RelativeLayout) adView.getParent();
        layout.removeView(adView);
        // Released only after it leaves the wrapper; the map then points at the new view.
        adView.destroy();
        layout.addView(newAdView);
        mBannerAds.put(adUnitId, newAdView);
        newAdView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Moves the wrapper by giving it new FrameLayout params, which match the params used when
     * initBanner added it to the content view.
     */
    private void setBannerPos(final String adUnitId, final int posType) {
        AdView adView = mBannerAds.get(adUnitId);
        if (adView == null) {
            Log.w(TAG, "Banner not exist");
            return;
        }

        RelativeLayout layout = (RelativeLayout) adView.getParent();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        // Only BANNER_POS_TOP moves the banner to the top; every other value keeps it bottom-centred.
        if (posType == AdmobConstant.BANNER_POS_TOP) {
            layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }
        layout.setLayoutParams(layoutParams);
    }

    /**
     * True once a banner exists and has no request in flight. A failed load nulls the entry, so it
     * reads false; while a load is running, including the reload after setBannerSize, it also
     * reads false.
     */
    private boolean isBannerLoaded(final String adUnitId) {
        AdView adView = mBannerAds.get(adUnitId);
        if (adView != null) {
            return !adView.isLoading();
        }

        return false;
    }

    /**
     * Reveals the wrapper only once the banner has finished loading; otherwise it logs and nothing
     * changes, so the game must call again after nativeBannerOnLoaded.
     */
    private void showBanner(final String adUnitId) {
        AdView adView = mBannerAds.get(adUnitId);
        if (adView != null && isBannerLoaded(adUnitId)) {
            RelativeLayout layout = (RelativeLayout) adView.getParent();
            layout.setVisibility(View.VISIBLE);
        } else {
            Log.w(TAG, "Banner not exist or still not loaded");
        }
    }

    /**
     * Only hides the wrapper and leaves the AdView in place, so showBanner can reveal it again
     * without a new load.
     */
    private void hideBanner(final String adUnitId) {
        AdView adView = mBannerAds.get(adUnitId);
        if (adView != null) {
            RelativeLayout layout = (RelativeLayout) adView.getParent();
            layout.setVisibility(View.INVISIBLE);
        } else {
            Log.w(TAG, "Banner not exist");
        }
    }

    /**
     * Creates an interstitial for the unit and starts its load; mIsInterstitialAdsAvailable tracks
     * whether it can be shown. Returns early for a unit that is already mapped.
     */
    private void initInterstitial(final String adUnitId) {
        if (mInterstitialAds.get(adUnitId) != null) {
            Log.w(TAG, "interstitial already init");
            return;
        }

        // activity is prepared
        if (mActivity == null) {
            Log.w(TAG, "please init admob helper first");
            return;
        }

        final InterstitialAd interstitialAd = new InterstitialAd(mActivity);
        interstitialAd.setAdUnitId(adUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        mInterstitialAds.put(adUnitId, interstitialAd);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "InterstitialAd loaded");

                // This flag is the only thing showInterstitial checks before showing.
                mIsInterstitialAdsAvailable.put(adUnitId, true);
                nativeInterstitialOnLoaded(adUnitId);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(TAG, "InterstitialAd load failed error code = " + errorCode);

                mIsInterstitialAdsAvailable.put(adUnitId, false);
                // Clearing the ad lets the retry, 60 000 ms later, get past the already-init check
                // and build a new InterstitialAd.
                mInterstitialAds.put(adUnitId, null);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mInstance.initInterstitial(adUnitId);
                    }
                }, 60*1000);

                nativeInterstitialOnLoadFailed(adUnitId, errorCode);
            }

            @Override
            public void onAdOpened() {
                Log.d(TAG, "InterstitialAd opened");

                nativeInterstitialOnOpened(adUnitId);
            }

            @Override
            public void onAdLeftApplication() {
                Log.d(TAG, "InterstitialAd left application");
            }

            @Override
            public void onAdClosed() {
                Log.d(TAG, "InterstitialAd closed");

                // Marked unavailable before the reload, so showInterstitial ignores calls until
                // onAdLoaded sets the flag again; the same InterstitialAd object loads again here.
                mIsInterstitialAdsAvailable.put(adUnitId, false);

                nativeInterstitialOnClosed(adUnitId);

                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
        });
    }

    /**
     * Does nothing when no loaded interstitial is ready, and no native callback reports that case.
     */
    private void showInterstitial(final String adUnitId) {
        if (isInterstitialAvailable(adUnitId)) {
            InterstitialAd interstitialAd = mInterstitialAds.get(adUnitId);
            if (interstitialAd != null) {
                interstitialAd.show();
            }
        }
    }

    /**
     * Unknown units read as false, as do units whose load failed and units whose ad has closed.
     */
    private boolean isInterstitialAvailable(final String adUnitId) {
        Boolean value = mIsInterstitialAdsAvailable.get(adUnitId);
        if (value != null) {
            return value;
        }

        return false;
    }

    /**
     * Builds and loads a RewardedAd for the unit unless one is already mapped; a failed load
     * clears the entry and retries, as the other ad kinds do.
     */
    private void initRewardedAd(final String adUnitId) {
        if (mRewardedAds.get(adUnitId) != null) {
            Log.w(TAG, "rewarded ad already init");
            return;
        }

        // activity is prepared
        if (mActivity == null) {
            Log.w(TAG, "please init admob helper first");
            return;
        }

        final RewardedAd rewardedAd = createAndLoadRewardedAd(adUnitId, mActivity);
        // Stored while the load is still running, so isRewardedAdAvailable finds a non-null ad
        // that is not yet loaded and returns false without starting a second one.
        mRewardedAds.put(adUnitId, rewardedAd);
    }

    /**
     * Returns the ad at once while the load goes on; the load result reaches the native side
     * through the callback below.
     */
    private RewardedAd createAndLoadRewardedAd(final String adUnitId, Context context) {
        // Create a rewarded video ad with the same context used to load and display the ad.
        final RewardedAd rewardedAd = new RewardedAd(context, adUnitId);

        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                Log.d(TAG, "onRewardedAdLoaded.");

                nativeRewardedAdOnLoaded(adUnitId);
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                Log.d(TAG, "onRewardedAdFailedToLoad.");

                // The null entry lets the retry, 60 000 ms later, build a new RewardedAd;
                // isRewardedAdAvailable can start one sooner on its own.
                mRewardedAds.put(adUnitId, null);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mInstance.initRewardedAd(adUnitId);
                    }
                }, 60*1000);

                nativeRewardedAdOnLoadFailed(adUnitId, errorCode);
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return rewardedAd;
    }

    /**
     * Shows the unit's ad only if it has loaded; the callback reports the open and the close to
     * the native side and puts a fresh ad in place afterwards.
     */
    private void showRewardedAd(final String adUnitId) {
        if (isRewardedAdAvailable(adUnitId)) {
            RewardedAd rewardedAd = mRewardedAds.get(adUnitId);
            if (rewardedAd == null) {
                return;
            }

            // Reset before the show, so a reward from an earlier showing cannot carry into this
            // close report.
            mCurrentRewardedAdRewarded = false;
            rewardedAd.show(mActivity, new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    Log.d(TAG, "onRewardedAdOpened.");

                    nativeRewardedAdOnOpened(adUnitId);
                }

                @Override
                public void onRewardedAdClosed() {
                    Log.d(TAG, "onRewardedAdClosed.");

                    // Drops the used ad and loads a fresh RewardedAd into the map for this unit
                    // before telling the native side that the ad closed.
                    mRewardedAds.put(adUnitId, null);
                    // Works only because the entry was just set to null, which the already-init
                    // check in initRewardedAd needs.
                    initRewardedAd(adUnitId);
                    nativeRewardedAdOnClosed(adUnitId, mCurrentRewardedAdRewarded);
                }

                @Override
                public void onUserEarnedReward(RewardItem reward) {
                    Log.d(TAG, "onUserEarnedReward.");
                    // Only a reward that arrives before onRewardedAdClosed is reported as true.
                    mCurrentRewardedAdRewarded = true;
                }

                @Override
                public void onRewardedAdFailedToShow(int errorCode) {
                    Log.d(TAG, "onRewardedAdFailedToShow.");

                    // The native side waits for a close, so it hears one without a reward, and a
                    // fresh ad loads as after a close.
                    mRewardedAds.put(adUnitId, null);
                    initRewardedAd(adUnitId);
                    nativeRewardedAdOnClosed(adUnitId, false);
                }
            });
        }
    }

    /**
     * Besides answering, it starts a load when the unit has no ad, so polling this also creates a
     * missing rewarded ad; the answer for that call is still false.
     */
    private boolean isRewardedAdAvailable(final String adUnitId) {
        RewardedAd rewardedAd = mRewardedAds.get(adUnitId);
        if (rewardedAd != null) {
            return rewardedAd.isLoaded();
        } else {
            initRewardedAd(adUnitId);
        }

        return false;
    }

    // below is for scripting engine
    public static void initBannerStatic(final String adUnitId) {
        // Like each static entry point, it returns quietly when the helper or its activity is not
        // set, then posts the work to the UI thread and returns before that work runs.
        if (mInstance == null) {
            return;
        }

        if (mInstance.mActivity == null) {
            return;
        }

        mInstance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInstance.initBanner(adUnitId);
            }
        });
    }

    /**
     * sizeType takes the AdmobConstant banner size values; any other value gives SMART_BANNER.
     */
    public static void setBannerSizeStatic(final String adUnitId, final int sizeType) {
        if (mInstance == null) {
            return;
        }

        if (mInstance.mActivity == null) {
            return;
        }

        mInstance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInstance.setBannerSize(adUnitId, sizeType);
            }
        });
    }

    /**
     * Only AdmobConstant.BANNER_POS_TOP puts the banner at the top; any other position leaves it
     * at the bottom.
     */
    public static void setBannerPosStatic(final String adUnitId, final int position) {
        if (mInstance == null) {
            return;
        }

        if (mInstance.mActivity == null) {
            return;
        }

        mInstance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInstance.setBannerPos(adUnitId, position);
            }
        });
    }

    /**
     * Runs the check on the UI thread and blocks the caller until it finishes. Called from the UI
     * thread itself, runOnUiThread runs the task at once, so get does not wait.
     */
    public static boolean isBannerLoadedStatic(final String adUnitId) {
        if (mInstance == null) {
            return false;
        }

        if (mInstance.mActivity == null) {
            return false;
        }

        FutureTask<Boolean> futureTask = new FutureTask<Boolean>(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return mInstance.isBannerLoaded(adUnitId);
            }
        });

        mInstance.mActivity.runOnUiThread(futureTask);
        boolean ret = false;
        try {
            // An interruption or an exception from the check prints a stack trace and leaves ret
            // false.
            ret = futureTask.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static void showBannerStatic(final String adUnitId) {
        if (mInstance == null) {
            return;
        }

        if (mInstance.mActivity == null) {
            return;
        }

        mInstance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInstance.showBanner(adUnitId);
            }
        });
    }

    public static void hideBannerStatic(final String adUnitId) {
        if (mInstance == null) {
            return;
        }

        if (mInstance.mActivity == null) {
            return;
        }

        mInstance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInstance.hideBanner(adUnitId);
            }
        });
    }

    public static void initInterstitialStatic(final String adUnitId) {
        if (mInstance == null) {
            return;
        }

        if (mInstance.mActivity == null) {
            return;
        }

        mInstance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInstance.initInterstitial(adUnitId);
            }
        });
    }

    /**
     * Only queues the request; the game learns whether an ad showed from the later native
     * callbacks.
     */
    public static void showInterstitialStatic(final String adUnitId) {
        if (mInstance == null) {
            return;
        }

        if (mInstance.mActivity == null) {
            return;
        }

        mInstance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInstance.showInterstitial(adUnitId);
            }
        });
    }

    /**
     * Waits for the answer in the same way as isBannerLoadedStatic.
     */
    public static boolean isInterstitialAvailableStatic(final String adUnitId) {
        if (mInstance == null) {
            return false;
        }

        if (mInstance.mActivity == null) {
            return false;
        }

        FutureTask<Boolean> futureTask = new FutureTask<Boolean>(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return mInstance.isInterstitialAvailable(adUnitId);
            }
        });

        mInstance.mActivity.runOnUiThread(futureTask);
        boolean ret = false;
        try {
            ret = futureTask.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static void initRewardedAdStatic(final String adUnitId) {
        if (mInstance == null) {
            return;
        }

        if (mInstance.mActivity == null) {
            return;
        }

        mInstance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInstance.initRewardedAd(adUnitId);
            }
        });
    }

    /**
     * Only queues the show; the outcome, and whether a reward was earned, arrives through
     * nativeRewardedAdOnClosed.
     */
    public static void showRewardedAdStatic(final String adUnitId) {
        if (mInstance == null) {
            return;
        }

        if (mInstance.mActivity == null) {
            return;
        }

        mInstance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInstance.showRewardedAd(adUnitId);
            }
        });
    }

    /**
     * Waits like the other queries; because isRewardedAdAvailable can start a load, asking about
     * an unmapped unit also creates its ad.
     */
    public static boolean isRewardedAdAvailableStatic(final String adUnitId) {
        if (mInstance == null) {
            return false;
        }

        if (mInstance.mActivity == null) {
            return false;
        }

        FutureTask<Boolean> futureTask = new FutureTask<Boolean>(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return mInstance.isRewardedAdAvailable(adUnitId);
            }
        });

        mInstance.mActivity.runOnUiThread(futureTask);
        boolean ret = false;
        try {
            ret = futureTask.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Implemented in native code through JNI; each call passes the unit id so the engine can tell
     * its units apart.
     */
    private native void nativeBannerOnLoaded(final String adUnitId);
    private native void nativeBannerOnLoadFailed(final String adUnitId, int errorCode);
    private native void nativeInterstitialOnClosed(final String adUnitId);
    private native void nativeInterstitialOnLoaded(final String adUnitId);
    private native void nativeInterstitialOnLoadFailed(final String adUnitId, int errorCode);
    private native void nativeInterstitialOnOpened(final String adUnitId);
    private native void nativeRewardedAdOnLoaded(final String adUnitId);
    private native void nativeRewardedAdOnLoadFailed(final String adUnitId, int errorCode);
    private native void nativeRewardedAdOnOpened(final String adUnitId);
    /**
     * rewarded is true only when onUserEarnedReward fired before the close; a failed show always
     * passes false.
     */
    private native void nativeRewardedAdOnClosed(final String adUnitId, boolean rewarded);
}
