/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that no reachable registry serves; it has
 * no ad server. A load posts its result to the main looper: an ad unit id of AdMob's form
 * ca-app-pub-<digits>/<digits> loads, any other fails with ERROR_CODE_INVALID_REQUEST.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.regex.Pattern;

public class AdRequest {

    private static final int ERROR_CODE_INVALID_REQUEST = 1;
    private static final Pattern AD_UNIT_ID = Pattern.compile("ca-app-pub-\\d+/\\d+");

    /**
     * The stand-in's own: receives the result of a load.
     */
    public interface LoadResult {
        void onLoaded();

        void onFailed(int errorCode);
    }

    private AdRequest() {
    }

    /**
     * The stand-in's own: the loading that AdView, InterstitialAd and RewardedAd share.
     */
    public void load(final String adUnitId, final LoadResult result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId != null && AD_UNIT_ID.matcher(adUnitId).matches()) {
                    result.onLoaded();
                } else {
                    result.onFailed(ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
