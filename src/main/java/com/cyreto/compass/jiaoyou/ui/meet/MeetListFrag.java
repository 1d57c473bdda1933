/*
 * Shows one list of meet rooms, chosen by the label given to newInstance. initializeVariate copies
 * that label into from, and requestCustomeRefreshObservable turns it into the v_type request
 * parameter. onRefreshSuccess appends the parsed MeetBean rows to the dataList that backs the
 * MeetAdapter. From onCreate to onDestroy the fragment is registered on the event bus, and a
 * REFRESH_MEET event restarts its refresh.
 */
package com.cyreto.compass.jiaoyou.ui.meet;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.MeetAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppListJiaoFragment;
import com.cyreto.compass.jiaoyou.bean.MeetBean;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.znzlibray.eventbus.EventManager;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class MeetListFrag extends BaseAppListJiaoFragment {
    /**
     * The label must match one of the two switch cases below; any other non-null label gives a
     * list that uploads no page name and adds no v_type.
     */
    public static MeetListFrag newInstance(String from) {
        Bundle args = new Bundle();
        args.putString("from",from);
        MeetListFrag fragment = new MeetListFrag();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.common_list_layout};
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
        adapter = new MeetAdapter(dataList);
        rvRefresh.setAdapter(adapter);
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        // A switch on a String throws NullPointerException when from is null, so the fragment
        // relies on the argument set by newInstance.
        switch (from){
            case "推荐":
                uploadPageName("推荐会客厅列表");
                break;
            case "关注":
                uploadPageName("关注会客厅列表");
                break;
        }
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        switch (from){
            case "推荐":
                // v_type is 1 for the first label and 2 for the second, and it is put into the
                // shared params map before each list request.
                params.put("v_type","1");
                break;
            case "关注":
                params.put("v_type","2");
                break;
        }
        return apiService.requestMeetList(params);
    }

    @Override
    protected void onRefreshSuccess(String response) {
        // The response body is expected to be a JSON array. Rows are appended rather than
        // replacing dataList, and the adapter holds that same list, so notifyDataSetChanged is
        // enough to show them.
        List<MeetBean> beanList = JSON.parseArray(response, MeetBean.class);
        dataList.addAll(beanList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRefreshFail(String errorMsg) {

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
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
    public void onMessageEvent(EventRefresh eventRefresh) {
        switch (eventRefresh.getFlag()) {
            // Other flags are ignored, and handling runs on the main thread because the
            // subscription asks for ThreadMode.MAIN.
            case EventTags.REFRESH_MEET:
                resetRefresh();
                break;

        }
    }

}
