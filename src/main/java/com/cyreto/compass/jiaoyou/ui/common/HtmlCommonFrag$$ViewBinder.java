/*
 * Binds and releases HtmlCommonFrag's wvHtml: bind finds the required view R.id.wvHtml in source,
 * casts it to WebViewWithProgress and stores it, and unbind clears the field.
 */
package com.cyreto.compass.jiaoyou.ui.common;

import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.znzlibray.views.WebViewWithProgress;

public class HtmlCommonFrag$$ViewBinder<T extends HtmlCommonFrag> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Throws if the layout has no wvHtml.
        view = (View) finder.findRequiredView(source, R.id.wvHtml, "field 'wvHtml'");
        target.wvHtml = (WebViewWithProgress) finder.castView(view, R.id.wvHtml, "field 'wvHtml'");
    }

    @Override
    public void unbind(T target) {
        target.wvHtml = null;

    }
}
