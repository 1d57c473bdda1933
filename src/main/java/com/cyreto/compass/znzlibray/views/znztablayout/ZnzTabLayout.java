/*
 * Builds one tab view per pager page in a horizontal strip, with selected holding the index of the
 * highlighted tab, or -1 when there are no tabs. Selection flows one way. A tap on another tab
 * only turns the pager; the pager's page listener then calls select, which highlights the tab,
 * scrolls it to the centre and notifies listeners. A tap on the tab already selected skips the
 * pager and reports a reselect.
 */
package com.cyreto.compass.znzlibray.views.znztablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyreto.compass.znzlibray.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs titled from a ViewPager's page titles. A tap on a tab turns the pager to its page;
 * whatever turns the pager selects the matching tab and tells the listeners.
 */
public class ZnzTabLayout extends HorizontalScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        private final int position;
        final TextView view;

        Tab(int position, TextView view) {
            this.position = position;
            this.view = view;
        }

        public int getPosition() {
            return position;
        }
    }

    private final LinearLayout tabStrip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private ViewPager viewPager;
    private int selected = -1;
    /**
     * Only page selections are heard; dragging between pages leaves the tabs unchanged.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public ZnzTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the strip across the full width when its tabs are narrower than the view.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setupWithViewPager(ViewPager pager) {
        // Detaches from the previous pager, so its page changes no longer move these tabs.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        tabStrip.removeAllViews();
        tabs.clear();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.znz_tab_item, tabStrip, false);
            view.setText(adapter.getPageTitle(i));
            final Tab tab = new Tab(i, view);
            view.setOnClickListener(v -> onTabClick(tab));
            tabStrip.addView(view);
            tabs.add(tab);
        }
        pager.addOnPageChangeListener(pageListener);
        // The starting tab is highlighted directly, without select, so listeners hear nothing for
        // it. An empty or missing adapter leaves selected at -1.
        selected = count == 0 ? -1 : pager.getCurrentItem();
        for (Tab tab : tabs) {
            tab.view.setSelected(tab.position == selected);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    private void onTabClick(Tab tab) {
        if (tab.position == selected) {
            // Iterates over a copy, so a listener may add listeners while it is being called.
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onTabReselected(tab);
            }
        } else {
            viewPager.setCurrentItem(tab.position);
        }
    }

    private void select(int position) {
        // Ignores the page already selected and any position that has no tab.
        if (position == selected || position < 0 || position >= tabs.size()) {
            return;
        }
        int old = selected;
        selected = position;
        for (Tab tab : tabs) {
            tab.view.setSelected(tab.position == position);
        }
        final View view = tabs.get(position).view;
        // Scrolls so the tab's centre meets the view's centre. A tab at left 400 and 80 wide, in a
        // view 360 wide, scrolls to 400 - (360 - 80) / 2 = 260.
        smoothScrollTo(view.getLeft() - (getWidth() - view.getWidth()) / 2, 0);
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            // Each listener hears the unselect of the old tab before the select of the new one.
            if (old >= 0 && old < tabs.size()) {
                l.onTabUnselected(tabs.get(old));
            }
            l.onTabSelected(tabs.get(position));
        }
    }
}
