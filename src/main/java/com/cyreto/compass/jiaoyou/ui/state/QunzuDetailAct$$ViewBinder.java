/*
 * Connects the group-detail screen's layout views to the activity's fields and sends clicks from
 * five of them to the activity. bind looks up each view by id in source, casts it to the field's
 * type and stores it on target. For clickable views it also attaches a listener that calls
 * target.onViewClicked, which tells the views apart by id. unbind clears every field again so the
 * activity no longer points at its views.
 */
package com.cyreto.compass.jiaoyou.ui.state;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.jiaoyou.R;

public class QunzuDetailAct$$ViewBinder<T extends QunzuDetailAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, so every listener block must attach to the view found
    // just before it.
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text goes into
    // that error message.
    view = finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'");
    target.znzToolBar = finder.castView(view, R.id.znzToolBar, "field 'znzToolBar'");
    view = finder.findRequiredView(source, R.id.lineNav, "field 'lineNav'");
    // lineNav is declared as a plain View, so it is stored without castView.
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
    // Also naming the method in the description means a missing view is reported as breaking both
    // the field and the click binding.
    view = finder.findRequiredView(source, R.id.ivBiaoqing, "field 'ivBiaoqing' and method 'onViewClicked'");
    target.ivBiaoqing = finder.castView(view, R.id.ivBiaoqing, "field 'ivBiaoqing'");
    // ButterKnife's debouncing listener drops extra clicks that arrive before the previous one has
    // been handled, so one fast double tap does not send a message twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ivJia, "field 'ivJia' and method 'onViewClicked'");
    target.ivJia = finder.castView(view, R.id.ivJia, "field 'ivJia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // tvMoban only gets a field and no click handler; its text is read and written by the
    // activity.
    view = finder.findRequiredView(source, R.id.tvMoban, "field 'tvMoban'");
    target.tvMoban = finder.castView(view, R.id.tvMoban, "field 'tvMoban'");
    view = finder.findRequiredView(source, R.id.tvUse, "field 'tvUse' and method 'onViewClicked'");
    target.tvUse = finder.castView(view, R.id.tvUse, "field 'tvUse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = finder.castView(view, R.id.tvEdit, "field 'tvEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Nulls the fields but leaves the click listeners on the views, so those listeners keep a
   * reference to target for as long as the views exist.
   */
  @Override
  public void unbind(T target) {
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
  }
}
