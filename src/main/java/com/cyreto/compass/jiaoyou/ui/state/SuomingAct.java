/*
 * Shows the 使用须知 (usage notes) screen, whose submit view opens KefuAct. The page name is reported
 * after the base class's own server loading runs.
 */
package com.cyreto.compass.jiaoyou.ui.state;

import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppActivity;
import com.cyreto.compass.jiaoyou.ui.home.KefuAct;

public class SuomingAct extends BaseAppActivity {

    @Bind(R.id.tvSubmit)
    TextView tvSubmit;

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_shuoming, 1};
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("使用须知");
    }

    @Override
    protected void initializeView() {
        tvSubmit.setOnClickListener((view) -> {
            gotoActivity(KefuAct.class);
            // Finishing right after starting KefuAct means going back from KefuAct skips this
            // screen.
            finish();
        });
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        uploadPageName("使用须知");
    }
}
