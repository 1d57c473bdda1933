/*
 * Shows a static notice page whose submit button opens KefuAct and closes this screen. The same
 * literal string serves as the title and the reported page name.
 */
package com.cyreto.compass.jiaoyou.ui.state;

import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppActivity;
import com.cyreto.compass.jiaoyou.ui.home.KefuAct;

public class JubaoAct extends BaseAppActivity {

    @Bind(R.id.tvSubmit)
    TextView tvSubmit;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{
                R.layout.act_jubao,
                1
        };
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeView() {
        tvSubmit.setOnClickListener(v -> {
            // The new screen is started before finish(), so going back from it does not return to
            // this page.
            gotoActivity(KefuAct.class);
            finish();
        });
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("举报须知");
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        uploadPageName("举报须知");
    }
}
