package com.cyreto.compass.jiaoyou.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

public class EmailDetailAdapter$$ViewBinder<T extends EmailDetailAdapter> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.ivImageLeft, "field 'ivImageLeft'");
		target.ivImageLeft = finder.castView(view, R.id.ivImageLeft, "field 'ivImageLeft'");
		view = finder.findRequiredView(source, R.id.tvTimeLeft, "field 'tvTimeLeft'");
		target.tvTimeLeft = finder.castView(view, R.id.tvTimeLeft, "field 'tvTimeLeft'");
		view = finder.findRequiredView(source, R.id.tvContentLeft, "field 'tvContentLeft'");
		target.tvContentLeft = finder.castView(view, R.id.tvContentLeft, "field 'tvContentLeft'");
		view = finder.findRequiredView(source, R.id.llLeft, "field 'llLeft'");
		target.llLeft = finder.castView(view, R.id.llLeft, "field 'llLeft'");
		view = finder.findRequiredView(source, R.id.tvTimeRight, "field 'tvTimeRight'");
		target.tvTimeRight = finder.castView(view, R.id.tvTimeRight, "field 'tvTimeRight'");
		view = finder.findRequiredView(source, R.id.tvContentRight, "field 'tvContentRight'");
		target.tvContentRight = finder.castView(view, R.id.tvContentRight, "field 'tvContentRight'");
		view = finder.findRequiredView(source, R.id.ivImageRight, "field 'ivImageRight'");
		target.ivImageRight = finder.castView(view, R.id.ivImageRight, "field 'ivImageRight'");
		view = finder.findRequiredView(source, R.id.llRight, "field 'llRight'");
		target.llRight = finder.castView(view, R.id.llRight, "field 'llRight'");
		view = finder.findRequiredView(source, R.id.ivGiftLeft, "field 'ivGiftLeft'");
		target.ivGiftLeft = finder.castView(view, R.id.ivGiftLeft, "field 'ivGiftLeft'");
		view = finder.findRequiredView(source, R.id.ivGiftRight, "field 'ivGiftRight'");
		target.ivGiftRight = finder.castView(view, R.id.ivGiftRight, "field 'ivGiftRight'");
		view = finder.findRequiredView(source, R.id.viewBottom, "field 'viewBottom'");
		// viewBottom is declared as a plain View, so it is assigned without a cast.
		target.viewBottom = view;
		view = finder.findRequiredView(source, R.id.tvjiaru, "field 'tvjiaru'");
		target.tvjiaru = finder.castView(view, R.id.tvjiaru, "field 'tvjiaru'");
		view = finder.findRequiredView(source, R.id.tvfabu, "field 'tvfabu'");
		target.tvfabu = finder.castView(view, R.id.tvfabu, "field 'tvfabu'");
		view = finder.findRequiredView(source, R.id.tvsongliwu, "field 'tvsongliwu'");
		target.tvsongliwu = finder.castView(view, R.id.tvsongliwu, "field 'tvsongliwu'");
		// The order of the lookups does not matter, because each one writes only its own field.
		view = finder.findRequiredView(source, R.id.tvTimeCenter, "field 'tvTimeCenter'");
		target.tvTimeCenter = finder.castView(view, R.id.tvTimeCenter, "field 'tvTimeCenter'");
		view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
		target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
		view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
		target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
		view = finder.findRequiredView(source, R.id.llRightBg, "field 'llRightBg'");
		target.llRightBg = finder.castView(view, R.id.llRightBg, "field 'llRightBg'");
		view = finder.findRequiredView(source, R.id.llleftBg, "field 'llleftBg'");
		target.llleftBg = finder.castView(view, R.id.llleftBg, "field 'llleftBg'");
	}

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
		target.tvjiaru = null;
		target.tvfabu = null;
		target.tvsongliwu = null;
		target.tvTimeCenter = null;
		target.ivRight = null;
		target.ivLeft = null;
		target.llRightBg = null;
		target.llleftBg = null;
	}
}
