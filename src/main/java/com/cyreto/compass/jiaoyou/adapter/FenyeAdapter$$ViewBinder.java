/*
 * Generated ButterKnife binder for FenyeAdapter: bind finds the required tvNum view and casts it
 * to TextView, and unbind sets the field back to null.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;

public class FenyeAdapter$$ViewBinder<T extends FenyeAdapter> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'"), R.id.tvNum, "field 'tvNum'");
    }

    @Override
    public void unbind(T target) {
        target.tvNum = null;
    }
}
