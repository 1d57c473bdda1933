/*
 * Builds an "all" folder plus one folder per parent directory from a MediaStore cursor, and shows
 * a list of photos in a three-column grid. The selected paths are kept in the chosen list, which
 * is shared with PhotoAdapter. Every way out goes through finishWith or onBackPressed, which
 * report to the callback held by GalleryConfig and then finish. The camera path keeps its target
 * file in cameraTempFile across the trip to the camera app, saving it in the instance state in
 * case this screen is recreated meanwhile. A single result is cropped to the configured aspect
 * ratio when both aspect values are positive.
 */
package com.cyreto.compass.znzlibray.views.gallery;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyreto.compass.znzlibray.R;
import com.cyreto.compass.znzlibray.common.ZnzConstants;
import com.cyreto.compass.znzlibray.views.gallery.adapter.PhotoAdapter;
import com.cyreto.compass.znzlibray.views.gallery.bean.FolderInfo;
import com.cyreto.compass.znzlibray.views.gallery.bean.PhotoInfo;
import com.cyreto.compass.znzlibray.views.gallery.config.GalleryConfig;
import com.cyreto.compass.znzlibray.views.gallery.config.GalleryPick;
import com.cyreto.compass.znzlibray.views.gallery.inter.IPhotoSelectCallback;
import com.cyreto.compass.znzlibray.views.gallery.utils.FileUtils;
import com.cyreto.compass.znzlibray.views.gallery.widget.FolderListPopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The photo picker that GalleryPick opens: the device's pictures (MediaStore), newest first, by
 * folder, and a camera cell that takes a new photo through the system camera into a file shared
 * with it by the app's FileProvider. One photo ends the pick at once; with a larger maxSize photos
 * are ticked and "完成" ends it.
 */
public class GalleryPickActivity extends Activity implements PhotoAdapter.OnPhotoClickListener {
    private static final int SPAN = 3;
    /**
     * Request code used to recognise the camera's result in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 0x64;
    private static final String STATE_CAMERA_FILE = "cameraTempFile";
    /**
     * Longest side, in pixels, that a picture is decoded at before cropping.
     */
    private static final int CROP_MAX_SIDE = 2048;

    private GalleryConfig config;
    /**
     * Paths of the ticked photos, in tick order; the same list object is handed to PhotoAdapter.
     */
    private final List<String> chosen = new ArrayList<>();
    /**
     * Index 0 is always the "all" folder; the rest follow in the order their first photo appears
     * in the query.
     */
    private final List<FolderInfo> folders = new ArrayList<>();
    private PhotoAdapter photoAdapter;
    private TextView tvDone;
    private File cameraTempFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target when the screen was recreated while the camera app was in
        // front, so onActivityResult can still find the photo.
        if (savedInstanceState != null) {
            String tempPath = savedInstanceState.getString(STATE_CAMERA_FILE);
            if (tempPath != null) {
                cameraTempFile = new File(tempPath);
            }
        }
        setContentView(R.layout.znz_gallery_act);
        config = GalleryPick.getInstance().getGalleryConfig();

        RecyclerView rvPhotos = findViewById(R.id.znzGalleryList);
        rvPhotos.setLayoutManager(new GridLayoutManager(this, SPAN));
        // The adapter gets the camera switch, the column count, the shared selection and this
        // screen as its click listener.
        photoAdapter = new PhotoAdapter(config.isOpenCamera(), SPAN, chosen, this);
        rvPhotos.setAdapter(photoAdapter);
        loadPhotos();

