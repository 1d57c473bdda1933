/*
 * Wires a VipAct's fields to the views of its inflated layout and clears them again. bind looks up
 * each required view in the source by resource id, casts it to the field's declared type and
 * assigns it; the submit view also gets a click listener that calls the activity's onViewClicked.
 * unbind sets the same sixteen fields back to null. bind has to run before any code reads these
 * fields, and after unbind they hold no views.
 */
package com.cyreto.compass.jiaoyou.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;

public class VipAct$$ViewBinder<T extends VipAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'");
    target.znzToolBar = finder.castView(view, R.id.znzToolBar, "field 'znzToolBar'");
    view = finder.findRequiredView(source, R.id.lineNav, "field 'lineNav'");
    // lineNav is declared as a plain View, so the found view is assigned without a cast.
    target.lineNav = view;
    view = finder.findRequiredView(source, R.id.znzRemind, "field 'znzRemind'");
    target.znzRemind = finder.castView(view, R.id.znzRemind, "field 'znzRemind'");
    view = finder.findRequiredView(source, R.id.llNetworkStatus, "field 'llNetworkStatus'");
    target.llNetworkStatus = finder.castView(view, R.id.llNetworkStatus, "field 'llNetworkStatus'");
    view = finder.findRequiredView(source, R.id.rvRecycler, "field 'rvRecycler'");
    target.rvRecycler = finder.castView(view, R.id.rvRecycler, "field 'rvRecycler'");
    // The description names both the field and the click method, so an error about a missing view
    // reports both users of this id.
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap on submit does not start two purchases.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Reaches the activity through the final target parameter captured by this anonymous
        // listener.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tvVipYan, "field 'tvVipYan'");
    target.tvVipYan = finder.castView(view, R.id.tvVipYan, "field 'tvVipYan'");
    view = finder.findRequiredView(source, R.id.radioButton1, "field 'radioButton1'");
    target.radioButton1 = finder.castView(view, R.id.radioButton1, "field 'radioButton1'");
    view = finder.findRequiredView(source, R.id.radioButton2, "field 'radioButton2'");
    target.radioButton2 = finder.castView(view, R.id.radioButton2, "field 'radioButton2'");
    view = finder.findRequiredView(source, R.id.radioButton3, "field 'radioButton3'");
    target.radioButton3 = finder.castView(view, R.id.radioButton3, "field 'radioButton3'");
    view = finder.findRequiredView(source, R.id.radioButton4, "field 'radioButton4'");
    target.radioButton4 = finder.castView(view, R.id.radioButton4, "field 'radioButton4'");
    view = finder.findRequiredView(source, R.id.radioButton5, "field 'radioButton5'");
    target.radioButton5 = finder.castView(view, R.id.radioButton5, "field 'radioButton5'");
    view = finder.findRequiredView(source, R.id.llMenu, "field 'llMenu'");
    target.llMenu = finder.castView(view, R.id.llMenu, "field 'llMenu'");
    view = finder.findRequiredView(source, R.id.tvVipFu, "field 'tvVipFu'");
    target.tvVipFu = finder.castView(view, R.id.tvVipFu, "field 'tvVipFu'");
    view = finder.findRequiredView(source, R.id.tvVipID, "field 'tvVipID'");
    target.tvVipID = finder.castView(view, R.id.tvVipID, "field 'tvVipID'");
    view = finder.findRequiredView(source, R.id.etCodeTui, "field 'etCodeTui'");
    target.etCodeTui = finder.castView(view, R.id.etCodeTui, "field 'etCodeTui'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field means the activity keeps no references to its views once it is
    // unbound.
    target.znzToolBar = null;
    target.lineNav = null;
    target.znzRemind = null;
    target.llNetworkStatus = null;
    target.rvRecycler = null;
    target.tvSubmit = null;
    target.tvVipYan = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioButton4 = null;
    target.radioButton5 = null;
    target.llMenu = null;
    target.tvVipFu = null;
    target.tvVipID = null;
    target.etCodeTui = null;
  }
}
