/*
 * Drives the home menu under Robolectric. It resolves the launcher activity, then checks the four
 * menu pictures and the looping background music. It follows the interstitial schedule by moving
 * the main looper clock forward. Each menu click is checked through the next started intent and
 * the static mode that WriteActivity exposes, and ad state is read from the interstitial's
 * isLoaded(). The timings asserted are these: the first ad request comes 30 s after setup, a
 * reload comes 60 s after an ad closes, a retry comes 30 s after a failed load, and no request
 * comes after destroy.
 */
package com.zalsaro.abc.menulis;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import static com.zalsaro.abc.menulis.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Every test here needs clips to get media info, so that MediaPlayer.create returns a
        // player; each created clip is also recorded in order.
        giveClipsMediaInfo();
    }

    @Test
    public void launcherOpensHomeMenuAndLoopsMusicUntilDestroyed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Resolving by the launcher category checks that the manifest points the launcher at the
        // menu, instead of building MainActivity directly.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        ActivityController<?> controller = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(android.app.Activity.class), launch).setup();
        MainActivity main = (MainActivity) controller.get();

        for (int id : new int[] {R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4}) {
            View menu = main.findViewById(id);
            assertEquals(View.VISIBLE, menu.getVisibility());
            assertTrue(menu.hasOnClickListeners());
        }
        assertNotNull(MainActivity.typeface);
        MediaPlayer music = (MediaPlayer) field(main, "backgroundMusic");
        // The first clip created during setup is the background track, so index 0 pins the music
        // as the earliest created player.
        assertEquals(clip(R.raw.s_back), createdClips.get(0));
        assertTrue(music.isLooping());
        assertTrue(music.isPlaying());
        System.out.println("Home menu is up: " + launcher.activityInfo.name + " shows menu1 to menu4, music looping");

        controller.pause().stop().destroy();
        // Destroy must release the music player, and END is the shadow state after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
    }

    @Test
    public void menuWorksWithoutMusicWhenThePlayerCannotBeCreated() {
        ShadowMediaPlayer.resetStaticState(); // no media info: MediaPlayer.create gives null
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Without a player the click must still open the screen, with -1 as the mode expected from
        // the first menu.
        main.findViewById(R.id.menu1).performClick();

        assertWriteOpened(main, -1);
    }

    @Test
    public void interstitialIsShownBeforeTheScreenOnceLoadedAndReloadedAMinuteAfterClosing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.menu2).performClick(); // no ad yet: the screen opens at once
        assertWriteOpened(main, 0);

        // Setup scheduled the first load: at 29 s no ad is loaded, and at 30 s one is.
        assertAdLoadedAfter(main, 30);

        main.findViewById(R.id.menu3).performClick(); // shown, then closed: the screen opens
        // show() uses up the loaded ad and reports it closed, and that close is what opens the
        // screen here.
        assertFalse(main.interstitialAd.isLoaded());
        assertWriteOpened(main, 1);

        assertAdLoadedAfter(main, 60);
    }

    @Test
    public void failedLoadIsAskedForAgainAfterThirtySeconds() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(30);
        // This click shows the ad loaded at 30 s, and closing that ad schedules a load 60 s later.
        main.findViewById(R.id.menu4).performClick(); // the next load is due in 60 s

        ((AdListener) field(main.interstitialAd, "adListener")).onAdFailedToLoad(3);

        // The failed load asks again after 30 s, so an ad is loaded well before the 60 s reload
        // that the close scheduled.
        assertAdLoadedAfter(main, 30);
    }

    @Test
    public void noAdIsAskedForOnceTheMenuIsDestroyed() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        controller.pause().stop().destroy(); // the first load was still 30 s away

        idle(30);
        // A load scheduled before destroy must not run once the menu is gone.
        assertFalse(controller.get().interstitialAd.isLoaded());
    }

    private static void assertWriteOpened(MainActivity main, int mode) {
        // getNextStartedActivity removes the intent it returns, so each call checks only the
        // latest start.
        assertEquals(WriteActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(mode, WriteActivity.selectedMode);
    }

    /** No ad is loaded one second before the given time, and one is loaded at it. */
    private static void assertAdLoadedAfter(MainActivity main, int seconds) {
        idle(seconds - 1);
        assertFalse(main.interstitialAd.isLoaded());
        idle(1);
        assertTrue(main.interstitialAd.isLoaded());
    }

    private static void idle(int seconds) {
        // Moving the paused main looper's clock forward runs every delayed post due within the
        // span, which is how the ad timers fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
