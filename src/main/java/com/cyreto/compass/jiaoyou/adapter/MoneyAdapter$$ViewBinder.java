/*
 * Binds the container, name and price views of a MoneyAdapter row to the adapter's fields by id,
 * and nulls all three on unbind so the adapter no longer holds them.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;

public class MoneyAdapter$$ViewBinder<T extends com.cyreto.compass.jiaoyou.adapter.MoneyAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in the source layout. If one is missing, binding stops with an error that
   * names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.llContainer = finder.castView((View) finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'"), R.id.llContainer, "field 'llContainer'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvPrice = finder.castView((View) finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'"), R.id.tvPrice, "field 'tvPrice'");
  }

  @Override public void unbind(T target) {
    target.llContainer = null;
    target.tvName = null;
    target.tvPrice = null;
  }
}
