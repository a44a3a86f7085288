/*
 * Stand-in for the ads SDK's interstitial, which no registry here serves. With no network and no
 * ad screen, a load succeeds at once, and show() uses the loaded ad up and reports it closed.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener = new AdListener();
    private AdRequest request;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public boolean isLoaded() {
        return request != null;
    }

    public void show() {
        if (request != null) {
            request = null;
            adListener.onAdClosed();
        }
    }
}
