/*
 * Shows one mailbox list, received or sent, chosen by the "from" argument. newInstance stores that
 * argument and initializeVariate reads it back. The value then selects the request parameters and
 * is passed to the EmailAdapter. The overrides supply the refresh request and append each parsed
 * page of SuperBean items, posting a REFRESH_EMAIL2 event after each success. Between onCreate and
 * onDestroy the fragment listens on the event bus and restarts its refresh when a REFRESH_EMAIL
 * event arrives.
 */
package com.cyreto.compass.jiaoyou.ui.email;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.EmailAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppListFragment;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.znzlibray.eventbus.EventManager;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 邮件列表Frag
 */
public class EmailListFrag extends BaseAppListFragment {

    /**
     * Stores the mailbox kind under the "from" key so initializeVariate can read it back from the
     * arguments, which Android keeps when it recreates the fragment.
     */
    public static EmailListFrag newInstance(String from) {
        Bundle args = new Bundle();
        args.putString("from", from);
        EmailListFrag fragment = new EmailListFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.common_list_layout};
    }

    @Override
    protected void initializeVariate() {
        if (getArguments() != null) {
            // Without arguments, from keeps whatever value it already had. The switch statements
            // below throw NullPointerException if it is null, because Java cannot switch on a null
            // String.
            from = getArguments().getString("from");
        }
    }

    @Override
    protected void initializeNavigation() {
        hasRenzhen = false;
        isNormalList = true;
    }

    @Override
    protected void initializeView() {
        // The adapter wraps dataList itself, so items added to dataList show up once
        // notifyDataSetChanged is called.
        adapter = new EmailAdapter(dataList);
        rvRefresh.setAdapter(adapter);
        adapter.setFrom(from);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        switch (from){
            case "收到邮件":

                break;
            case "发送邮件":

                break;
        }
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        switch (from){
            case "收到邮件":
                // Only the "收到邮件" list adds type=1. For "发送邮件" this method adds no type entry to
                // params.
                params.put("type","1");
                break;
            case "发送邮件":
                break;
        }
        return apiService.requestEmailList(params);
    }

    @Override
    protected void onRefreshSuccess(String data) {
        // Appends to dataList and does not replace it, so items already in the list stay.
        dataList.addAll(JSON.parseArray(data, SuperBean.class));
        // Posted before the adapter is notified. The tag is REFRESH_EMAIL2, not the REFRESH_EMAIL
        // tag that onMessageEvent checks.
        EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_EMAIL2));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRefreshFail(String msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy so the bus holds no reference to the fragment after
        // it is destroyed.
        EventManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        // Only the REFRESH_EMAIL flag restarts the list. Every other EventRefresh flag is ignored.
        if (event.getFlag() == EventTags.REFRESH_EMAIL) {
            resetRefresh();
        }
    }
}
