/*
 * Butter Knife view binder for FocusAdapter. bind looks up each of ten required views by resource
 * id in the source and casts each one into the adapter field of the same name; unbind sets those
 * same ten fields back to null. bind must have run before FocusAdapter.convert uses its views,
 * because convert dereferences these fields directly.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;

// Generated code from Butter Knife. Do not modify!
public class FocusAdapter$$ViewBinder<T extends com.cyreto.compass.jiaoyou.adapter.FocusAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source view tree, so the bound layout
   * must contain every one of these ids. castView converts each view to its field's declared type,
   * so an id that points to a view of another class fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.ivImage, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ivVip, "field 'ivVip'");
    target.ivVip = finder.castView(view, R.id.ivVip, "field 'ivVip'");
    view = finder.findRequiredView(source, R.id.ivYan, "field 'ivYan'");
    target.ivYan = finder.castView(view, R.id.ivYan, "field 'ivYan'");
    view = finder.findRequiredView(source, R.id.ivID, "field 'ivID'");
    target.ivID = finder.castView(view, R.id.ivID, "field 'ivID'");
    view = finder.findRequiredView(source, R.id.tvIntro, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, R.id.tvIntro, "field 'tvIntro'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvSend, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tvSend, "field 'tvSend'");
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.tvDing, "field 'tvDing'");
    target.tvDing = finder.castView(view, R.id.tvDing, "field 'tvDing'");
  }

  /**
   * Drops the view references so the adapter stops holding them. The fields stay null until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.ivImage = null;
    target.tvName = null;
    target.ivVip = null;
    target.ivYan = null;
    target.ivID = null;
    target.tvIntro = null;
    target.tvContent = null;
    target.tvSend = null;
    target.ivClose = null;
    target.tvDing = null;
  }
}
