/*
 * Menu screen: four buttons store a mode in WriteActivity's static selectedMode and open the
 * writing screen, showing an interstitial ad first when one is ready. Ads load on a timer: 30 s
 * before the first load, then the listener restarts it for 60 s after a close or 30 s after a
 * failure. Looping music plays until onDestroy releases it and cancels the latest countdown.
 */
package com.zalsaro.abc.menulis;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;

public class MainActivity extends Activity {

    public static Typeface typeface; // shared font

    // --- Background music ---
    private MediaPlayer backgroundMusic;
    /**
     * Releases any earlier player first so at most one exists; if create returns null, the
     * exception that follows is only printed and the menu stays silent.
     */
    private void startBackgroundMusic() {
        try {
            stopBackgroundMusic();
            backgroundMusic = MediaPlayer.create(this, R.raw.s_back);
            backgroundMusic.setLooping(true);
            backgroundMusic.setVolume(0.5f, 0.5f);
            backgroundMusic.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void stopBackgroundMusic() {
        if (backgroundMusic != null) {
            if (backgroundMusic.isPlaying()) backgroundMusic.stop();
            backgroundMusic.release();
            backgroundMusic = null;
        }
    }

    // --- AdMob ---
    com.google.android.gms.ads.InterstitialAd interstitialAd;

    /**
     * The mode goes through a static field, not the intent, so it must be set before the start;
     * WriteActivity reads it in initControls.
     */
    void openWriteActivity(int mode) {
        WriteActivity.selectedMode = mode;
        Intent intent = new Intent(this, WriteActivity.class);
        showAdThenNavigate(intent);
    }

    Intent nextIntent;
    /**
     * Until a countdown has fired and an ad has loaded, a tap goes straight to the screen;
     * otherwise nextIntent waits for InterstitialAdListener to start it once the ad closes.
     */
    private void showAdThenNavigate(Intent intent) {
        if (intent != null) {
            nextIntent = intent;
            if (interstitialAd.isLoaded())
                interstitialAd.show();
            else
                startActivity(nextIntent);
        }
    }

    private void loadInterstitialAd(String adUnitId) {
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new InterstitialAdListener(this));
        startAdCountdown(30);
    }

    /** The pending countdown, cancelled when the menu is destroyed. */
    private CountDownTimer adCountdownTimer;
    /**
     * seconds*1000 is int math, so 30 gives 30000 ms and 60 gives 60000 ms; the 1000 ms ticks do
     * nothing.
     */
    final void startAdCountdown(int seconds) {
        adCountdownTimer = new AdCountdownTimer(this, seconds*1000, 1000).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        typeface = Typeface.createFromAsset(getAssets(), "abc.ttf");

        findViewById(R.id.menu1).setOnClickListener(new FreeWriteClickListener(this));
        findViewById(R.id.menu2).setOnClickListener(new LetterModeClickListener(this));
        findViewById(R.id.menu3).setOnClickListener(new NumberModeClickListener(this));
        findViewById(R.id.menu4).setOnClickListener(new HijaiyahModeClickListener(this));

        startBackgroundMusic();

        loadInterstitialAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopBackgroundMusic();
        adCountdownTimer.cancel();
    }
}
