/*
 * Connects the five views of a SendAdapter row to its fields: four TextViews and one
 * HttpImageView, each looked up as required by id and cast to the field's type. unbind nulls the
 * same five fields, so the two methods cover the same set.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

public class SendAdapter$$ViewBinder<T extends SendAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        //noinspection unchecked
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'"), R.id.tvPrice, "field 'tvPrice'");
        target.tvPriceS = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPriceS, "field 'tvPriceS'"), R.id.tvPriceS, "field 'tvPriceS'");
        // ivImage is the only view cast to HttpImageView, so a view of another type under this id
        // would fail the cast.
        target.ivImage = (HttpImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'"), R.id.ivImage, "field 'ivImage'");
    }

    @Override
    public void unbind(T target) {
        target.tvTime = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvPriceS = null;
        target.ivImage = null;
    }
}
