/*
 * Binds the title and content text views of a QSShareAdapter row by id onto the adapter and nulls
 * both on unbind.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;

public class QSShareAdapter$$ViewBinder<T extends com.cyreto.compass.jiaoyou.adapter.QSShareAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView demands both ids in the source layout, and castView narrows each view to
   * TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvContent = null;
  }
}
