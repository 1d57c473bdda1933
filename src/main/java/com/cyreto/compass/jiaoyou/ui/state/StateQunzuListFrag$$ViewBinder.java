/*
 * Binds the group list fragment's views by resource id and clears them again. bind looks up each
 * required view, casts it into the matching field of the target, and gives the send button a
 * debouncing click listener that calls onViewClicked. unbind nulls the same five fields so the
 * fragment keeps no view references after its view is gone.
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

public class StateQunzuListFrag$$ViewBinder<T extends com.cyreto.compass.jiaoyou.ui.state.StateQunzuListFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvCommonRefresh, "field 'rvCommonRefresh'");
    target.rvCommonRefresh = finder.castView(view, R.id.rvCommonRefresh, "field 'rvCommonRefresh'");
    view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.etComment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.etComment, "field 'etComment'");
    // This one lookup feeds both the tvSend field and the click handler, which is why its message
    // names the method too. findRequiredView throws if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = finder.castView(view, R.id.tvSend, "field 'tvSend'");
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.llComment, "field 'llComment'");
    target.llComment = finder.castView(view, R.id.llComment, "field 'llComment'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here, so a new field added to bind needs a matching line.
    target.rvCommonRefresh = null;
    target.mSwipeRefreshLayout = null;
    target.etComment = null;
    target.tvSend = null;
    target.llComment = null;
  }
}
