/*
 * Connects the views of the tab-menu layout to the fields of a SearchTabAct and later releases
 * them. bind finds twelve views by id in source and casts all of them except lineNav to their
 * field types. It covers the toolbar, the notice and network-status views, the tab layout and view
 * pager, five menu entries and the menu container. unbind sets the same twelve fields to null.
 * Each lookup is a required one, so an id that is absent from source makes bind fail.
 */
package com.cyreto.compass.jiaoyou.ui.home.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.ZnzViewPager;
import com.cyreto.compass.znzlibray.views.znztablayout.ZnzTabLayout;

public class SearchTabAct$$ViewBinder<T extends SearchTabAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single View variable holds each result in turn between the lookup and the cast.
        View view;
        view = finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'");
        target.znzToolBar = (ZnzToolBar) finder.castView(view, R.id.znzToolBar, "field 'znzToolBar'");
        view = finder.findRequiredView(source, R.id.lineNav, "field 'lineNav'");
        // lineNav is typed as View, so the found view is assigned directly without castView.
        target.lineNav = view;
        view = finder.findRequiredView(source, R.id.znzRemind, "field 'znzRemind'");
        target.znzRemind = (ZnzRemind) finder.castView(view, R.id.znzRemind, "field 'znzRemind'");
        view = finder.findRequiredView(source, R.id.llNetworkStatus, "field 'llNetworkStatus'");
        target.llNetworkStatus = (LinearLayout) finder.castView(view, R.id.llNetworkStatus, "field 'llNetworkStatus'");
        // The tab layout and the pager are bound here and then linked together by
        // SearchTabAct.initializeView.
        view = finder.findRequiredView(source, R.id.commonTabLayout, "field 'commonTabLayout'");
        target.commonTabLayout = (ZnzTabLayout) finder.castView(view, R.id.commonTabLayout, "field 'commonTabLayout'");
        view = finder.findRequiredView(source, R.id.commonViewPager, "field 'commonViewPager'");
        target.commonViewPager = (ZnzViewPager) finder.castView(view, R.id.commonViewPager, "field 'commonViewPager'");
        // All five radioButton ids are bound as TextView, so castView only needs the views to be
        // TextView or a subclass of it.
        view = finder.findRequiredView(source, R.id.radioButton1, "field 'radioButton1'");
        target.radioButton1 = (TextView) finder.castView(view, R.id.radioButton1, "field 'radioButton1'");
        view = finder.findRequiredView(source, R.id.radioButton2, "field 'radioButton2'");
        target.radioButton2 = (TextView) finder.castView(view, R.id.radioButton2, "field 'radioButton2'");
        view = finder.findRequiredView(source, R.id.radioButton3, "field 'radioButton3'");
        target.radioButton3 = (TextView) finder.castView(view, R.id.radioButton3, "field 'radioButton3'");
        view = finder.findRequiredView(source, R.id.radioButton4, "field 'radioButton4'");
        target.radioButton4 = (TextView) finder.castView(view, R.id.radioButton4, "field 'radioButton4'");
        view = finder.findRequiredView(source, R.id.radioButton5, "field 'radioButton5'");
        target.radioButton5 = (TextView) finder.castView(view, R.id.radioButton5, "field 'radioButton5'");
        // llMenu is the last field bound, and unbind clears it last as well.
        view = finder.findRequiredView(source, R.id.llMenu, "field 'llMenu'");
        target.llMenu = (LinearLayout) finder.castView(view, R.id.llMenu, "field 'llMenu'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the views after unbind; any use of a field after this point
        // sees null.
        target.znzToolBar = null;
        target.lineNav = null;
        target.znzRemind = null;
        target.llNetworkStatus = null;
        target.commonTabLayout = null;
        target.commonViewPager = null;
        target.radioButton1 = null;
        target.radioButton2 = null;
        target.radioButton3 = null;
        target.radioButton4 = null;
        target.radioButton5 = null;
        target.llMenu = null;
    }
}
