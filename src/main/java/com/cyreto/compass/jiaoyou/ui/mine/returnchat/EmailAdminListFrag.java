/*
 * Shows a refreshable list of mail records in a RecyclerView. The mode string given to newInstance
 * is stored as an argument, copied into the inherited from field in initializeVariate, and handed
 * to EmailAdminAdapter in initializeView. Refreshes go through requestAdminEmailList with the
 * inherited params, and each successful parse appends items to the shared dataList before the
 * adapter is told to redraw. The fragment stays on the event bus from onCreate to onDestroy: it
 * restarts its refresh on REFRESH_EMAIL and posts REFRESH_EMAIL2 after every successful load.
 */
package com.cyreto.compass.jiaoyou.ui.mine.returnchat;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.EmailAdminAdapter;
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

public class EmailAdminListFrag extends BaseAppListFragment {
    /**
     * Stores the mode under the key "from", which initializeVariate reads back; ReturnGroupListAct
     * passes "收到邮件".
     */
    public static EmailAdminListFrag newInstance(String from) {
        Bundle args = new Bundle();
        args.putString("from",from);
        EmailAdminListFrag fragment = new EmailAdminListFrag();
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
        // The adapter wraps the same dataList instance that onRefreshSuccess appends to, so
        // notifyDataSetChanged is enough to show new rows.
        adapter = new EmailAdminAdapter(dataList);
        rvRefresh.setAdapter(adapter);
        adapter.setFrom(from);
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        switch (from) {
            case "收到邮件":
                break;
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // The "收到邮件" case and every other value, "发送邮件" included, end at the same request, so the
        // mode does not change the endpoint.
        switch (from){
            case "收到邮件":
                return apiService.requestAdminEmailList(params);
            default:
            case "发送邮件":
                return apiService.requestAdminEmailList(params);
        }
    }

    @Override
    protected void onRefreshSuccess(String response) {
        // Parses the response body as a JSON array of SuperBean and appends it to whatever
        // dataList already holds, without clearing it first.
        dataList.addAll(JSON.parseArray(response, SuperBean.class));
        EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_EMAIL2));
        adapter.notifyDataSetChanged();
    }



    @Override
    protected void onRefreshFail(String errorMessage) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps onMessageEvent live for the
        // fragment's whole life, not only while its view exists.
        EventManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        switch (event.getFlag()) {
            case EventTags.REFRESH_EMAIL:
                resetRefresh();
                break;
        }
    }


}
