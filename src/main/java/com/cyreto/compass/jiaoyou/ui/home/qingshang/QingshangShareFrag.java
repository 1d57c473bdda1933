/*
 * A list screen that fetches dictionary entries of type "10" and shows them through
 * QSShareAdapter. newInstance stores a "from" string in the fragment arguments, initializeVariate
 * copies it into the inherited from field, and initializeView hands it to the adapter.
 * requestCustomeRefreshObservable supplies the request to BaseAppListFragment, and
 * onRefreshSuccess parses the returned text as a JSON array of DictBean and appends it to the
 * shared dataList.
 */
package com.cyreto.compass.jiaoyou.ui.home.qingshang;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.QSShareAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppListFragment;
import com.cyreto.compass.jiaoyou.bean.DictBean;

import okhttp3.ResponseBody;

import rx.Observable;

public class QingshangShareFrag extends BaseAppListFragment {

    /**
     * The value goes into the arguments Bundle rather than a field, so Android restores it when it
     * recreates the fragment.
     */
    public static QingshangShareFrag newInstance(String from) {
        Bundle arguments = new Bundle();
        arguments.putString("from", from);
        QingshangShareFrag fragment = new QingshangShareFrag();
        fragment.setArguments(arguments);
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
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    protected void initializeView() {
        hasRenzhen = false;
        adapter = new QSShareAdapter(dataList);
        rvRefresh.setAdapter(adapter);
        // The adapter gets from only after it is created and attached, so it must be set here
        // rather than in initializeVariate.
        adapter.setFrom(from);
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        uploadPageName("训练分享");
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // put replaces any earlier "type" entry, so repeated refreshes do not pile up keys in the
        // shared params map.
        params.put("type", "10");
        return apiService.requestDictList(params);
    }

    @Override
    protected void onRefreshSuccess(String result) {
        // Parsed entries are appended without clearing dataList first.
        dataList.addAll(JSON.parseArray(result, DictBean.class));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRefreshFail(String error) {

    }
}
