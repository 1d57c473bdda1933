// Plain stand-in for the payment front (com.cyreto.compass.znzpay): it fronts a billing service (Alipay /
// WeChat Pay) that this project does not reach, and that is not rebuilt.
// Every payment is answered as not paid: "支付失败", the result the app already handles as a failed
// payment, delivered on the main thread. Only a test placed in this package can answer otherwise, by
// replacing the package-private instance with a subclass that overrides answer(); the app cannot.
package com.cyreto.compass.znzpay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AliPayUtil {

    static AliPayUtil instance = new AliPayUtil();

    AliPayUtil() {
    }

    public static AliPayUtil getInstance(Activity activity) {
        return instance;
    }

    public void startAliPay(String orderInfo, PayCallback callback) {
        final String result = answer(orderInfo);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onPayResult(result);
            }
        });
    }

    /** The pay service's answer for this order: one of "支付成功", "支付取消", "支付失败". */
    String answer(String orderInfo) {
        return "支付失败";
    }

    /** Hears the result text of a payment. */
    public interface PayCallback {
        void onPayResult(String result);
    }
}
