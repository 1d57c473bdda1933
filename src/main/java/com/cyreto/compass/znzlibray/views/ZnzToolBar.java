/*
 * Inflates the title-bar layout into itself and holds its four child views. Until a caller
 * installs a listener of its own, the back button walks up the context chain to its Activity and
 * finishes it. The right icon stays hidden until an image or a click listener is set for it, and
 * rightImgSet records whether a screen chose its own icon.
 */
package com.cyreto.compass.znzlibray.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyreto.compass.znzlibray.R;

/**
 * Title bar: a back button on the left (closes the screen unless a listener replaces that), the
 * title in the middle, and on the right an icon and/or a text button.
 */
public class ZnzToolBar extends FrameLayout {
    private final ImageView navLeft;
    private final TextView navTitle;
    private final TextView navRightText;
    private final ImageView navRightImg;
    /**
     * Becomes true once any right icon has been set, so a later click listener does not replace
     * that icon with the placeholder.
     */
    private boolean rightImgSet;

    public ZnzToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.znz_toolbar, this);
        // A background given in XML is kept; only a bar with none gets the default colour.
        if (getBackground() == null) {
            setBackgroundResource(R.color.znz_nav_bg);
        }
        // 48 dp converted to pixels; at density 3 this is 144 px.
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        navLeft = findViewById(R.id.znzNavLeft);
        navTitle = findViewById(R.id.znzNavTitle);
        navRightText = findViewById(R.id.znzNavRightText);
        navRightImg = findViewById(R.id.znzNavRightImg);
        navLeft.setOnClickListener(v -> {
            Context c = getContext();
            // The view's context may be a wrapper, such as a theme wrapper, around the Activity,
            // so base contexts are followed until an Activity turns up or the chain ends.
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            // If no Activity is found, the click does nothing.
            if (c instanceof Activity) {
                ((Activity) c).finish();
            }
        });
    }

    public void setTitleName(String title) {
        navTitle.setText(title);
    }

    public void setNavLeftGone() {
        navLeft.setVisibility(View.GONE);
    }

    public void setNavLeft(int drawableRes) {
        navLeft.setImageResource(drawableRes);
        navLeft.setVisibility(View.VISIBLE);
    }

    /**
     * This replaces the default finish-the-screen listener set in the constructor.
     */
    public void setOnNavLeftClickListener(View.OnClickListener listener) {
        navLeft.setOnClickListener(listener);
    }

    public void setNavRightImg(int drawableRes) {
        navRightImg.setImageResource(drawableRes);
        navRightImg.setVisibility(View.VISIBLE);
        rightImgSet = true;
    }

    /** Shows the right icon; a screen that set none gets the plain share placeholder. */
    public void setOnIconRightClickListener(View.OnClickListener listener) {
        // If no icon was set before, the placeholder is set first, which also makes the icon
        // visible.
        if (!rightImgSet) {
            setNavRightImg(R.drawable.znz_nav_right);
        }
        navRightImg.setOnClickListener(listener);
    }

    public void setNavRightText(String text) {
        navRightText.setText(text);
        navRightText.setVisibility(View.VISIBLE);
    }

    public void setRightBg(int drawableRes) {
        // Only the right text button gets this background; the right icon is unchanged.
        navRightText.setBackgroundResource(drawableRes);
    }

    public void setOnNavRightClickListener(View.OnClickListener listener) {
        navRightText.setOnClickListener(listener);
    }

    public void setOnTitleClickListener(View.OnClickListener listener) {
        navTitle.setOnClickListener(listener);
    }
}
