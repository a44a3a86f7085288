/*
 * Counts down a given time, ignoring its ticks, then has the menu's interstitial ad load with a
 * child-directed request; InterstitialAdListener starts a new countdown after the ad closes or
 * fails to load.
 */
package com.zalsaro.abc.menulis;

import android.os.CountDownTimer;

class AdCountdownTimer extends CountDownTimer {
    final MainActivity mainActivity;

    AdCountdownTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        mainActivity.interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().tagForChildDirectedTreatment(true).build());
    }
}
