/*
 * Shows a two-tab service guide. The first tab is a UseHelpFrag list and the second is an
 * HtmlCommonFrag page, both placed in the pager of the act_tab_menu layout. onCreate binds the
 * views. initializeView then builds the title and fragment lists side by side, gives both to a
 * ViewPageAdapter and links the tab layout to the pager. An inherited from value of "协议" asks the
 * pager for a different start page.
 */
package com.cyreto.compass.jiaoyou.ui.home.guide;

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
import com.cyreto.compass.jiaoyou.ui.common.HtmlCommonFrag;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.ZnzViewPager;
import com.cyreto.compass.znzlibray.views.znztablayout.ZnzTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务指南
 */

public class GuideTabAct extends BaseAppMenuAct {

    @Bind(R.id.commonTabLayout)
    ZnzTabLayout commonTabLayout;

    @Bind(R.id.commonViewPager)
    ZnzViewPager commonViewPager;

    @Bind(R.id.lineNav)
    View lineNav;

    @Bind(R.id.llMenu)
    LinearLayout llMenu;

    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;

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

    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;

    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;

    /**
     * tabNames and fragmentList are parallel lists: the title at index i labels the fragment at
     * index i. Both lists must grow together and in the same order.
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
        // The superclass navigation setup runs first, then the guide's own title is applied.
        setTitleName("服务指南");
    }


    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeView() {
        tabNames.add("使用指南");
        tabNames.add("交友需知");
        // The first tab is a native list fragment, unlike the second tab, which is an HTML page.
        fragmentList.add(UseHelpFrag.newInstance("使用指南"));
        fragmentList.add(HtmlCommonFrag.newInstance("交友需知"));
        commonViewPager.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), tabNames, fragmentList));
        commonTabLayout.setupWithViewPager(commonViewPager);
        // The limit equals the page count, 2 here, so both tabs stay loaded and switching between
        // them does not rebuild their content.
        commonViewPager.setOffscreenPageLimit(fragmentList.size());
        commonViewPager.setCanScroll(false);
        // Only a from value of "协议" changes the start page. A blank value or any other value keeps
        // the pager on index 0.
        if (!ZStringUtil.isBlank(from) && from.equals("协议")) {
            commonViewPager.setCurrentItem(2);
        }
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through GuideTabAct$$ViewBinder. Those fields are null before
        // this call.
        ButterKnife.bind(this);
    }

    /**
     * Left empty, so this activity ignores pay results.
     */
    @Override
    protected void onPayResult(int flag) {
    }
}
