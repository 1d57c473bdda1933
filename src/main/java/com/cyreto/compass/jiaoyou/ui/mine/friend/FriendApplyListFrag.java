/*
 * Shows incoming friend requests as a list. Each refresh puts sqtype "4" into the shared params
 * and calls the same friend-list endpoint as the friend and blacklist screens. The returned JSON
 * array is parsed into SuperBean items appended to dataList, which FriendApplyAdapter draws from.
 * The fragment is registered on EventManager between onCreate and onDestroy, and a REFRESH_FRIEND
 * event makes it reload.
 */
package com.cyreto.compass.jiaoyou.ui.mine.friend;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.FriendApplyAdapter;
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
 * 好友申请列表
 */
public class FriendApplyListFrag extends BaseAppListJiaoFragment {
    @Override
    protected int[] getLayoutResource() {
        return new int[]{
                R.layout.frag_friend_apply,
        };
    }


    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    protected void initializeView() {
        // FriendApplyAdapter wraps the same dataList object that onRefreshSuccess fills, so a
        // notify is enough to show new rows.
        adapter = new FriendApplyAdapter(dataList);
        rvRefresh.setAdapter(adapter);
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void loadDataFromServer() {
        // The label is reported only after the base load has started.
        super.loadDataFromServer();
        uploadPageName("申请好友列表");
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // The value 4 picks the request list; FriendListFrag sends 8 and BlackListFrag 12 to the
        // same call.
        params.put("sqtype", "4");
        return apiService.requestFriendList(params);
    }

    @Override
    protected void onRefreshSuccess(String data) {
        // Parsed items are appended to the existing list, not swapped in.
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
        // All three friend fragments test this same tag, so one REFRESH_FRIEND post reloads each
        // of them that is currently registered.
        if (flag.getFlag() == EventTags.REFRESH_FRIEND) {
            resetRefresh();
        }
    }

}
