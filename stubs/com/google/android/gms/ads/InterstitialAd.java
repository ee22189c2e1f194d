/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd (see AdRequest). Showing a loaded ad
 * opens and closes it at once, and it is then used up.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        adRequest.load(adUnitId, new AdRequest.LoadResult() {
            @Override
            public void onLoaded() {
                loaded = true;
                adListener.onAdLoaded();
            }

            @Override
            public void onFailed(int errorCode) {
                adListener.onAdFailedToLoad(errorCode);
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        adListener.onAdOpened();
        adListener.onAdClosed();
    }
}
