/*
 * Writing screen: over a SingleTouch drawing view it shows a guide image, a reference image and a
 * spoken sound for the current item of the mode MainActivity stored in selectedMode. Modes 0, 1
 * and 2 each pick a row of three parallel tables; -1 hides the letter panel. Buttons go through
 * small listener classes to letterIndex, selectPencil and the drawing view. Short sounds share one
 * static MediaPlayer built from appContext, which SingleTouch also uses for its writing sound.
 */
package com.zalsaro.abc.menulis;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class WriteActivity extends Activity {

    public static final int[] pencilColors = {
            0xFF000000,
            0xFF0000FF,
            0xFFFF0000,
            0xFFFF00FF,
            0xFFFFFF00,
            0xFF00FFFF,
    };

    // Guide images
    public static final int[][] guideImages = {
            { // letters
                    R.drawable.alpha1_01, R.drawable.alpha1_02, R.drawable.alpha1_03, R.drawable.alpha1_04,
                    R.drawable.alpha1_05, R.drawable.alpha1_06, R.drawable.alpha1_07, R.drawable.alpha1_08,
                    R.drawable.alpha1_09, R.drawable.alpha1_10, R.drawable.alpha1_11, R.drawable.alpha1_12,
                    R.drawable.alpha1_13, R.drawable.alpha1_14, R.drawable.alpha1_15, R.drawable.alpha1_16,
                    R.drawable.alpha1_17, R.drawable.alpha1_18, R.drawable.alpha1_19, R.drawable.alpha1_20,
                    R.drawable.alpha1_21, R.drawable.alpha1_22, R.drawable.alpha1_23, R.drawable.alpha1_24,
                    R.drawable.alpha1_25, R.drawable.alpha1_26,
            },
            { // numbers
                    R.drawable.number1_00, R.drawable.number1_01, R.drawable.number1_02, R.drawable.number1_03,
                    R.drawable.number1_04, R.drawable.number1_05, R.drawable.number1_06, R.drawable.number1_07,
                    R.drawable.number1_08, R.drawable.number1_09,
            },
            { // hijaiyah
                    R.drawable.hijaiyah2_01, R.drawable.hijaiyah2_02, R.drawable.hijaiyah2_03, R.drawable.hijaiyah2_04,
                    R.drawable.hijaiyah2_05, R.drawable.hijaiyah2_06, R.drawable.hijaiyah2_07, R.drawable.hijaiyah2_08,
                    R.drawable.hijaiyah2_09, R.drawable.hijaiyah2_10, R.drawable.hijaiyah2_11, R.drawable.hijaiyah2_12,
                    R.drawable.hijaiyah2_13, R.drawable.hijaiyah2_14, R.drawable.hijaiyah2_15, R.drawable.hijaiyah2_16,
                    R.drawable.hijaiyah2_17, R.drawable.hijaiyah2_18, R.drawable.hijaiyah2_19, R.drawable.hijaiyah2_20,
                    R.drawable.hijaiyah2_21, R.drawable.hijaiyah2_22, R.drawable.hijaiyah2_23, R.drawable.hijaiyah2_24,
                    R.drawable.hijaiyah2_25, R.drawable.hijaiyah2_26, R.drawable.hijaiyah2_27, R.drawable.hijaiyah2_28,
            },
    };
    /**
     * These rows match guideImages and soundClips in order and length (26, 10, 28), because
     * showCurrentLetter reads all three with the same [selectedMode][letterIndex]; a shorter row
     * here would throw once the index passes its end.
     */
    public static final int[][] letterImages = {
            { // letters
                    R.drawable.letter_a, R.drawable.letter_b, R.drawable.letter_c, R.drawable.letter_d,
                    R.drawable.letter_e, R.drawable.letter_f, R.drawable.letter_g, R.drawable.letter_h,
                    R.drawable.letter_i, R.drawable.letter_j, R.drawable.letter_k, R.drawable.letter_l,
                    R.drawable.letter_m, R.drawable.letter_n, R.drawable.letter_o, R.drawable.letter_p,
                    R.drawable.letter_q, R.drawable.letter_r, R.drawable.letter_s, R.drawable.letter_t,
                    R.drawable.letter_u, R.drawable.letter_v, R.drawable.letter_w, R.drawable.letter_x,
                    R.drawable.letter_y, R.drawable.letter_z,
            },
            { // numbers
                    R.drawable.num0, R.drawable.num1, R.drawable.num2, R.drawable.num3, R.drawable.num4,
                    R.drawable.num5, R.drawable.num6, R.drawable.num7, R.drawable.num8, R.drawable.num9,
            },
            { // hijaiyah
                    R.drawable.hijaiyah1_01, R.drawable.hijaiyah1_02, R.drawable.hijaiyah1_03, R.drawable.hijaiyah1_04,
                    R.drawable.hijaiyah1_05, R.drawable.hijaiyah1_06, R.drawable.hijaiyah1_07, R.drawable.hijaiyah1_08,
                    R.drawable.hijaiyah1_09, R.drawable.hijaiyah1_10, R.drawable.hijaiyah1_11, R.drawable.hijaiyah1_12,
                    R.drawable.hijaiyah1_13, R.drawable.hijaiyah1_14, R.drawable.hijaiyah1_15, R.drawable.hijaiyah1_16,
                    R.drawable.hijaiyah1_17, R.drawable.hijaiyah1_18, R.drawable.hijaiyah1_19, R.drawable.hijaiyah1_20,
                    R.drawable.hijaiyah1_21, R.drawable.hijaiyah1_22, R.drawable.hijaiyah1_23, R.drawable.hijaiyah1_24,
                    R.drawable.hijaiyah1_25, R.drawable.hijaiyah1_26, R.drawable.hijaiyah1_27, R.drawable.hijaiyah1_28,
            },
    };

    // Sounds used for pronunciations
    public static final int[][] soundClips = {
            { // letters
                    R.raw.a001, R.raw.a002, R.raw.a003, R.raw.a004, R.raw.a005, R.raw.a006, R.raw.a007, R.raw.a008,
                    R.raw.a009, R.raw.a010, R.raw.a011, R.raw.a012, R.raw.a013, R.raw.a014, R.raw.a015, R.raw.a016,
                    R.raw.a017, R.raw.a018, R.raw.a019, R.raw.a020, R.raw.a021, R.raw.a022, R.raw.a023, R.raw.a024,
                    R.raw.a025, R.raw.a026,
            },
            { // numbers
                    R.raw.i00, R.raw.i01, R.raw.i02, R.raw.i03, R.raw.i04,
                    R.raw.i05, R.raw.i06, R.raw.i07, R.raw.i08, R.raw.i09,
            },
            { // hijaiyah
                    R.raw.s001, R.raw.s002, R.raw.s003, R.raw.s004, R.raw.s005, R.raw.s006, R.raw.s007, R.raw.s008,
                    R.raw.s009, R.raw.s010, R.raw.s011, R.raw.s012, R.raw.s013, R.raw.s014, R.raw.s015, R.raw.s016,
                    R.raw.s017, R.raw.s018, R.raw.s019, R.raw.s020, R.raw.s021, R.raw.s022, R.raw.s023, R.raw.s024,
                    R.raw.s025, R.raw.s026, R.raw.s027, R.raw.s028,
            },
    };

    /**
     * Read by initControls and showCurrentLetter; 0..2 also index the three tables, so only -1 may
     * lie outside them.
     */
    public static int selectedMode = 0; // 0: letter, 1:number, 2:hijaiyah, -1:free write

    // sound effects
    private static MediaPlayer backgroundPlayer = null;
    /**
     * Holds at most one short-sound player: playSound releases the previous one before creating
     * the next, so a new sound cuts off the one playing.
     */
    private static MediaPlayer soundPlayer = null;
    private static boolean musicEnabled = true;
    /**
     * Context that playSound hands to MediaPlayer.create; SingleTouch relies on it too, since it
     * calls playSound statically.
     */
    public static Context appContext;

    /**
     * -1 means no sound. Any failure, including a null player from create, is printed and
     * swallowed, so a missing clip gives silence rather than a crash.
     */
    public static void playSound(int soundId) {
        if (soundId != -1) {
            try {
                stopSound();
                soundPlayer = MediaPlayer.create(appContext, soundId);
                soundPlayer.setVolume(1.0f, 1.0f);
                soundPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops only if still playing, releases the player and nulls the field, so a second call does
     * nothing.
     */
    public static void stopSound() {
        if (soundPlayer != null) {
            if (soundPlayer.isPlaying()) soundPlayer.stop();
            soundPlayer.release();
            soundPlayer = null;
        }
    }

    /**
     * Applies to backgroundPlayer the same stop, release and null steps as stopSound.
     */
    public static void stopBackgroundMusic() {
        if (backgroundPlayer != null) {
            if (backgroundPlayer.isPlaying()) backgroundPlayer.stop();
            backgroundPlayer.release();
            backgroundPlayer = null;
        }
    }

    /**
     * Clears musicEnabled and releases backgroundPlayer; onDestroy calls it.
     */
    public static void disableMusic() {
        musicEnabled = false;
        stopBackgroundMusic();
    }

    /**
     * idx runs 0..4, one per pencil button; the chosen button is shown fully opaque and the rest
     * at half alpha, then the matching color goes to the drawing view. An idx outside 0..4 dims
     * every button and then throws at the color lookup.
     */
    final void selectPencil(int idx) {
        int[] pencilColors = {
                0xFF542784,
                0xFF005DA4,
                0xFFC4151C,
                0xFF47A942,
                0xFFF37022,
        };
        final ImageView[] buttons = {
                findViewById(R.id.btnPencil1),
                findViewById(R.id.btnPencil2),
                findViewById(R.id.btnPencil3),
                findViewById(R.id.btnPencil4),
                findViewById(R.id.btnPencil5),
        };

        for (int i=0; i<buttons.length; i++) {
            buttons[i].setAlpha(i == idx ? 1.0f : 0.5f);
        }

        SingleTouch viewDraw = findViewById(R.id.viewDraw);
        viewDraw.setColor(pencilColors[idx]);
    }

    /**
     * Position in the current mode's row; initControls resets it to 0 and NextLetterClickListener
     * wraps it by the guideImages row length.
     */
    int letterIndex = 0;
    private void initControls() {
        letterIndex = 0; // first letter

        RelativeLayout lLetter = findViewById(R.id.layoutLetter);
        ImageView btnNext = findViewById(R.id.btnNext);

        // INVISIBLE rather than GONE keeps the panel's space in the layout during free-write mode.
        lLetter.setVisibility(selectedMode >= 0 ? View.VISIBLE : View.INVISIBLE);
        btnNext.setVisibility(selectedMode >= 0 ? View.VISIBLE : View.INVISIBLE);

        // Mode -1 would index outside the tables, so the first item is shown, and the next button
        // wired, only for modes 0..2.
        if (selectedMode >= 0) {
            btnNext.setOnClickListener(new NextLetterClickListener(this));
            showCurrentLetter();
        }

        findViewById(R.id.btnClear).setOnClickListener(new ClearClickListener(this));
        findViewById(R.id.btnUndo).setOnClickListener(new UndoClickListener(this));

        findViewById(R.id.btnPencil1).setOnClickListener(new Pencil1ClickListener(this));
        findViewById(R.id.btnPencil2).setOnClickListener(new Pencil2ClickListener(this));
        findViewById(R.id.btnPencil3).setOnClickListener(new Pencil3ClickListener(this));
        findViewById(R.id.btnPencil4).setOnClickListener(new Pencil4ClickListener(this));
        findViewById(R.id.btnPencil5).setOnClickListener(new Pencil5ClickListener(this));

        // Runs after the pencil listeners are set, so the screen opens with the first pencil
        // highlighted and its color on the drawing view.
        selectPencil(0); // select first color pencil
    }

    /**
     * Needs selectedMode in 0..2 and letterIndex inside that row. A guide entry of -1 clears the
     * top image instead of loading a resource; the reference image and the sound are always set.
     */
    final void showCurrentLetter() {
        if (guideImages[selectedMode][letterIndex] == -1) // empty
            ((ImageView)findViewById(R.id.imageLetter1)).setImageDrawable(null);
        else
            ((ImageView)findViewById(R.id.imageLetter1)).setImageResource(guideImages[selectedMode][letterIndex]);
        ((ImageView)findViewById(R.id.imageLetter2)).setImageResource(letterImages[selectedMode][letterIndex]);

        // Goes through playSound, so it also stops any writing sound that SingleTouch started.
        playSound(soundClips[selectedMode][letterIndex]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write);

        // Assigned before initControls because its showCurrentLetter call plays a sound that needs
        // this context.
        appContext = this;

        // Banner request built with test-device entries and the child-directed tag, then loaded
        // into the layout's AdView.
        AdRequest ar = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("TEST_DEVICE_ID")
                .tagForChildDirectedTreatment(true)
                .build();
        ((AdView)findViewById(R.id.adView)).loadAd(ar);

        initControls();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases both static players when the screen closes, so no sound outlives it.
        disableMusic();
        stopSound();
    }
}
