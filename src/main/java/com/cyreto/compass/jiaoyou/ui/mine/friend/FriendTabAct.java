/*
 * Hosts two tabs, friend requests and the friend list, in a pager under a toolbar titled 好友名单.
 * onCreate fills the @Bind fields through FriendTabAct$$ViewBinder. initializeView then pairs each
 * tab name with the fragment at the same index, gives both lists to ViewPageAdapter and attaches
 * the tab layout to the pager.
 */
package com.cyreto.compass.jiaoyou.ui.mine.friend;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.ViewPageAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppActivity;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.ZnzViewPager;
import com.cyreto.compass.znzlibray.views.znztablayout.ZnzTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友名单，申请列表Act
 */
public class FriendTabAct extends BaseAppActivity {

    @Bind(R.id.commonTabLayout)
    ZnzTabLayout commonTabLayout;
    @Bind(R.id.commonViewPager)
    ZnzViewPager commonViewPager;
    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    /**
     * tabNames and fragmentList are parallel: index 0 is 好友申请 with FriendApplyListFrag, index 1 is
     * 好友名单 with FriendListFrag, so a new tab must go into both lists at the same position.
     */
    private List<String> tabNames = new ArrayList<String>();
    private List<Fragment> fragmentList = new ArrayList<Fragment>();


    @Override
    protected int[] getLayoutResource() {
        return new int[]{
                R.layout.common_tab_layout,
                1,
        };
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("好友名单");
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeView() {
        tabNames.add("好友申请");
        tabNames.add("好友名单");
        fragmentList.add(new FriendApplyListFrag());
        fragmentList.add(new FriendListFrag());
        commonViewPager.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), tabNames, fragmentList));
        // Comes after setAdapter, so the pager already holds both pages when the tab layout is
        // attached.
        commonTabLayout.setupWithViewPager(commonViewPager);
        // The limit equals the fragment count, 2 here, so it asks the pager to keep every page
        // rather than only the adjacent one.
        commonViewPager.setOffscreenPageLimit(fragmentList.size());
        commonViewPager.setCanScroll(false);
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields from this activity's views; before this call commonTabLayout and
        // commonViewPager are null.
        ButterKnife.bind(this);
    }

}
