/*
 * Activity that shows two HtmlCommonFrag pages, "服务条款" and "隐私保护", as tabs under the title "隐私政策".
 * initializeView fills two parallel lists with tab titles and fragments, hands them to
 * ViewPageAdapter, links the tab layout to the pager and keeps both pages in memory. onCreate
 * binds the @Bind fields with ButterKnife after super.onCreate has run. An inherited from value of
 * "隐私" changes which pager item is selected at startup.
 */
package com.cyreto.compass.jiaoyou.ui.home.qingshang;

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

public class QingshangTabAct extends BaseAppMenuAct {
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
     * Parallel to fragmentList: the title at index i labels the page at index i, so entries must
     * be added to both lists in the same order.
     */
    private List<String> tabNames = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int[] getLayoutResource() {
        // The second array element is passed through to BaseAppMenuAct as given.
        return new int[]{R.layout.act_tab_menu,1};
    }

    @Override
    protected void initializeNavigation() {
        super.initializeNavigation();
        setTitleName("隐私政策");

    }

    @Override
    protected void initializeView() {
        tabNames.add("服务条款");
        tabNames.add("隐私保护");
        fragmentList.add(HtmlCommonFrag.newInstance("服务条款"));
        fragmentList.add(HtmlCommonFrag.newInstance("隐私保护"));
        // Both lists are already filled at this point, so the adapter sees two pages from the
        // start.
        commonViewPager.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), tabNames, fragmentList));
        commonTabLayout.setupWithViewPager(commonViewPager);
        // The limit equals the page count (2), so neither page is destroyed when the other is
        // shown.
        commonViewPager.setOffscreenPageLimit(fragmentList.size());
        commonViewPager.setCanScroll(false);

        // The blank check comes first, so a null from never reaches equals.
        if (!ZStringUtil.isBlank(from) && from.equals("隐私")) {
            commonViewPager.setCurrentItem(2);
        }
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated QingshangTabAct$$ViewBinder; the fields are
        // null until this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void onPayResult(int code) {

    }
}
