/*
 * Adds three payment flows to an activity: WeChat Pay, Alipay and paying from the account balance.
 * Each flow sends currentOrderCode to the server, so a subclass must set it before calling a
 * handle method. The outcome is reported through onPayResult as a numeric status. WeChat results
 * arrive later as EventPay events on the event bus, which the activity listens to between onCreate
 * and onDestroy. Alipay reports through a callback string, and balance pay reads the user's
 * balance before charging.
 */
package com.cyreto.compass.jiaoyou.base;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.event.EventPay;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzpay.alipay.AliPayUtil;
import com.cyreto.compass.znzpay.bean.WeixinBean;
import com.cyreto.compass.znzpay.wxpay.WXPayUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseAppPayActivity extends BaseAppActivity {

    protected String currentOrderCode;//当前订单号
    protected String order_res;//订单返回结果

    @Override
    protected void initializeAppBusiness() {
        super.initializeAppBusiness();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy bound the window in which onMessageEvent
        // can fire. A subclass that overrides either method must call super, or it will miss
        // WeChat results or stay registered.
        EventManager.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPay eventPay) {
        if (eventPay.getFlag() == EventTags.PAY_WX_SUCCESS) {
            onPayResult(1);
        }
        if (eventPay.getFlag() == EventTags.PAY_WX_FAIL) {
            onPayResult(2);
        }
    }

    /**
     * Status codes passed by this class: 1 and 2 for WeChat success and failure, 3 and 4 for
     * Alipay success and failure, 7 and 8 for balance success and failure. An Alipay cancel never
     * calls it.
     */
    protected abstract void onPayResult(int status);

    /**
     * 微信支付
     */
    public void handleWeixinPay() {
        Map<String, String> map = new HashMap<>();
        map.put("ordid", currentOrderCode);//订单号
        map.put("t", "APP");
        // The server returns the WeChat order parameters as a JSON string under "object". That
        // string is parsed again into WeixinBean and copied key by key into the map handed to
        // WXPayUtil.
        mModel.request(apiService.requestWeixinPayParams(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                String string1 = result.getString("object");
                WeixinBean weixinBean = JSONObject.parseObject(string1, WeixinBean.class);
                Map<String, String> payMap = new HashMap<>();
                payMap.put("appid", weixinBean.getAppid());
                payMap.put("partnerid", weixinBean.getPartnerid());
                payMap.put("prepayid", weixinBean.getPrepayid());
                payMap.put("packageStr", weixinBean.getPackageStr());
                payMap.put("nonceStr", weixinBean.getNonceStr());
                payMap.put("timeStamp", weixinBean.getTimestamp());//注意是timeStamp
                payMap.put("paySign", weixinBean.getPaySign());
                // This only starts the WeChat payment; the result comes back later through
                // onMessageEvent, not here.
                WXPayUtil.getInstance(activity).startWXPay(payMap);
            }

            @Override
            public void onFail(String e) {
                super.onFail(e);
            }
        }, 2);
    }

    /**
     * 支付宝支付
     */
    public void handleAliPay() {
        Map<String, String> map = new HashMap<>();
        map.put("ordid", currentOrderCode);//订单号
        mModel.request(apiService.requestPayParams(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // The "object" string goes to the Alipay wrapper unchanged. The callback tag is
                // matched against exact Chinese result strings, so any other tag falls through the
                // switch with no action.
                AliPayUtil.getInstance(activity).startAliPay(result.getString("object"), tag -> {
                    switch (tag) {
                        case "支付成功":
                            onPayResult(3);
                            break;
                        // Cancel only shows a toast and leaves onPayResult uncalled, so the
                        // subclass receives no status for it.
                        case "支付取消": {
                            mDataManager.showToast("支付取消");
                            break;
                        }
                        case "支付失败": {
                            onPayResult(4);
                            break;
                        }
                    }
                });
            }

            @Override
            public void onFail(String e) {
                super.onFail(e);
            }
        }, 2);
    }

    /**
     * 余额支付
     */
    public void handleOwnPay(int money) {
        HashMap<String, String> strMap = new HashMap<>();
        // Fetches the current user first, so the balance check uses the value the server returns
        // for this call.
        mModel.request(apiService.requestUserInfo(strMap), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                UserBean userBean = JSON.parseObject(result.getString("object"), UserBean.class);
                // Uses a strict less-than. With a balance of 50, money 50 passes, while money 51
                // shows the toast and stops before any pay request is sent.
                if (userBean.getAccount_price() < money) {
                    mDataManager.showToast("交友币余额不够，请更换支付方式！");
                    return;
                }
                // 余额支付
                Map<String, String> map = new HashMap<>();
                map.put("ordid", currentOrderCode);//订单号
                // This second request runs only after the balance check passes, and its failure
                // reports status 8. A failure of the first, user-info request reports nothing to
                // onPayResult.
                mModel.request(apiService.requestOwnPay(map), new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        super.onSuccess(result);
                        mDataManager.showToast("支付成功");
                        onPayResult(7);
                    }

                    @Override
                    public void onFail(String e) {
                        super.onFail(e);
                        onPayResult(8);
                    }
                });
            }

            @Override
            public void onFail(String e) {
                super.onFail(e);
            }
        }, 2);
    }
}
