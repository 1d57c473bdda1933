/*
 * Connects the activity's annotated fields to the views in its layout and releases them again.
 * bind looks up each id through the Finder, which fails on a missing view because every lookup is
 * a required one. It casts the view to the field's type and stores it on the target. Three of the
 * views also get a click listener that forwards to the target's onViewClicked. unbind nulls the
 * same ten fields, so it belongs after bind and before the target is bound again.
 */
package com.cyreto.compass.jiaoyou.ui.state;

import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;

public class StateQunzuPublishAct$$ViewBinder<T extends com.cyreto.compass.jiaoyou.ui.state.StateQunzuPublishAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'");
    target.znzToolBar = finder.castView(view, R.id.znzToolBar, "field 'znzToolBar'");
    view = finder.findRequiredView(source, R.id.lineNav, "field 'lineNav'");
    // lineNav is declared as a plain View, so it is stored without a cast.
    target.lineNav = view;
    view = finder.findRequiredView(source, R.id.znzRemind, "field 'znzRemind'");
    target.znzRemind = finder.castView(view, R.id.znzRemind, "field 'znzRemind'");
    view = finder.findRequiredView(source, R.id.llNetworkStatus, "field 'llNetworkStatus'");
    target.llNetworkStatus = finder.castView(view, R.id.llNetworkStatus, "field 'llNetworkStatus'");
    // The description names both the field and the click method, so an error for a missing view
    // reports both bindings.
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap on submit
    // reaches onViewClicked only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pickAddress, "field 'pickAddress' and method 'onViewClicked'");
    target.pickAddress = finder.castView(view, R.id.pickAddress, "field 'pickAddress'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etJieShao, "field 'etJieShao'");
    target.etJieShao = finder.castView(view, R.id.etJieShao, "field 'etJieShao'");
    view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.ivImage, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tvHead, "field 'tvHead' and method 'onViewClicked'");
    target.tvHead = finder.castView(view, R.id.tvHead, "field 'tvHead'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay attached to
    // the views.
    target.znzToolBar = null;
    target.lineNav = null;
    target.znzRemind = null;
    target.llNetworkStatus = null;
    target.tvSubmit = null;
    target.pickAddress = null;
    target.etName = null;
    target.etJieShao = null;
    target.ivImage = null;
    target.tvHead = null;
  }
}
