/*
 * Hosts three FocusListFrag tabs for follows, fans and blocked users in a ViewPager linked to a
 * tab layout. ButterKnife fills the view fields in onCreate. initializeView then builds parallel
 * lists of tab titles and fragments and hands both to ViewPageAdapter.
 */
package com.cyreto.compass.jiaoyou.ui.mine.focus;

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

public class FocusTabAct extends BaseAppActivity {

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

  private List<String> tabNames = new ArrayList<>();
  private List<Fragment> fragmentList = new ArrayList<>();

  @Override
  protected int[] getLayoutResource() {
    int[] res = {R.layout.act_focus_tab, 1};
    return res;
  }

  @Override
  protected void initializeNavigation() {
    setTitleName("我的关注");
  }

  @Override
  protected void initializeVariate() {
  }

  @Override
  protected void initializeView() {
    // Titles and fragments are matched by position. Each fragment's from value must equal the
    // exact string FocusListFrag compares against to choose its request.
    tabNames.add("关注");
    tabNames.add("粉丝");
    tabNames.add("拉黑");

    fragmentList.add(FocusListFrag.newInstance("关注"));
    fragmentList.add(FocusListFrag.newInstance("粉丝"));
    fragmentList.add(FocusListFrag.newInstance("拉黑"));
    commonViewPager.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), tabNames, fragmentList));
    commonTabLayout.setupWithViewPager(commonViewPager);
    // A limit equal to the fragment count, here 3, keeps every page alive while switching tabs, so
    // lists are not rebuilt on each change.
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
    ButterKnife.bind(this);
  }

}
