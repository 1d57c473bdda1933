package com.cyreto.compass.jiaoyou.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;

/**
 * Binds ivImage, the anchor view for the privacy popup. Unbind clears it.
 */
public class SplashAct$$ViewBinder<T extends SplashAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.ivImage, "field 'ivImage'");
  }

  @Override
  public void unbind(T target) {
    target.ivImage = null;
  }
}
