/*
 * Wires the four TextView fields of an XiaofeiAdapter (tvNo, tvTime, tvContent and tvTimeEnd) to
 * the views with those ids under source, and clears all four in unbind. Each lookup goes through
 * findRequiredView, which reports the named field when its id is absent.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;

public class XiaofeiAdapter$$ViewBinder<T extends XiaofeiAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNo, "field 'tvNo'");
    target.tvNo = finder.<TextView>castView(view, R.id.tvNo, "field 'tvNo'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.<TextView>castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.<TextView>castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvTimeEnd, "field 'tvTimeEnd'");
    target.tvTimeEnd = finder.<TextView>castView(view, R.id.tvTimeEnd, "field 'tvTimeEnd'");
  }

  @Override
  public void unbind(T target) {
    target.tvNo = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvTimeEnd = null;
  }
}
