package com.cyreto.compass.znzlibray.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.R;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;

/**
 * Fragment counterpart of BaseListActivity, with the same list members; from and id are for the
 * fragment arguments "from" and "id".
 */
public abstract class BaseListFragment<T> extends BaseFragment {

    protected String from;
    protected String id;

    protected ZnzToolBar znzToolBar;
    protected BaseQuickAdapter adapter;
    protected List<T> dataList = new ArrayList<>();
    protected RecyclerView rvRefresh;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    /** The page asked for next, from 1. */
    protected int currentPageIndex = 1;
    /** The action of the last customeRefreshRequest: 1 load from page 1, 2 load currentPageIndex. */
    protected int currentAction;
    /** The request's parameters, filled by requestCustomeRefreshObservable. */
    protected Map<String, String> params = new HashMap<>();
    /** An unpaged list. */
    protected boolean isNormalList;
    protected boolean isAddHeaderNoData;
    /** Text of the no-data view. */
    protected String noDataDes;
    /** The "page" block of the last reply. */
    protected JSONObject responseJson;
    /** The list request running, dropped when the screen closes. */
    protected Subscriber<ResponseBody> subscriberList;

    /** The list request, with its filters put in params; null when the list has no endpoint. */
    protected abstract Observable<ResponseBody> requestCustomeRefreshObservable();

    /** A page arrived: the "object" array as text ("[]" when empty). */
    protected abstract void onRefreshSuccess(String objectJsonArray);

    protected abstract void onRefreshFail(String message);

    /** The list's layout manager; null for a vertical list. */
    protected abstract RecyclerView.LayoutManager getLayoutManager();

    @Override
    void onContentReady() {
        znzToolBar = bindViewById(R.id.znzToolBar);
        rvRefresh = bindViewById(R.id.rvCommonRefresh);
        mSwipeRefreshLayout = bindViewById(R.id.mSwipeRefreshLayout);
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        rvRefresh.setLayoutManager(layoutManager != null ? layoutManager : new LinearLayoutManager(activity));
    }

    @Override
    void onViewReady() {
        mSwipeRefreshLayout.setOnRefreshListener(() -> customeRefreshRequest(1));
        if (adapter != null) { // a fragment may keep an adapter of its own (StateQunzuListFrag)
            adapter.setOnLoadMoreListener(() -> customeRefreshRequest(2));
        }
        initializeJiaoyou();
        resetRefresh();
    }

    /** The app's own list setup, once adapter exists. */
    protected void initializeJiaoyou() {
    }

    /**
     * Loads from page 1 (action 1) or the page currentPageIndex (action 2): the app's list bases
     * make the request, keep it in subscriberList and hand the page to onRefreshSuccess.
     */
    protected abstract void customeRefreshRequest(int action);

    /** No request to make: the list shows what dataList holds. */
    protected void setTempDataList() {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(false);
        adapter.notifyDataSetChanged();
    }

    /** Loads again from page 1, showing the refresh spinner. */
    protected void resetRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
        customeRefreshRequest(1);
    }

    /** The empty list: the no-data view, spinner stopped. */
    public void showNoData() {
        hideLoding();
        if (ZStringUtil.isBlank(noDataDes)) {
            adapter.setEmptyView(R.layout.widget_pull_to_refresh_no_data);
        } else {
            adapter.setEmptyView(R.layout.widget_pull_to_refresh_no_data, noDataDes);
        }
    }

    /** Stops the refresh spinner. */
    public void hideLoding() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /** Closes the screen holding this fragment. */
    public void finish() {
        activity.finish();
    }

    @Override
    public void onDestroyView() {
        if (subscriberList != null) {
            subscriberList.unsubscribe();
        }
        super.onDestroyView();
    }
}
