/*
 * Wires the activity's layout views into its fields and routes clicks to a single handler. bind
 * looks up each id in source, casts the view to the field's type and assigns it to target. For
 * seven ids it also attaches a debouncing click listener that passes the clicked view to
 * target.onViewClicked, which then switches on the view id. unbind nulls the eighteen view fields
 * that bind assigned, so it is meant to run after bind.
 */
package com.cyreto.compass.jiaoyou.ui.email;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.jiaoyou.R;

public class EmailAdminDetailAct$$ViewBinder<T extends EmailAdminDetailAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id stops binding and reports the quoted
   * description, for example "field 'tvName'". Each cast to the field's type goes through castView
   * with the same id and description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'");
    target.znzToolBar = finder.castView(view, R.id.znzToolBar, "field 'znzToolBar'");
    view = finder.findRequiredView(source, R.id.lineNav, "field 'lineNav'");
    // lineNav is declared as a plain View, so it is assigned without a cast.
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
    view = finder.findRequiredView(source, R.id.ivBiaoqing, "field 'ivBiaoqing' and method 'onViewClicked'");
    target.ivBiaoqing = finder.castView(view, R.id.ivBiaoqing, "field 'ivBiaoqing'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a rapid double tap on the emoji button calls onViewClicked once.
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
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // ll_title has no field, only a click listener. The activity's handler treats it as the back
    // button and calls finish.
    view = finder.findRequiredView(source, R.id.ll_title, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only fields are cleared here. The click listeners stay on the views, and they still reach
   * target through the captured reference.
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
    target.ivNavLeft = null;
    target.scrollView = null;
  }
}
