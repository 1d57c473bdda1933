/*
 * Generated ButterKnife binder that connects GiftRecycleApplyAct to its layout. bind looks up
 * every view by id, casts it to the type of the matching field and stores it on the activity. It
 * gives the two ID-photo frames, the video frame and the submit button a click listener that
 * forwards to the activity's onViewClicked. unbind clears every field that bind set, so bind must
 * run before the activity reads any of them.
 */
package com.cyreto.compass.jiaoyou.ui.mine.gift;

import android.view.View;

import com.cyreto.compass.jiaoyou.R;

public class GiftRecycleApplyAct$$ViewBinder<T extends com.cyreto.compass.jiaoyou.ui.mine.gift.GiftRecycleApplyAct> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'");
    target.znzToolBar = finder.castView(view, R.id.znzToolBar, "field 'znzToolBar'");
    view = finder.findRequiredView(source, R.id.lineNav, "field 'lineNav'");
    // lineNav is declared as a plain View, so the found view is stored directly with no castView
    // step.
    target.lineNav = view;
    view = finder.findRequiredView(source, R.id.znzRemind, "field 'znzRemind'");
    target.znzRemind = finder.castView(view, R.id.znzRemind, "field 'znzRemind'");
    view = finder.findRequiredView(source, R.id.llNetworkStatus, "field 'llNetworkStatus'");
    target.llNetworkStatus = finder.castView(view, R.id.llNetworkStatus, "field 'llNetworkStatus'");
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etCard, "field 'etCard'");
    target.etCard = finder.castView(view, R.id.etCard, "field 'etCard'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etNameAli, "field 'etNameAli'");
    target.etNameAli = finder.castView(view, R.id.etNameAli, "field 'etNameAli'");
    view = finder.findRequiredView(source, R.id.etAccountAli, "field 'etAccountAli'");
    target.etAccountAli = finder.castView(view, R.id.etAccountAli, "field 'etAccountAli'");
    view = finder.findRequiredView(source, R.id.ivCardRen, "field 'ivCardRen'");
    target.ivCardRen = finder.castView(view, R.id.ivCardRen, "field 'ivCardRen'");
    // The description also names onViewClicked because this view gets a click listener as well as
    // a field; that text only feeds the error message.
    view = finder.findRequiredView(source, R.id.llCardRen, "field 'llCardRen' and method 'onViewClicked'");
    target.llCardRen = finder.castView(view, R.id.llCardRen, "field 'llCardRen'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap cannot open two pickers or send two submit requests.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivImageGuo, "field 'ivImageGuo'");
    target.ivImageGuo = finder.castView(view, R.id.ivImageGuo, "field 'ivImageGuo'");
    // Same pattern as llCardRen: all four clickable views share one handler, and onViewClicked
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.llCardGuo, "field 'llCardGuo' and method 'onViewClicked'");
    target.llCardGuo = finder.castView(view, R.id.llCardGuo, "field 'llCardGuo'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivVideo, "field 'ivVideo'");
    target.ivVideo = finder.castView(view, R.id.ivVideo, "field 'ivVideo'");
    view = finder.findRequiredView(source, R.id.llVideo, "field 'llVideo' and method 'onViewClicked'");
    target.llVideo = finder.castView(view, R.id.llVideo, "field 'llVideo'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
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
    target.znzToolBar = null;
    target.lineNav = null;
    target.znzRemind = null;
    target.llNetworkStatus = null;
    target.etName = null;
    target.etCard = null;
    target.etPhone = null;
    target.etNameAli = null;
    target.etAccountAli = null;
    target.ivCardRen = null;
    target.llCardRen = null;
    target.ivImageGuo = null;
    target.llCardGuo = null;
    target.ivVideo = null;
    target.llVideo = null;
    target.tvSubmit = null;
  }
}
