/*
 * Shows the user's friends as a list. Each refresh sets sqtype "8" in the inherited params and
 * calls requestFriendList. The JSON array in the reply is parsed into UserBean items rather than
 * the SuperBean used by the other two friend lists, appended to dataList and drawn by
 * FriendAdapter. The fragment stays registered on EventManager from onCreate to onDestroy and
 * reloads on a REFRESH_FRIEND event.
 */
package com.cyreto.compass.jiaoyou.ui.mine.friend;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.FriendAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppListJiaoFragment;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.znzlibray.eventbus.EventManager;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 好友名单列表Frag
 */
public class FriendListFrag extends BaseAppListJiaoFragment {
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
        // FriendAdapter holds the same dataList that onRefreshSuccess adds to, so the two must
        // keep sharing one list object.
        adapter = new FriendAdapter(dataList);
        rvRefresh.setAdapter(adapter);
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        uploadPageName("好友列表");
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // Only sqtype differs from the other friend screens; 8 selects the friend list.
        params.put("sqtype", "8");
        return apiService.requestFriendList(params);
    }

    @Override
    protected void onRefreshSuccess(String data) {
        // Items are parsed as UserBean here, so FriendAdapter receives UserBean rows; they are
        // added after any existing entries.
        dataList.addAll(JSON.parseArray(data, UserBean.class));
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
        // Registration happens after the base onCreate and is undone in onDestroy, so events are
        // received even while this tab is off screen.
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
        // Only REFRESH_FRIEND triggers resetRefresh; other flags do nothing.
        if (flag.getFlag() == EventTags.REFRESH_FRIEND) {
            resetRefresh();
        }
    }

}
