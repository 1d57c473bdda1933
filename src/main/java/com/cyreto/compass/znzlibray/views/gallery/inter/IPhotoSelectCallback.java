package com.cyreto.compass.znzlibray.views.gallery.inter;

import java.util.List;

/**
 * What the photo picker reports: onStart when it opens; then onSuccess with the chosen local paths
 * (isCamera: the photo was just taken) or onCancel; onError when the camera cannot be used; onFinish
 * when it closes.
 */
public interface IPhotoSelectCallback {
    void onStart();

    void onSuccess(List<String> photoPaths, boolean isCamera);

    void onCancel();

    void onFinish();

    void onError();
}
