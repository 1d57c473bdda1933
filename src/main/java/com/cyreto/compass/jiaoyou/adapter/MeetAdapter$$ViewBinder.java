/*
 * Connects a MeetAdapter's fifteen view fields to the views of an inflated item layout, and
 * releases them again. bind looks up each id in the source view, casts the result to the field's
 * declared type and stores it on the target. unbind sets the same fields back to null. bind has to
 * run before any code reads these fields, and after unbind they are null again.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

/**
 * The type parameter is bounded by MeetAdapter, so the same binder accepts MeetAdapter or any
 * subclass of it as the target.
 */
public class MeetAdapter$$ViewBinder<T extends com.cyreto.compass.jiaoyou.adapter.MeetAdapter> implements ButterKnife.ViewBinder<T> {

  /**
   * Each assignment uses findRequiredView. An id that is absent from source stops binding with an
   * error quoting the given field description, instead of leaving the field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView checks the found view against the field type, here HttpImageView. A layout whose
    // ivImageLeft is some other view class fails at this point rather than on first use.
    target.ivImageLeft = finder.castView((View) (finder.findRequiredView(source, R.id.ivImageLeft, "field 'ivImageLeft'")), R.id.ivImageLeft, "field 'ivImageLeft'");
    target.ivImageRight = finder.castView((View) (finder.findRequiredView(source, R.id.ivImageRight, "field 'ivImageRight'")), R.id.ivImageRight, "field 'ivImageRight'");
    target.tvName = finder.castView((View) (finder.findRequiredView(source, R.id.tvName, "field 'tvName'")), R.id.tvName, "field 'tvName'");
    target.tvIntro = finder.castView((View) (finder.findRequiredView(source, R.id.tvIntro, "field 'tvIntro'")), R.id.tvIntro, "field 'tvIntro'");
    target.tvApply = finder.castView((View) (finder.findRequiredView(source, R.id.tvApply, "field 'tvApply'")), R.id.tvApply, "field 'tvApply'");
    target.tvCount = finder.castView((View) (finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'")), R.id.tvCount, "field 'tvCount'");
    target.flContainer = finder.castView((View) (finder.findRequiredView(source, R.id.flContainer, "field 'flContainer'")), R.id.flContainer, "field 'flContainer'");
    target.llWait = finder.castView((View) (finder.findRequiredView(source, R.id.llWait, "field 'llWait'")), R.id.llWait, "field 'llWait'");
    target.ivVip = finder.castView((View) (finder.findRequiredView(source, R.id.ivVip, "field 'ivVip'")), R.id.ivVip, "field 'ivVip'");
    target.ivYan = finder.castView((View) (finder.findRequiredView(source, R.id.ivYan, "field 'ivYan'")), R.id.ivYan, "field 'ivYan'");
    target.llUserInfo = finder.castView((View) (finder.findRequiredView(source, R.id.llUserInfo, "field 'llUserInfo'")), R.id.llUserInfo, "field 'llUserInfo'");
    target.tvJmName = finder.castView((View) (finder.findRequiredView(source, R.id.tvJmName, "field 'tvJmName'")), R.id.tvJmName, "field 'tvJmName'");
    target.tvJmIntro = finder.castView((View) (finder.findRequiredView(source, R.id.tvJmIntro, "field 'tvJmIntro'")), R.id.tvJmIntro, "field 'tvJmIntro'");
    target.llJmUserInfo = finder.castView((View) (finder.findRequiredView(source, R.id.llJmUserInfo, "field 'llJmUserInfo'")), R.id.llJmUserInfo, "field 'llJmUserInfo'");
    target.ivVideo = finder.castView((View) (finder.findRequiredView(source, R.id.ivVideo, "field 'ivVideo'")), R.id.ivVideo, "field 'ivVideo'");
  }

  /**
   * Clears the same fields in the same order as bind, so the target keeps no references to the old
   * layout's views.
   */
  @Override
  public void unbind(final T target) {
    target.ivImageLeft = null;
    target.ivImageRight = null;
    target.tvName = null;
    target.tvIntro = null;
    target.tvApply = null;
    target.tvCount = null;
    target.flContainer = null;
    target.llWait = null;
    target.ivVip = null;
    target.ivYan = null;
    target.llUserInfo = null;
    target.tvJmName = null;
    target.tvJmIntro = null;
    target.llJmUserInfo = null;
    target.ivVideo = null;
  }
}
