/*
 * Stand-in for the Google Mobile Ads SDK's RewardedAd (see ..AdRequest). Showing a loaded ad opens
 * it, earns the reward and closes it at once, and it is then used up.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest, final RewardedAdLoadCallback callback) {
        adRequest.load(adUnitId, new AdRequest.LoadResult() {
            @Override
            public void onLoaded() {
                loaded = true;
                callback.onRewardedAdLoaded();
            }

            @Override
            public void onFailed(int errorCode) {
                callback.onRewardedAdFailedToLoad(errorCode);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) {
            return;
        }
        loaded = false;
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(new RewardItem());
        callback.onRewardedAdClosed();
    }
}
