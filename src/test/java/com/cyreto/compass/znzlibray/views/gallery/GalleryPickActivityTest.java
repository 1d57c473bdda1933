/*
 * Drives GalleryPickActivity the way a caller would: GalleryPick starts it from a host activity,
 * the picker is built from the started intent, and a Recorder logs the order of callbacks and the
 * chosen paths. One test picks device images placed by JobTest.devicePictures under a limit of
 * two. The other goes through the camera cell, first with no camera app installed and then with
 * one registered, writing the photo through the output URI.
 */
package com.cyreto.compass.znzlibray.views.gallery;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.cyreto.compass.jiaoyou.JobTest;
import com.cyreto.compass.znzlibray.R;
import com.cyreto.compass.znzlibray.views.gallery.config.GalleryConfig;
import com.cyreto.compass.znzlibray.views.gallery.config.GalleryPick;
import com.cyreto.compass.znzlibray.views.gallery.inter.IPhotoSelectCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryPickActivityTest {

    /**
     * Appends each callback's name in the order it fires and keeps the paths and camera flag from
     * the last onSuccess.
     */
    static class Recorder implements IPhotoSelectCallback {
        final List<String> events = new ArrayList<>();
        List<String> paths;
        boolean isCamera;

        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onSuccess(List<String> photoPaths, boolean isCamera) {
            events.add("success");
            paths = photoPaths;
            this.isCamera = isCamera;
        }

        @Override
        public void onCancel() {
            events.add("cancel");
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }

        @Override
        public void onError() {
            events.add("error");
        }
    }

    /**
     * Under Robolectric, open on the host only records the intent, so the picker is built from
     * that intent and idled until its grid is filled.
     */
    private static GalleryPickActivity open(Recorder recorder, GalleryConfig config) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GalleryPick.getInstance().setGalleryConfig(config.setIHandlerCallBack(recorder)).open(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        GalleryPickActivity picker = Robolectric.buildActivity(GalleryPickActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    private static RecyclerView grid(Activity picker) {
        return picker.findViewById(R.id.znzGalleryList);
    }

    @Test
    public void picksPhotosFromTheDeviceImages() throws IOException {
        // Empty files are enough because only their paths are compared.
        File dir = Files.createTempDirectory("dcim").toFile();
        File[] photos = {new File(dir, "a.jpg"), new File(dir, "b.jpg"), new File(dir, "c.jpg")};
        for (File photo : photos) {
            new FileOutputStream(photo).close();
        }
        JobTest.devicePictures(photos);

        Recorder recorder = new Recorder();
        GalleryPickActivity picker = open(recorder, new GalleryConfig().setMaxSize(2));
        RecyclerView grid = grid(picker);
        // Position 0 is the camera cell, and positions 1 to 3 are a, b and c.
        assertEquals("camera cell and three photos", 4, grid.getAdapter().getItemCount());
        // Taps c, then a, then b. With setMaxSize(2) the third pick is refused, so the result is
        // [c, a] in tap order.
        grid.getChildAt(3).performClick();
        grid.getChildAt(1).performClick();
        grid.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 (a) stays ticked after the refused third tap.
        assertTrue(grid.getChildAt(1).findViewById(R.id.znzGalleryCheck).isSelected());
        picker.findViewById(R.id.znzGalleryDone).performClick();

        assertEquals(Arrays.asList("start", "success", "finish"), recorder.events);
        assertEquals(Arrays.asList(photos[2].getAbsolutePath(), photos[0].getAbsolutePath()), recorder.paths);
        // Tapping done hands back the result and closes the picker.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void cameraPhotoComesBackAsTheFileTheCameraWrote() throws IOException {
        Recorder recorder = new Recorder();
        GalleryPickActivity picker = open(recorder, new GalleryConfig());
        // No activity handles ACTION_IMAGE_CAPTURE yet, so the test expects a toast and onError
        // instead of a camera launch.
        grid(picker).getChildAt(0).performClick();
        assertEquals("未找到可用的相机", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("start", "error"), recorder.events);

        // a camera app is installed
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        grid(picker).getChildAt(0).performClick();
        // EXTRA_OUTPUT in the launched intent is the URI where the picker expects the camera to
        // write the photo.
        ShadowActivity.IntentForResult request = shadowOf(picker).getNextStartedActivityForResult();
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The first two bytes are the JPEG start marker, and the rest is arbitrary content.
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        // written through the FileProvider as the camera would; the JDK stream closes the descriptor
        // (closing the ParcelFileDescriptor itself needs java.io opened to reflection)
        ParcelFileDescriptor descriptor = picker.getContentResolver().openFileDescriptor(output, "w");
        try (FileOutputStream stream = new FileOutputStream(descriptor.getFileDescriptor())) {
            stream.write(photo);
        }
        // The result data is null, so the picker has to take the photo from the output URI it
        // chose.
        shadowOf(picker).receiveResult(request.intent, Activity.RESULT_OK, null);

        // The earlier error stays first, and the camera success and finish are added after it.
        assertEquals(Arrays.asList("start", "error", "success", "finish"), recorder.events);
        assertTrue(recorder.isCamera);
        // The returned path must hold exactly the bytes written through the URI.
        assertArrayEquals(photo, Files.readAllBytes(new File(recorder.paths.get(0)).toPath()));
    }
}
