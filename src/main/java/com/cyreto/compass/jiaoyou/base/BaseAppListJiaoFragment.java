/*
 * Drives a list screen that loads one page at a time and pages through a row of numbered buttons
 * in the list footer. customeRefreshRequest builds the page and limit parameters and runs the
 * subclass observable on an IO thread. On the main thread it reads status_code, page.total_count
 * and object, passes the object JSON to onRefreshSuccess and, on a first-page load, rebuilds the
 * button row. A button click sets currentPageIndex and calls customeRefreshRequest(2), so
 * fenyeList, fenMax and currentPageIndex are shared by the click handler and the response handler.
 * handleNoData adds a no-data view, which is removed again once rows arrive.
 */
package com.cyreto.compass.jiaoyou.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.cyreto.compass.znzlibray.base_znz.BaseModel;
import com.cyreto.compass.znzlibray.bean.BaseZnzBean;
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

public abstract class BaseAppListJiaoFragment<T extends BaseZnzBean> extends BaseAppListFragment<T> {
    protected AppUtils appUtils;
    protected BaseModel mModel;
    protected View footerView;
    /**
     * When true, customeRefreshRequest shows an empty list without sending a request, and
     * handleNoData does nothing once a load has succeeded.
     */
    protected boolean isOupeng;
    /**
     * Set after a success-status response has been handled; read by handleNoData.
     */
    protected boolean isLoadSuccess;
    protected JSONObject jsonObject;
    protected RecyclerView rvFenye;
    /**
     * total_count from the last successful response's page object; reset to 0 before each parse
     * and left at 0 when isNormalList is set.
     */
    protected int totalCount;
    /**
     * Page buttons in the footer row: "首页" first, then page numbers, and "尾页" last only when fewer
     * than six pages are listed from page 1.
     */
    protected List<FenyeBean> fenyeList = new ArrayList<>();
    protected FenyeAdapter fenyeAdapter;
    protected LinearLayout llBanquan;
    /**
     * Page count from totalCount at ten rows per page, set on the last first-page load; caps the
     * numbers the click handler lists.
     */
    private int fenMax;
    /**
     * Kept so the same header view can be removed when rows arrive or when isOupeng is set.
     */
    private View headerNoDataView;
    protected ApiService apiService;
    @Override
    protected void initializeAppBusiness() {
        mModel = new BaseModel(activity, this);
        appUtils = AppUtils.getInstance(activity);
        apiService = ZnzRetrofitUtil.getInstance().createService(ApiService.class);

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
        // The footer holds the horizontal page-button row and llBanquan, and is attached to the
        // base class's list adapter at the end of this method.
        footerView = View.inflate(activity, R.layout.include_fenye, null);
        rvFenye = footerView.findViewById(R.id.rvFenye);
        llBanquan = footerView.findViewById(R.id.llBanquan);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFenye.setLayoutManager(linearLayoutManager);
        fenyeAdapter = new FenyeAdapter(fenyeList);
        rvFenye.setAdapter(fenyeAdapter);
        fenyeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Read before the loop below clears every checked flag; each branch then marks the
                // new selection itself.
                FenyeBean fenyeBean = fenyeList.get(position);

                for (FenyeBean fenyeBeana: fenyeList) {
                    fenyeBeana.setChecked(false);
                }
                // "首页", or "尾页" when no numbered page is listed, goes through resetRefresh
                // instead of setting the page index here.
                if (fenyeBean.getName().equals("首页") || fenyeList.size() <= 2) {
                    mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(true));
                    resetRefresh();
                } else if (fenyeBean.getName().equals("尾页")) {
                    // When "尾页" is present the row is 首页, 1..fenMax, 尾页, so the entry before it is
                    // the last page; e.g. fenMax 4 selects page 4.
                    fenyeList.get(fenyeList.size() - 2).setChecked(true);
                    currentPageIndex = ZStringUtil.stringToInt(fenyeList.get(fenyeList.size() - 2).getName());
                    mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(true));
                    // Action 2 keeps currentPageIndex as set here, and the response handler leaves
                    // fenyeList unchanged for it.
                    customeRefreshRequest(2);
                } else {
                    int currentPage = ZStringUtil.stringToInt(fenyeBean.getName());
                    currentPageIndex = ZStringUtil.stringToInt(fenyeBean.getName());
                    mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(true));
                    // The request completes asynchronously, so the button row below is rebuilt
                    // before its response arrives.
                    customeRefreshRequest(2);
                    // Past page 4 the row slides to up to six numbers, from currentPage-3 to
                    // currentPage+2, cut off at fenMax and with no "尾页"; e.g. page 7 with fenMax 8
                    // gives 首页, 4, 5, 6, 7, 8 with 7 checked.
                    if (currentPage > 4) {
                        fenyeList.clear();
                        fenyeList.add(new FenyeBean("首页"));

                        for (int i = 0; i < 6; i++) {
                            int page = i + currentPage - 3;
                            if (page > fenMax) {
                                break;
                            }
                            FenyeBean fenyeBean1 = new FenyeBean();
                            fenyeBean1.setName(page + "");
                            if (page == currentPage) {
                                fenyeBean1.setChecked(true);
                            }
                            fenyeList.add(fenyeBean1);
                        }
                    } else {
                        fenyeList.clear();
                        fenyeList.add(new FenyeBean("首页"));
                        // Near the start the row lists pages 1 to 6. With fewer than six pages it
                        // lists 1 to fenMax and adds "尾页"; e.g. fenMax 3 gives 首页, 1, 2, 3, 尾页.
                        if (fenMax >= 6) {
                            for (int i = 0; i < 6; i++) {
                                FenyeBean fenyeBeanb = new FenyeBean();
                                fenyeBeanb.setName((i + 1) + "");
                                if ((i + 1) == currentPage) {
                                    fenyeBeanb.setChecked(true);
                                }
                                fenyeList.add(fenyeBeanb);
                            }
                        } else {
                            for (int i = 0; i < fenMax; i++) {
                                FenyeBean fenyeBeanb = new FenyeBean();
                                fenyeBeanb.setName((i + 1) + "");
                                if ((i + 1) == currentPage) {
                                    fenyeBeanb.setChecked(true);
                                }
                                fenyeList.add(fenyeBeanb);
                            }
                            fenyeList.add(new FenyeBean("尾页"));
                        }
                    }
                }
                // Redraws the row after every branch, including the one that only cleared the
                // flags and reset.
                fenyeAdapter.notifyDataSetChanged();
            }
        });

        adapter.addFooterView(footerView);
    }

    /**
     * 上报页面访问记录
     *
     * @param vurl
     */
    @Override
    protected void uploadPageName(String vurl) {
        // Posts the page address and the IP address from AppUtils. A reply whose msg is present
        // and not "成功" is shown in a dialog, and its confirm button opens ZiliaoyanzhengAct.
        Map<String, String> maps = new HashMap<>();
        maps.put("vurl", vurl);
        maps.put("ip_url", appUtils.getAddressIp());
        mModel.request(apiService.requestXingwei(maps), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                if(!TextUtils.isEmpty(jsonObject.getString("msg")) && !TextUtils.equals("成功", jsonObject.getString("msg"))){
                    new UIAlertDialog(activity).builder().setMsg(jsonObject.getString("msg"))
                            .setNegativeButton("取消",
                                    null)
                            .setPositiveButton("确定",
                                    view -> gotoActivity(ZiliaoyanzhengAct.class)).show();
                }
            }


        });

    }

    @Override
    public void setOupeng(boolean oupeng) {
        isOupeng = oupeng;
    }

    @Override
    protected void customeRefreshRequest(int action) {
        // Without a model no request is made, and setTempDataList fills the list instead.
        if (this.mModel == null) {
            KLog.e("请实例化model");
            setTempDataList();
        } else {
            // Stored so the response handler knows whether to rebuild the page buttons (1) or keep
            // them (2).
            this.currentAction = action;
            // A fresh map is made for every request. "limit" and "page" are added after the null
            // check and before the observable is requested again.
            params = new HashMap<>();
            // A null observable from the subclass also falls back to setTempDataList.
            if (requestCustomeRefreshObservable() == null) {
                setTempDataList();
            } else {
                // In this mode the list is emptied through onRefreshSuccess("[]") and any no-data
                // header is removed, without a request.
                if (isOupeng) {
                    onRefreshSuccess("[]");
                    if (isAddHeaderNoData) {
                        adapter.getHeaderLayout().removeView(headerNoDataView);
                        isAddHeaderNoData = false;
                    }
                    return;
                }
                // Action 1 always starts from page 1; other actions use currentPageIndex as a page
                // click or the previous success left it.
                if (action == 1) {
                    currentPageIndex = 1;
                }
                // Normal lists ask for 100 rows per request and other lists for 10; the page count
                // in onNext always assumes 10 per page.
                if (isNormalList) {
                    params.put("limit", "100");
                } else {
                    params.put("limit", "10");
                }
                params.put("page", currentPageIndex + "");

                this.subscriberList = new Subscriber<ResponseBody>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a transport or stream error the spinner stops, the no-data view is
                        // shown and load-more is marked as failed.
                        onRefreshFail(e.toString());
                        e.printStackTrace();
                        mSwipeRefreshLayout.setRefreshing(false);
                        handleNoData();
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Rows are cleared before parsing, so a failed or non-success reply
                            // leaves the list empty.
                            dataList.clear();
                            String responseStr = responseBody.string();
                            jsonObject = JSON.parseObject(responseStr);
                            totalCount = 0;
                            // A missing status_code makes this comparison throw, and the outer
                            // catch turns that into onRefreshFail.
                            if (jsonObject.getString("status_code").equals(BaseModel.CODE_SUCCESS)
                            ) {
                                try {
                                    //解析分页数据
                                    responseJson = JSON.parseObject(jsonObject.getString("page"));
                                    // total_count is read only for paged lists. If the page object
                                    // is missing or bad, the error is logged and the finally block
                                    // still shows the rows.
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
                                    // The object JSON goes to onRefreshSuccess, or "[]" when it is
                                    // blank or literally "[]"; dataList is checked after that
                                    // call.
                                    if (!ZStringUtil.isBlank(jsonObject.getString("object")) && !jsonObject.getString("object").equals("[]")) {
                                        onRefreshSuccess(jsonObject.getString("object"));
                                    } else {
                                        onRefreshSuccess("[]");
                                    }
                                    isLoadSuccess = true;

                                    if (!dataList.isEmpty()) {
                                        if (isAddHeaderNoData) {
                                            adapter.getHeaderLayout().removeView(headerNoDataView);
                                            isAddHeaderNoData = false;
                                        }
                                        // Load-more is switched off because paging goes through
                                        // the footer buttons.
                                        adapter.setEnableLoadMore(false);
                                        adapter.loadMoreEnd(true);

                                        if (currentAction == 1) {
                                            fenyeList.clear();

                                            fenyeList.add(new FenyeBean("首页"));

                                            fenMax = 0;
                                            // Ceiling of totalCount / 10: 45 gives 5 pages, 60
                                            // gives 6 and 0 gives 0.
                                            if (totalCount % 10 == 0) {
                                                fenMax = totalCount / 10;
                                            } else {
                                                fenMax = (totalCount / 10) + 1;
                                            }

                                            // Six or more pages list 1 to 6 without "尾页"; fewer
                                            // pages list each number and then "尾页". With fenMax 0
                                            // the row is 首页, 尾页, and index 1 is 尾页.
                                            if (fenMax >= 6) {
                                                for (int i = 0; i < 6; i++) {
                                                    FenyeBean fenyeBeanb = new FenyeBean();
                                                    fenyeBeanb.setName((i + 1) + "");
                                                    fenyeList.add(fenyeBeanb);
                                                }
                                            } else {
                                                for (int i = 0; i < fenMax; i++) {
                                                    FenyeBean fenyeBeanb = new FenyeBean();
                                                    fenyeBeanb.setName((i + 1) + "");
                                                    fenyeList.add(fenyeBeanb);
                                                }
                                                fenyeList.add(new FenyeBean("尾页"));
                                            }

                                            // Index 1 is the first entry after "首页", marked as the
                                            // current page.
                                            fenyeList.get(1).setChecked(true);
                                            fenyeAdapter.notifyDataSetChanged();
                                        }

                                    } else {
                                        handleNoData();
                                    }
                                    // Stops the refresh spinner 400 ms later on the main thread.
                                    Observable.timer(400, TimeUnit.MILLISECONDS)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .doOnCompleted(() -> mSwipeRefreshLayout.setRefreshing(false))
                                            .subscribe();
                                    adapter.loadMoreComplete();
                                    rvRefresh.scrollToPosition(0);
                                    // Moves past the page just loaded; the next action-1 request
                                    // resets it to 1 and a page click overwrites it.
                                    currentPageIndex++;
                                }

                            } else if (jsonObject.getString("status_code").equals(BaseModel.CODE_TOKEN_INVALID)) {
                                // Token status codes go to mDataManager.tokenTimeOut, and the
                                // timeout code also passes the server msg.
                                mDataManager.tokenTimeOut(context);
                            } else if (jsonObject.getString("status_code").equals(BaseModel.CODE_TOKEN_TIMEOUT)) {
                                mDataManager.tokenTimeOut(context, jsonObject.getString("msg"));
                            } else {
                                // Any other status shows msg as a toast, stops the spinner after
                                // 400 ms and shows the no-data view.
                                mDataManager.showToast(jsonObject.getString("msg"));
                                Observable.timer(400, TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnCompleted(() -> mSwipeRefreshLayout.setRefreshing(false))
                                        .subscribe();
                                handleNoData();
                            }

                        } catch (Exception ex) {
                            // Reached when reading the body, parsing the JSON or reading
                            // status_code throws.
                            ex.printStackTrace();
                            onRefreshFail(ex.toString());
                            mSwipeRefreshLayout.setRefreshing(false);
                            handleNoData();
                        }

                    }
                };
                requestCustomeRefreshObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriberList);
            }
        }
    }

    @Override
    protected void loadDataFromServer(){

    }

    @Override
    protected void handleNoData() {
        // In the isOupeng mode, once a load has succeeded, nothing is shown or disabled.
        if (isOupeng) {
            if (isLoadSuccess) {
                return;
            }
        }
        // With a header layout the no-data view is added to it once, guarded by isAddHeaderNoData,
        // and a non-blank noDataDes replaces its text. Otherwise the layout becomes the adapter's
        // empty view, with noDataDes passed along when it is not blank.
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
        // Load-more is disabled on every path that gets past the isOupeng check.
        adapter.setEnableLoadMore(false);
    }
}
