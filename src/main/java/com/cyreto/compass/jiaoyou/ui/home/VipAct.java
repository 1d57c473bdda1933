/*
 * Shows the VIP products on offer and starts payment for the one the user picked. Loading fetches
 * the product list into dataList, with the first item preselected, and a separate list of top-up
 * amounts into moneyList; the non-scrolling recycler shows dataList through the adapter. A click
 * on submit, after a login check, takes the first checked product: top-up products open an amount
 * popup and then a payment-method popup, while any other product is priced by the server first.
 * Both paths send an order with the name, product id, paymode and the etCodeTui text, keep the
 * returned order code in currentOrderCode and pass control to the chosen payment handler.
 * onPayResult then handles the result.
 */
package com.cyreto.compass.jiaoyou.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.PriceVipAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppMenuAct;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.ui.mine.order.OrderTabAct;
import com.cyreto.compass.jiaoyou.utils.PopupWindowManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VipAct extends BaseAppMenuAct {

    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.rvRecycler)
    RecyclerView rvRecycler;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    @Bind(R.id.tvVipYan)
    TextView tvVipYan;
    @Bind(R.id.radioButton1)
    TextView radioButton1;
    @Bind(R.id.radioButton2)
    TextView radioButton2;
    @Bind(R.id.radioButton3)
    TextView radioButton3;
    @Bind(R.id.radioButton4)
    TextView radioButton4;
    @Bind(R.id.radioButton5)
    TextView radioButton5;
    @Bind(R.id.llMenu)
    LinearLayout llMenu;
    @Bind(R.id.tvVipFu)
    TextView tvVipFu;
    @Bind(R.id.tvVipID)
    TextView tvVipID;
    @Bind(R.id.etCodeTui)
    EditText etCodeTui;
    /**
     * Built over the same dataList instance, so changes made to that list show after a notify
     * call.
     */
    private PriceVipAdapter adapter;
    /**
     * Products from the price request; the entry whose checked flag is set is the one submit buys,
     * and while the list is empty a submit does nothing.
     */
    private List<SuperBean> dataList = new ArrayList<>();
    /**
     * Top-up amounts for the amount popup; they are never shown by the recycler, and until their
     * request returns the popup gets an empty list.
     */
    private List<SuperBean> moneyList = new ArrayList<>();

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_vip, 1};
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeNavigation() {
        super.initializeNavigation();
        setTitleName("升级会员");
    }

    @Override
    protected void initializeView() {
        adapter = new PriceVipAdapter(dataList);
        // Both scroll directions are turned off, so the recycler lays out every row in place and
        // never scrolls by itself.
        rvRecycler.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        rvRecycler.setAdapter(adapter);
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        uploadPageName("开通会员");
        Map<String, String> map = new HashMap<>();
        // limit 500 with page 1 fetches up to 500 items in one call, with no paging beyond it.
        map.put("limit", "500");
        map.put("page", "1");
        map.put("os", "0");
        mModel.request(apiService.requestPriceVipList(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // Clearing before adding makes a reload replace the list rather than append to it.
                dataList.clear();
                dataList.addAll(JSONArray.parseArray(jsonObject.getString("object"), SuperBean.class));
                // Preselecting the first row gives submit a checked product without a tap; an
                // empty response leaves nothing checked.
                if (!dataList.isEmpty()) {
                    dataList.get(0).setChecked(true);
                }
                // The adapter holds this same list, so a notify is all it needs to redraw.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        }, 3);
        // This request is independent of the first; no order between the two replies is enforced,
        // and no redraw follows because moneyList is only read by the popup.
        Map<String, String> map1 = new HashMap<>();
        map1.put("limit", "500");
        map1.put("page", "1");
        mModel.request(apiService.requestMoneyList(map1), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                moneyList.clear();
                moneyList.addAll(JSONArray.parseArray(jsonObject.getString("object"), SuperBean.class));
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
        // Fills the @Bind fields and attaches the submit click through the generated
        // VipAct$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected void onPayResult(int state) {
        // States 1, 3 and 7 count as success; 2, 4 and 8 only close the progress dialog; any other
        // state is ignored.
        switch (state) {
            // payment succeeded
            case 1:
            case 3:
            case 7:
                mDataManager.showToast("支付成功");
                // The refresh event lets subscribers tagged for user info reload it after a
                // purchase.
                EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_USER_INFO));
                gotoActivity(OrderTabAct.class);
                break;
            case 2:
            case 4:
                // These states close the progress dialog without a message or navigation.
                hidePd();
                break;
            case 8:
                hidePd();
                break;
        }
    }

    @OnClick(R.id.tvSubmit)
    public void onViewClicked() {
        // A user who fails the login check gets no purchase flow at all.
        if (!appUtils.doLoginJudge(activity)) {
            return;
        }

        // Only the first checked product is acted on; the return after the branch ends the loop
        // even when more are checked.
        for (SuperBean bean : dataList) {
            if (bean.isChecked()) {
                // A city-top product is refused with a toast when appUtils.isZhixia accepts the
                // stored S1 value.
                if (bean.getName().contains("同城置顶")
                        && appUtils.isZhixia(mDataManager.readTempData("S1"))) {
                    mDataManager.showToast(" 直辖市会员请购买同省置顶！");
                    return;
                }
                // Top-up products pick an amount and a payment method through two popups in turn;
                // the order is sent from the inner callback.
                if (bean.getName().startsWith("充值交友币")) {
                    PopupWindowManager.getInstance(activity).showMoney(tvSubmit,
                            moneyList, new PopupWindowManager.OnPopupWindowClickListener() {
                                @Override
                                public void onPopupWindowClick(String message, String[] data) {
                                    PopupWindowManager.getInstance(activity).showPayway(tvSubmit,
                                            false, new PopupWindowManager.OnPopupWindowClickListener() {
                                                @Override
                                                public void onPopupWindowClick(final String type, String[] data) {
                                                    // Sends one order request for each checked amount,
                                                    // so with none checked no order is made.
                                                    for (SuperBean superBean : moneyList) {
                                                        if (superBean.isChecked()) {
                                                            Map<String, String> map = new HashMap<>();
                                                            map.put("name", superBean.getName());
                                                            map.put("product_id", superBean.getId());
                                                            // A payment type outside the three cases leaves
                                                            // paymode unset, and the order is still sent without
                                                            // it.
                                                            switch (type) {
                                                                case "微信":
                                                                    map.put("paymode", "2");
                                                                    break;
                                                                case "支付宝":
                                                                    map.put("paymode", "8");
                                                                    break;
                                                                case "交友币":
                                                                    map.put("paymode", "10");
                                                                    break;
                                                            }
                                                            // The etCodeTui text is sent as servicer as typed,
                                                            // including when it is empty.
                                                            map.put("servicer", etCodeTui.getText().toString());
                                                            mModel.request(apiService.requestOrder(map),
                                                                new ZnzHttpListener() {
                                                                    @Override
                                                                    public void onSuccess(JSONObject jsonObject) {
                                                                        super.onSuccess(jsonObject);
                                                                        // The order code has to be stored before dispatch,
                                                                        // since the payment handlers run after this line.
                                                                        currentOrderCode = jsonObject.getString("object");
                                                                        switch (type) {
                                                                            case "微信":
                                                                                handleWeixinPay();
                                                                                break;
                                                                            case "支付宝":
                                                                                handleAliPay();
                                                                                break;
                                                                            case "交友币":
                                                                                // Paying in coins passes the amount's transamt to
                                                                                // handleOwnPay.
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
                } else {
                    // Every other product goes through the price check in queryProductInfo before
                    // any payment popup.
                    queryProductInfo(bean, bean.getName(), bean.getId());
                }
                return;
            }
        }
    }

    /**
     * Asks the user to pay the difference i. For example, i = 5 gives "请补差价5元", while i = 0 is
     * shown as 0.01; confirming opens the payment popup for superBean.
     */
    public void showChatjia(int i, final SuperBean superBean) {
        String des;
        if (i == 0) {
            des = "请补差价0.01元";
        } else {
            des = "请补差价" + i + "元";
        }
        new UIAlertDialog(activity)
                .builder()
                .setMsg(des)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", v -> {
                    showChajiaPop(superBean);
                })
                .show();
    }

    /**
     * Runs the same order flow as the top-up branch, but for one fixed product, without looking at
     * checked flags.
     */
    private void showChajiaPop(SuperBean superBean) {
        PopupWindowManager.getInstance(activity).showPayway(tvSubmit,
                false, new PopupWindowManager.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowClick(final String type, String[] data) {
                        Map<String, String> map = new HashMap<>();
                        map.put("name", superBean.getName());
                        map.put("product_id", superBean.getId());
                        switch (type) {
                            case "微信":
                                map.put("paymode", "2");
                                break;
                            case "支付宝":
                                map.put("paymode", "8");
                                break;
                            case "交友币":
                                map.put("paymode", "10");
                                break;
                        }
                        map.put("servicer", etCodeTui.getText().toString());
                        mModel.request(apiService.requestOrder(map), new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                super.onSuccess(jsonObject);
                                // Stored first so the handler chosen below can use it.
                                currentOrderCode = jsonObject.getString("object");
                                switch (type) {
                                    case "微信":
                                        handleWeixinPay();
                                        break;
                                    case "支付宝":
                                        handleAliPay();
                                        break;
                                    case "交友币":
                                        // Coin payment is charged the product's own transamt.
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
                });
    }

    /**
     * Asks the server for the user's terms for product id, identifying the user by the stored
     * USER_ID and account values.
     */
    private void queryProductInfo(final SuperBean superBean, final String type, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("hyid", mDataManager.readTempData("USER_ID"));
        map.put("username", mDataManager.readTempData("account"));
        map.put("id", id);
        mModel.request(apiService.queryProductInfo(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // A blank object ends the flow silently, with no dialog.
                if (ZStringUtil.isBlank(jsonObject.getString("object"))) {
                    return;
                }
                SuperBean superBean1 = JSON.parseObject(jsonObject.getString("object"), SuperBean.class);
                // With transamt 10 and price 30 the user is asked for 10; with transamt 0 the
                // dialog shows 0.01; only a transamt equal to the price and not 0, such as 30 and
                // 30, skips the dialog.
                if (superBean1.getTransamt() == 0 || superBean1.getTransamt() != superBean1.getPrice()) {
                    showChatjia(superBean1.getTransamt(), superBean);
                } else {
                    showChajiaPop(superBean);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }
}
