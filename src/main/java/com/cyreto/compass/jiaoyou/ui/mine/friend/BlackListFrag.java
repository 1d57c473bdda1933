/*
 * Shows the blacklist as a list. Each refresh sends sqtype "12" to the friend-list endpoint,
 * parses the returned JSON array into SuperBean items and appends them to the inherited dataList,
 * which BlackAdapter draws from. From onCreate to onDestroy the fragment listens on EventManager
 * and restarts its refresh when a REFRESH_FRIEND event arrives.
 */
package com.cyreto.compass.jiaoyou.ui.mine.friend;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.BlackAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppListJiaoFragment;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.znzlibray.eventbus.EventManager;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 黑名单列表
 */
public class BlackListFrag extends BaseAppListJiaoFragment {
    @Override
    protected int[] getLayoutResource() {
        return new int[]{
                R.layout.frag_friend,
        };
    }


    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    protected void initializeView() {
        // The adapter is built on dataList itself, so onRefreshSuccess only has to add to that
        // list and notify it; putting a new list object into dataList would leave the adapter
        // showing the old one.
        adapter = new BlackAdapter(dataList);
        rvRefresh.setAdapter(adapter);
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void loadDataFromServer() {
        // The base load runs first, then the page label is reported.
        super.loadDataFromServer();
        uploadPageName("黑名单列表");
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // Writes into the inherited params map on every refresh; sqtype 12 is the only thing that
        // sets this request apart from the apply list (4) and the friend list (8), which call the
        // same endpoint.
        params.put("sqtype", "12");
        return apiService.requestFriendList(params);
    }

    @Override
    protected void onRefreshSuccess(String data) {
        // New items are added after whatever dataList already holds rather than replacing it.
        dataList.addAll(JSON.parseArray(data, SuperBean.class));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRefreshFail(String error) {

    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh flag) {
        // Events with any other flag are ignored.
        if (flag.getFlag() == EventTags.REFRESH_FRIEND) {
            resetRefresh();
        }
    }

}
