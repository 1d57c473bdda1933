// Plain stand-in for the payment front (com.cyreto.compass.znzpay): it fronts a billing service (Alipay /
// WeChat Pay) that this project does not reach, and that is not rebuilt.
// Every payment is answered as not paid: EventPay(EventTags.PAY_WX_FAIL) on the default EventBus, the
// event the app's pay screens already handle as a failed payment, posted on the main thread. Only a test
// placed in this package can answer otherwise, by replacing the package-private instance with a subclass
// that overrides answer(); the app cannot. It uses the app's EventPay and EventTags, since that event is
// the path through which the app hears a WeChat payment.
package com.cyreto.compass.znzpay.wxpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cyreto.compass.jiaoyou.event.EventPay;
import com.cyreto.compass.jiaoyou.event.EventTags;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class WXPayUtil {

    static WXPayUtil instance = new WXPayUtil();

    WXPayUtil() {
    }

    public static WXPayUtil getInstance(Context context) {
        return instance;
    }

    /** Takes appid, partnerid, prepayid, packageStr, nonceStr, timeStamp and paySign. */
    public void startWXPay(Map<String, String> params) {
        final int flag = answer(params);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EventPay(flag));
            }
        });
    }

    /** The pay service's answer: EventTags.PAY_WX_SUCCESS, PAY_WX_FAIL or PAY_WX_CANCEL. */
    int answer(Map<String, String> params) {
        return EventTags.PAY_WX_FAIL;
    }
}
