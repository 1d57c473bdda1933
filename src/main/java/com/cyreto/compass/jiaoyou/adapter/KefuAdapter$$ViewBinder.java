/*
 * Connects and clears the single tvName field of a KefuAdapter: bind finds R.id.tvName in the
 * source and casts it to the field's type, and unbind sets the field back to null.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;

public class KefuAdapter$$ViewBinder<T extends com.cyreto.compass.jiaoyou.adapter.KefuAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
  }
}
