package com.cyreto.compass.znzlibray.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * The notice line that screens place under their title bar; it stays hidden while there is
 * nothing to tell.
 */
public class ZnzRemind extends AppCompatTextView {

    public ZnzRemind(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }
}
