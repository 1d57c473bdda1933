/*
 * Binds the check image and name text of a PriceVipAdapter row to the adapter by id and clears
 * both on unbind.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;

public class PriceVipAdapter$$ViewBinder<T extends com.cyreto.compass.jiaoyou.adapter.PriceVipAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must be present in the source. Otherwise binding stops with an error that names the
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivImage = finder.castView((View) finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'"), R.id.ivImage, "field 'ivImage'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.ivImage = null;
    target.tvName = null;
  }
}
