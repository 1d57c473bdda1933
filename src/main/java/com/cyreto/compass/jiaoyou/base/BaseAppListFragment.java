/*
 * Runs a paged list fragment on top of BaseListFragment. initializeAppBusiness builds the model,
 * AppUtils and the Retrofit ApiService, and reads "from" and "id" from the arguments.
 * initializeJiaoyou adds the footer, and customeRefreshRequest runs each page request. A subclass
 * supplies requestCustomeRefreshObservable built from params, which this class fills with limit
 * and page. The reply is parsed with fastjson, its "object" is handed to onRefreshSuccess, and
 * load-more is switched on or off by total_count. handleNoData and the success path share
 * isAddHeaderNoData and headerNoDataView: one adds the no-data header view, the other removes it
 * once rows arrive.
 */
package com.cyreto.compass.jiaoyou.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.socks.library.KLog;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.api.ApiService;
import com.cyreto.compass.jiaoyou.ui.mine.ZiliaoyanzhengAct;
import com.cyreto.compass.jiaoyou.utils.AppUtils;
import com.cyreto.compass.znzlibray.base.BaseListFragment;
import com.cyreto.compass.znzlibray.base_znz.BaseModel;
import com.cyreto.compass.znzlibray.network.retorfit.ZnzRetrofitUtil;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fragment counterpart of BaseAppListActivity: the same paged loading (page size 10, or 100 when
 * isNormalList is set) and status-code handling. The include_renzheng footer is added unless the
 * subclass clears hasRenzhen before the list is set up.
 */
public abstract class BaseAppListFragment<T> extends BaseListFragment<T> {

    /**
     * Created in initializeAppBusiness and released in onDestroy; customeRefreshRequest checks it
     * for null before any request.
     */
    protected BaseModel mModel;
    protected ApiService apiService;
    /**
     * The last parsed reply of customeRefreshRequest, replaced on every reply that parses.
     */
    protected JSONObject jsonObject;
    /**
     * Set from page.total_count for paged lists only. It is reset to 0 before each reply, so a
     * normal list or a missing page object turns load-more off.
     */
    protected int totalCount;
    protected AppUtils appUtils;
    protected boolean hasRenzhen = true;
    /**
     * Inflated by handleNoData and kept so the success path can remove exactly this view from the
     * header.
     */
    private View headerNoDataView;

