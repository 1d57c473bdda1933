/*
 * Wires an EmailDetailAct to its inflated layout. bind looks up each view id in source through the
 * finder, casts the view to the type of the matching field and stores it on the target. It also
 * gives eight of the views a debouncing click listener that forwards to target.onViewClicked.
 * unbind sets the same twenty fields back to null. Every lookup is required, so bind can only
 * succeed once the layout holding all these ids is in place.
 */
package com.cyreto.compass.jiaoyou.ui.email;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.jiaoyou.R;

/**
 * Typed on T so the same binder serves EmailDetailAct and any subclass of it, with every field
 * write going through the target reference.
 */
public class EmailDetailAct$$ViewBinder<T extends EmailDetailAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the description string, when the id is absent from source,
    // so a layout lacking any of these ids stops binding here instead of leaving a null field
    // behind.
    view = finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'");
    target.znzToolBar = finder.castView(view, R.id.znzToolBar, "field 'znzToolBar'");
    view = finder.findRequiredView(source, R.id.lineNav, "field 'lineNav'");
    // There is no cast step here, because lineNav is declared as a plain View.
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
    view = finder.findRequiredView(source, R.id.ivID, "field 'ivID'");
    target.ivID = finder.castView(view, R.id.ivID, "field 'ivID'");
    view = finder.findRequiredView(source, R.id.rvRecycler, "field 'rvRecycler'");
    target.rvRecycler = finder.castView(view, R.id.rvRecycler, "field 'rvRecycler'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    // The description names both the field and the click method, so a missing ivBiaoqing is
    // reported as needed by both.
    view = finder.findRequiredView(source, R.id.ivBiaoqing, "field 'ivBiaoqing' and method 'onViewClicked'");
    target.ivBiaoqing = finder.castView(view, R.id.ivBiaoqing, "field 'ivBiaoqing'");
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // the current click has been dispatched, so a quick double tap reaches onViewClicked once; the
    // clicked view is passed on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivJia, "field 'ivJia' and method 'onViewClicked'");
    target.ivJia = finder.castView(view, R.id.ivJia, "field 'ivJia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMoban, "field 'tvMoban'");
    target.tvMoban = finder.castView(view, R.id.tvMoban, "field 'tvMoban'");
    view = finder.findRequiredView(source, R.id.tvUse, "field 'tvUse' and method 'onViewClicked'");
    target.tvUse = finder.castView(view, R.id.tvUse, "field 'tvUse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = finder.castView(view, R.id.tvEdit, "field 'tvEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = finder.castView(view, R.id.ivMore, "field 'ivMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivNavLeft, "field 'ivNavLeft'");
    target.ivNavLeft = finder.castView(view, R.id.ivNavLeft, "field 'ivNavLeft'");
    view = finder.findRequiredView(source, R.id.llzhantie, "field 'llzhantie' and method 'onViewClicked'");
    target.llzhantie = finder.castView(view, R.id.llzhantie, "field 'llzhantie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // ll_title has no field on the target and is looked up only to attach the click listener, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_title, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the field references; the click listeners set in bind stay on their views and
   * still hold the target through the anonymous listener classes.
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
    target.ivID = null;
    target.rvRecycler = null;
    target.etContent = null;
    target.ivBiaoqing = null;
    target.ivJia = null;
    target.tvMoban = null;
    target.tvUse = null;
    target.tvEdit = null;
    target.tvSubmit = null;
    target.ivMore = null;
    target.ivNavLeft = null;
    target.llzhantie = null;
    target.scrollView = null;
  }
}
