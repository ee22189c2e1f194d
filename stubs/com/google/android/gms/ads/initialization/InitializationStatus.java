/*
 * Stand-in for the Google Mobile Ads SDK's InitializationStatus (see ..AdRequest): it carries
 * nothing.
 */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