    @Override
    protected void initializeAppBusiness() {
        mModel = new BaseModel(activity, this);
        appUtils = AppUtils.getInstance(activity);
        apiService = ZnzRetrofitUtil.getInstance().createService(ApiService.class);

        // Both keys are optional; when one is absent, the field keeps whatever value it already
        // had.
        if (getArguments() != null && getArguments().containsKey("from")) {
            from = getArguments().getString("from");
        }
        if (getArguments() != null && getArguments().containsKey("id")) {
            id = getArguments().getString("id");
        }

        // Tapping the toolbar title closes the screen.
        if (null != znzToolBar) {
            znzToolBar.setOnTitleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void initializeJiaoyou() {
        // The adapter must already exist here, since the footer is added to it directly.
        if (hasRenzhen) {
            View view = View.inflate(activity, R.layout.include_renzheng, null);
            adapter.addFooterView(view);
        }
    }

    /**
     * No request is made from this hook in this class.
     */
    @Override
    protected void loadDataFromServer() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mModel is null when initializeAppBusiness never ran, hence the check.
        if (mModel != null)
            mModel.MODestory();
    }

    /**
     * Reports the page visit. A reply msg other than "成功" is shown in a dialog whose confirm button
     * opens ZiliaoyanzhengAct.
     */
    protected void uploadPageName(String vurl) {
        Map<String, String> maps = new HashMap<>();
        maps.put("vurl", vurl);
        // The device IP from AppUtils is sent along with the visited page.
        maps.put("ip_url", appUtils.getAddressIp());
        mModel.request(apiService.requestXingwei(maps), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // An empty or missing msg, or exactly "成功", shows nothing.
                if (!TextUtils.isEmpty(jsonObject.getString("msg")) && !TextUtils.equals("成功", jsonObject.getString("msg"))) {
                    new UIAlertDialog(activity).builder().setMsg(jsonObject.getString("msg"))
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", view -> gotoActivity(ZiliaoyanzhengAct.class)).show();
                }
            }
        });
    }

    /**
     * Only the footer-paged lists (BaseAppListJiaoFragment) have the mode that shows an empty list
     * without a request; a plain list always loads.
     */
    public void setOupeng(boolean oupeng) {
    }

    @Override
    protected void customeRefreshRequest(int action) {
        // Without a model nothing is requested; the temporary data is shown instead.
        if (mModel == null) {
            KLog.e("请实例化model");
            setTempDataList();
            return;
        }
        // A value of 1 is a refresh, which resets the page and clears the rows; any other value
        // loads the next page.
        currentAction = action;
        // requestCustomeRefreshObservable is called twice: as the null check, before limit and page
        // are added, and again to subscribe.
        params = new HashMap<>();
        if (null == requestCustomeRefreshObservable()) {
            setTempDataList();
            return;
        }
        if (action == 1) {
            // Otherwise currentPageIndex is the value left by the last successful page.
            currentPageIndex = 1;
        }
        if (isNormalList) {
            // Only the limit differs between the two list kinds; page is sent either way.
            params.put("limit", "100");
        } else {
            params.put("limit", "10");
        }
        params.put("page", currentPageIndex + "");

        subscriberList = new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A transport error reports the failure, stops the spinner and marks load-more as
                // failed, but keeps the current rows.
                onRefreshFail(e.toString());
                e.printStackTrace();
                mSwipeRefreshLayout.setRefreshing(false);
                // StateQunzuListFrag keeps an adapter of its own, so the inherited one may be null.
                if (adapter != null) {
                    handleNoData();
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    if (action == 1) {
                        // The old rows are cleared only once a reply arrives, so a transport error
                        // on refresh keeps them.
                        dataList.clear();
                    }
                    // The body is read once here; a parse error lands in the outer catch.
                    jsonObject = JSON.parseObject(responseBody.string());
                    totalCount = 0;
                    // "00000" is success; "15000" and "20006" are token timeouts; any other code
                    // shows msg and is treated as no data.
                    if (jsonObject.getString("status_code").equals(BaseModel.CODE_SUCCESS)) {
                        try {
                            // A missing or malformed page object is caught just below, leaving
                            // totalCount at 0, and the finally block still shows the rows.
                            responseJson = JSON.parseObject(jsonObject.getString("page"));
                            if (!isNormalList) {
                                totalCount = ZStringUtil.stringToInt(responseJson.getString("total_count"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // A blank "object" or the literal "[]" is passed on as "[]", so
                            // onRefreshSuccess never gets a blank string.
                            if (!ZStringUtil.isBlank(jsonObject.getString("object")) && !jsonObject.getString("object").equals("[]")) {
                                onRefreshSuccess(jsonObject.getString("object"));
                            } else {
                                onRefreshSuccess("[]");
                            }

                            if (adapter == null) {
                                // The subclass keeps an adapter of its own; nothing to update here.
                            } else if (dataList.isEmpty()) {
                                handleNoData();
                            } else {
                                // Removes the no-data header added by handleNoData now that rows
                                // are present.
                                if (isAddHeaderNoData) {
                                    adapter.getHeaderLayout().removeView(headerNoDataView);
                                    isAddHeaderNoData = false;
                                }
                                // The check assumes 10 rows a page. With total_count 25: page 1
                                // checks 25 > 10 and keeps load-more on, page 2 checks 25 > 20,
                                // and page 3 checks 25 > 30 and ends. With isNormalList,
                                // totalCount is 0, so the first page ends.
                                if (totalCount > currentPageIndex * 10) {
                                    adapter.setEnableLoadMore(true);
                                } else {
                                    adapter.setEnableLoadMore(false);
                                    adapter.loadMoreEnd(true);
                                }
                            }
                            if (action == 1) {
                                // After a refresh only, the spinner stops 400 ms later on the main
                                // thread; pages loaded with load-more leave it alone.
                                Observable.timer(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doOnCompleted(() -> mSwipeRefreshLayout.setRefreshing(false)).subscribe();
                            }
                            if (adapter != null)
                                adapter.loadMoreComplete();
                            // Advanced only after a successful page, so the next load-more asks
                            // for the following page.
                            currentPageIndex++;
                        }
                    } else if (jsonObject.getString("status_code").equals(BaseModel.CODE_TOKEN_INVALID)) {
                        // Both token codes go to tokenTimeOut; only the second branch passes the
                        // server's msg.
                        mDataManager.tokenTimeOut(context);
                    } else if (jsonObject.getString("status_code").equals(BaseModel.CODE_TOKEN_TIMEOUT)) {
                        mDataManager.tokenTimeOut(context, jsonObject.getString("msg"));
                    } else {
                        mDataManager.showToast(jsonObject.getString("msg"));
                        Observable.timer(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doOnCompleted(() -> mSwipeRefreshLayout.setRefreshing(false)).subscribe();
                        handleNoData();
                    }
                } catch (Exception e) {
                    // Any exception while handling the reply ends here, including a missing
                    // status_code, whose equals call fails on null. It gets the same handling as
                    // onError.
                    e.printStackTrace();
                    onRefreshFail(e.toString());
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (adapter != null) {
                        handleNoData();
                        adapter.loadMoreFail();
                    }
                }
            }
        };
        // This is the second call of requestCustomeRefreshObservable, now with limit and page in
        // params. The request runs on the io scheduler and the subscriber on the main thread.
        requestCustomeRefreshObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriberList);
    }

    /**
     * With a header layout, the no-data view is added to it once and removed when data arrives;
     * without one, the adapter's empty view is used. Load-more is switched off.
     */
    protected void handleNoData() {
        if (adapter.getHeaderLayout() != null) {
            // isAddHeaderNoData stops a second no-data view being added when empty replies repeat.
            if (!isAddHeaderNoData) {
                headerNoDataView = View.inflate(activity, R.layout.widget_pull_to_refresh_no_data, null);
                // A blank noDataDes keeps the layout's own text.
                if (!ZStringUtil.isBlank(noDataDes)) {
                    TextView tvNoData = headerNoDataView.findViewById(R.id.tvNoData);
                    tvNoData.setText(noDataDes);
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
}
