/*
 * Butter Knife binder for FriendAdapter. bind finds the four required views by id and casts each
 * into the adapter field of the same name, and unbind sets all four back to null.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;

// Generated code from Butter Knife. Do not modify!
public class FriendAdapter$$ViewBinder<T extends com.cyreto.compass.jiaoyou.adapter.FriendAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id, or a view that is not the field's type, fails in findRequiredView or castView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNo, "field 'tvNo'");
    target.tvNo = finder.castView(view, R.id.tvNo, "field 'tvNo'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.tvBlack, "field 'tvBlack'");
    target.tvBlack = finder.castView(view, R.id.tvBlack, "field 'tvBlack'");
  }

  @Override public void unbind(T target) {
    target.tvNo = null;
    target.tvName = null;
    target.tvDelete = null;
    target.tvBlack = null;
  }
}
