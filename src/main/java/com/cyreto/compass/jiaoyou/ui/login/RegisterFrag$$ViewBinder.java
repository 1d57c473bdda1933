package com.cyreto.compass.jiaoyou.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.jiaoyou.R;

/**
 * Binds the fields and sends clicks on tvCode, tvXieyi1, tvXieyi2, tvSubmit and llXiyi to
 * onViewClicked. ButterKnife's debouncing listener drops further clicks until the current one has
 * been dispatched.
 */
public class RegisterFrag$$ViewBinder<T extends RegisterFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout. The description string appears
    // in that error.
    view = finder.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = finder.castView(view, R.id.tvCode, "field 'tvCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivXieyi gets only its field, with no listener. The agreement toggle listens on llXiyi.
    view = finder.findRequiredView(source, R.id.ivXieyi, "field 'ivXieyi'");
    target.ivXieyi = finder.castView(view, R.id.ivXieyi, "field 'ivXieyi'");
    view = finder.findRequiredView(source, R.id.tvXieyi1, "field 'tvXieyi1' and method 'onViewClicked'");
    target.tvXieyi1 = finder.castView(view, R.id.tvXieyi1, "field 'tvXieyi1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvXieyi2, "field 'tvXieyi2' and method 'onViewClicked'");
    target.tvXieyi2 = finder.castView(view, R.id.tvXieyi2, "field 'tvXieyi2'");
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
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.etPsd, "field 'etPsd'");
    target.etPsd = finder.castView(view, R.id.etPsd, "field 'etPsd'");
    view = finder.findRequiredView(source, R.id.etPsdSure, "field 'etPsdSure'");
    target.etPsdSure = finder.castView(view, R.id.etPsdSure, "field 'etPsdSure'");
    view = finder.findRequiredView(source, R.id.etCodeTui, "field 'etCodeTui'");
    target.etCodeTui = finder.castView(view, R.id.etCodeTui, "field 'etCodeTui'");
    // llXiyi has a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.llXiyi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The click listeners stay on the views.
    target.tvCode = null;
    target.ivXieyi = null;
    target.tvXieyi1 = null;
    target.tvXieyi2 = null;
    target.tvSubmit = null;
    target.etPhone = null;
    target.etCode = null;
    target.etPsd = null;
    target.etPsdSure = null;
    target.etCodeTui = null;
  }
}
