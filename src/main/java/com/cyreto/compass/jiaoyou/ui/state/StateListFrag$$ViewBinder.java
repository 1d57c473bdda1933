/*
 * Connects StateListFrag's list, refresh layout and comment bar views to its fields and wires
 * clicks on tvSend to the fragment's argument-less onViewClicked.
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

public class StateListFrag$$ViewBinder<T extends StateListFrag> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup throws if its id is missing from the layout or the view has another type, so
        // every one of these five views has to be in the fragment's layout.
        target.rvCommonRefresh = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvCommonRefresh, "field 'rvCommonRefresh'"), R.id.rvCommonRefresh, "field 'rvCommonRefresh'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'"), R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.etComment = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etComment, "field 'etComment'"), R.id.etComment, "field 'etComment'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = (TextView) finder.castView(view, R.id.tvSend, "field 'tvSend'");
        // The debouncing listener drops clicks that come right after one it has handled, and the
        // fragment's onViewClicked also checks isFastClick itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.llComment = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llComment, "field 'llComment'"), R.id.llComment, "field 'llComment'");
    }

    /**
     * Nulling the five fields lets their views be released once the fragment's view is gone;
     * setUserVisibleHint relies on llComment being null in that state.
     */
    @Override
    public void unbind(T target) {
        target.rvCommonRefresh = null;
        target.mSwipeRefreshLayout = null;
        target.etComment = null;
        target.tvSend = null;
        target.llComment = null;
    }
}
