/*
 * Binds a five-tab bottom menu for activities built on the payment base, and sends every tab to
 * TabHomeActivity through a clear-stack navigation call. The first tab passes no extras. The
 * others pass a "from" string that the home screen can read, and the last tab is gated by a login
 * check.
 */
package com.cyreto.compass.jiaoyou.base;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;

public abstract class BaseAppMenuAct extends BaseAppPayActivity {

    protected LinearLayout llMenu;
    protected TextView radioButton1;
    protected TextView radioButton2;
    protected TextView radioButton3;
    protected TextView radioButton4;
    protected TextView radioButton5;

    /**
     * The layout of each subclass must contain all six ids, because the five tab views get their
     * click listeners as soon as they are bound.
     */
    @Override
    protected void initializeNavigation() {
        llMenu = bindViewById(R.id.llMenu);
        radioButton1 = bindViewById(R.id.radioButton1);
        radioButton2 = bindViewById(R.id.radioButton2);
        radioButton3 = bindViewById(R.id.radioButton3);
        radioButton4 = bindViewById(R.id.radioButton4);
        radioButton5 = bindViewById(R.id.radioButton5);
        radioButton1.setOnClickListener(view -> {
            // No bundle is passed here, so the home screen receives no "from" key for the first
            // tab.
            gotoActivityWithClearStack(TabHomeActivity.class);
        });
        radioButton2.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("from", "group");
            mDataManager.gotoActivityWithClearStack(TabHomeActivity.class, bundle);
        });
        radioButton3.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("from", "state");
            mDataManager.gotoActivityWithClearStack(TabHomeActivity.class, bundle);
        });
        radioButton4.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("from", "message");
            mDataManager.gotoActivityWithClearStack(TabHomeActivity.class, bundle);
        });
        radioButton5.setOnClickListener(view -> {
            // When doLoginJudge returns false the tap does nothing, so the "login" route is
            // reached only after that check passes.
            if (!appUtils.doLoginJudge(activity)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("from", "login");
            mDataManager.gotoActivityWithClearStack(TabHomeActivity.class, bundle);
        });
    }
}
