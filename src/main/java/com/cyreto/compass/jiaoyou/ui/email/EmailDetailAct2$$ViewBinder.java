/*
 * Wires EmailDetailAct2 to its layout. bind looks up each id in source through the Finder, casts
 * the view to the declared field type and stores it on target. For the seven clickable ids it also
 * installs a debounced listener that calls target.onViewClicked with the tapped view. unbind nulls
 * the same seventeen view fields, so code running after it must expect them to be null. bind has
 * to run before the activity touches any of these fields.
 */
package com.cyreto.compass.jiaoyou.ui.email;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;

// Generated code from Butter Knife. Do not modify!
public class EmailDetailAct2$$ViewBinder<T extends EmailDetailAct2> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups against source, the view or activity the Finder searches. A missing id makes
   * findRequiredView fail, so a layout lacking any of these ids cannot be bound.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'");
    // castView converts the found View to the field's declared type. The id and description are
    // passed along so that a type mismatch is reported by field name.
    target.znzToolBar = finder.castView(view, R.id.znzToolBar, "field 'znzToolBar'");
    view = finder.findRequiredView(source, R.id.lineNav, "field 'lineNav'");
    // lineNav is declared as a plain View, so it is stored without a cast.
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
    // The description names both the field and the click method, so a failed lookup reports
    // everything tied to this id.
    view = finder.findRequiredView(source, R.id.ivBiaoqing, "field 'ivBiaoqing' and method 'onViewClicked'");
    target.ivBiaoqing = finder.castView(view, R.id.ivBiaoqing, "field 'ivBiaoqing'");
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // normally reaches onViewClicked once. Every clickable view here forwards to that same method,
    // which tells them apart by id.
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
    // tvMoban is only stored and gets no click listener, like ivNavLeft further down.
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
    // ll_title is looked up only to attach the click listener; the activity keeps no field for it.
    view = finder.findRequiredView(source, R.id.ll_title, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The click listeners set in bind stay on the views,
    // and their reference to target stays with them.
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
  }
}
