/*
 * Finds the required submit view by id and casts it to SuomingAct's TextView field, and unbind
 * clears that field. The click handler is attached in SuomingAct itself, not here.
 */
package com.cyreto.compass.jiaoyou.ui.state;

import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;

public class SuomingAct$$ViewBinder<T extends SuomingAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
  }

  @Override
  public void unbind(T target) {
    target.tvSubmit = null;
  }
}
