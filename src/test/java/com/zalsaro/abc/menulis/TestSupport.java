package com.zalsaro.abc.menulis;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the tests share: clips get media info, as on a device, and each created clip is recorded;
 * screens open from the menu as a child opens them; private state is read for the assertions.
 */
final class TestSupport {
    static final List<DataSource> createdClips = new ArrayList<>();

    static void giveClipsMediaInfo() {
        createdClips.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            createdClips.add(source);
            return new ShadowMediaPlayer.MediaInfo(600_000, 0); // no clip ends while a test idles
        });
    }

    static DataSource clip(int resId) {
        return DataSource.toDataSource("android.resource://com.zalsaro.abc.menulis/" + resId);
    }

    static DataSource lastClip() {
        return createdClips.get(createdClips.size() - 1);
    }

    /** Clicks a menu picture of a new home menu and creates the screen that it starts. */
    static ActivityController<WriteActivity> openFromMenu(int menuId) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(menuId).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(WriteActivity.class, started).setup();
    }

    /** Reads a private field; owner is the instance, or the class for a static field. */
    static Object field(Object owner, String name) throws Exception {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner instanceof Class ? null : owner);
    }
}
