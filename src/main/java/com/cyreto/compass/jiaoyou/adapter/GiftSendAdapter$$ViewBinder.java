/*
 * Connects the eight view fields of a GiftSendAdapter to views found in a source by resource id,
 * and clears them again. bind pairs each findRequiredView call with castView, which converts the
 * view to the field's declared type. Every lookup reuses the same local view variable, so each
 * cast must directly follow its own lookup. unbind nulls all eight fields.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

public class GiftSendAdapter$$ViewBinder<T extends com.cyreto.compass.jiaoyou.adapter.GiftSendAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.ivImage, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.llContainer, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.tvSend, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tvSend, "field 'tvSend'");
    view = finder.findRequiredView(source, R.id.llSendN, "field 'llSendN'");
    target.llSendN = finder.castView(view, R.id.llSendN, "field 'llSendN'");
    view = finder.findRequiredView(source, R.id.tvMoney2, "field 'tvMoney2'");
    target.tvMoney2 = finder.castView(view, R.id.tvMoney2, "field 'tvMoney2'");
    view = finder.findRequiredView(source, R.id.llSendP, "field 'llSendP'");
    target.llSendP = finder.castView(view, R.id.llSendP, "field 'llSendP'");
  }

  @Override
  public void unbind(T target) {
    target.ivImage = null;
    target.tvName = null;
    target.tvMoney = null;
    target.llContainer = null;
    target.tvSend = null;
    target.llSendN = null;
    target.tvMoney2 = null;
    target.llSendP = null;
  }
}
