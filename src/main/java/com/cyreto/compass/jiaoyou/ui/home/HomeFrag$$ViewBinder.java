/*
 * Copies the fragment's views out of its inflated layout into its fields, and clears them again.
 * bind looks up each id with findRequiredView, which fails with the quoted field name when the
 * layout lacks that id, then casts the view to the field's declared type. unbind nulls the same
 * fourteen fields, so the fragment no longer holds views that have been destroyed.
 */
package com.cyreto.compass.jiaoyou.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.view.marqueeview.MarqueeView;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;

public class HomeFrag$$ViewBinder<T extends HomeFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.rvMenu, "field 'rvMenu'");
    target.rvMenu = finder.castView(view, R.id.rvMenu, "field 'rvMenu'");
    view = finder.findRequiredView(source, R.id.rvMenu2, "field 'rvMenu2'");
    target.rvMenu2 = finder.castView(view, R.id.rvMenu2, "field 'rvMenu2'");
    view = finder.findRequiredView(source, R.id.llMenu, "field 'llMenu'");
    target.llMenu = finder.castView(view, R.id.llMenu, "field 'llMenu'");
    view = finder.findRequiredView(source, R.id.rvVip, "field 'rvVip'");
    target.rvVip = finder.castView(view, R.id.rvVip, "field 'rvVip'");
    view = finder.findRequiredView(source, R.id.rvVipGirl, "field 'rvVipGirl'");
    target.rvVipGirl = finder.castView(view, R.id.rvVipGirl, "field 'rvVipGirl'");
    view = finder.findRequiredView(source, R.id.rvVipBoy, "field 'rvVipBoy'");
    target.rvVipBoy = finder.castView(view, R.id.rvVipBoy, "field 'rvVipBoy'");
    view = finder.findRequiredView(source, R.id.llGongao, "field 'llGongao'");
    target.llGongao = finder.castView(view, R.id.llGongao, "field 'llGongao'");
    view = finder.findRequiredView(source, R.id.llGonggao2, "field 'llGonggao2'");
    target.llGonggao2 = finder.castView(view, R.id.llGonggao2, "field 'llGonggao2'");
    view = finder.findRequiredView(source, R.id.tvGonggao, "field 'tvGonggao'");
    target.tvGonggao = finder.castView(view, R.id.tvGonggao, "field 'tvGonggao'");
    view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    // Each lookup is independent of the others, so the order of these pairs does not affect the
    // result.
    target.mSwipeRefreshLayout = finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.znzToolBar = null;
    target.lineNav = null;
    target.znzRemind = null;
    target.llNetworkStatus = null;
    target.rvMenu = null;
    target.rvMenu2 = null;
    target.llMenu = null;
    target.rvVip = null;
    target.rvVipGirl = null;
    target.rvVipBoy = null;
    target.llGongao = null;
    target.llGonggao2 = null;
    target.tvGonggao = null;
    target.mSwipeRefreshLayout = null;
  }
}
