/*
 * Wires LoginPsdFrag's views to its fields and its click handler. Each view is looked up by id in
 * source and cast into the matching field on target. Five ids also get a debounced listener that
 * forwards to target.onViewClicked, where the id selects the action. unbind clears the seven
 * fields; llXiyi has only a listener and so has no field to clear.
 */
package com.cyreto.compass.jiaoyou.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.jiaoyou.R;

public class LoginPsdFrag$$ViewBinder<T extends LoginPsdFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing, so every id here
    // must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etPhone, etPsd and ivXieyi are bound without listeners; the fragment reads or changes them
    // from its click handler.
    target.etPhone = finder.castView(finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'"), R.id.etPhone, "field 'etPhone'");
    target.etPsd = finder.castView(finder.findRequiredView(source, R.id.etPsd, "field 'etPsd'"), R.id.etPsd, "field 'etPsd'");
    view = finder.findRequiredView(source, R.id.tvForget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = finder.castView(view, R.id.tvForget, "field 'tvForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivXieyi = finder.castView(finder.findRequiredView(source, R.id.ivXieyi, "field 'ivXieyi'"), R.id.ivXieyi, "field 'ivXieyi'");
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
    // The agreement row feeds the same onViewClicked as the buttons; its icon is ivXieyi, which is
    // bound separately above.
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
    target.tvSubmit = null;
    target.etPhone = null;
    target.etPsd = null;
    target.tvForget = null;
    target.ivXieyi = null;
    target.tvXieyi1 = null;
    target.tvXieyi2 = null;
  }
}
