/*
 * Fills a MenuAdapter's ivImage, tvTitle and llContainer fields from the item view, and clears
 * them to null on unbind. Each lookup is required, so a layout that lacks one of these ids, or
 * holds a different view class, makes bind fail with an error naming the field.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

public class MenuAdapter$$ViewBinder<T extends com.cyreto.compass.jiaoyou.adapter.MenuAdapter> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivImage = finder.castView((View) (finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'")), R.id.ivImage, "field 'ivImage'");
    target.tvTitle = finder.castView((View) (finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'")), R.id.tvTitle, "field 'tvTitle'");
    target.llContainer = finder.castView((View) (finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'")), R.id.llContainer, "field 'llContainer'");
  }

  @Override
  public void unbind(final T target) {
    target.ivImage = null;
    target.tvTitle = null;
    target.llContainer = null;
  }
}
