/*
 * Copies views from an inflated StateQunzu2Frag layout into the fragment's fields and wires the
 * publish button to the fragment's click handler. unbind clears the same seven fields. The
 * fragment calls ButterKnife.bind once its root view exists and ButterKnife.unbind when that view
 * is torn down, and those calls run these two methods.
 */
package com.cyreto.compass.jiaoyou.ui.state;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.jiaoyou.R;

public class StateQunzu2Frag$$ViewBinder<T extends StateQunzu2Frag> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when an id is absent from the inflated layout, so every id
        // listed here must exist in it. castView then casts the view to the field's declared type.
        target.lineNav = finder.findRequiredView(source, R.id.lineNav, "field 'lineNav'");
        target.znzToolBar = finder.castView(finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'"), R.id.znzToolBar, "field 'znzToolBar'");
        target.znzRemind = finder.castView(finder.findRequiredView(source, R.id.znzRemind, "field 'znzRemind'"), R.id.znzRemind, "field 'znzRemind'");
        target.llNetworkStatus = finder.castView(finder.findRequiredView(source, R.id.llNetworkStatus, "field 'llNetworkStatus'"), R.id.llNetworkStatus, "field 'llNetworkStatus'");
        target.commonTabLayout = finder.castView(finder.findRequiredView(source, R.id.commonTabLayout, "field 'commonTabLayout'"), R.id.commonTabLayout, "field 'commonTabLayout'");
        View view;
        // The publish view is looked up once and used for both the field and the listener, so its
        // description string names both.
        view = finder.findRequiredView(source, R.id.tvPublish, "field 'tvPublish' and method 'onViewClicked'");
        target.tvPublish = finder.castView(view, R.id.tvPublish, "field 'tvPublish'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        target.commonViewPager = finder.castView(finder.findRequiredView(source, R.id.commonViewPager, "field 'commonViewPager'"), R.id.commonViewPager, "field 'commonViewPager'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field set in bind, so the fragment keeps no references to views after its
        // view is destroyed.
        target.lineNav = null;
        target.znzToolBar = null;
        target.znzRemind = null;
        target.llNetworkStatus = null;
        target.commonTabLayout = null;
        target.tvPublish = null;
        target.commonViewPager = null;
    }
}
