/*
 * Shows the folder list in a full-width pop-up whose height fits its content. Tapping a row closes
 * the pop-up first and then passes that folder to the listener. The same list object feeds both
 * the adapter and the click handler, so each row position maps to the folder it shows.
 */
package com.cyreto.compass.znzlibray.views.gallery.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cyreto.compass.znzlibray.R;
import com.cyreto.compass.znzlibray.views.gallery.adapter.FolderAdapter;
import com.cyreto.compass.znzlibray.views.gallery.bean.FolderInfo;

import java.util.List;

/** Drops down under the picker's bar with the folders; choosing one closes it. */
public class FolderListPopupWindow extends PopupWindow {

    public interface OnFolderChosenListener {
        void onFolderChosen(FolderInfo folder);
    }

    public FolderListPopupWindow(Context context, final List<FolderInfo> folders, final OnFolderChosenListener listener) {
        super(context);
        ListView list = new ListView(context);
        list.setAdapter(new FolderAdapter(folders));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Closes the pop-up before the listener runs, so the listener can open something else
            // without the pop-up still being on screen.
            dismiss();
            listener.onFolderChosen(folders.get(position));
        });
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fills the window with a solid background in the white colour resource.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.znz_white)));
        // Being focusable and outside-touchable lets the back key or a tap outside the pop-up
        // close it.
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