        final TextView tvFolder = findViewById(R.id.znzGalleryFolder);
        // Picking a folder in the popup renames the bar's label and swaps the grid to that
        // folder's photos; the selection is kept.
        tvFolder.setOnClickListener(v -> new FolderListPopupWindow(this, folders, folder -> {
            tvFolder.setText(folder.name);
            photoAdapter.setPhotos(folder.photoInfoList);
        }).showAsDropDown(findViewById(R.id.znzGalleryBar)));
        findViewById(R.id.znzGalleryCancel).setOnClickListener(v -> onBackPressed());
        tvDone = findViewById(R.id.znzGalleryDone);
        // The done button only shows when more than one photo may be picked; a single pick ends on
        // the first click.
        tvDone.setVisibility(config.getMaxSize() > 1 ? View.VISIBLE : View.GONE);
        tvDone.setOnClickListener(v -> {
            // A tap with nothing ticked does nothing.
            if (!chosen.isEmpty()) {
                finishWith(new ArrayList<>(chosen), false);
            }
        });
        updateDone();
    }

    private void loadPhotos() {
        // The "all" folder has a null path, so no real directory ever matches it in the lookup
        // below.
        FolderInfo all = new FolderInfo(getString(R.string.znz_gallery_all), null);
        folders.add(all);
        // Only the file path and display name are read, newest first by the time the picture was
        // added.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows whose file no longer exists on disk are skipped, so they appear in no
                    // folder.
                    if (path == null || !new File(path).exists()) {
                        continue;
                    }
                    PhotoInfo photo = new PhotoInfo(path, cursor.getString(1));
                    all.photoInfoList.add(photo);
                    File dir = new File(path).getParentFile();
                    FolderInfo folder = null;
                    // A linear scan over the folders; a new folder is only added when none
                    // matches, so each directory appears once.
                    for (FolderInfo f : folders) {
                        if (dir.getAbsolutePath().equals(f.path)) {
                            folder = f;
                        }
                    }
                    if (folder == null) {
                        folder = new FolderInfo(dir.getName(), dir.getAbsolutePath());
                        folders.add(folder);
                    }
                    // The same PhotoInfo object sits in both the "all" list and its directory's
                    // list.
                    folder.photoInfoList.add(photo);
                }
            } finally {
                cursor.close();
            }
        }
        photoAdapter.setPhotos(all.photoInfoList);
    }

    private void updateDone() {
        // Shows the count against the limit, for example 2 of 9.
        tvDone.setText(getString(R.string.znz_gallery_done, chosen.size(), config.getMaxSize()));
    }

    @Override
    public void onPhotoClick(PhotoInfo photo) {
        // A limit of 0 or 1 finishes on the first photo tapped.
        if (config.getMaxSize() <= 1) {
            finishWith(Collections.singletonList(photo.path), false);
            return;
        }
        // A tapped photo that is already ticked is unticked; otherwise it is ticked only below the
        // limit. With maxSize 3 and three ticked, tapping a fourth changes nothing.
        if (!chosen.remove(photo.path) && chosen.size() < config.getMaxSize()) {
            chosen.add(photo.path);
        }
        // The whole grid is redrawn so every cell's tick state follows the shared list.
        photoAdapter.notifyDataSetChanged();
        updateDone();
    }

    @Override
    public void onCameraClick() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app that handles the capture intent, the user is told and the callback's onError
        // runs, but the picker stays open.
        if (cameraIntent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, R.string.gallery_msg_no_camera, Toast.LENGTH_SHORT).show();
            IPhotoSelectCallback callback = config.getIHandlerCallBack();
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        // The camera writes the whole picture into this file; its result intent carries none.
        cameraTempFile = FileUtils.createTmpFile(this, ZnzConstants.IMAGE_DIR);
        // The authority must equal the one under which the app declares its FileProvider, or no
        // URI can be built for the file.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", cameraTempFile);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the camera app write access to the content URI so it can fill the file.
        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraTempFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraTempFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests, or with no known target file, are ignored.
        if (requestCode != REQUEST_CAMERA || cameraTempFile == null) {
            return;
        }
        // The file's length is checked as well as the result code, so an OK result that left the
        // file empty counts as a failure.
        if (resultCode == RESULT_OK && cameraTempFile.length() > 0) {
            finishWith(Collections.singletonList(cameraTempFile.getAbsolutePath()), true);
        } else {
            // On a cancelled or empty capture the unused file is deleted and the picker stays
            // open.
            cameraTempFile.delete();
        }
    }

    @Override
    public void onBackPressed() {
        // A cancel is reported as onCancel followed by onFinish, the same ending order as a
        // success.
        IPhotoSelectCallback callback = config.getIHandlerCallBack();
        if (callback != null) {
            callback.onCancel();
            callback.onFinish();
        }
        finish();
    }

    private void finishWith(List<String> paths, boolean isCamera) {
        // Only a single result is cropped; when several photos are ticked, their paths are passed
        // on unchanged.
        if (paths.size() == 1 && config.getAspectX() > 0 && config.getAspectY() > 0) {
            paths = Collections.singletonList(crop(paths.get(0)));
        }
        IPhotoSelectCallback callback = config.getIHandlerCallBack();
        if (callback != null) {
            callback.onSuccess(paths, isCamera);
            callback.onFinish();
        }
        finish();
    }

    /** The middle of the picture at the configured aspect ratio, as a new file; the original if it cannot be read. */
    private String crop(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Halves the sample size until the longest side fits. A 6000x4000 picture gives 6000, then
        // 3000, then 1500, so inSampleSize ends at 4.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > CROP_MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        File out = FileUtils.createTmpFile(this, ZnzConstants.IMAGE_DIR);
        if (source == null || out == null) {
            return path;
        }
        int width = source.getWidth();
        // Keeps the full width and derives the height; if that is too tall, it keeps the full
        // height and derives the width. For 1500x1000 at 1:1, height 1500 exceeds 1000, so the
        // result is 1000x1000.
        int height = width * config.getAspectY() / config.getAspectX();
        if (height > source.getHeight()) {
            height = source.getHeight();
            width = height * config.getAspectX() / config.getAspectY();
        }
        // Centres the crop: for the 1000x1000 cut from 1500x1000, x is 250 and y is 0.
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            // On a write error the uncropped original path is returned instead.
            return out.getAbsolutePath();
        } catch (IOException e) {
            return path;
        }
    }
}
