/*
 * Builds the three login pages once in initializeView and keeps them all alive in a pager that
 * only the tabs can change; the one event it acts on, 279, moves the pager to the SMS-code page.
 */
package com.cyreto.compass.jiaoyou.ui.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.ViewPageAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppActivity;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.ZnzViewPager;
import com.cyreto.compass.znzlibray.views.znztablayout.ZnzTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录: password login, SMS-code login and registration as three tabs. Each login closes this
 * screen by reopening TabHomeActivity with a cleared stack.
 */
public class LoginTabAct extends BaseAppActivity {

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
    @Bind(R.id.commonViewPager)
    ZnzViewPager commonViewPager;

    /**
     * tabNames and fragmentList are filled in the same order, so index 1 is both 验证码登录 and
     * LoginCodeFrag; the 279 handler relies on that index.
     */
    private List<String> tabNames = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.common_tab_layout, 1};
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("登录");
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeView() {
        tabNames.add("密码登录");
        tabNames.add("验证码登录");
        tabNames.add("注册");
        fragmentList.add(new LoginPsdFrag());
        fragmentList.add(new LoginCodeFrag());
        fragmentList.add(new RegisterFrag());
        commonViewPager.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), tabNames, fragmentList));
        commonTabLayout.setupWithViewPager(commonViewPager);
        // A limit equal to the page count keeps every page created and retained, so text typed in
        // one tab survives switching to another.
        commonViewPager.setOffscreenPageLimit(fragmentList.size());
        // Swiping is turned off, so pages change only by tab or by setCurrentItem.
        commonViewPager.setCanScroll(false);
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through LoginTabAct$$ViewBinder; every one of them is required,
        // so the layout must already be set at this point.
        ButterKnife.bind(this);
        // Lets onMessageEvent receive 279; onDestroy unregisters, so a closed screen gets no
        // further events.
        EventManager.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    /**
     * 279: RegisterFrag found the number already registered; LoginCodeFrag fills it in, and this
     * shows that page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        if (event.getFlag() == EventTags.REFRESH_GO_LOGIN_MSG) {
            commonViewPager.setCurrentItem(1);
        }
    }
}
