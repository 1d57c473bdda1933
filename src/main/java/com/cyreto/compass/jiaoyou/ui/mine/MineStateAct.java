package com.cyreto.compass.jiaoyou.ui.mine;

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
import com.cyreto.compass.jiaoyou.ui.state.StateListFrag;
import com.cyreto.compass.jiaoyou.ui.state.StatePublishAct;
import com.cyreto.compass.znzlibray.utils.FragmentUtil;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;

/**
 * 我的动态: my own moments (StateListFrag in "我的动态" mode, where my posts can be deleted).
 */
public class MineStateAct extends BaseAppActivity {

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
        ButterKnife.bind(this);
    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_mine_state, 1};
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeNavigation() {
        setTitleName("我的动态");
    }

    @Override
    protected void initializeView() {
        FragmentUtil.addFragmentToActivity(getSupportFragmentManager(),
                StateListFrag.newInstance("我的动态"),
                R.id.container);
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
    }

    @OnClick(R.id.tvPublish)
    public void onViewClicked() {
        if (mDataManager.isFastClick()) {
            return;
        }
        if (!appUtils.doSampleVipJudge(activity)) {
            return;
        }
        // With a "type" the publish screen only posts 259 and closes, so this list reloads in
        // place instead of a second copy of this screen being opened.
        Bundle bundle = new Bundle();
        bundle.putString("type", "我的动态");
        gotoActivity(StatePublishAct.class, bundle);
    }
}
