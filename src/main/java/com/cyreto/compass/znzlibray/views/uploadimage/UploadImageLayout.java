/*
 * Keeps the chosen paths in imageList and redraws the whole grid from it. refresh clears the grid,
 * then adds a cell for each path and, while under the cap, the add cell. It runs at construction,
 * after each delete and after each pick. pick finds the hosting activity and opens the shared
 * photo picker, whose success callback merges the new paths into the list.
 */
package com.cyreto.compass.znzlibray.views.uploadimage;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;

import com.cyreto.compass.znzlibray.R;
import com.cyreto.compass.znzlibray.views.gallery.config.GalleryConfig;
import com.cyreto.compass.znzlibray.views.gallery.config.GalleryPick;
import com.cyreto.compass.znzlibray.views.gallery.inter.IPhotoSelectCallback;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.nine.NineGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures a user adds to a post: each picked photo in a cell with a delete button, then an
 * "add" cell (while fewer than nine) that opens the photo picker.
 */
public class UploadImageLayout extends NineGridView {
    private static final int MAX = 9;
    private final List<String> imageList = new ArrayList<>();

    public UploadImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        refresh();
    }

    /** The local paths of the chosen photos, in order; never null. */
    public List<String> getImageList() {
        return imageList;
    }

    private void refresh() {
        removeAllViews();
        for (final String path : imageList) {
            View cell = inflate(getContext(), R.layout.znz_upload_image_item, null);
            ((HttpImageView) cell.findViewById(R.id.znzUploadImage)).loadRectImage(path);
            cell.findViewById(R.id.znzUploadDelete).setOnClickListener(v -> {
                // Removes the first entry equal to this path; paths stay unique because onSuccess
                // skips any path already held.
                imageList.remove(path);
                refresh();
            });
            addView(cell);
        }
        if (imageList.size() < MAX) {
            View add = inflate(getContext(), R.layout.znz_upload_image_add, null);
            add.setOnClickListener(v -> pick());
            addView(add);
        }
    }

    private void pick() {
        Context context = getContext();
        // Unwraps context wrappers until an Activity turns up, because the picker opens from an
        // Activity; the view must sit inside one, or the cast below fails.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // The picker may return at most the free slots: with seven photos held, two.
        GalleryConfig config = new GalleryConfig()
                .setMaxSize(MAX - imageList.size())
                .setIHandlerCallBack(new IPhotoSelectCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(List<String> photoPaths, boolean isCamera) {
                        for (String path : photoPaths) {
                            // Checks the cap and duplicates again for each path, so a result
                            // larger than the free slots, or a photo picked twice, never goes past
                            // nine or repeats.
                            if (imageList.size() < MAX && !imageList.contains(path)) {
                                imageList.add(path);
                            }
                        }
                        refresh();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError() {
                    }
                });
        GalleryPick.getInstance().setGalleryConfig(config).open((Activity) context);
    }
}
