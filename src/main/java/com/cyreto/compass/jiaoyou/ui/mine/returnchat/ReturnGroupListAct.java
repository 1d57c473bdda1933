/*
 * Hosts the mail list screen. ButterKnife fills the view fields through
 * ReturnGroupListAct$$ViewBinder, initializeView places an EmailAdminListFrag in "收到邮件" mode into
 * the container frame, and the publish button opens StatePublishAct.
 */
package com.cyreto.compass.jiaoyou.ui.mine.returnchat;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppActivity;
import com.cyreto.compass.jiaoyou.ui.state.StatePublishAct;
import com.cyreto.compass.znzlibray.utils.FragmentUtil;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;

/**
 * 回聊
 */

public class ReturnGroupListAct extends BaseAppActivity {
    
    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.tvPublish)
    TextView tvPublish;
    @Bind(R.id.container)
    FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate, which must already have set the content view holding
        // these ids, or the binder's required-view lookups fail.
        ButterKnife.bind(this);
    }


    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_return_chat, 1};
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeNavigation() {
        setTitleName("回聊");
    }

    @Override
    protected void initializeView() {
        // The fragment is added into R.id.container, so that id must exist in act_return_chat.
        FragmentUtil.addFragmentToActivity(getSupportFragmentManager(),
                EmailAdminListFrag.newInstance("收到邮件"),
                R.id.container);
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
    }

    @OnClick(R.id.tvPublish)
    public void onViewClicked() {
        // Taps that fall inside the data manager's fast-click window are ignored, so one burst of
        // taps does not open the publish screen twice.
        if (mDataManager.isFastClick()) {
            return;
        }
        gotoActivity(StatePublishAct.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
