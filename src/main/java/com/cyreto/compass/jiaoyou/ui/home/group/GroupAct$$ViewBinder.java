/*
 * Binds the group screen's six views to GroupAct's fields and wires the publish button to its
 * click handler. bind finds each id in the source view and casts the view to the field's type.
 * While doing so it attaches a click listener to tvPublish that calls onViewClicked. unbind nulls
 * the six fields but leaves that listener on the view.
 */
package com.cyreto.compass.jiaoyou.ui.home.group;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;

public class GroupAct$$ViewBinder<T extends GroupAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'");
        target.znzToolBar = (ZnzToolBar) finder.castView(view, R.id.znzToolBar, "field 'znzToolBar'");
        view = (View) finder.findRequiredView(source, R.id.lineNav, "field 'lineNav'");
        target.lineNav = (View) view;
        view = (View) finder.findRequiredView(source, R.id.znzRemind, "field 'znzRemind'");
        target.znzRemind = (ZnzRemind) finder.castView(view, R.id.znzRemind, "field 'znzRemind'");
        view = (View) finder.findRequiredView(source, R.id.llNetworkStatus, "field 'llNetworkStatus'");
        target.llNetworkStatus = (LinearLayout) finder.castView(view, R.id.llNetworkStatus, "field 'llNetworkStatus'");
        // One lookup serves both the field and the click method, so if tvPublish is missing the
        // error message names both.
        view = (View) finder.findRequiredView(source, R.id.tvPublish, "field 'tvPublish' and method 'onViewClicked'");
        target.tvPublish = (TextView) finder.castView(view, R.id.tvPublish, "field 'tvPublish'");
        // ButterKnife's debouncing listener ignores further clicks until the re-enable task posted
        // by the last accepted click has run on the main thread. Clicks that pass are forwarded to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        // container is the frame that GroupAct fills with a fragment in initializeView.
        view = (View) finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = (FrameLayout) finder.castView(view, R.id.container, "field 'container'");
    }

    @Override
    public void unbind(T target) {
        target.znzToolBar = null;
        target.lineNav = null;
        target.znzRemind = null;
        target.llNetworkStatus = null;
        target.tvPublish = null;
        target.container = null;
    }
}
