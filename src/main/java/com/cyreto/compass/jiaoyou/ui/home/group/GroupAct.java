/*
 * Hosts the group list. initializeView places a StateQunzuFrag into the container frame, and the
 * publish button opens StatePublishAct. onCreate binds the views after the superclass has run.
 * Click handling has two layers: the binder's debouncing listener and a fast-click check inside
 * onViewClicked.
 */
package com.cyreto.compass.jiaoyou.ui.home.group;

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
import com.cyreto.compass.jiaoyou.ui.state.StateQunzuFrag;
import com.cyreto.compass.znzlibray.utils.FragmentUtil;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;

/**
 * 群组列表
 */

public class GroupAct extends BaseAppActivity {

    @Bind(R.id.container)
    FrameLayout container;

    @Bind(R.id.lineNav)
    View lineNav;

    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;

    @Bind(R.id.tvPublish)
    TextView tvPublish;

    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;

    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_group, 1};
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initializeNavigation() {
        // Sets only the title. Unlike the tab activities, this method does not call the superclass
        // navigation setup.
        setTitleName("群组");
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeView() {
        // The group list itself lives in StateQunzuFrag. This activity only supplies the frame
        // whose id is container.
        FragmentUtil.addFragmentToActivity(getSupportFragmentManager()
                , new StateQunzuFrag()
                , R.id.container);
    }

    @OnClick({R.id.tvPublish})
    public void onViewClicked() {
        // A second guard on top of the binder's debouncing: when mDataManager reports a fast
        // click, the method returns without opening any screen.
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
