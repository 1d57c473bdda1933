/*
 * Shows each folder of the picture picker as one text row made of its name and its picture count.
 * The adapter reads the caller's folder list directly, so the list it shows is the caller's live
 * list. FolderListPopupWindow uses it to fill its drop-down.
 */
package com.cyreto.compass.znzlibray.views.gallery.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyreto.compass.znzlibray.R;
import com.cyreto.compass.znzlibray.views.gallery.bean.FolderInfo;

import java.util.List;

/** The picker's folder list: each folder's name and how many pictures it holds. */
public class FolderAdapter extends BaseAdapter {
    private final List<FolderInfo> folders;

    public FolderAdapter(List<FolderInfo> folders) {
        this.folders = folders;
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public FolderInfo getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and a new one is inflated without being attached. The
        // root of the inflated layout must be a TextView, or the cast fails.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.znz_gallery_item_folder, parent, false));
        FolderInfo folder = folders.get(position);
        // For example, a folder named Camera that holds 12 photos reads "Camera (12)".
        view.setText(folder.name + " (" + folder.photoInfoList.size() + ")");
        return view;
    }
}
