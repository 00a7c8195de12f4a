/*
 * Tests MultiImageSelectorActivity under Robolectric against a fake media store provider that
 * always returns the same three image rows. Each test registers DeviceImages under the media store
 * authority, starts the selector with an intent, and waits until the grid shows four cells: the
 * camera cell and the three images. It then clicks grid positions and checks the commit button and
 * the returned EXTRA_RESULT paths. The second test also recreates the activity, so the pick must
 * survive saved state.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import com.weldemex.zhixiang.core.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The selector shows the device's media store images and returns the picked ones. */
@RunWith(RobolectricTestRunner.class)
public class ImageSelectorTest {

    /** The device's media store: three images, newest first as the selector asks. */
    public static class DeviceImages extends AppStart.Gallery {
        /**
         * Ignores uri, selection and sortOrder and returns the rows in this fixed order.
         * MatrixCursor.addRow throws unless each row has exactly as many values as projection has
         * columns, so the query must ask for three columns.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor images = new MatrixCursor(projection);
            images.addRow(new Object[]{"/sdcard/DCIM/Camera/b.jpg", "b.jpg", 200L});
            images.addRow(new Object[]{"/sdcard/DCIM/Camera/a.jpg", "a.jpg", 100L});
            images.addRow(new Object[]{"/sdcard/Pictures/c.png", "c.png", 50L});
            return images;
        }
    }

    @Test
    public void pickedImagesAreReturned() throws Exception {
        // Registering under MediaStore.AUTHORITY routes the selector's media store queries to
        // DeviceImages.
        Robolectric.setupContentProvider(DeviceImages.class, MediaStore.AUTHORITY);

        // as BaseAssessmentActivity starts it: camera first, multi mode, at most two
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiImageSelectorActivity.class)
                .putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true)
                .putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 2)
                .putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();
        GridView grid = selector.findViewById(R.id.grid);
        // Polls at most 200 rounds. Each round advances the main looper clock by 20 ms and sleeps
        // 5 ms of real time, so work delivered from another thread can reach the adapter. The loop
        // stops early once four cells exist.
        for (int i = 0; i < 200 && grid.getAdapter().getCount() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertEquals(4, grid.getAdapter().getCount());
        // With nothing picked, commit stays disabled.
        assertFalse(selector.binding.commit.isEnabled());

        // Position 0 is the camera cell, so 2 is a.jpg, 3 is c.png and 1 is b.jpg.
        grid.performItemClick(null, 2, 2);
        grid.performItemClick(null, 3, 3);
        // EXTRA_SELECT_COUNT is 2, so this third click on b.jpg is rejected. resultList keeps the
        // two earlier picks in click order.
        grid.performItemClick(null, 1, 1);
        // Runs any work the clicks posted before resultList is read.
        ShadowLooper.idleMainLooper();
        // the third pick is over the limit
        assertEquals(Arrays.asList("/sdcard/DCIM/Camera/a.jpg", "/sdcard/Pictures/c.png"), selector.resultList);

        assertTrue(selector.binding.commit.isEnabled());
        selector.binding.commit.performClick();
        assertTrue(selector.isFinishing());
        // Clicking commit finishes the activity with RESULT_OK and the picks, in click order,
        // under EXTRA_RESULT.
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        assertEquals(Arrays.asList("/sdcard/DCIM/Camera/a.jpg", "/sdcard/Pictures/c.png"),
                shadowOf(selector).getResultIntent().getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT));
    }

    @Test
    public void picksKeptWhenTheDeviceTurns() throws Exception {
        Robolectric.setupContentProvider(DeviceImages.class, MediaStore.AUTHORITY);
        // Passes no EXTRA_SHOW_CAMERA or EXTRA_SELECT_COUNT, yet loaded() still expects four
        // cells, so position 2 is again a.jpg.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiImageSelectorActivity.class)
                .putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        ActivityController<MultiImageSelectorActivity> controller = Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup();
        loaded(controller.get()).performItemClick(null, 2, 2);
        // recreate() destroys the activity and builds a new one from its saved state. The new
        // instance must reload the grid and still hold the a.jpg pick.
        MultiImageSelectorActivity turned = controller.recreate().get();
        loaded(turned);
        assertTrue(turned.binding.commit.isEnabled());
        turned.binding.commit.performClick();
        assertEquals(Arrays.asList("/sdcard/DCIM/Camera/a.jpg"),
                shadowOf(turned).getResultIntent().getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT));
    }

    /** Waits for the grid to show the camera cell and the three images. */
    private static GridView loaded(Activity selector) throws InterruptedException {
        GridView grid = selector.findViewById(R.id.grid);
        // Same bounded wait as in pickedImagesAreReturned.
        for (int i = 0; i < 200 && grid.getAdapter().getCount() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertEquals(4, grid.getAdapter().getCount());
        return grid;
    }
}
