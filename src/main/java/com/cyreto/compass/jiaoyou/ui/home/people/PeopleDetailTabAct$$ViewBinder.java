/*
 * Butter Knife binder that connects the activity's layout views to its fields and wires its click
 * handling. bind looks up each id in source, casts the view to the field's declared type and
 * stores it on the target. Seven action views get a debouncing click listener that forwards to
 * target.onViewClicked, which tells them apart by view id. unbind clears every field that bind
 * set.
 */
package com.cyreto.compass.jiaoyou.ui.home.people;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.jiaoyou.R;

/**
 * The type bound lets bind write straight into PeopleDetailTabAct's package-private fields and
 * those of any subclass, so those fields must not be private.
 */
public class PeopleDetailTabAct$$ViewBinder<T extends PeopleDetailTabAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so a listener set right after a field assignment lands
    // on the view that was just found.
    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field in that error; castView performs the cast to the field's declared type.
    view = finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'");
    target.znzToolBar = finder.castView(view, R.id.znzToolBar, "field 'znzToolBar'");
    view = finder.findRequiredView(source, R.id.lineNav, "field 'lineNav'");
    // lineNav is declared as a plain View, so no cast is needed.
    target.lineNav = view;
    view = finder.findRequiredView(source, R.id.znzRemind, "field 'znzRemind'");
    target.znzRemind = finder.castView(view, R.id.znzRemind, "field 'znzRemind'");
    view = finder.findRequiredView(source, R.id.llNetworkStatus, "field 'llNetworkStatus'");
    target.llNetworkStatus = finder.castView(view, R.id.llNetworkStatus, "field 'llNetworkStatus'");
    view = finder.findRequiredView(source, R.id.commonTabLayout, "field 'commonTabLayout'");
    target.commonTabLayout = finder.castView(view, R.id.commonTabLayout, "field 'commonTabLayout'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ivVip, "field 'ivVip'");
    target.ivVip = finder.castView(view, R.id.ivVip, "field 'ivVip'");
    view = finder.findRequiredView(source, R.id.ivYan, "field 'ivYan'");
    target.ivYan = finder.castView(view, R.id.ivYan, "field 'ivYan'");
    view = finder.findRequiredView(source, R.id.ivID, "field 'ivID'");
    target.ivID = finder.castView(view, R.id.ivID, "field 'ivID'");
    view = finder.findRequiredView(source, R.id.tvFocus, "field 'tvFocus' and method 'onViewClicked'");
    target.tvFocus = finder.castView(view, R.id.tvFocus, "field 'tvFocus'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps do not run onViewClicked twice for one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llUserInfo, "field 'llUserInfo'");
    target.llUserInfo = finder.castView(view, R.id.llUserInfo, "field 'llUserInfo'");
    view = finder.findRequiredView(source, R.id.commonViewPager, "field 'commonViewPager'");
    target.commonViewPager = finder.castView(view, R.id.commonViewPager, "field 'commonViewPager'");
    view = finder.findRequiredView(source, R.id.tvEmail, "field 'tvEmail' and method 'onViewClicked'");
    target.tvEmail = finder.castView(view, R.id.tvEmail, "field 'tvEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvLianmai, "field 'tvLianmai' and method 'onViewClicked'");
    target.tvLianmai = finder.castView(view, R.id.tvLianmai, "field 'tvLianmai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvGift, "field 'tvGift' and method 'onViewClicked'");
    target.tvGift = finder.castView(view, R.id.tvGift, "field 'tvGift'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFriend, "field 'tvFriend' and method 'onViewClicked'");
    target.tvFriend = finder.castView(view, R.id.tvFriend, "field 'tvFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBlack, "field 'tvBlack' and method 'onViewClicked'");
    target.tvBlack = finder.castView(view, R.id.tvBlack, "field 'tvBlack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llMenu, "field 'llMenu'");
    target.llMenu = finder.castView(view, R.id.llMenu, "field 'llMenu'");
    // tvPhone has no field on the target, only a click binding, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tvPhone, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls the same set of fields that bind filled, so the target keeps no view references after
   * unbinding; the click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.znzToolBar = null;
    target.lineNav = null;
    target.znzRemind = null;
    target.llNetworkStatus = null;
    target.commonTabLayout = null;
    target.tvName = null;
    target.ivVip = null;
    target.ivYan = null;
    target.ivID = null;
    target.tvFocus = null;
    target.llUserInfo = null;
    target.commonViewPager = null;
    target.tvEmail = null;
    target.tvLianmai = null;
    target.tvGift = null;
    target.tvFriend = null;
    target.tvBlack = null;
    target.llMenu = null;
  }
}
