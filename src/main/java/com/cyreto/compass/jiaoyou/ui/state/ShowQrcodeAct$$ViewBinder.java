/*
 * Connects ShowQrcodeAct's three view fields to views in its layout and sends clicks on tvsave to
 * onViewClicked, passing the clicked view along; unbind nulls the same three fields so the
 * activity stops holding those views.
 */
package com.cyreto.compass.jiaoyou.ui.state;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

public class ShowQrcodeAct$$ViewBinder<T extends ShowQrcodeAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the layout has no view with this id, and castView fails
        // when the view is not of the field's type, so a layout change that drops or retypes a
        // view breaks binding at once rather than leaving a null field.
        target.znzToolBar = (ZnzToolBar) finder.castView((View) finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'"), R.id.znzToolBar, "field 'znzToolBar'");
        target.ivImage = (HttpImageView) finder.castView((View) finder.findRequiredView(source, R.id.imageView, "field 'ivImage'"), R.id.imageView, "field 'ivImage'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.tvsave, "field 'tvsave' and method 'onViewClicked'");
        target.tvsave = (TextView) finder.castView(view, R.id.tvsave, "field 'tvsave'");
        // DebouncingOnClickListener lets one click through and drops any that arrive right after
        // it, so a quick double tap saves the image only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.znzToolBar = null;
        target.ivImage = null;
        target.tvsave = null;
    }
}
