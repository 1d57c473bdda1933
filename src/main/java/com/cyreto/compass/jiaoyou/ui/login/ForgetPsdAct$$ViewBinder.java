/*
 * Connects ForgetPsdAct's ten view fields to the views found by id in source, and routes clicks on
 * tvCode and tvSubmit to target.onViewClicked. bind resolves each id with findRequiredView and
 * casts it with castView, while unbind sets the same ten fields back to null. The activity calls
 * ButterKnife.bind, which uses this binder, before its fields are read.
 */
package com.cyreto.compass.jiaoyou.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;

public class ForgetPsdAct$$ViewBinder<T extends ForgetPsdAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when no view has that id, and
        // castView fails the same way when the view has the wrong type.
        target.znzToolBar = (ZnzToolBar) finder.castView((View) finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'"), R.id.znzToolBar, "field 'znzToolBar'");
        target.lineNav = (View) finder.findRequiredView(source, R.id.lineNav, "field 'lineNav'");
        target.znzRemind = (ZnzRemind) finder.castView((View) finder.findRequiredView(source, R.id.znzRemind, "field 'znzRemind'"), R.id.znzRemind, "field 'znzRemind'");
        target.llNetworkStatus = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llNetworkStatus, "field 'llNetworkStatus'"), R.id.llNetworkStatus, "field 'llNetworkStatus'");
        target.etPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'"), R.id.etPhone, "field 'etPhone'");
        // One local holds each clickable view so its field and its click listener attach to the
        // same instance.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = (TextView) finder.castView(view, R.id.tvCode, "field 'tvCode'");
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, and
        // passes the clicked view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etCode, "field 'etCode'"), R.id.etCode, "field 'etCode'");
        view = (View) finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = (TextView) finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
        // tvSubmit gets the same debounced listener and the same target method as tvCode.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPsd = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etPsd, "field 'etPsd'"), R.id.etPsd, "field 'etPsd'");
        target.etPsdSure = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etPsdSure, "field 'etPsdSure'"), R.id.etPsdSure, "field 'etPsdSure'");
    }

    /**
     * Only the fields are cleared, and the click listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.znzToolBar = null;
        target.lineNav = null;
        target.znzRemind = null;
        target.llNetworkStatus = null;
        target.etPhone = null;
        target.tvCode = null;
        target.etCode = null;
        target.tvSubmit = null;
        target.etPsd = null;
        target.etPsdSure = null;
    }
}
