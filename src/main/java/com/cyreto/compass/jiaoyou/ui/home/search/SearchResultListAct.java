/*
 * Lists users who match a search. Search filters arrive as a serializable string map in the
 * "params" extra, and a display string arrives in the "content" extra. On refresh the map is
 * merged into the inherited params and sent with apiService.requestUserSearch. Each JSON result is
 * parsed into UserBean rows, which are added to dataList and shown through FocusAdapter. dataList,
 * adapter, params, apiService and rvRefresh all come from BaseAppListJiaoActivity.
 */
package com.cyreto.compass.jiaoyou.ui.home.search;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.FocusAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppListJiaoActivity;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class SearchResultListAct extends BaseAppListJiaoActivity {

    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.rvCommonRefresh)
    RecyclerView rvCommonRefresh;
    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.tvContent)
    TextView tvContent;
    /**
     * Starts as an empty map, so the putAll in requestCustomeRefreshObservable adds nothing when
     * no "params" extra was passed.
     */
    private Map<String, String> paramsFrom = new HashMap<>();
    private String content;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_search_result, 1};
    }

    @Override
    protected void initializeVariate() {
        if (getIntent().hasExtra("params")) {
            // The cast is unchecked, so a "params" extra that is not a Map fails here with a
            // ClassCastException.
            paramsFrom = (Map<String, String>) getIntent().getSerializableExtra("params");
            LogUtils.e("" + new Gson().toJson(paramsFrom));
        }
        if (getIntent().hasExtra("content")) {
            content = getIntent().getStringExtra("content");
        }
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("搜索结果");
    }

    @Override
    protected void initializeView() {
        // content is still null here when the Intent had no "content" extra.
        mDataManager.setValueToView(tvContent, content);
        adapter = new FocusAdapter(dataList);
        rvRefresh.setAdapter(adapter);
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        // The page name embeds the raw search text: with content "abc" it reads "搜索结果 搜索参数：abc",
        // and it ends in "null" when no content was passed.
        uploadPageName("搜索结果 搜索参数：" + content);
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // Any key in paramsFrom that already exists in params replaces the old value.
        params.putAll(paramsFrom);
        return apiService.requestUserSearch(params);
    }

    @Override
    protected void onRefreshSuccess(String jsonResult) {
        // Parsed users are appended after the rows already in dataList, and then the whole list is
        // redrawn.
        dataList.addAll(JSON.parseArray(jsonResult, UserBean.class));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRefreshFail(String error) {

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through SearchResultListAct$$ViewBinder, and this only happens
        // once super.onCreate has returned.
        ButterKnife.bind(this);
    }
}
