/*
 * Looks up a PeopleAdapter row's avatar, name, address and age views and its three badge images by
 * id. It stores all seven on the adapter's fields and nulls them on unbind.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

public class PeopleAdapter$$ViewBinder<T extends com.cyreto.compass.jiaoyou.adapter.PeopleAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * Each call requires its id in the source and casts the view to the field's declared type. For
   * ivImage that type is HttpImageView, so the layout must supply that class at this id or the
   * cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivImage = finder.castView((View) finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'"), R.id.ivImage, "field 'ivImage'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvAddress = finder.castView((View) finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"), R.id.tvAddress, "field 'tvAddress'");
    target.tvAge = finder.castView((View) finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'"), R.id.tvAge, "field 'tvAge'");
    target.ivVip = finder.castView((View) finder.findRequiredView(source, R.id.ivVip, "field 'ivVip'"), R.id.ivVip, "field 'ivVip'");
    target.ivYan = finder.castView((View) finder.findRequiredView(source, R.id.ivYan, "field 'ivYan'"), R.id.ivYan, "field 'ivYan'");
    target.ivID = finder.castView((View) finder.findRequiredView(source, R.id.ivID, "field 'ivID'"), R.id.ivID, "field 'ivID'");
  }

  /**
   * Clearing the fields drops the view references kept from the last bind.
   */
  @Override public void unbind(T target) {
    target.ivImage = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvAge = null;
    target.ivVip = null;
    target.ivYan = null;
    target.ivID = null;
  }
}
