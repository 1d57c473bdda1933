/*
 * Shows one list of users inside a tab, where the from argument decides which list. newInstance
 * stores from in the arguments, and initializeVariate copies it into the field. Both the request
 * built in requestCustomeRefreshObservable and the page name sent in loadDataFromServer branch on
 * that field. Results are appended to dataList and shown through FocusAdapter. The list reloads
 * whenever a REFRESH_FOCUS or REFRESH_FRIEND event is posted while the fragment exists.
 */
package com.cyreto.compass.jiaoyou.ui.mine.focus;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.FocusAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppListJiaoFragment;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.znzlibray.eventbus.EventManager;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class FocusListFrag extends BaseAppListJiaoFragment {

    public static FocusListFrag newInstance(String from) {
        Bundle args = new Bundle();
        args.putString("from", from);
        FocusListFrag fragment = new FocusListFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int[] getLayoutResource() {
        int[] res = {R.layout.common_list_layout};
        return res;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts from onCreate to onDestroy, so refresh events are received even
        // while this tab is off screen.
        EventManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    @Override
    protected void initializeNavigation() {
    }

    @Override
    protected void initializeVariate() {
        if (getArguments() != null) {
            from = getArguments().getString("from");
        }
    }

    @Override
    protected void initializeView() {
        adapter = new FocusAdapter(dataList);
        /** 设置适配器 **/
        rvRefresh.setAdapter(adapter);
        adapter.setFrom(from);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // A from of 关注 requests the follow list with type 1, and 粉丝 uses the same endpoint with
        // type 2. Any other value, including 拉黑, requests the friend list with sqtype 12.
        if (TextUtils.equals("关注", from)) {
            params.put("type", "1");
            return apiService.requestMineFocusList(params);
        } else if (TextUtils.equals("粉丝", from)) {
            params.put("type", "2");
            return apiService.requestMineFocusList(params);

        } else{
            params.put("sqtype", "12");
            return apiService.requestFriendList(params);

        }
    }

    @Override
    protected void onRefreshSuccess(String json) {
        // Parsed users are appended to dataList rather than replacing it, so any clearing before a
        // refresh has to happen elsewhere.
        dataList.addAll(JSON.parseArray(json, UserBean.class));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRefreshFail(String message) {

    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        // Only the three tab values report a page name; any other from reports none.
        switch (from) {
            case "关注":
                uploadPageName("关注列表");
                break;
            case "粉丝":
                uploadPageName("粉丝列表");
                break;
            case "拉黑":
                uploadPageName("拉黑列表");
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        // Either flag triggers the same full reload of this list.
        if (event.getFlag() == EventTags.REFRESH_FOCUS) {
            resetRefresh();
        }
        if (event.getFlag() == EventTags.REFRESH_FRIEND) {
            resetRefresh();
        }
    }

}
