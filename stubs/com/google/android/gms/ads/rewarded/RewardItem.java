/*
 * Stand-in for the Google Mobile Ads SDK's RewardItem (see ..AdRequest): it carries nothing.
 */
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
