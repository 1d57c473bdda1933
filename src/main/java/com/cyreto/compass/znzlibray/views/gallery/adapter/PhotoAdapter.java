/*
 * Fills the picker's square grid from a photo list and a list of chosen paths. When the camera is
 * offered, position 0 is a camera cell and every photo sits one place later. Taps go to the
 * listener: onCameraClick for the camera cell, and onPhotoClick with the tapped photo otherwise.
 * setPhotos swaps in a new list and redraws. The chosen list is read again on every bind.
 */
package com.cyreto.compass.znzlibray.views.gallery.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyreto.compass.znzlibray.R;
import com.cyreto.compass.znzlibray.views.gallery.bean.PhotoInfo;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's grid: a camera cell first (when the camera is offered), then the photos, each with
 * a tick that shows whether it is chosen.
 */
public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PHOTO = 2;

    public interface OnPhotoClickListener {
        void onCameraClick();

        void onPhotoClick(PhotoInfo photo);
    }

    private final boolean showCamera;
    private final int spanCount;
    private final List<String> chosen;
    private final OnPhotoClickListener listener;
    /**
     * Starts empty, so the grid shows only the camera cell, if any, until setPhotos is called.
     */
    private List<PhotoInfo> photos = new ArrayList<>();

    public PhotoAdapter(boolean showCamera, int spanCount, List<String> chosen, OnPhotoClickListener listener) {
        this.showCamera = showCamera;
        this.spanCount = spanCount;
        this.chosen = chosen;
        this.listener = listener;
    }

    public void setPhotos(List<PhotoInfo> photos) {
        // Keeps the given list itself, so the caller must not change it later without notifying
        // the adapter.
        this.photos = photos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 20 photos with the camera shown give 21 cells.
        return photos.size() + (showCamera ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera && position == 0 ? TYPE_CAMERA : TYPE_PHOTO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_CAMERA ? R.layout.znz_gallery_item_camera : R.layout.znz_gallery_item_photo;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // Makes each cell square: for a parent measured at 1080 pixels with 4 columns, each cell
        // is 270 pixels high. If the parent has not been measured yet, its measured width is 0 and
        // the cells get no height.
        view.getLayoutParams().height = parent.getMeasuredWidth() / spanCount;
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough here.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.itemView.setOnClickListener(v -> listener.onCameraClick());
            return;
        }
        // Subtracts the camera cell's place, so grid position 1 shows photo 0 when the camera is
        // shown.
        final PhotoInfo photo = photos.get(position - (showCamera ? 1 : 0));
        ((HttpImageView) holder.itemView.findViewById(R.id.znzGalleryImage)).loadRectImage(photo.path);
        // The tick is set by comparing paths with the shared chosen list. The adapter never
        // changes that list, so whoever changes it must also rebind the cells.
        holder.itemView.findViewById(R.id.znzGalleryCheck).setSelected(chosen.contains(photo.path));
        holder.itemView.setOnClickListener(v -> listener.onPhotoClick(photo));
    }
}
