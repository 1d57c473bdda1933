/*
 * Base for paged list screens. customeRefreshRequest fills params with limit and page, subscribes
 * to the subclass's requestCustomeRefreshObservable on an IO thread and handles the reply on the
 * main thread. Each reply is a JSON envelope whose status_code selects success, token timeout or
 * error. On success, the "object" string goes to onRefreshSuccess, and page.total_count decides
 * whether load-more stays on. currentPageIndex is shared state: a refresh (action 1) resets it to
 * 1 and clears dataList, and each successful reply advances it by one.
 */
package com.cyreto.compass.jiaoyou.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.socks.library.KLog;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.api.ApiService;
import com.cyreto.compass.jiaoyou.utils.AppUtils;
import com.cyreto.compass.znzlibray.base.BaseListActivity;
import com.cyreto.compass.znzlibray.base_znz.BaseModel;
import com.cyreto.compass.znzlibray.network.retorfit.ZnzRetrofitUtil;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseAppListActivity<T> extends BaseListActivity<T> {

    //基类及特性参数定义比如dao实体、代理，例如可以把model，service等集成在Base父类，子类直接使用。
    protected BaseModel mModel;
    protected ApiService apiService;
    /**
     * Holds the most recently parsed reply; it is replaced on every response.
     */
    protected JSONObject jsonObject;
    /**
     * Reset to 0 for each reply and set from page.total_count only for lists that are not normal
     * lists.
     */
    protected int totalCount;
    protected AppUtils appUtils;
    /**
     * Kept so the same inflated view can be removed from the header once data arrives.
     */
    private View headerNoDataView;

    //初始化定义的基类参数
    @Override
    protected void initializeAppBusiness() {
        mModel = new BaseModel(activity, this);
        appUtils = AppUtils.getInstance(activity);
        apiService = ZnzRetrofitUtil.getInstance().createService(ApiService.class);

        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }
        if (getIntent().hasExtra("id")) {
            id_2 = getIntent().getStringExtra("id");
        }

        // Title clicks close the screen. This is skipped when the layout has no toolbar.
        if (null != znzToolBar) {
            znzToolBar.setOnTitleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    //界面ListView的初始化
    @Override
    protected void initializeJiaoyou() {
        // Every list gets the include_renzheng layout as a footer view on the adapter.
        View view = View.inflate(activity, R.layout.include_renzheng, null);
        adapter.addFooterView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mModel != null)
            mModel.MODestory();
    }

    //父类另外定义的一个上拉刷新函数。
    @Override
    protected void customeRefreshRequest(int action) {
        // With no model, no request can be made, so the subclass's temporary data is shown
        // instead.
        if (mModel == null) {
            KLog.e("请实例化model");
            setTempDataList();
            return;
        }
        currentAction = action;
        // A fresh map on each call keeps the previous request's parameters out of this one.
        params = new HashMap<>();
        //具体接口没有对应的数据
        if (null == requestCustomeRefreshObservable()) {
            setTempDataList();
            return;
        } else {
            // Only a refresh restarts at page 1. Any other action requests currentPageIndex as
            // left by the last successful reply.
            if (action == 1) {
                currentPageIndex = 1;
            }
            if (isNormalList) {
                params.put("limit", "100");//普通列表不返回totalCount
            } else {
                params.put("limit", "10");
            }
            params.put("page", currentPageIndex + "");

            //网络请求
            subscriberList = new Subscriber<ResponseBody>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    onRefreshFail(e.toString());
                    e.printStackTrace();
                    mSwipeRefreshLayout.setRefreshing(false);
                    handleNoData();
                    adapter.loadMoreFail();
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        // The list is cleared before the body is parsed, so a refresh whose reply
                        // then fails still empties it.
                        if (action == 1) {
                            dataList.clear();
                        }

                        String aa = responseBody.string();
                        jsonObject = JSON.parseObject(aa);
                        totalCount = 0;

                        // "00000" is success. "15000" and "20006" are both token timeouts. Any
                        // other code shows msg and is treated as no data. A missing status_code
                        // throws and is handled by the outer catch like a failed request.
                        if (jsonObject.getString("status_code").equals(BaseModel.CODE_SUCCESS)) {
                            try {
                                // A missing or malformed page object is caught below and only
                                // printed. The finally block still delivers the rows, with
                                // totalCount left at 0.
                                responseJson = JSON.parseObject(jsonObject.getString("page"));
                                //普通列表无totalCount返回
                                if (!isNormalList) {
                                    if (!ZStringUtil.isBlank(responseJson.getString("total_count"))) {
                                        totalCount = ZStringUtil.stringToInt(responseJson.getString("total_count"));
                                    } else {
                                        totalCount = ZStringUtil.stringToInt(responseJson.getString("total_count"));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // A blank object is replaced by "[]", so onRefreshSuccess never
                                // receives a blank string.
                                if (!ZStringUtil.isBlank(jsonObject.getString("object")) && !jsonObject.getString("object").equals("[]")) {
                                    onRefreshSuccess(jsonObject.getString("object"));
                                } else {
                                    onRefreshSuccess("[]");
                                }

                                // Checked after onRefreshSuccess, so it sees dataList as that
                                // callback left it.
                                if (dataList.isEmpty()) {
                                    handleNoData();
                                } else {
                                    if (isAddHeaderNoData) {
                                        adapter.getHeaderLayout().removeView(headerNoDataView);
                                        isAddHeaderNoData = false;
                                    }
                                    // The page size is taken as 10 here, even for normal lists.
                                    // With total_count 25, load-more stays on after page 1 (25 >
                                    // 10) and page 2 (25 > 20), and ends after page 3 (25 > 30
                                    // fails). Normal lists keep totalCount at 0, so load-more ends
                                    // after their first page.
                                    if (totalCount > currentPageIndex * 10) {
                                        adapter.setEnableLoadMore(true);
                                    } else {
                                        adapter.setEnableLoadMore(false);
                                        adapter.loadMoreEnd(true);
                                    }
                                }
                                if (action == 1) {
                                    // For a refresh, the spinner stops 400 ms later on the main
                                    // thread. Load-more replies end through loadMoreComplete
                                    // instead.
                                    Observable.timer(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doOnCompleted(() -> mSwipeRefreshLayout.setRefreshing(false)).subscribe();
                                }
                                adapter.loadMoreComplete();
                                // Advanced after every successful reply, including the last page,
                                // so the next load-more asks for the following page.
                                currentPageIndex++;
                            }
                        } else if (jsonObject.getString("status_code").equals(BaseModel.CODE_TOKEN_INVALID)) {
                            // Both token branches hand off to mDataManager and leave the spinner,
                            // the load-more state and currentPageIndex unchanged.
                            mDataManager.tokenTimeOut(context);
                        } else if (jsonObject.getString("status_code").equals(BaseModel.CODE_TOKEN_TIMEOUT)) {
                            mDataManager.tokenTimeOut(context, jsonObject.getString("msg"));
                        } else {
                            mDataManager.showToast(jsonObject.getString("msg"));
                            Observable.timer(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doOnCompleted(() -> mSwipeRefreshLayout.setRefreshing(false)).subscribe();
                            handleNoData();
                        }
                    } catch (Exception e) {
                        // Any failure while reading or parsing the reply, including a missing
                        // status_code, is handled the same way as onError: a failure callback, the
                        // spinner off, the no-data view and load-more marked failed.
                        e.printStackTrace();
                        onRefreshFail(e.toString());
                        mSwipeRefreshLayout.setRefreshing(false);
                        handleNoData();
                        adapter.loadMoreFail();
                    }
                }
            };
            // Work runs on the IO scheduler and results arrive on the main thread, so the
            // subscriber can touch views and the adapter.
            requestCustomeRefreshObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriberList);
        }
    }

    /**
     * Shows the no-data state in one of two ways. With a header layout, the view is inflated and
     * added to the header once, and the flag blocks duplicates until data removes it; noDataDes
     * replaces the default text when it is not blank. Without a header layout, the adapter's empty
     * view is used instead. Load-more is disabled in both cases.
     */
    private void handleNoData() {
        if (adapter.getHeaderLayout() != null) {
            if (!isAddHeaderNoData) {
                if (!ZStringUtil.isBlank(noDataDes)) {
                    headerNoDataView = View.inflate(activity, R.layout.widget_pull_to_refresh_no_data, null);
                    TextView tvNoData = headerNoDataView.findViewById(R.id.tvNoData);
                    tvNoData.setText(noDataDes);
                } else {
                    headerNoDataView = View.inflate(activity, R.layout.widget_pull_to_refresh_no_data, null);
                }

                adapter.getHeaderLayout().addView(headerNoDataView);
                isAddHeaderNoData = true;
            }
        } else {
            if (!ZStringUtil.isBlank(noDataDes)) {
                adapter.setEmptyView(R.layout.widget_pull_to_refresh_no_data, noDataDes);
            } else {
                adapter.setEmptyView(R.layout.widget_pull_to_refresh_no_data);
            }
        }
        adapter.setEnableLoadMore(false);
    }

    /**
     * Sends any file as an "imgFile" part labelled image/jpg with type "2", through the same
     * uploadImageSingle endpoint as the image helpers. There is no compression step and no
     * existence check.
     */
    public void uploadFileSingle(String path, ZnzHttpListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        File file = new File(path);
        RequestBody requestBodyPic = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part pic = MultipartBody.Part.createFormData("imgFile", file.getName(), requestBodyPic);
        mModel.request(apiService.uploadImageSingle(params, pic), listener);
    }

}
