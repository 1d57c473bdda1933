/*
 * Connects the views of the service-guide layout to the fields of GuideTabAct, and releases them
 * again. bind looks up twelve ids in the source view, casts each view to its field's type and
 * assigns it to the target. unbind sets those twelve fields back to null. The list of ids matches
 * the one in the about screen's binder because both activities inflate act_tab_menu. It must also
 * match the @Bind fields declared in GuideTabAct.
 */
package com.cyreto.compass.jiaoyou.ui.home.guide;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.ZnzViewPager;
import com.cyreto.compass.znzlibray.views.znztablayout.ZnzTabLayout;

/**
 * Typed on T so that GuideTabAct and any subclass of it share this binder, since every field it
 * writes is declared on GuideTabAct.
 */
public class GuideTabAct$$ViewBinder<T extends GuideTabAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error naming the field when the id is absent from the layout.
        // The quoted description is used only for that message.
        view = (View) finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'");
        // castView fails in the same way if the view found is not a ZnzToolBar.
        target.znzToolBar = (ZnzToolBar) finder.castView(view, R.id.znzToolBar, "field 'znzToolBar'");
        view = (View) finder.findRequiredView(source, R.id.lineNav, "field 'lineNav'");
        // lineNav is a plain View field, so the found view is stored without a cast.
        target.lineNav = (View) view;
        view = (View) finder.findRequiredView(source, R.id.znzRemind, "field 'znzRemind'");
        target.znzRemind = (ZnzRemind) finder.castView(view, R.id.znzRemind, "field 'znzRemind'");
        view = (View) finder.findRequiredView(source, R.id.llNetworkStatus, "field 'llNetworkStatus'");
        target.llNetworkStatus = (LinearLayout) finder.castView(view, R.id.llNetworkStatus, "field 'llNetworkStatus'");
        view = (View) finder.findRequiredView(source, R.id.commonTabLayout, "field 'commonTabLayout'");
        target.commonTabLayout = (ZnzTabLayout) finder.castView(view, R.id.commonTabLayout, "field 'commonTabLayout'");
        view = (View) finder.findRequiredView(source, R.id.commonViewPager, "field 'commonViewPager'");
        target.commonViewPager = (ZnzViewPager) finder.castView(view, R.id.commonViewPager, "field 'commonViewPager'");
        // The five radioButton views are bound as TextView, which accepts any TextView subclass in
        // the layout.
        view = (View) finder.findRequiredView(source, R.id.radioButton1, "field 'radioButton1'");
        target.radioButton1 = (TextView) finder.castView(view, R.id.radioButton1, "field 'radioButton1'");
        view = (View) finder.findRequiredView(source, R.id.radioButton2, "field 'radioButton2'");
        target.radioButton2 = (TextView) finder.castView(view, R.id.radioButton2, "field 'radioButton2'");
        view = (View) finder.findRequiredView(source, R.id.radioButton3, "field 'radioButton3'");
        target.radioButton3 = (TextView) finder.castView(view, R.id.radioButton3, "field 'radioButton3'");
        view = (View) finder.findRequiredView(source, R.id.radioButton4, "field 'radioButton4'");
        target.radioButton4 = (TextView) finder.castView(view, R.id.radioButton4, "field 'radioButton4'");
        view = (View) finder.findRequiredView(source, R.id.radioButton5, "field 'radioButton5'");
        target.radioButton5 = (TextView) finder.castView(view, R.id.radioButton5, "field 'radioButton5'");
        view = (View) finder.findRequiredView(source, R.id.llMenu, "field 'llMenu'");
        target.llMenu = (LinearLayout) finder.castView(view, R.id.llMenu, "field 'llMenu'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the activity's hold on its views. These fields read as null
        // after unbind.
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
