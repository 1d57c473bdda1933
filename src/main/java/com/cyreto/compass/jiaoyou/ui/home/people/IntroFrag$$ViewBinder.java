/*
 * Connects IntroFrag's view fields to the views of an inflated layout and routes certain clicks to
 * its onViewClicked handler. bind looks up each view by resource ID in source through the Finder,
 * casts it to the field's type and stores it on the target. The tvShow, ivImage and tvFocus views
 * also get a debouncing click listener that forwards to target.onViewClicked. unbind later sets
 * the same fields back to null, so bind must run before any field is read, and unbind undoes it
 * one field at a time.
 */
package com.cyreto.compass.jiaoyou.ui.home.people;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.jiaoyou.R;

/**
 * The type parameter lets the same binder serve IntroFrag or any subclass, since every field and
 * the click method are reached only through target.
 */
public class IntroFrag$$ViewBinder<T extends IntroFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each castView and setOnClickListener call must
    // directly follow the lookup that set view, before view is reassigned to the next ID.
    View view;
    // findRequiredView fails with an error built from the description text if the ID is absent
    // from source, so every one of these views must exist in the layout. The description names the
    // method as well because this view also gets a click listener below.
    view = finder.findRequiredView(source, R.id.tvShow, "field 'tvShow' and method 'onViewClicked'");
    target.tvShow = finder.castView(view, R.id.tvShow, "field 'tvShow'");
    // The debouncing listener drops a click that arrives too soon after an earlier one, so a
    // double tap does not run the handler twice. The clicked view is passed on so the handler can
    // switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = finder.castView(view, R.id.ivImage, "field 'ivImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ivVip, "field 'ivVip'");
    target.ivVip = finder.castView(view, R.id.ivVip, "field 'ivVip'");
    view = finder.findRequiredView(source, R.id.ivYan, "field 'ivYan'");
    target.ivYan = finder.castView(view, R.id.ivYan, "field 'ivYan'");
    view = finder.findRequiredView(source, R.id.ivID, "field 'ivID'");
    target.ivID = finder.castView(view, R.id.ivID, "field 'ivID'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tvSex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tvYixiang, "field 'tvYixiang'");
    target.tvYixiang = finder.castView(view, R.id.tvYixiang, "field 'tvYixiang'");
    view = finder.findRequiredView(source, R.id.tvHunyin, "field 'tvHunyin'");
    target.tvHunyin = finder.castView(view, R.id.tvHunyin, "field 'tvHunyin'");
    view = finder.findRequiredView(source, R.id.tvZinv, "field 'tvZinv'");
    target.tvZinv = finder.castView(view, R.id.tvZinv, "field 'tvZinv'");
    view = finder.findRequiredView(source, R.id.tvHeight, "field 'tvHeight'");
    target.tvHeight = finder.castView(view, R.id.tvHeight, "field 'tvHeight'");
    view = finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tvWeight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.tvFuse, "field 'tvFuse'");
    target.tvFuse = finder.castView(view, R.id.tvFuse, "field 'tvFuse'");
    view = finder.findRequiredView(source, R.id.tvEdu, "field 'tvEdu'");
    target.tvEdu = finder.castView(view, R.id.tvEdu, "field 'tvEdu'");
    view = finder.findRequiredView(source, R.id.tvJob, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.tvJob, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.tvNianxin, "field 'tvNianxin'");
    target.tvNianxin = finder.castView(view, R.id.tvNianxin, "field 'tvNianxin'");
    view = finder.findRequiredView(source, R.id.tvZhufang, "field 'tvZhufang'");
    target.tvZhufang = finder.castView(view, R.id.tvZhufang, "field 'tvZhufang'");
    view = finder.findRequiredView(source, R.id.tvCar, "field 'tvCar'");
    target.tvCar = finder.castView(view, R.id.tvCar, "field 'tvCar'");
    view = finder.findRequiredView(source, R.id.tvQingai, "field 'tvQingai'");
    target.tvQingai = finder.castView(view, R.id.tvQingai, "field 'tvQingai'");
    view = finder.findRequiredView(source, R.id.tvXingqu, "field 'tvXingqu'");
    target.tvXingqu = finder.castView(view, R.id.tvXingqu, "field 'tvXingqu'");
    view = finder.findRequiredView(source, R.id.tvBanlv, "field 'tvBanlv'");
    target.tvBanlv = finder.castView(view, R.id.tvBanlv, "field 'tvBanlv'");
    view = finder.findRequiredView(source, R.id.tvLiuyan, "field 'tvLiuyan'");
    target.tvLiuyan = finder.castView(view, R.id.tvLiuyan, "field 'tvLiuyan'");
    view = finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tvAge, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tvState, "field 'tvState'");
    // tvFocus is the third and last view wired to onViewClicked. Every other lookup in this method
    // only assigns a field.
    view = finder.findRequiredView(source, R.id.tvFocus, "field 'tvFocus' and method 'onViewClicked'");
    target.tvFocus = finder.castView(view, R.id.tvFocus, "field 'tvFocus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jingji, "field 'tv_jingji'");
    target.tv_jingji = finder.castView(view, R.id.tv_jingji, "field 'tv_jingji'");
    view = finder.findRequiredView(source, R.id.tv_ziliao, "field 'tv_ziliao'");
    target.tv_ziliao = finder.castView(view, R.id.tv_ziliao, "field 'tv_ziliao'");
    view = finder.findRequiredView(source, R.id.llxingqu, "field 'llxingqu'");
    target.llxingqu = finder.castView(view, R.id.llxingqu, "field 'llxingqu'");
  }

  /**
   * Clears each field that bind set, so the target keeps no reference to the old view tree. The
   * listeners that bind added stay attached to the old views themselves. Any code that reads these
   * fields after this call sees null.
   */
  @Override
  public void unbind(T target) {
    target.tvShow = null;
    target.ivImage = null;
    target.tvName = null;
    target.ivVip = null;
    target.ivYan = null;
    target.ivID = null;
    target.tvAddress = null;
    target.tvSex = null;
    target.tvYixiang = null;
    target.tvHunyin = null;
    target.tvZinv = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvFuse = null;
    target.tvEdu = null;
    target.tvJob = null;
    target.tvNianxin = null;
    target.tvZhufang = null;
    target.tvCar = null;
    target.tvQingai = null;
    target.tvXingqu = null;
    target.tvBanlv = null;
    target.tvLiuyan = null;
    target.tvAge = null;
    target.tvState = null;
    target.tvFocus = null;
    target.tv_jingji = null;
    target.tv_ziliao = null;
    target.llxingqu = null;
  }
}
