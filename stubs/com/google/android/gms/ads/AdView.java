/*
 * Stand-in for the Google Mobile Ads SDK's banner view (see AdRequest): an empty View that loads
 * as AdRequest says. As in the SDK, its size can be set only once, and once destroyed it reports
 * no more results.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };
    private boolean loading;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        if (this.adSize != null) {
            throw new IllegalStateException("An AdView's size can be set only once");
        }
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loading = true;
        adRequest.load(adUnitId, new AdRequest.LoadResult() {
            @Override
            public void onLoaded() {
                loading = false;
                adListener.onAdLoaded();
            }

            @Override
            public void onFailed(int errorCode) {
                loading = false;
                adListener.onAdFailedToLoad(errorCode);
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public void destroy() {
        adListener = new AdListener() {
        };
    }
}
