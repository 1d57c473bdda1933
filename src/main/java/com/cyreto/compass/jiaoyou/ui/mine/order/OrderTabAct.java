/*
 * Hosts two record tabs and a top-up purchase flow. initializeView pairs two tab names with
 * BuyListFrag and SendListFrag inside a pager that cannot be swiped, and loadDataFromServer fills
 * moneyList with the purchasable items. Tapping tvSubmit opens an amount popup over moneyList and
 * then a payment-way popup. An order is requested for each checked item, and the returned code
 * goes to the pay handler that matches the chosen label. Any payment result posts a REFRESH_RECORD
 * event so both list fragments reload.
 */
package com.cyreto.compass.jiaoyou.ui.mine.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.ViewPageAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppPayActivity;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.utils.PopupWindowManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.ZnzViewPager;
import com.cyreto.compass.znzlibray.views.znztablayout.ZnzTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderTabAct extends BaseAppPayActivity {

    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.commonTabLayout)
    ZnzTabLayout commonTabLayout;
    @Bind(R.id.commonViewPager)
    ZnzViewPager commonViewPager;

    @Bind(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * tabNames and fragmentList are parallel lists: the name at index i labels the fragment at
     * index i in the pager adapter.
     */
    private List<String> tabNames = new ArrayList<String>();
    private List<Fragment> fragmentList = new ArrayList<>(); // tab数据列表
    /**
     * Replaced in full by each successful money-list load and passed by reference to the amount
     * popup. The purchase loop later reads each item's checked flag from this same list.
     */
    private List<SuperBean> moneyList = new ArrayList<>();

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_order_tab, 1};
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("消费记录");
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeView() {
        tabNames.add("购买记录");
        tabNames.add("交友币记录");

        fragmentList.add(new BuyListFrag());
        fragmentList.add(new SendListFrag());

        commonViewPager.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), tabNames, fragmentList));
        commonTabLayout.setupWithViewPager(commonViewPager);
        // The limit equals the page count, 2, so neither record fragment is dropped while the
        // other tab is shown.
        commonViewPager.setOffscreenPageLimit(fragmentList.size());
        // Swiping between pages is turned off.
        commonViewPager.setCanScroll(false);
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        Map<String, String> params = new HashMap<>();
        // A single request for page 1 with limit 500 fetches the items at once; items beyond the
        // first 500 are not loaded.
        params.put("limit", "500");
        params.put("page", "1");
        mModel.request(apiService.requestMoneyList(params), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject body) {
                super.onSuccess(body);
                // The list is cleared only on success, so a failed reload leaves the previous
                // items in place.
                moneyList.clear();
                moneyList.addAll(JSONArray.parseArray(body.getString("object"), SuperBean.class));

            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate. The binder requires every bound id, so each one must
        // already be in the layout by then.
        ButterKnife.bind(this);
    }

    @Override
    protected void onPayResult(int resultCode) {
        // The result code is ignored. Every result posts REFRESH_RECORD, and BuyListFrag and
        // SendListFrag both react to it by resetting their lists.
        EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_RECORD));
    }

    @OnClick(R.id.tvSubmit)
    public void onViewClicked() {
        // The two popups are chained: the amount picker's callback opens the payment picker. Its
        // result value and text array are not used here.
        PopupWindowManager.getInstance(activity).showMoney(tvSubmit, moneyList, new PopupWindowManager.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowClick(String result, String[] textArray) {
                PopupWindowManager.getInstance(activity).showPayway(tvSubmit, false, new PopupWindowManager.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowClick(final String payType, String[] textArray) {
                        // One order request is sent for each item whose checked flag is set. For
                        // example, two checked items give two orders, and no checked item sends
                        // nothing.
                        for (final SuperBean superBean : moneyList) {
                            if (superBean.isChecked()) {
                                Map<String, String> params = new HashMap<>();
                                params.put("name", superBean.getName());
                                params.put("product_id", superBean.getId());
                                // A label outside the three cases leaves paymode unset, and the
                                // later switch then calls no pay handler.
                                switch (payType) {
                                    case "微信":
                                        params.put("paymode", "2");
                                        break;
                                    case "支付宝":
                                        params.put("paymode", "8");
                                        break;
                                    case "交友币":
                                        params.put("paymode", "10");
                                        break;
                                }
                                mModel.request(apiService.requestOrder(params), new ZnzHttpListener() {
                                    @Override
                                    public void onSuccess(JSONObject body) {
                                        super.onSuccess(body);
                                        // The order code from the response is stored on the
                                        // activity before any pay handler runs.
                                        currentOrderCode = body.getString("object");
                                        switch (payType) {
                                            case "微信":
                                                handleWeixinPay();
                                                break;
                                            case "支付宝":
                                                handleAliPay();
                                                break;
                                            case "交友币":
                                                // Coin payment also passes the item's transamt.
                                                // superBean and payType are final so these callbacks
                                                // can capture them.
                                                handleOwnPay(superBean.getTransamt());
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        super.onFail(msg);
                                    }
                                });
                            }
                        }
                    }
                });
            }
        });
    }
}
