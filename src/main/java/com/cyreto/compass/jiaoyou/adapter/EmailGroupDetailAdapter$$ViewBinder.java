/*
 * Generated ButterKnife binder that fills the view fields of EmailGroupDetailAdapter from a layout
 * and clears them again. bind looks up each id in the source, casts the view to its field's type
 * and assigns it, and unbind sets the same fields back to null. The adapter's convert method reads
 * these fields, so bind must run against an inflated row before convert touches any of them. The
 * ids and field names here must match the @Bind annotations in the adapter one for one.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

/**
 * The type bound T is EmailGroupDetailAdapter or a subclass, so every assignment writes to
 * package-visible fields declared on the adapter. For that reason this class must stay in the
 * adapter's package.
 */
public class EmailGroupDetailAdapter$$ViewBinder<T extends EmailGroupDetailAdapter> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup uses findRequiredView, so a missing id makes binding fail with the "field '...'"
     * text as its description instead of leaving a null field. castView then checks that the found
     * view fits the declared widget type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ivImageLeft = (HttpImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivImageLeft, "field 'ivImageLeft'"), R.id.ivImageLeft, "field 'ivImageLeft'");
        target.tvTimeLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTimeLeft, "field 'tvTimeLeft'"), R.id.tvTimeLeft, "field 'tvTimeLeft'");
        target.ivLeft = (HttpImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'"), R.id.ivLeft, "field 'ivLeft'");
        target.tvContentLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvContentLeft, "field 'tvContentLeft'"), R.id.tvContentLeft, "field 'tvContentLeft'");
        target.llLeft = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llLeft, "field 'llLeft'"), R.id.llLeft, "field 'llLeft'");
        target.tvTimeRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTimeRight, "field 'tvTimeRight'"), R.id.tvTimeRight, "field 'tvTimeRight'");
        target.tvContentRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvContentRight, "field 'tvContentRight'"), R.id.tvContentRight, "field 'tvContentRight'");
        target.ivImageRight = (HttpImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivImageRight, "field 'ivImageRight'"), R.id.ivImageRight, "field 'ivImageRight'");
        target.llRight = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llRight, "field 'llRight'"), R.id.llRight, "field 'llRight'");
        target.ivGiftLeft = (HttpImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivGiftLeft, "field 'ivGiftLeft'"), R.id.ivGiftLeft, "field 'ivGiftLeft'");
        target.ivGiftRight = (HttpImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivGiftRight, "field 'ivGiftRight'"), R.id.ivGiftRight, "field 'ivGiftRight'");
        target.ivRight = (HttpImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'"), R.id.ivRight, "field 'ivRight'");
        // viewBottom is declared as a plain View, so the found view is assigned directly without a
        // castView check.
        target.viewBottom = (View) finder.findRequiredView(source, R.id.viewBottom, "field 'viewBottom'");
        target.tvjiaru = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvjiaru, "field 'tvjiaru'"), R.id.tvjiaru, "field 'tvjiaru'");
        target.tvfabu = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvfabu, "field 'tvfabu'"), R.id.tvfabu, "field 'tvfabu'");
        target.tvsongliwu = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvsongliwu, "field 'tvsongliwu'"), R.id.tvsongliwu, "field 'tvsongliwu'");
        target.tvTimeCenter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTimeCenter, "field 'tvTimeCenter'"), R.id.tvTimeCenter, "field 'tvTimeCenter'");
        target.llRightBg = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llRightBg, "field 'llRightBg'"), R.id.llRightBg, "field 'llRightBg'");
        target.llleftBg = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llleftBg, "field 'llleftBg'"), R.id.llleftBg, "field 'llleftBg'");
    }

    /**
     * Nulls the same 19 fields that bind sets, so the adapter no longer holds references to the
     * row's views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.ivImageLeft = null;
        target.tvTimeLeft = null;
        target.ivLeft = null;
        target.tvContentLeft = null;
        target.llLeft = null;
        target.tvTimeRight = null;
        target.tvContentRight = null;
        target.ivImageRight = null;
        target.llRight = null;
        target.ivGiftLeft = null;
        target.ivGiftRight = null;
        target.ivRight = null;
        target.viewBottom = null;
        target.tvjiaru = null;
        target.tvfabu = null;
        target.tvsongliwu = null;
        target.tvTimeCenter = null;
        target.llRightBg = null;
        target.llleftBg = null;
    }
}
