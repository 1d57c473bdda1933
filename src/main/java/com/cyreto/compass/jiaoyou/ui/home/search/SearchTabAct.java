/*
 * Shows member search as a one-page tabbed screen. initializeView puts one tab name and one
 * SearchFullFrag into two parallel lists and hands both to ViewPageAdapter on the pager.
 * initializeNavigation sets the title and hides the tab bar. Paging is switched off with
 * setCanScroll(false).
 */
package com.cyreto.compass.jiaoyou.ui.home.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.ViewPageAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppMenuAct;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.ZnzViewPager;
import com.cyreto.compass.znzlibray.views.znztablayout.ZnzTabLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchTabAct extends BaseAppMenuAct {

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
    @Bind(R.id.radioButton1)
    TextView radioButton1;
    @Bind(R.id.radioButton2)
    TextView radioButton2;
    @Bind(R.id.radioButton3)
    TextView radioButton3;
    @Bind(R.id.radioButton4)
    TextView radioButton4;
    @Bind(R.id.radioButton5)
    TextView radioButton5;
    @Bind(R.id.llMenu)
    LinearLayout llMenu;
    /**
     * tabNames and fragmentList go to the adapter together, so entry i of each list must describe
     * the same page.
     */
    private List<String> tabNames = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_tab_menu, 1};
    }

    @Override
    protected void initializeNavigation() {
        super.initializeNavigation();
        setTitleName("会员搜索");
        // The tab bar is hidden, but it is still linked to the pager in initializeView.
        commonTabLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initializeView() {
        tabNames.add("会员搜索");
        fragmentList.add(new SearchFullFrag());
        commonViewPager.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), tabNames, fragmentList));
        commonTabLayout.setupWithViewPager(commonViewPager);
        // The offscreen limit is tied to the page count, which is 1 here, so it grows if more
        // fragments are added.
        commonViewPager.setOffscreenPageLimit(fragmentList.size());
        // setCanScroll(false) is applied after the adapter is set, so it acts on the configured
        // pager.
        commonViewPager.setCanScroll(false);
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
    }

    @Override
    protected void onPayResult(int errCode) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through SearchTabAct$$ViewBinder once super.onCreate has
        // returned.
        ButterKnife.bind(this);
    }

    @Override
    protected void initializeVariate() {

    }
}
