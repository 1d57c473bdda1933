/*
 * Presents a group screen whose three tabs page through StateQunzuListFrag instances built with
 * "1", "2" and "3", with the tab layout linked to a view pager. The toolbar is hidden. Tab 0 needs
 * no checks. Choosing tab 1 or 2 runs login and sample-VIP checks and falls back to tab 0 on
 * failure. The publish button requires login, sample VIP and either isVip or isZZVip2, then calls
 * requestfriendGroupIsFollowNum and opens StateQunzuPublishAct on success.
 */
package com.cyreto.compass.jiaoyou.ui.state;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.ViewPageAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppFragment;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.ui.home.VipAct;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.ZnzViewPager;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;
import com.cyreto.compass.znzlibray.views.znztablayout.ZnzTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StateQunzuFrag extends BaseAppFragment {
    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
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
     * Parallel lists: the name at index i is the label of the fragment at index i, and
     * ViewPageAdapter receives both. Keep them in the same order.
     */
    private List<String> tabNames = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.frag_state, 1};
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeNavigation() {
        // The toolbar is hidden, so the back listener set below can fire only if something makes
        // the toolbar visible again.
        znzToolBar.setVisibility(View.GONE);
        setTitleName("建群");
        setNavLeftGone();
        znzToolBar.setNavLeft(R.drawable.arrbacktop);
        // Posts EventRefresh(REFRESH_GO_HOME) instead of closing the fragment. The handler of that event
        // decides where to go.
        znzToolBar.setOnNavLeftClickListener(v -> EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_GO_HOME)));
        tvPublish.setText("新建群组");
    }

    @Override
    protected void initializeView() {
        tabNames.add("推荐");
        tabNames.add("同城");
        tabNames.add("已加入");
        // Page i receives the string of i plus one, for example "2" for the middle page.
        fragmentList.add(StateQunzuListFrag.newInstance("1"));
        fragmentList.add(StateQunzuListFrag.newInstance("2"));
        fragmentList.add(StateQunzuListFrag.newInstance("3"));
        commonViewPager.setAdapter(new ViewPageAdapter(getChildFragmentManager(), tabNames, fragmentList));
        commonTabLayout.setupWithViewPager(commonViewPager);
        // The limit of 3 equals the number of pages, so every page is retained once created and
        // tab switches do not rebuild it.
        commonViewPager.setOffscreenPageLimit(fragmentList.size());
        // With scroll paging disabled, reaching pages 1 and 2 goes through tab taps and the
        // listener below.
        commonViewPager.setCanScroll(false);
        commonTabLayout.addOnTabSelectedListener(new ZnzTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(ZnzTabLayout.Tab tab) {
                // Example: a user who is not logged in picks tab 1, doLoginJudge fails, and
                // setCurrentItem(0) returns the pager to page 0. Passing login but failing
                // doSampleVipJudge also returns to page 0.
                int position = tab.getPosition();
                if (position == 0) {
                    return;
                }
                if (!appUtils.doLoginJudge(activity)) {
                    commonViewPager.setCurrentItem(0);
                    return;
                }
                if (!appUtils.doSampleVipJudge(activity)) {
                    commonViewPager.setCurrentItem(0);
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

    @OnClick({R.id.tvPublish})
    public void onViewClicked(View view) {
        // Each gate returns at its first failure, in order: login, then sample VIP, then
        // membership. Without isVip or isZZVip2, a dialog offers VipAct on confirm and nothing on
        // cancel.
        if (!appUtils.doLoginJudge(activity)) {
            return;
        }
        if (!appUtils.doSampleVipJudge(activity)){
            return;
        }
        if(!appUtils.isVip(getActivity())&&!appUtils.isZZVip2(context)){

            new UIAlertDialog(activity).builder()
                    .setMsg("请先升级钻石VIP或至尊会员！")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", v1 -> {
                        gotoActivity(VipAct.class);
                    }).show();
            return;
        }
        switch (view.getId()) {
            case R.id.tvPublish:
                Map<String, String> map = new HashMap<>();
                // The hyid parameter carries the user id stored in temp data under USER_ID.
                map.put("hyid", mDataManager.readTempData("USER_ID"));

                // Only onSuccess opens StateQunzuPublishAct. onFail runs just the base handling,
                // so the user stays here.
                mModel.request(apiService.requestfriendGroupIsFollowNum(map), new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        super.onSuccess(result);
                        gotoActivity(StateQunzuPublishAct.class);
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);

                    }
                }, 2);


                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The Bind fields are null until this call binds them to the root view made by the base
        // class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown and nulls the bound fields through the generated binder.
        ButterKnife.unbind(this);
    }
}
