/*
 * Lets the fragment's views be reached through its fields and sends their clicks to its handler,
 * using ButterKnife. bind finds each view by id in the source and casts it to its field's type.
 * For the two card frames, the video frame and the submit button it also installs a
 * DebouncingOnClickListener that forwards the click to onViewClicked. unbind nulls every field
 * that bind assigned, so the fragment keeps no references to destroyed views.
 */
package com.cyreto.compass.jiaoyou.ui.mine.ziliaoyanzheng;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.jiaoyou.R;

public class IDVerifyFrag$$ViewBinder<T extends IDVerifyFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the lookup result for each clickable view, so the same instance is stored in the field
    // and also given the click listener.
    View view;
    // findRequiredView fails with an error if the id is missing from the layout. The description
    // string names the field in that error, which is how a layout mismatch gets reported.
    target.znzToolBar = finder.castView(finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'"), R.id.znzToolBar, "field 'znzToolBar'");
    target.lineNav = finder.findRequiredView(source, R.id.lineNav, "field 'lineNav'");
    target.znzRemind = finder.castView(finder.findRequiredView(source, R.id.znzRemind, "field 'znzRemind'"), R.id.znzRemind, "field 'znzRemind'");
    target.llNetworkStatus = finder.castView(finder.findRequiredView(source, R.id.llNetworkStatus, "field 'llNetworkStatus'"), R.id.llNetworkStatus, "field 'llNetworkStatus'");
    target.etName = finder.castView(finder.findRequiredView(source, R.id.etName, "field 'etName'"), R.id.etName, "field 'etName'");
    target.etCard = finder.castView(finder.findRequiredView(source, R.id.etCard, "field 'etCard'"), R.id.etCard, "field 'etCard'");
    target.etPhone = finder.castView(finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'"), R.id.etPhone, "field 'etPhone'");
    target.etNameAli = finder.castView(finder.findRequiredView(source, R.id.etNameAli, "field 'etNameAli'"), R.id.etNameAli, "field 'etNameAli'");
    target.etAccountAli = finder.castView(finder.findRequiredView(source, R.id.etAccountAli, "field 'etAccountAli'"), R.id.etAccountAli, "field 'etAccountAli'");
    target.ivCardRen = finder.castView(finder.findRequiredView(source, R.id.ivCardRen, "field 'ivCardRen'"), R.id.ivCardRen, "field 'ivCardRen'");
    // The description names both the field and the method because this view serves as both.
    view = finder.findRequiredView(source, R.id.llCardRen, "field 'llCardRen' and method 'onViewClicked'");
    target.llCardRen = finder.castView(view, R.id.llCardRen, "field 'llCardRen'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not start the picker
    // flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners call the same method, which tells the views apart by their id. A new
        // clickable view needs its own case there.
        target.onViewClicked(clicked);
      }
    });
    target.ivImageGuo = finder.castView(finder.findRequiredView(source, R.id.ivImageGuo, "field 'ivImageGuo'"), R.id.ivImageGuo, "field 'ivImageGuo'");
    view = finder.findRequiredView(source, R.id.llCardGuo, "field 'llCardGuo' and method 'onViewClicked'");
    target.llCardGuo = finder.castView(view, R.id.llCardGuo, "field 'llCardGuo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivVideo = finder.castView(finder.findRequiredView(source, R.id.ivVideo, "field 'ivVideo'"), R.id.ivVideo, "field 'ivVideo'");
    view = finder.findRequiredView(source, R.id.llVideo, "field 'llVideo' and method 'onViewClicked'");
    target.llVideo = finder.castView(view, R.id.llVideo, "field 'llVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field name and the resource id are spelled differently. Renaming either one means
    // updating both this line and the matching line in unbind.
    target.llshangchanshipin = finder.castView(finder.findRequiredView(source, R.id.ll_shangchuanshipin, "field 'llshangchanshipin'"), R.id.ll_shangchuanshipin, "field 'llshangchanshipin'");
    target.shenhezhong = finder.castView(finder.findRequiredView(source, R.id.shenhezhong, "field 'shenhezhong'"), R.id.shenhezhong, "field 'shenhezhong'");
    target.yiyanzheng = finder.castView(finder.findRequiredView(source, R.id.yiyanzheng, "field 'yiyanzheng'"), R.id.yiyanzheng, "field 'yiyanzheng'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same fields that bind set, in the same order. After this, the fields stay null
    // until the next bind.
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
    target.llshangchanshipin = null;
    target.shenhezhong = null;
    target.yiyanzheng = null;
  }
}
