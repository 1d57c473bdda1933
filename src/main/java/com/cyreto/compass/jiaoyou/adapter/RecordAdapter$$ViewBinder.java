/*
 * Binds the three text views of a RecordAdapter row by id, each required and cast to TextView.
 * unbind nulls the same three fields so the adapter drops its hold on the row.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;

public class RecordAdapter$$ViewBinder<T extends RecordAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        //noinspection unchecked
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
    }

    /**
     * Clears exactly the fields that bind sets.
     */
    @Override
    public void unbind(T target) {
        target.tvTime = null;
        target.tvName = null;
        target.tvContent = null;
    }
}
