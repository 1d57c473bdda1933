/*
 * Connects each view in the group-detail layout to the matching field of EmailGroupDetailAct and
 * sends taps on eight of those views to its single onViewClicked handler. bind looks up every id
 * in the given source, stores the cast view on the target, and gives each clickable view a
 * debouncing listener. unbind clears the same nineteen fields, so the activity lets go of its view
 * references.
 */
package com.cyreto.compass.jiaoyou.ui.email;

import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;

public class EmailGroupDetailAct$$ViewBinder<T extends com.cyreto.compass.jiaoyou.ui.email.EmailGroupDetailAct> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. If an id is missing from source, findRequiredView throws, and the
     * description string names the field. So a layout that lacks any of these ids fails here at
     * bind time rather than later with a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'");
        target.znzToolBar = finder.castView(view, R.id.znzToolBar, "field 'znzToolBar'");
        view = finder.findRequiredView(source, R.id.lineNav, "field 'lineNav'");
        // lineNav is declared as a plain View, so it is assigned directly with no castView step.
        target.lineNav = view;
        view = finder.findRequiredView(source, R.id.znzRemind, "field 'znzRemind'");
        target.znzRemind = finder.castView(view, R.id.znzRemind, "field 'znzRemind'");
        view = finder.findRequiredView(source, R.id.llNetworkStatus, "field 'llNetworkStatus'");
        target.llNetworkStatus = finder.castView(view, R.id.llNetworkStatus, "field 'llNetworkStatus'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.ivVip, "field 'ivVip'");
        target.ivVip = finder.castView(view, R.id.ivVip, "field 'ivVip'");
        view = finder.findRequiredView(source, R.id.ivYan, "field 'ivYan'");
        target.ivYan = finder.castView(view, R.id.ivYan, "field 'ivYan'");
        view = finder.findRequiredView(source, R.id.rvRecycler, "field 'rvRecycler'");
        target.rvRecycler = finder.castView(view, R.id.rvRecycler, "field 'rvRecycler'");
        view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
        // The description names both the field and the method because this one lookup serves the
        // field assignment and the click binding below.
        view = finder.findRequiredView(source, R.id.ivBiaoqing, "field 'ivBiaoqing' and method 'onViewClicked'");
        target.ivBiaoqing = finder.castView(view, R.id.ivBiaoqing, "field 'ivBiaoqing'");
        // DebouncingOnClickListener ignores a second click that arrives before it re-arms, so a
        // quick double tap calls onViewClicked only once. Each clickable view below repeats this
        // same pattern.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                // Each listener passes on the tapped view itself, and onViewClicked branches on
                // its id. That is why all eight views can share one handler.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ivJia, "field 'ivJia' and method 'onViewClicked'");
        target.ivJia = finder.castView(view, R.id.ivJia, "field 'ivJia'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvMoban, "field 'tvMoban'");
        target.tvMoban = finder.castView(view, R.id.tvMoban, "field 'tvMoban'");
        view = finder.findRequiredView(source, R.id.tvUse, "field 'tvUse' and method 'onViewClicked'");
        target.tvUse = finder.castView(view, R.id.tvUse, "field 'tvUse'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = finder.castView(view, R.id.tvEdit, "field 'tvEdit'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = finder.castView(view, R.id.ivMore, "field 'ivMore'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ivNavLeft2, "field 'ivNavLeft2' and method 'onViewClicked'");
        target.ivNavLeft2 = finder.castView(view, R.id.ivNavLeft2, "field 'ivNavLeft2'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        // llzhantie is a layout, not a button, but it is made clickable the same way. A tap on it
        // reaches the paste branch of onViewClicked.
        view = finder.findRequiredView(source, R.id.llzhantie, "field 'llzhantie' and method 'onViewClicked'");
        target.llzhantie = finder.castView(view, R.id.llzhantie, "field 'llzhantie'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears each field that bind set. Only the target's references are dropped; the click
     * listeners stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.znzToolBar = null;
        target.lineNav = null;
        target.znzRemind = null;
        target.llNetworkStatus = null;
        target.tvName = null;
        target.ivVip = null;
        target.ivYan = null;
        target.rvRecycler = null;
        target.etContent = null;
        target.ivBiaoqing = null;
        target.ivJia = null;
        target.tvMoban = null;
        target.tvUse = null;
        target.tvEdit = null;
        target.tvSubmit = null;
        target.ivMore = null;
        target.ivNavLeft2 = null;
        target.scrollView = null;
        target.llzhantie = null;
    }
}
