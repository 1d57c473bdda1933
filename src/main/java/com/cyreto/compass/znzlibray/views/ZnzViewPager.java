/*
 * A ViewPager whose canScroll flag gates swipes and animation. While the flag is false, touch
 * interception and handling both report false, so drags neither move pages nor are taken from
 * child views. The one-argument setCurrentItem passes the same flag on as its smooth-scroll
 * argument.
 */
package com.cyreto.compass.znzlibray.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off; pages then change only through setCurrentItem,
 * without the sliding animation.
 */
public class ZnzViewPager extends ViewPager {
    private boolean canScroll = true;

    public ZnzViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public void setCurrentItem(int item) {
        // With canScroll false, the page is changed at once; with it true, the change slides.
        super.setCurrentItem(item, canScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: with canScroll false, the pager never sees the gesture, so child views
        // keep it.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
