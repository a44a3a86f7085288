package com.zalsaro.abc.menulis;

import com.google.android.gms.ads.AdListener;

/**
 * Ad events drive navigation and the reload schedule.
 */
class InterstitialAdListener extends AdListener {
    final MainActivity mainActivity;

    InterstitialAdListener(MainActivity mainActivity) {
        super();
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAdClosed() { // opens the pending screen and schedules the next ad load
        mainActivity.startActivity(mainActivity.nextIntent);
        mainActivity.startAdCountdown(60); // 1 min
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failed load is retried after 30 seconds.
        mainActivity.startAdCountdown(30); // 30 sec - retry
    }
}
