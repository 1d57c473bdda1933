/*
 * Connects the four view fields of a GiftAdapter to views found in a source by resource id, and
 * clears them again. bind looks up each id with findRequiredView, and castView converts the result
 * for the typed fields; unbind nulls the same four fields.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

public class GiftAdapter$$ViewBinder<T extends com.cyreto.compass.jiaoyou.adapter.GiftAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.ivImage, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.viewGray, "field 'viewGray'");
    // viewGray is declared as a plain View, so the found view is assigned as is, without castView.
    target.viewGray = view;
  }

  @Override
  public void unbind(T target) {
    target.ivImage = null;
    target.tvName = null;
    target.tvMoney = null;
    target.viewGray = null;
  }
}
