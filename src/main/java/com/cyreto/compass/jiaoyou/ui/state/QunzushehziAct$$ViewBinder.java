/*
 * Connects the settings screen's layout to QunzushehziAct. bind looks up each required view by id,
 * casts it to its field's type and stores it on the target activity. For eight ids it also
 * installs a click listener that forwards to target.onViewClicked, where a switch on the view id
 * picks the action. Four of those ids (tvxiugai, ll_qrcode, lltuichu, lltousu) are wired for
 * clicks only and get no field. unbind clears the fifteen view fields but leaves the listeners
 * attached to the views.
 */
package com.cyreto.compass.jiaoyou.ui.state;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.view.ZPickView;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

/**
 * Generic over T, so a subclass of QunzushehziAct can be bound too. Every field it writes must
 * stay non-private in the activity, because the binder assigns them directly.
 */
public class QunzushehziAct$$ViewBinder<T extends QunzushehziAct> implements ButterKnife.ViewBinder<T> {
    /**
     * finder abstracts where views come from, and source is the root to search. findRequiredView
     * throws rather than returning null when an id is missing from the layout, and castView throws
     * on a type mismatch. The quoted strings only name the field or method for those error
     * messages. A layout edit that drops or retypes one of these ids therefore fails here at bind
     * time instead of later.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused scratch variable: each clickable view is held here long enough to be stored in
        // its field and get its listener.
        View view;

        target.znzToolBar = (ZnzToolBar) finder.castView((View) finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'"), R.id.znzToolBar, "field 'znzToolBar'");
        target.lineNav = (View) finder.findRequiredView(source, R.id.lineNav, "field 'lineNav'");
        target.znzRemind = (ZnzRemind) finder.castView((View) finder.findRequiredView(source, R.id.znzRemind, "field 'znzRemind'"), R.id.znzRemind, "field 'znzRemind'");
        target.llNetworkStatus = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llNetworkStatus, "field 'llNetworkStatus'"), R.id.llNetworkStatus, "field 'llNetworkStatus'");
        view = (View) finder.findRequiredView(source, R.id.llshezhiguanliyuan, "field 'llshezhiguanliyuan' and method 'onViewClicked'");
        target.llshezhiguanliyuan = (LinearLayout) finder.castView(view, R.id.llshezhiguanliyuan, "field 'llshezhiguanliyuan'");
        // The debouncing listener ignores a second click that arrives right after the first, so a
        // quick double tap reaches onViewClicked once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.pickAddress, "field 'pickAddress' and method 'onViewClicked'");
        target.pickAddress = (ZPickView) finder.castView(view, R.id.pickAddress, "field 'pickAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etJieShao = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etJieShao, "field 'etJieShao'"), R.id.etJieShao, "field 'etJieShao'");
        view = (View) finder.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'onViewClicked'");
        target.ivImage = (HttpImageView) finder.castView(view, R.id.ivImage, "field 'ivImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvHead, "field 'tvHead' and method 'onViewClicked'");
        target.tvHead = (TextView) finder.castView(view, R.id.tvHead, "field 'tvHead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvchengyuan = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvchengyuan, "field 'rvchengyuan'"), R.id.rvchengyuan, "field 'rvchengyuan'");
        // The layout id rv_shenqingruqun differs from the field name rvshenqingruqun, so renaming
        // either side means changing this line.
        target.rvshenqingruqun = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_shenqingruqun, "field 'rvshenqingruqun'"), R.id.rv_shenqingruqun, "field 'rvshenqingruqun'");
        target.tvmore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvmore, "field 'tvmore'"), R.id.tvmore, "field 'tvmore'");
        target.etName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.etName, "field 'etName'"), R.id.etName, "field 'etName'");
        target.etHuodong = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.etHuodong, "field 'etHuodong'"), R.id.etHuodong, "field 'etHuodong'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'"), R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        // Only the listener is installed for tvxiugai, so the activity reaches this view solely
        // through the argument passed to onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.tvxiugai, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_qrcode, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.lltuichu, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.lltousu, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Drops the activity's references to its views but does not detach the click listeners, which
     * keep pointing at the target. Code that can run after unbind, such as delayed callbacks, must
     * null-check these fields, as the refresh-timer callback does for mSwipeRefreshLayout.
     */
    @Override
    public void unbind(T target) {
        target.znzToolBar = null;
        target.lineNav = null;
        target.znzRemind = null;
        target.llNetworkStatus = null;
        target.llshezhiguanliyuan = null;
        target.pickAddress = null;
        target.etJieShao = null;
        target.ivImage = null;
        target.tvHead = null;
        target.rvchengyuan = null;
        target.rvshenqingruqun = null;
        target.tvmore = null;
        target.etName = null;
        target.etHuodong = null;
        target.mSwipeRefreshLayout = null;
    }
}
