/*
 * Binds the views of a MineFrag's layout to the fragment's fields and sends taps on its clickable
 * rows to one click handler. bind looks up each id in the source through the Finder, casts the
 * view to the field's type and stores it on the target. For clickable ids, bind also attaches a
 * DebouncingOnClickListener that forwards to target.onViewClicked. unbind nulls the same fields
 * again. The fields are usable only between a bind and the next unbind.
 */
package com.cyreto.compass.jiaoyou.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

/**
 * @Description: 我的
 */
public class MineFrag$$ViewBinder<T extends MineFrag> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per view tree. Every findRequiredView gets a description string, and ButterKnife
     * uses it in the exception it throws when the id is not in the layout. castView does the same
     * when the view is not of the field's type. So a layout that lacks any of these ids fails
     * here, not later.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.znzToolBar = (ZnzToolBar) finder.castView((View) finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'"), R.id.znzToolBar, "field 'znzToolBar'");
        // lineNav is declared as a plain View, so it is stored without a castView check.
        target.lineNav = (View) finder.findRequiredView(source, R.id.lineNav, "field 'lineNav'");
        target.znzRemind = (ZnzRemind) finder.castView((View) finder.findRequiredView(source, R.id.znzRemind, "field 'znzRemind'"), R.id.znzRemind, "field 'znzRemind'");
        target.llNetworkStatus = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llNetworkStatus, "field 'llNetworkStatus'"), R.id.llNetworkStatus, "field 'llNetworkStatus'");
        target.ivImage = (HttpImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'"), R.id.ivImage, "field 'ivImage'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvVip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvVip, "field 'tvVip'"), R.id.tvVip, "field 'tvVip'");
        target.tvzzVip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvzzVip, "field 'tvzzVip'"), R.id.tvzzVip, "field 'tvzzVip'");
        // One lookup serves both the field and the listener, so llInfo and the view that receives
        // clicks are the same object. The local view is reassigned for each row that follows.
        View view = (View) finder.findRequiredView(source, R.id.llInfo, "field 'llInfo' and method 'onViewClicked'");
        target.llInfo = (LinearLayout) finder.castView(view, R.id.llInfo, "field 'llInfo'");
        // ButterKnife's debouncing listener drops a repeat tap that arrives before it re-enables
        // itself on the next main-thread pass. A quick double tap on a row therefore reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every row forwards to the same target.onViewClicked, which tells the rows apart
                // by view id. A new clickable id needs a listener here and a case there.
                target.onViewClicked(p0);
            }
        });
        // Same lookup, field and listener pattern as llInfo. The description names both the field
        // and the method, so a missing view reports both.
        view = (View) finder.findRequiredView(source, R.id.llPhoto, "field 'llPhoto' and method 'onViewClicked'");
        target.llPhoto = (LinearLayout) finder.castView(view, R.id.llPhoto, "field 'llPhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This lookup uses the same pattern as the others, written without spaces after the
        // commas.
        view = (View) finder.findRequiredView(source,R.id.llPhone,"field 'llPhone' and method 'onViewClicked'");
        target.llPhone = (LinearLayout) finder.castView(view,R.id.llPhone,"field 'llPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each remaining Linear row follows the same three steps: find, store in a field, forward
        // clicks.
        view = (View) finder.findRequiredView(source, R.id.llState, "field 'llState' and method 'onViewClicked'");
        target.llState = (LinearLayout) finder.castView(view, R.id.llState, "field 'llState'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llFocus, "field 'llFocus' and method 'onViewClicked'");
        target.llFocus = (LinearLayout) finder.castView(view, R.id.llFocus, "field 'llFocus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llBlack, "field 'llBlack' and method 'onViewClicked'");
        target.llBlack = (LinearLayout) finder.castView(view, R.id.llBlack, "field 'llBlack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llEmail, "field 'llEmail' and method 'onViewClicked'");
        target.llEmail = (LinearLayout) finder.castView(view, R.id.llEmail, "field 'llEmail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llGift, "field 'llGift' and method 'onViewClicked'");
        target.llGift = (LinearLayout) finder.castView(view, R.id.llGift, "field 'llGift'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llPay, "field 'llPay' and method 'onViewClicked'");
        target.llPay = (LinearLayout) finder.castView(view, R.id.llPay, "field 'llPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llSetting, "field 'llSetting' and method 'onViewClicked'");
        target.llSetting = (LinearLayout) finder.castView(view, R.id.llSetting, "field 'llSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llExit, "field 'llExit' and method 'onViewClicked'");
        target.llExit = (LinearLayout) finder.castView(view, R.id.llExit, "field 'llExit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvHead is a TextView but is clickable like the rows. Its tap opens the avatar picker
        // path in onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.tvHead, "field 'tvHead' and method 'onViewClicked'");
        target.tvHead = (TextView) finder.castView(view, R.id.tvHead, "field 'tvHead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llRecord, "field 'llRecord' and method 'onViewClicked'");
        target.llRecord = (LinearLayout) finder.castView(view, R.id.llRecord, "field 'llRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvNoRead is only stored; it has no listener because it only displays the unread count.
        target.tvNoRead = (TextView) finder.castView((View) finder.findRequiredView(source,R.id.tvNoRead, "field 'tvNoRead'"), R.id.tvNoRead, "field 'tvNoRead'");
        view = (View) finder.findRequiredView(source, R.id.llReturnChat, "field 'llReturnChat' and method 'onViewClicked'");
        target.llReturnChat = (LinearLayout) finder.castView(view, R.id.llReturnChat, "field 'llReturnChat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The layout id sc_all maps to the field scAll; the field name does not repeat the id.
        target.scAll = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.sc_all, "field 'scAll'"), R.id.sc_all, "field 'scAll'");
        ((View) finder.findRequiredView(source, R.id.llMoments, "method 'onViewClicked'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    // llMoments gets a listener but no field. unbind has nothing to clear for it,
                    // and its click still reaches onViewClicked under the llMoments id.
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
    }

    /**
     * Nulls exactly the 24 fields that bind assigned, so the fragment stops holding the old view
     * tree. The listeners set in bind stay on those views and are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.znzToolBar = null;
        target.lineNav = null;
        target.znzRemind = null;
        target.llNetworkStatus = null;
        target.ivImage = null;
        target.tvName = null;
        target.tvVip = null;
        target.tvzzVip = null;
        target.llInfo = null;
        target.llPhoto = null;
        target.llPhone = null;
        target.llState = null;
        target.llFocus = null;
        target.llBlack = null;
        target.llEmail = null;
        target.llGift = null;
        target.llPay = null;
        target.llSetting = null;
        target.llExit = null;
        target.tvHead = null;
        target.llRecord = null;
        target.tvNoRead = null;
        target.llReturnChat = null;
        // scAll is cleared last, matching the order in bind. After this line, every bound field on
        // the target reads null until bind runs again.
        target.scAll = null;
    }
}
