/*
 * Binds a PhotoAdapter row's image and delete icon by id to the adapter's fields and clears both
 * on unbind.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

public class PhotoAdapter$$ViewBinder<T extends com.cyreto.compass.jiaoyou.adapter.PhotoAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * Both ids must exist in the source, and the ivImage view must be an HttpImageView for the cast
   * to succeed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivImage = finder.castView((View) finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'"), R.id.ivImage, "field 'ivImage'");
    target.ivDelete = finder.castView((View) finder.findRequiredView(source, R.id.ivDelete, "field 'ivDelete'"), R.id.ivDelete, "field 'ivDelete'");
  }

  @Override public void unbind(T target) {
    target.ivImage = null;
    target.ivDelete = null;
  }
}
