/*
 * Binds the single ivImage field of a MeetUserAdapter from the item view, and nulls it on unbind.
 * bind fails with an error naming the field if the id is missing or the view is not of the field's
 * type.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

public class MeetUserAdapter$$ViewBinder<T extends com.cyreto.compass.jiaoyou.adapter.MeetUserAdapter> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivImage = finder.castView((View) (finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'")), R.id.ivImage, "field 'ivImage'");
  }

  @Override
  public void unbind(final T target) {
    target.ivImage = null;
  }
}
