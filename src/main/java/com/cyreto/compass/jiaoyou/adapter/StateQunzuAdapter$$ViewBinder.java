/*
 * Connects the six view fields of a StateQunzuAdapter (ivImage, tvName, tvIntro, tvAddress,
 * tvGroupNum and tvFocus) to the views with the same ids under source, and nulls all six again in
 * unbind. Each lookup goes through findRequiredView, whose description string names the field when
 * the id is missing. castView then gives each view the field's type: HttpImageView for ivImage and
 * TextView for the rest.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

public class StateQunzuAdapter$$ViewBinder<T extends StateQunzuAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'");
    target.ivImage = finder.<HttpImageView>castView(view, R.id.ivImage, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvIntro, "field 'tvIntro'");
    target.tvIntro = finder.<TextView>castView(view, R.id.tvIntro, "field 'tvIntro'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.<TextView>castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvGroupNum, "field 'tvGroupNum'");
    target.tvGroupNum = finder.<TextView>castView(view, R.id.tvGroupNum, "field 'tvGroupNum'");
    view = finder.findRequiredView(source, R.id.tvFocus, "field 'tvFocus'");
    target.tvFocus = finder.<TextView>castView(view, R.id.tvFocus, "field 'tvFocus'");
  }

  @Override
  public void unbind(T target) {
    target.ivImage = null;
    target.tvName = null;
    target.tvIntro = null;
    target.tvAddress = null;
    target.tvGroupNum = null;
    target.tvFocus = null;
  }
}
