/*
 * A base RecyclerView adapter over a caller-owned list. Subclasses supply only convert().
 * Positions run through the data rows, then an optional load-more row, then one row that holds
 * every footer; when an empty view is set and the list is empty, the only row is that view. Paging
 * moves through the states READY, LOADING, FAIL and END: binding a READY load-more row asks the
 * listener for the next page, and loadMoreComplete, loadMoreFail or loadMoreEnd report the
 * outcome. Row clicks and child clicks set bean to the clicked item before the listener is called.
 */
package com.cyreto.compass.znzlibray.views.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyreto.compass.znzlibray.R;
import com.cyreto.compass.znzlibray.ZnzApplication;
import com.cyreto.compass.znzlibray.common.DataManager;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * RecyclerView adapter over {@link #mDataList} (the very list handed in). Rows are the data rows,
 * then the load-more row while paging is on, then the footer views; an empty list with an empty
 * view set shows that view alone. Before each convert() the adapter's own @Bind fields are bound
 * to the row being converted, and a click reports the row's index in mDataList with {@link #bean}
 * set to that row.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /**
     * View-type codes. The three special rows use values that do not clash with TYPE_DATA.
     */
    private static final int TYPE_DATA = 0;
    private static final int TYPE_LOAD_MORE = 0x222;
    private static final int TYPE_FOOTER = 0x333;
    private static final int TYPE_EMPTY = 0x555;

    /**
     * States of paging. Only READY triggers a request when the load-more row is bound.
     */
    private static final int LOAD_READY = 1;
    private static final int LOAD_LOADING = 2;
    private static final int LOAD_FAIL = 3;
    private static final int LOAD_END = 4;

    protected Context mContext;
    protected List<T> mDataList;
    protected DataManager mDataManager;
    protected String from;
    /** The row last clicked or picked with getCurrentBean. */
    protected T bean;

    private final int mLayoutResId;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreEnable;
    private int mLoadMoreStatus = LOAD_READY;
    private boolean mLoadMoreEndGone;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        // The given list itself is kept and not copied, so changes the caller makes appear after a
        // notify call. A null list becomes an empty one.
        mDataList = data == null ? new ArrayList<T>() : data;
        // Replaced by the list's own (activity) context once the adapter is attached.
        mContext = ZnzApplication.getContext();
        // The DataManager is obtained with the application context and is not fetched again after
        // the adapter is attached.
        mDataManager = DataManager.getInstance(mContext);
    }

    protected abstract void convert(K helper, T item);

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    /** Turns paging on: when the load-more row comes into view the listener is asked for the next page. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        // Also resets the state to READY, so a new listener can always ask for its first page.
        mLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mLoadMoreStatus = LOAD_READY;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public List<T> getData() {
        return mDataList;
    }

    public T getItem(int position) {
        // Returns null for any position outside the data, such as the footer or load-more row.
        return position >= 0 && position < mDataList.size() ? mDataList.get(position) : null;
    }

    public T getCurrentBean(int position) {
        bean = getItem(position);
        return bean;
    }

    /** Shows the given list instance from now on. */
    public void setNewData(List<T> data) {
        // Paging returns to READY, so a list that ended or failed earlier can page again.
        mDataList = data == null ? new ArrayList<T>() : data;
        mLoadMoreStatus = LOAD_READY;
        notifyDataSetChanged();
    }

    public void gotoActivity(Class<?> cls) {
        gotoActivity(cls, null);
    }

    public void gotoActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A context that is not an Activity, such as the application context used before
        // attachment, needs the new-task flag to start an activity.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    public int addFooterView(View footer) {
        if (mFooterLayout == null) {
            // Created once and then shared. Every footer is stacked in this one vertical layout,
            // which takes a single adapter position.
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
        // Returns the footer's index inside the footer layout, not its adapter position.
        return mFooterLayout.getChildCount() - 1;
    }

    public void removeAllFooterView() {
        if (mFooterLayout != null) {
            mFooterLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    /** This adapter has no header rows, so callers take the empty-view path. */
    public LinearLayout getHeaderLayout() {
        // Always null.
        return null;
    }

    public void setEmptyView(int layoutResId) {
        setEmptyView(layoutResId, null);
    }

    /** The empty view, with text (when given) in its tvNoData. */
    public void setEmptyView(int layoutResId, String text) {
        if (mEmptyLayout == null) {
            // Built from mContext, so an empty view set before the adapter is attached uses the
            // application context.
            mEmptyLayout = new FrameLayout(mContext);
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        View view = LayoutInflater.from(mContext).inflate(layoutResId, mEmptyLayout, false);
        if (text != null) {
            TextView tvNoData = view.findViewById(R.id.tvNoData);
            tvNoData.setText(text);
        }
        // Any previous empty view is replaced, so only one is ever shown.
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(view);
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
        // A request already in flight keeps the LOADING state, so turning paging back on cannot
        // ask for the same page twice.
        if (enable && mLoadMoreStatus != LOAD_LOADING) {
            mLoadMoreStatus = LOAD_READY;
        }
        notifyDataSetChanged();
    }

    /** The page asked for has arrived: the next one may be asked for. */
    public void loadMoreComplete() {
        mLoadMoreStatus = LOAD_READY;
        notifyDataSetChanged();
    }

    /** No more pages; with gone the load-more row disappears, else it says so. */
    public void loadMoreEnd(boolean gone) {
        mLoadMoreStatus = LOAD_END;
        mLoadMoreEndGone = gone;
        notifyDataSetChanged();
    }

    /** The page failed; a tap on the load-more row asks again. */
    public void loadMoreFail() {
        mLoadMoreStatus = LOAD_FAIL;
        notifyDataSetChanged();
    }

    private boolean showsEmptyView() {
        // An empty view counts only if one has been set and the list is empty. A data list alone
        // never produces this row.
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mDataList.isEmpty();
    }

    private int getLoadMoreViewCount() {
        boolean gone = mLoadMoreStatus == LOAD_END && mLoadMoreEndGone;
        // The load-more row needs a listener, paging switched on and at least one data row. An END
        // set with gone=true also hides it.
        return mLoadMoreListener != null && mLoadMoreEnable && !gone && !mDataList.isEmpty() ? 1 : 0;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        if (showsEmptyView()) {
            return 1;
        }
        // For example, 10 rows with paging on and one footer layout give 12 positions: 0 to 9 for
        // data, 10 for load-more and 11 for the footer.
        return mDataList.size() + getLoadMoreViewCount() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView()) {
            return TYPE_EMPTY;
        }
        if (position < mDataList.size()) {
            return TYPE_DATA;
        }
        // With the load-more row present, the position just past the data is load-more and the
        // next is the footer; without it, that position is the footer.
        return position == mDataList.size() && getLoadMoreViewCount() == 1 ? TYPE_LOAD_MORE : TYPE_FOOTER;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Replaces the application context with the RecyclerView's own context, which is used by
        // later inflates and by gotoActivity.
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In a grid, every row other than a data row spans the full width.
                    return getItemViewType(position) == TYPE_DATA ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_EMPTY) {
            // The empty layout and the footer layout are single shared views, so each can be bound
            // to only one holder at a time.
            view = mEmptyLayout;
        } else if (viewType == TYPE_FOOTER) {
            view = mFooterLayout;
        } else if (viewType == TYPE_LOAD_MORE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.znz_load_more, parent, false);
            view.setOnClickListener(v -> {
                // A tap helps only after a failure: it returns the state to READY, and the rebind
                // that follows asks the listener again.
                if (mLoadMoreStatus == LOAD_FAIL) {
                    mLoadMoreStatus = LOAD_READY;
                    notifyDataSetChanged();
                }
            });
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        }
        // Every holder is created as a plain BaseViewHolder, so K has to be BaseViewHolder itself
        // for this cast to hold at use sites.
        final K holder = (K) new BaseViewHolder(view);
        // Links the holder back to this adapter so that child-view clicks can reach
        // dispatchChildClick.
        holder.adapter = this;
        if (viewType == TYPE_DATA) {
            view.setOnClickListener(v -> {
                // The position is read at click time and checked against the data size, so a click
                // after the list has shrunk is ignored.
                int position = holder.getLayoutPosition();
                if (mOnItemClickListener != null && position >= 0 && position < mDataList.size()) {
                    bean = mDataList.get(position);
                    mOnItemClickListener.onItemClick(this, v, position);
                }
            });
        }
        return holder;
    }

    /**
     * Reports a child-view click on a data row, with the same position check and bean update as a
     * row click.
     */
    void dispatchChildClick(BaseViewHolder holder, View view) {
        int position = holder.getLayoutPosition();
        if (mOnItemChildClickListener != null && position >= 0 && position < mDataList.size()) {
            bean = mDataList.get(position);
            mOnItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_DATA) {
            // Binds this adapter's @Bind fields to the row before convert runs. Those fields then
            // point to the most recently bound row, not to any row clicked later.
            ButterKnife.bind(this, holder.itemView);
            convert(holder, mDataList.get(position));
        } else if (type == TYPE_LOAD_MORE) {
            TextView tv = (TextView) holder.itemView;
            if (mLoadMoreStatus == LOAD_FAIL) {
                tv.setText(R.string.znz_load_more_fail);
            } else if (mLoadMoreStatus == LOAD_END) {
                tv.setText(R.string.znz_load_more_end);
            } else {
                tv.setText(R.string.znz_load_more_loading);
                if (mLoadMoreStatus == LOAD_READY) {
                    // Moving to LOADING first means later rebinds only show the loading text. The
                    // state stays there until loadMoreComplete, loadMoreFail, loadMoreEnd or
                    // setNewData changes it.
                    mLoadMoreStatus = LOAD_LOADING;
                    // Asked after this layout pass, so the listener may change the list at once.
                    tv.post(mLoadMoreListener::onLoadMoreRequested);
                }
            }
        }
    }
}
