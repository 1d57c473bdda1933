/*
 * Looks up tvContent, llContainer and ivImage in the item view and stores them on a
 * MeetChatAdapter; unbind nulls the same three fields. A missing id, or a view of the wrong class,
 * stops bind with an error naming the field.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

public class MeetChatAdapter$$ViewBinder<T extends com.cyreto.compass.jiaoyou.adapter.MeetChatAdapter> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvContent = finder.castView((View) (finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'")), R.id.tvContent, "field 'tvContent'");
    target.llContainer = finder.castView((View) (finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'")), R.id.llContainer, "field 'llContainer'");
    target.ivImage = finder.castView((View) (finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'")), R.id.ivImage, "field 'ivImage'");
  }

  /**
   * After this the adapter's three view fields stay null until the next bind.
   */
  @Override
  public void unbind(final T target) {
    target.tvContent = null;
    target.llContainer = null;
    target.ivImage = null;
  }
}
