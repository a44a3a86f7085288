/*
 * Stand-in for the ads SDK's AdListener, which no registry here serves: its events do nothing
 * until a subclass overrides them.
 */
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
