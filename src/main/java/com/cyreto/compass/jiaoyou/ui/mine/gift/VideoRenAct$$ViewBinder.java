/*
 * Binds VideoRenAct's ten view fields by id and routes clicks from four of them (ivImage, tvRe,
 * tvSubmit and ivClose) to the single onViewClicked(View) handler, passing the clicked view so the
 * handler can switch on its id. videoView, flVideo and the toolbar views are bound without
 * listeners. unbind nulls each field that bind sets.
 */
package com.cyreto.compass.jiaoyou.ui.mine.gift;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.jiaoyou.R;

public class VideoRenAct$$ViewBinder<T extends VideoRenAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required, so a layout missing any of these ids makes binding fail at the
        // first absent one.
        target.znzToolBar = finder.castView(finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'"), R.id.znzToolBar, "field 'znzToolBar'");
        target.lineNav = finder.findRequiredView(source, R.id.lineNav, "field 'lineNav'");
        target.znzRemind = finder.castView(finder.findRequiredView(source, R.id.znzRemind, "field 'znzRemind'"), R.id.znzRemind, "field 'znzRemind'");
        target.llNetworkStatus = finder.castView(finder.findRequiredView(source, R.id.llNetworkStatus, "field 'llNetworkStatus'"), R.id.llNetworkStatus, "field 'llNetworkStatus'");
        View view;
        // The shared local view is reused for each clickable id so the same object receives both
        // the field assignment and the listener.
        view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'onViewClicked'");
        target.ivImage = finder.castView(view, R.id.ivImage, "field 'ivImage'");
        // Each clickable view gets its own debouncing listener instance, yet all four forward to
        // the same method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view; forwarding it lets one method tell the four sources
                // apart by id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvRe, "field 'tvRe' and method 'onViewClicked'");
        target.tvRe = finder.castView(view, R.id.tvRe, "field 'tvRe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // videoView is bound without a listener; its playback is driven from the activity's click
        // handling.
        target.videoView = finder.castView(finder.findRequiredView(source, R.id.videoView, "field 'videoView'"), R.id.videoView, "field 'videoView'");
        view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flVideo = finder.castView(finder.findRequiredView(source, R.id.flVideo, "field 'flVideo'"), R.id.flVideo, "field 'flVideo'");
    }

    @Override
    public void unbind(T target) {
        // Same fields as bind, in the same order; keep the two lists matched.
        target.znzToolBar = null;
        target.lineNav = null;
        target.znzRemind = null;
        target.llNetworkStatus = null;
        target.ivImage = null;
        target.tvRe = null;
        target.tvSubmit = null;
        target.videoView = null;
        target.ivClose = null;
        target.flVideo = null;
    }
}
