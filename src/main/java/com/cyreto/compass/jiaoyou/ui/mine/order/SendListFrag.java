/*
 * Shows the other tab of the order screen: a list fragment that refreshes through
 * apiService.requestSendList, parses each response body into SuperBean items appended to dataList,
 * and displays them with SendAdapter. It resets its list when an EventRefresh with flag
 * REFRESH_RECORD arrives, which OrderTabAct posts after a payment result.
 */
package com.cyreto.compass.jiaoyou.ui.mine.order;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.SendAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppListJiaoFragment;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.znzlibray.eventbus.EventManager;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class SendListFrag extends BaseAppListJiaoFragment {

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.frag_send};
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeView() {
        // SendAdapter holds dataList directly, so the parsed rows appear after a notify without
        // being handed over again.
        adapter = new SendAdapter(dataList);
        rvRefresh.setAdapter(adapter);

    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        // Called after the inherited load, this reports the page under its own name.
        uploadPageName("交友币记录列表");
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        return apiService.requestSendList(params);
    }

    @Override
    protected void onRefreshSuccess(String body) {
        // Each successful body is added on top of the current rows. Malformed JSON throws from
        // parseArray before any notify happens.
        dataList.addAll(JSON.parseArray(body, SuperBean.class));
        adapter.notifyDataSetChanged();
        adapter.removeAllFooterView();
    }

    @Override
    protected void onRefreshFail(String msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and removal in onDestroy bound the period in which onMessageEvent can
        // be called.
        EventManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        if (event.getFlag() == EventTags.REFRESH_RECORD){
            resetRefresh();
        }
    }
}
