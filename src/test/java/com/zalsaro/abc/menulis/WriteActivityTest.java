/*
 * Checks the writing screen as opened from each home-menu picture, using the intent that the menu
 * click actually starts. The tests cover the letter panel and Next button per mode, the pictures
 * and clip of each entry, and the wrap after the last entry. They also cover how touch events
 * build the smoothed stroke path, undo with its hundred-snapshot history, clear, and the pencil
 * colours and alphas. The rest check the banner request and the release of the static sound
 * player. Drawing state is read through the view's private currentPath, whose bounds show where
 * each stroke's curve ended.
 */
package com.zalsaro.abc.menulis;

import android.graphics.Path;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.Set;

import static com.zalsaro.abc.menulis.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WriteActivityTest {

    @Before
    public void setUp() {
        giveClipsMediaInfo();
    }

    @Test
    public void freeWriteHidesTheLetterPanelAndNext() {
        WriteActivity write = openFromMenu(R.id.menu1).get();

        // The first menu is free writing, so the letter panel and Next stay in the layout but are
        // not shown.
        assertEquals(View.INVISIBLE, write.findViewById(R.id.layoutLetter).getVisibility());
        assertEquals(View.INVISIBLE, write.findViewById(R.id.btnNext).getVisibility());
    }

    @Test
    public void guidedModesOpenAtTheirFirstEntryWithItsPicturesAndClip() {
        // Each row holds the menu picture, then the guide picture, the letter picture and the clip
        // expected for that mode's first entry.
        int[][] menus = {{R.id.menu2, R.drawable.alpha1_01, R.drawable.letter_a, R.raw.a001},
                {R.id.menu3, R.drawable.number1_00, R.drawable.num0, R.raw.i00},
                {R.id.menu4, R.drawable.hijaiyah2_01, R.drawable.hijaiyah1_01, R.raw.s001}};
        for (int[] menu : menus) {
            WriteActivity write = openFromMenu(menu[0]).get();

            assertEquals(View.VISIBLE, write.findViewById(R.id.layoutLetter).getVisibility());
            assertEquals(View.VISIBLE, write.findViewById(R.id.btnNext).getVisibility());
            assertPictures(write, menu[1], menu[2]);
            // The entry's clip is the latest one created, coming after the menu's own music.
            assertEquals(clip(menu[3]), lastClip());
        }
    }

    @Test
    public void nextShowsTheFollowingEntryAndWrapsAfterTheLast() {
        WriteActivity write = openFromMenu(R.id.menu3).get();
        View next = write.findViewById(R.id.btnNext);

        next.performClick();
        assertPictures(write, R.drawable.number1_01, R.drawable.num1);
        assertEquals(clip(R.raw.i01), lastClip());

        // Ten clicks in all bring this mode back to its first entry.
        for (int i = 0; i < 9; i++) next.performClick();
        assertPictures(write, R.drawable.number1_00, R.drawable.num0);
        assertEquals(clip(R.raw.i00), lastClip());
    }

    @Test
    public void strokeDrawsASmoothedCurveInThePencilColourAndIgnoresTinyMoves() throws Exception {
        WriteActivity write = openFromMenu(R.id.menu1).get();
        SingleTouch draw = write.findViewById(R.id.viewDraw);
        // Counting the clips created so far isolates the clips that this stroke starts.
        int clips = createdClips.size();

        touch(draw, MotionEvent.ACTION_DOWN, 10, 10);
        touch(draw, MotionEvent.ACTION_MOVE, 11, 11); // under 2 px on both axes
        // A move under the threshold creates no writing clip.
        assertEquals(clips, createdClips.size());
        touch(draw, MotionEvent.ACTION_MOVE, 30, 20); // curves to the midpoint (20, 15)
        touch(draw, MotionEvent.ACTION_UP, 30, 20);

        // The curve ends at the midpoint of (10, 10) and (30, 20), so the bounds run from 10 to 20
        // in x and from 10 to 15 in y. The tiny move added no point.
        assertEquals(new RectF(10, 10, 20, 15), bounds(draw));
        assertEquals(clip(R.raw.s_writing), lastClip());
        // One stroke creates exactly one writing clip.
        assertEquals(clips + 1, createdClips.size());
        // The stroke is drawn in the default pencil colour.
        assertEquals(0xFF542784, draw.getColor());
    }

    @Test
    public void undoTakesBackTheLastStroke() throws Exception {
        WriteActivity write = openFromMenu(R.id.menu2).get();
        SingleTouch draw = write.findViewById(R.id.viewDraw);
        // Each stroke's curve ends at its midpoint: (30, 30) for the first stroke and (120, 120)
        // for the second.
        stroke(draw, 10, 10, 50, 50);
        stroke(draw, 100, 100, 140, 140);

        write.findViewById(R.id.btnUndo).performClick();
        // Undo restores the snapshot taken before the second stroke, so the bounds run from 10 to
        // 30.
        assertEquals(new RectF(10, 10, 30, 30), bounds(draw));

        write.findViewById(R.id.btnUndo).performClick();
        assertTrue(path(draw).isEmpty());
    }

    @Test
    public void clearWipesEveryStrokeAndTheUndoHistory() throws Exception {
        WriteActivity write = openFromMenu(R.id.menu1).get();
        SingleTouch draw = write.findViewById(R.id.viewDraw);
        stroke(draw, 10, 10, 50, 50);
        stroke(draw, 100, 100, 140, 140);

        write.findViewById(R.id.btnClear).performClick();
        assertTrue(path(draw).isEmpty());

        // Clear also drops the history, so undo has nothing to bring back.
        write.findViewById(R.id.btnUndo).performClick();
        assertTrue(path(draw).isEmpty());
    }

    @Test
    public void historyKeepsTheLatestHundredSnapshots() throws Exception {
        SingleTouch draw = openFromMenu(R.id.menu1).get().findViewById(R.id.viewDraw);
        // Stroke i runs from (10i, 0) to its midpoint (10i + 2, 2), so the bounds show which
        // strokes remain.
        for (int i = 0; i < 102; i++) stroke(draw, 10 * i, 0, 10 * i + 4, 4);

        for (int i = 0; i < 100; i++) draw.undoStroke();
        // Stroke 0 spans x 0 to 2 and stroke 1 spans x 10 to 12, giving x from 0 to 12 and y from
        // 0 to 2.
        assertEquals(new RectF(0, 0, 12, 2), bounds(draw)); // the first two strokes, as before the third
        draw.undoStroke();
        // An undo past the kept history still leaves an empty path.
        assertTrue(path(draw).isEmpty());
    }

    @Test
    public void pencilSetsItsColourAndIsTheOnlyOpaqueOne() {
        WriteActivity write = openFromMenu(R.id.menu1).get();
        SingleTouch draw = write.findViewById(R.id.viewDraw);
        int[] pencils = {R.id.btnPencil1, R.id.btnPencil2, R.id.btnPencil3, R.id.btnPencil4, R.id.btnPencil5};
        // At the start the first pencil is opaque and the others are at half alpha.
        assertAlphas(write, pencils, 0);

        write.findViewById(R.id.btnPencil3).performClick();

        assertEquals(0xFFC4151C, draw.getColor());
        // Choosing a pencil moves full opacity to it (index 2) and sets its colour on the drawing
        // view.
        assertAlphas(write, pencils, 2);
    }

    @Test
    public void bannerIsAskedForWithBothTestDevicesAndTaggedChildDirected() throws Exception {
        WriteActivity write = openFromMenu(R.id.menu2).get();

        // Reads the request that the banner was last asked to load.
        AdRequest request = (AdRequest) field(write.findViewById(R.id.adView), "request");

        // Set equality compares contents, so the order in which the devices were added does not
        // matter.
        assertEquals(Set.of(AdRequest.DEVICE_ID_EMULATOR, "TEST_DEVICE_ID"), field(request, "testDevices"));
        assertEquals(true, field(request, "childDirected"));
    }

    @Test
    public void leavingTheScreenStopsAndReleasesItsPlayer() throws Exception {
        ActivityController<WriteActivity> controller = openFromMenu(R.id.menu4);
        // The player is a static field of WriteActivity, so it is read through the class.
        MediaPlayer player = (MediaPlayer) field(WriteActivity.class, "soundPlayer");
        assertTrue(player.isPlaying());

        controller.pause().stop().destroy();

        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // The field is set to null after the player is released.
        assertNull(field(WriteActivity.class, "soundPlayer"));
    }

    private static void assertPictures(WriteActivity write, int guide, int letter) {
        ImageView guideView = write.findViewById(R.id.imageLetter1);
        ImageView letterView = write.findViewById(R.id.imageLetter2);
        // getCreatedFromResId gives the resource a drawable was loaded from, so the check names
        // the picture instead of comparing bitmaps.
        assertEquals(guide, shadowOf(guideView.getDrawable()).getCreatedFromResId());
        assertEquals(letter, shadowOf(letterView.getDrawable()).getCreatedFromResId());
    }

    private static void assertAlphas(WriteActivity write, int[] pencils, int chosen) {
        float[] alphas = new float[pencils.length];
        float[] expected = new float[pencils.length];
        for (int i = 0; i < pencils.length; i++) {
            alphas[i] = write.findViewById(pencils[i]).getAlpha();
            expected[i] = i == chosen ? 1.0f : 0.5f;
        }
        // Comparing the arrays as strings makes a failure show every alpha at once.
        assertEquals(Arrays.toString(expected), Arrays.toString(alphas));
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0, and only the action and position are
        // varied.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Down, one move and up at the end point: the single move adds a curve ending at the midpoint.
     */
    private static void stroke(View view, float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        touch(view, MotionEvent.ACTION_MOVE, x1, y1);
        touch(view, MotionEvent.ACTION_UP, x1, y1);
    }

    private static Path path(SingleTouch draw) throws Exception {
        return (Path) field(draw, "currentPath");
    }

    private static RectF bounds(SingleTouch draw) throws Exception {
        RectF bounds = new RectF();
        // An empty path has all-zero bounds, which is why the tests check isEmpty() for that case.
        path(draw).computeBounds(bounds, true);
        return bounds;
    }
}
