/*
 * Copies five views from a row's view hierarchy into the matching fields of a
 * ShenqingruqunAdapter, and clears them again. bind must run before the adapter reads tvName,
 * tvAgree, tvReject, tvNo or ivImage; unbind sets those same five fields back to null.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

public class ShenqingruqunAdapter$$ViewBinder<T extends ShenqingruqunAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView call looks the id up in source and fails with the quoted field
        // description if the view is absent. castView then converts the view to the field's
        // declared type.
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvAgree, "field 'tvAgree'");
        target.tvAgree = finder.castView(view, R.id.tvAgree, "field 'tvAgree'");
        view = finder.findRequiredView(source, R.id.tvReject, "field 'tvReject'");
        target.tvReject = finder.castView(view, R.id.tvReject, "field 'tvReject'");
        view = finder.findRequiredView(source, R.id.tvNo, "field 'tvNo'");
        target.tvNo = finder.castView(view, R.id.tvNo, "field 'tvNo'");
        view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'");
        target.ivImage = finder.castView(view, R.id.ivImage, "field 'ivImage'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvAgree = null;
        target.tvReject = null;
        target.tvNo = null;
        target.ivImage = null;
    }
}
