/*
 * Wires the view fields of a QunzuDetailAdapter to the views of one inflated row, and releases
 * them again. bind looks up each id in source through the finder, casts the view to the field's
 * type and stores it on the target. unbind sets the same eleven fields back to null. The two
 * methods cover the same set of fields, so a field handled in only one of them would either stay
 * unset or keep a row view alive after unbinding.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

public class QunzuDetailAdapter$$ViewBinder<T extends QunzuDetailAdapter> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup passes a description of the field so that a missing or wrongly typed view can be
     * reported by name. findRequiredView is the required variant, so a row layout lacking any of
     * these ids fails here instead of leaving a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        //noinspection unchecked
        target.ivImageLeft = (HttpImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivImageLeft, "field 'ivImageLeft'"), R.id.ivImageLeft, "field 'ivImageLeft'");
        target.tvTimeLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTimeLeft, "field 'tvTimeLeft'"), R.id.tvTimeLeft, "field 'tvTimeLeft'");
        target.tvContentLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvContentLeft, "field 'tvContentLeft'"), R.id.tvContentLeft, "field 'tvContentLeft'");
        target.llLeft = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llLeft, "field 'llLeft'"), R.id.llLeft, "field 'llLeft'");
        target.tvTimeRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTimeRight, "field 'tvTimeRight'"), R.id.tvTimeRight, "field 'tvTimeRight'");
        target.tvContentRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvContentRight, "field 'tvContentRight'"), R.id.tvContentRight, "field 'tvContentRight'");
        target.ivImageRight = (HttpImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivImageRight, "field 'ivImageRight'"), R.id.ivImageRight, "field 'ivImageRight'");
        target.llRight = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llRight, "field 'llRight'"), R.id.llRight, "field 'llRight'");
        target.ivGiftLeft = (HttpImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivGiftLeft, "field 'ivGiftLeft'"), R.id.ivGiftLeft, "field 'ivGiftLeft'");
        target.ivGiftRight = (HttpImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivGiftRight, "field 'ivGiftRight'"), R.id.ivGiftRight, "field 'ivGiftRight'");
        // viewBottom is stored as a plain View, so it needs no castView step.
        target.viewBottom = (View) finder.findRequiredView(source, R.id.viewBottom, "field 'viewBottom'");
    }

    /**
     * Clears every field that bind set, so the adapter no longer refers to this row's views.
     */
    @Override
    public void unbind(T target) {
        target.ivImageLeft = null;
        target.tvTimeLeft = null;
        target.tvContentLeft = null;
        target.llLeft = null;
        target.tvTimeRight = null;
        target.tvContentRight = null;
        target.ivImageRight = null;
        target.llRight = null;
        target.ivGiftLeft = null;
        target.ivGiftRight = null;
        target.viewBottom = null;
    }
}
