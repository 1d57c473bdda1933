/*
 * Lists the notes the member has written about other members, paged by BaseAppListJiaoActivity,
 * with RecordAdapter drawing the rows of its shared dataList.
 */
package com.cyreto.compass.jiaoyou.ui.mine;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.RecordAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppListJiaoActivity;
import com.cyreto.compass.jiaoyou.bean.SuperBean;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 交往记录: every note I have kept about other members, newest page first. A row opens the member's
 * 备注 tab.
 */
public class RecordListAct extends BaseAppListJiaoActivity {

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_record_list, 1};
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("交往记录");
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeView() {
        // RecordAdapter works on the base class's dataList, which onRefreshSuccess fills, and is
        // attached to the base class's rvRefresh.
        adapter = new RecordAdapter(dataList);
        rvRefresh.setAdapter(adapter);
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        uploadPageName("交往记录");
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // Without b_hyid the server lists my notes about all members.
        return apiService.requestRemarkList(params);
    }

    @Override
    protected void onRefreshSuccess(String response) {
        // Each response string is a JSON array of SuperBean rows, appended to what the list
        // already holds and then redrawn.
        dataList.addAll(JSON.parseArray(response, SuperBean.class));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRefreshFail(String message) {

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }
}
