package com.cyreto.compass.znzpay.alipay;

import android.view.View;

import com.cyreto.compass.jiaoyou.JobTest;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;
import com.cyreto.compass.jiaoyou.ui.home.HomeFrag;
import com.cyreto.compass.jiaoyou.ui.home.VipAct;
import com.cyreto.compass.jiaoyou.ui.mine.order.OrderTabAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The paid and cancelled answers of the billing service, which the stand-in gives only to a test here. */
public class AliPayPaidTest extends JobTest {
    private final AliPayUtil unpaid = AliPayUtil.instance;
    private String orderInfo;

    @Before
    public void login() throws Exception {
        loginAs("13800138002", "123456");
    }

    @After
    public void unpaidAgain() {
        AliPayUtil.instance = unpaid;
    }

    /** Home → 升级会员 → 立即开通 → 支付宝, the billing service answering answer. */
    void buyVip(String answer) {
        AliPayUtil.instance = new AliPayUtil() {
            @Override
            String answer(String info) {
                orderInfo = info;
                return answer;
            }
        };
        TabHomeActivity home = open(TabHomeActivity.class);
        tap(page(home, HomeFrag.class).getView(), "升级会员");
        VipAct vip = follow(VipAct.class);
        View root = decor(vip);
        assertTrue(until(() -> texts(vip).contains("VIP会员 一个月:30元"), 5000));
        click(root, R.id.tvSubmit);
        payBy("支付宝");
        assertTrue(until(() -> orderInfo != null, 5000));
        assertEquals("out_trade_no=" + table("orders").get(2).getString("ordid") + "&subject=VIP会员 一个月&total_amount=30", orderInfo);
    }

    /** Paid: "支付成功" and the purchase records open. */
    @Test
    public void paidOpensRecords() {
        buyVip("支付成功");
        assertTrue(until(() -> "支付成功".equals(toast()), 5000));
        follow(OrderTabAct.class);
    }

    /** Cancelled: "支付取消", the screen stays. */
    @Test
    public void cancelledStays() {
        buyVip("支付取消");
        assertTrue(until(() -> "支付取消".equals(toast()), 5000));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
