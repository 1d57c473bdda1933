/*
 * Shows member posts as two tabs, 推荐 and 关注, each backed by a StateListFrag in a pager that cannot
 * be swiped and is linked to a tab layout. Moving to any tab other than the first is gated by a
 * login check and then a VIP check. When both pass, a REFRESH_STATE event is posted on EventBus,
 * and otherwise the pager returns to page 0. The publish view uses the same two checks before
 * opening StatePublishAct. The toolbar's back action posts go-home and comment-close events for
 * subscribers elsewhere.
 */
package com.cyreto.compass.jiaoyou.ui.state;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.ViewPageAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppFragment;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.ZnzViewPager;
import com.cyreto.compass.znzlibray.views.znztablayout.ZnzTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc: 会员动态列表
 */
public class StateTabFrag extends BaseAppFragment {

    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.commonTabLayout)
    ZnzTabLayout commonTabLayout;
    @Bind(R.id.tvPublish)
    TextView tvPublish;
    @Bind(R.id.commonViewPager)
    ZnzViewPager commonViewPager;

    /**
     * initializeView fills both lists in the same order, so index 0 holds 推荐 in each and index 1
     * holds 关注.
     */
    private List<String> tabNames = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.frag_state, 1};
    }

    @Override
    protected void initializeNavigation() {
        // The toolbar is hidden here, so the back icon and listener set below only matter if it is
        // shown again.
        znzToolBar.setVisibility(View.GONE);
        setTitleName("会员动态");
        setNavLeftGone();
        znzToolBar.setNavLeft(R.drawable.arrbacktop);
        // Posts REFRESH_GO_HOME and then REFRESH_GO_COMMENT_CLOSE, in that order, for EventBus
        // subscribers to handle.
        znzToolBar.setOnNavLeftClickListener((view) -> {
            EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_GO_HOME));
            EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_GO_COMMENT_CLOSE));
        });
    }

    @Override
    protected void initializeView() {
        tabNames.add("推荐");
        tabNames.add("关注");
        fragmentList.add(StateListFrag.newInstance("推荐"));
        fragmentList.add(StateListFrag.newInstance("关注"));
        commonViewPager.setAdapter(new ViewPageAdapter(getChildFragmentManager(), tabNames, fragmentList));
        commonTabLayout.setupWithViewPager(commonViewPager);
        // The limit equals the page count (2), so both list fragments stay alive and are not
        // recreated when tabs switch.
        commonViewPager.setOffscreenPageLimit(fragmentList.size());
        // 禁止滚动  要注意  setCurrentItem也要考虑
        commonViewPager.setCanScroll(false);
        commonTabLayout.addOnTabSelectedListener(new ZnzTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(ZnzTabLayout.Tab tab) {
                // Tab 0 needs no checks. For example, a logged-out user tapping 关注 fails
                // doLoginJudge, is sent back to page 0, and no refresh is posted.
                if (tab.getPosition() == 0) {
                    return;
                }
                if (!appUtils.doLoginJudge(activity)) {
                    // 未登录返回到第0项
                    commonViewPager.setCurrentItem(0);
                    return;
                }
                if (!appUtils.doSampleVipJudge(activity)) {
                    commonViewPager.setCurrentItem(0);
                    return;
                }
                if (tab.getPosition() == 1) {
                    // This is reached only after both checks pass, and only for position 1.
                    EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_STATE));
                }
            }

            @Override
            public void onTabUnselected(ZnzTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(ZnzTabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
    }

    @OnClick(R.id.tvPublish)
    public void onViewClicked(View view) {
        // This is the same login-then-VIP gate as the tab listener; if either check fails, nothing
        // opens.
        if (!appUtils.doLoginJudge(activity)) {
            return;
        }
        if (!appUtils.doSampleVipJudge(activity)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvPublish:
                gotoActivity(StatePublishAct.class);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens on the view returned by the base class, so the fields are filled only
        // after that layout exists.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields once the base class has torn down the view.
        ButterKnife.unbind(this);
    }
}
