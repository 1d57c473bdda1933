/*
 * A base list screen that loads its items from a server through an RxJava request supplied by a
 * subclass, and pages them with a horizontal row of page buttons in the list footer instead of
 * endless scrolling. customeRefreshRequest fills limit and page params, subscribes on the io
 * scheduler and, on a success status, passes the response to handleSuccessData. That method fills
 * the list through onRefreshSuccess and, on a fresh load, rebuilds the page row from total_count.
 * Clicking a page button sets currentPageIndex and reruns the request with action 2. handleNoData
 * shows a placeholder when nothing loads, and uploadPageName reports visited pages.
 */
package com.cyreto.compass.jiaoyou.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.socks.library.KLog;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.FenyeAdapter;
import com.cyreto.compass.jiaoyou.api.ApiService;
import com.cyreto.compass.jiaoyou.bean.FenyeBean;
import com.cyreto.compass.jiaoyou.ui.mine.ZiliaoyanzhengAct;
import com.cyreto.compass.jiaoyou.utils.AppUtils;
import com.cyreto.compass.znzlibray.base.BaseListActivity;
import com.cyreto.compass.znzlibray.base_znz.BaseModel;
import com.cyreto.compass.znzlibray.network.retorfit.ZnzRetrofitUtil;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseAppListJiaoActivity<T> extends BaseListActivity<T> {
    protected BaseModel mModel;
    protected ApiService apiService;
    protected View footerView;
    private View headerNoDataView;
    protected RecyclerView rvFenye;
    /**
     * Set true once any response reaches handleSuccessData and never reset here; together with
     * isOupeng it makes handleNoData do nothing.
     */
    protected boolean isLoadSuccess;
    /**
     * When true, customeRefreshRequest skips the network and shows an empty result; set through
     * setOupeng.
     */
    protected boolean isOupeng;
    /**
     * Last parsed response body, read by handleSuccessData for its "object" field.
     */
    protected JSONObject jsonObject;
    /**
     * Entries of the footer page row: "首页" first, then numbered pages, sometimes followed by "尾页".
     * The click handler and handleSuccessData rebuild this same list in place, so fenyeAdapter,
     * which was given it, sees each change.
     */
    protected List<FenyeBean> fenyeList = new ArrayList<>();
    protected FenyeAdapter fenyeAdapter;
    /**
     * The "total_count" value from the last response's "page" object; it is reset to 0 for each
     * response and stays 0 when isNormalList is set.
     */
    protected int totalCount;
    /**
     * Page count at 10 items each, rounded up from totalCount; it caps the page numbers the click
     * handler lists.
     */
    private int fenMax;
    protected AppUtils appUtils;

    @Override
    protected void initializeAppBusiness() {
        // mModel must be set before any request, because customeRefreshRequest falls back to
        // setTempDataList while it is null.
        mModel = new BaseModel(activity, this);
        appUtils = AppUtils.getInstance(activity);
        apiService = ZnzRetrofitUtil.getInstance().createService(ApiService.class);
        if (znzToolBar != null) {
            znzToolBar.setOnTitleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void initializeJiaoyou() {
        // Footer layout holding the horizontal page row; it is attached to the list adapter at the
        // end of this method, so that adapter must already exist.
        footerView = View.inflate(activity, R.layout.include_fenye,null);
        rvFenye = footerView.findViewById(R.id.rvFenye);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFenye.setLayoutManager(linearLayoutManager);
        fenyeAdapter = new FenyeAdapter(fenyeList);
        rvFenye.setAdapter(fenyeAdapter);
        fenyeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked entry is read before any checks are cleared, since the branches
                // below may replace the whole list.
                FenyeBean fenyeBean = fenyeList.get(position);
                for (FenyeBean bean : fenyeList) {
                    bean.setChecked(false);
                }
                // "尾页" with no numbered page listed reloads from the start, as "首页" does.
                if(fenyeBean.getName().equals("首页") || fenyeList.size() <= 2){
                    mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(true));
                    resetRefresh();
                }else if(fenyeBean.getName().equals("尾页")){
                    // size()-2 is the numbered page just before "尾页". "尾页" is only appended when
                    // fenMax is below 6, so this is page fenMax. Action 2 keeps this
                    // currentPageIndex instead of resetting it to 1.
                    fenyeList.get(fenyeList.size()-2).setChecked(true);
                    currentPageIndex = ZStringUtil.stringToInt(fenyeList.get(fenyeList.size()-2).getName());
                    mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(true));
                    customeRefreshRequest(2);
                }else{
                    int currentNum = ZStringUtil.stringToInt(fenyeBean.getName());
                    currentPageIndex = ZStringUtil.stringToInt(fenyeBean.getName());
                    mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(true));
                    customeRefreshRequest(2);
                    // Beyond page 4 the row becomes a window from currentNum-3 to currentNum+2,
                    // stopping at fenMax, with no "尾页". Example: currentNum 7 and fenMax 8 give
                    // 首页,4,5,6,7,8 with 7 checked; num 9 ends the loop.
                    if(currentNum > 4){
                        fenyeList.clear();
                        fenyeList.add(new FenyeBean("首页"));
                        for (int i = 0; i < 6; i++) {
                            int num = i + currentNum - 3;
                            if(num > fenMax){
                                break;
                            }
                            FenyeBean bean = new FenyeBean();
                            bean.setName(num+"");
                            if(num == currentNum)  bean.setChecked(true);
                            fenyeList.add(bean);
                        }
                    }else{
                        // Pages 1 to 4 show the first six pages, or all fenMax pages plus "尾页"
                        // when there are fewer than six.
                        fenyeList.clear();
                        fenyeList.add(new FenyeBean("首页"));
                        if(fenMax >= 6){
                            for (int i = 0; i < 6; i++) {
                                FenyeBean bean = new FenyeBean();
                                bean.setName((i+1)+"");
                                if((i+1) == currentNum)  bean.setChecked(true);
                                fenyeList.add(bean);
                            }
                        }else{
                            for (int i = 0; i < fenMax; i++) {
                                FenyeBean bean = new FenyeBean();
                                bean.setName((i+1)+"");
                                if((i+1) == currentNum)  bean.setChecked(true);
                                fenyeList.add(bean);
                            }
                            fenyeList.add(new FenyeBean("尾页"));
                        }
                    }
                }
                fenyeAdapter.notifyDataSetChanged();
            }
        });
        adapter.addFooterView(footerView);
    }

    /**
     * 记录用户行为
     * @param curl
     */
    protected void uploadPageName(String curl){
        // Sends the visited address as vurl and the address from AppUtils as ip_url.
        Map<String ,String > params = new HashMap<>();
        params.put("vurl",curl);
        params.put("ip_url", appUtils.getAddressIp());
        mModel.request(apiService.requestXingwei(params), new ZnzHttpListener(){
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // Any non-empty msg other than "成功" opens a dialog showing it; confirming opens
                // ZiliaoyanzhengAct, cancelling only closes it.
                if(!TextUtils.isEmpty(jsonObject.getString("msg")) && !TextUtils.equals("成功",jsonObject.getString("msg"))){
                    new UIAlertDialog(activity).builder().setMsg(jsonObject.getString("msg")).setNegativeButton("取消", null)
                            .setPositiveButton("确定",(v)->{
                                gotoActivity(ZiliaoyanzhengAct.class);
                            }).show();
                }
            }
        });
    }

    public void setOupeng(boolean oupeng) {
        isOupeng = oupeng;
    }

    @Override
    protected void customeRefreshRequest(final int action) {
        if (mModel == null) {
            KLog.e("请实例化model");
            setTempDataList();
            return;
        }
        currentAction = action;
        params = new HashMap<>();
        // requestCustomeRefreshObservable is called here only to test for null, and again below to
        // subscribe, after params holds limit and page. A null result shows temporary data
        // instead.
        if(requestCustomeRefreshObservable() == null){
            setTempDataList();
        }else{
            // isOupeng short-circuits with an empty list and drops any no-data header.
            if(isOupeng) {
                onRefreshSuccess("[]");
                if (isAddHeaderNoData) {
                    adapter.getHeaderLayout().removeView(headerNoDataView);
                    isAddHeaderNoData = false;
                }
                return;
            }
            // Action 1 is a fresh load from page 1; action 2, used by the page row, keeps the page
            // chosen there.
            if (action == 1) {
                currentPageIndex = 1;
            }
            // isNormalList asks for up to 1000 rows at once; otherwise pages hold 10, matching the
            // divisor used for fenMax.
            if (isNormalList) {
                params.put("limit", "1000");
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
                    // Network or stream errors stop the spinner, show the no-data placeholder and
                    // mark load-more as failed.
                    onRefreshFail(e.toString());
                    e.printStackTrace();
                    mSwipeRefreshLayout.setRefreshing(false);
                    handleNoData();
                    adapter.loadMoreFail();
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        // dataList is cleared before parsing, so each response replaces the shown
                        // rows rather than adding to them.
                        dataList.clear();
                        String result = responseBody.string();
                        jsonObject = JSON.parseObject(result);
                        totalCount = 0;
                        // Success parses paging; the two token codes go to tokenTimeOut; any other
                        // status shows msg as a toast.
                        if (jsonObject.getString("status_code").equals(BaseModel.CODE_SUCCESS)) {
                            try {
                                responseJson = JSON.parseObject(jsonObject.getString("page"));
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
                                // The finally block runs handleSuccessData and advances
                                // currentPageIndex even when the "page" object fails to parse, in
                                // which case totalCount stays 0.
                                handleSuccessData();
                                currentPageIndex++;
                            }
                        } else if (jsonObject.getString("status_code").equals(BaseModel.CODE_TOKEN_INVALID)) { //TOKEN失效，重新登录
                            mDataManager.tokenTimeOut(context);
                        } else if (jsonObject.getString("status_code").equals(BaseModel.CODE_TOKEN_TIMEOUT)) {
                            mDataManager.tokenTimeOut(context, jsonObject.getString("msg"));
                        } else {
                            mDataManager.showToast(jsonObject.getString("msg"));
                            // The spinner is stopped after 400 ms on the main thread.
                            Observable.timer(400L, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnCompleted(() -> mSwipeRefreshLayout.setRefreshing(false))
                                    .subscribe();
                            handleNoData();
                        }
                    } catch (Exception e) {
                        // Parse failures, including a missing status_code, take the same path as
                        // onError.
                        e.printStackTrace();
                        onRefreshFail(e.toString());
                        mSwipeRefreshLayout.setRefreshing(false);
                        handleNoData();
                        adapter.loadMoreFail();
                    }
                }
            };
            // Work runs on the io scheduler and results arrive on the main thread, where the views
            // are touched.
            requestCustomeRefreshObservable().subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(subscriberList);
        }
    }

    private void handleSuccessData(){
        // A blank or "[]" object is passed on as "[]", so onRefreshSuccess gets an empty array
        // string for it.
        if (!ZStringUtil.isBlank(jsonObject.getString("object")) && !jsonObject.getString("object").equals("[]"))
            onRefreshSuccess(jsonObject.getString("object"));
        else
            onRefreshSuccess("[]");

        isLoadSuccess = true;
        if (dataList.isEmpty()) {
            handleNoData();
        } else {
            if (isAddHeaderNoData) {
                adapter.getHeaderLayout().removeView(headerNoDataView);
                isAddHeaderNoData = false;
            }
            // Scroll-based load-more is turned off; paging goes through the footer row instead.
            adapter.setEnableLoadMore(false);
            adapter.loadMoreEnd(true);
            // The page row is rebuilt only on a fresh load; action 2 results leave the row as the
            // click handler set it.
            if(currentAction == 1){
                fenyeList.clear();
                fenyeList.add(new FenyeBean("首页"));
                fenMax = 0;
                // Example: totalCount 23 gives 2 full pages plus 1, so fenMax is 3 and the row is
                // 首页,1,2,3,尾页. totalCount 60 gives fenMax 6 and the row 首页,1 to 6, without 尾页.
                if(totalCount%10 == 0){
                    fenMax = totalCount/10;
                }else{
                    fenMax = totalCount/10+1;
                }
                if(fenMax >= 6){
                    for (int i = 0; i < 6; i++) {
                        FenyeBean bean = new FenyeBean();
                        bean.setName((i+1)+"");
                        fenyeList.add(bean);
                    }
                }else{
                    for (int i = 0; i < fenMax; i++) {
                        FenyeBean bean = new FenyeBean();
                        bean.setName((i+1)+"");
                        fenyeList.add(bean);
                    }
                    fenyeList.add(new FenyeBean("尾页"));
                }
                // Index 1 is the first numbered page; with totalCount 0, fenMax is 0 and index 1
                // is "尾页".
                fenyeList.get(1).setChecked(true);
                fenyeAdapter.notifyDataSetChanged();
            }
        }
        // The spinner stops after a 400 ms delay, while load-more completion and the scroll to the
        // top happen at once.
        Observable.timer(400L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                })
                .subscribe();
        adapter.loadMoreComplete();
        rvRefresh.scrollToPosition(0);
    }

    /**
     * Left empty: loading goes through customeRefreshRequest.
     */
    @Override
    protected void loadDataFromServer() {

    }

    protected void handleNoData() {
        // After a successful load with isOupeng set, the placeholder is never shown.
        if(isOupeng && isLoadSuccess){
            return;
        }
        // With a header layout, the placeholder is added as a header once, guarded by
        // isAddHeaderNoData so repeats don't stack; that flag also lets handleSuccessData and the
        // isOupeng path remove it. Without a header layout the adapter's empty view is used, with
        // noDataDes as its text when set.
        if (adapter.getHeaderLayout() != null) {
            if (!isAddHeaderNoData) {
                if (!ZStringUtil.isBlank(noDataDes)) {
                    headerNoDataView = View.inflate(activity, R.layout.widget_pull_to_refresh_no_data, null);
                    ((TextView) (headerNoDataView.findViewById(R.id.tvNoData))).setText(noDataDes);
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
}
