/*
 * Binds the time and content text views of a RemarkAdapter row as required TextViews, and unbind
 * sets both back to null.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;

public class RemarkAdapter$$ViewBinder<T extends RemarkAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        //noinspection unchecked
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
        target.tvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
    }

    /**
     * Releases the row views so the adapter keeps no reference to them after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.tvTime = null;
        target.tvContent = null;
    }
}
