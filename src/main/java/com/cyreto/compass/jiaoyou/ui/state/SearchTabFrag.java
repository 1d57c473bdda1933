/*
 * Hosts the member search page as the only page of a view pager holding one SearchFullFrag, with
 * the tab strip hidden. The toolbar's left button is repurposed to post a go-home event. The views
 * are bound in onCreateView and released in onDestroyView, and the hooks read the bound toolbar
 * and pager fields in between.
 */
package com.cyreto.compass.jiaoyou.ui.state;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.ViewPageAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppFragment;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.ui.home.search.SearchFullFrag;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.ZnzViewPager;
import com.cyreto.compass.znzlibray.views.znztablayout.ZnzTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchTabFrag extends BaseAppFragment {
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
    @Bind(R.id.commonViewPager)
    ZnzViewPager commonViewPager;

    /**
     * The two lists are parallel inputs to ViewPageAdapter: entry i of tabNames titles entry i of
     * fragmentList. initializeNavigation appends to both without clearing them.
     */
    private List<String> tabNames = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_tab_menu2, 1};
    }

    @Override
    protected void initializeView() {
    }

    /**
     * Swaps the back arrow for arrbacktop. Tapping it posts EventRefresh(REFRESH_GO_HOME) rather than closing
     * anything here.
     */
    @Override
    protected void initializeVariate() {
        setTitleName("会员搜索");
        setNavLeftGone();
        znzToolBar.setNavLeft(R.drawable.arrbacktop);
        znzToolBar.setOnNavLeftClickListener(v -> {
            EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_GO_HOME));
        });
    }

    @Override
    protected void initializeNavigation() {
        // With a single page the strip is hidden, but it is still linked to the pager below.
        commonTabLayout.setVisibility(View.GONE);
        tabNames.add("会员搜索");
        fragmentList.add(new SearchFullFrag());
        commonViewPager.setAdapter(new ViewPageAdapter(getChildFragmentManager(), tabNames, fragmentList));
        commonTabLayout.setupWithViewPager(commonViewPager);
        // The offscreen limit comes from the list size, which is 1 here.
        commonViewPager.setOffscreenPageLimit(fragmentList.size());
        commonViewPager.setCanScroll(false);
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view returned by super.onCreateView, and the bound fields stay null
        // until this line.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls SearchTabFrag$$ViewBinder.unbind, which nulls all six bound fields so the fragment
        // keeps no references to the destroyed views.
        ButterKnife.unbind(this);
    }
}
