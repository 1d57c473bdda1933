/*
 * Lists usage-help entries that come from the server's dictionary list, requested with type "2".
 * requestCustomeRefreshObservable supplies the request. onRefreshSuccess parses the returned data
 * string into DictBean items and appends them to dataList. UseHelpAdapter shows that same list, so
 * new items appear once the adapter is notified.
 */
package com.cyreto.compass.jiaoyou.ui.home.guide;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.UseHelpAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppListFragment;
import com.cyreto.compass.jiaoyou.bean.DictBean;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 使用指南
 */

public class UseHelpFrag extends BaseAppListFragment {


    /**
     * The from text travels in the arguments Bundle, which Android keeps when it recreates the
     * fragment. initializeVariate reads the value back.
     */
    public static UseHelpFrag newInstance(String from) {
        Bundle args = new Bundle();
        args.putString("from", from);
        UseHelpFrag useHelpFrag = new UseHelpFrag();
        useHelpFrag.setArguments(args);
        return useHelpFrag;
    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.common_list_layout};
    }

    @Override
    protected void initializeVariate() {
        // The null check covers instances created without newInstance, which leave from unchanged.
        if (getArguments() != null) {
            from = getArguments().getString("from");
        }
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        // Reports the page name only after the superclass load step has run.
        uploadPageName("使用指南");
    }

    @Override
    protected void initializeView() {
        hasRenzhen = false;
        // The adapter holds dataList itself, so items added later show up after
        // notifyDataSetChanged.
        adapter = new UseHelpAdapter(dataList);
        rvRefresh.setAdapter(adapter);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // Puts type "2" into the shared params map before building the request, so the value stays
        // in the map for later requests too.
        params.put("type", "2");
        return apiService.requestDictList(params);
    }


    @Override
    protected void onRefreshFail(String message) {

    }

    @Override
    protected void onRefreshSuccess(String data) {
        // Parsed items are appended to any already in dataList, and the adapter is then told to
        // redraw.
        dataList.addAll(JSON.parseArray(data, DictBean.class));
        adapter.notifyDataSetChanged();
    }


}
