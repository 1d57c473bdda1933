/*
 * Binds JubaoAct's submit TextView to the view with id tvSubmit, failing if that view is missing,
 * and clears the field again on unbind.
 */
package com.cyreto.compass.jiaoyou.ui.state;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;

public class JubaoAct$$ViewBinder<T extends JubaoAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvSubmit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'"), R.id.tvSubmit, "field 'tvSubmit'");
    }

    @Override
    public void unbind(T target) {
        target.tvSubmit = null;
    }
}
