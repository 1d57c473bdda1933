/*
 * Hosts the mail screen: a toolbar titled "消息" over a view pager that holds EmailListFrag pages.
 * ButterKnife fills the annotated view fields in onCreateView and clears them in onDestroyView.
 * initializeNavigation hides the tab strip and makes the back arrow post REFRESH_GO_HOME.
 * initializeView fills the two parallel lists given to ViewPageAdapter and turns off scrolling on
 * the pager.
 */
package com.cyreto.compass.jiaoyou.ui.email;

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
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.ZnzViewPager;
import com.cyreto.compass.znzlibray.views.znztablayout.ZnzTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 邮件 tabFrag
 */
public class EmailTabFrag extends BaseAppFragment {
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
     * Tab titles, handed to ViewPageAdapter together with fragmentList. Both lists are filled
     * once, in initializeView.
     */
    private List<String> tabNames = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.common_tab_layout, 1};
    }

    @Override
    protected void initializeNavigation() {
        // The tab strip is hidden, so the tab titles are never shown as tabs here.
        commonTabLayout.setVisibility(View.GONE);
        setTitleName("消息");
        setNavLeftGone();
        znzToolBar.setNavLeft(R.drawable.arrbacktop);
        // The back arrow does not finish this screen. It only posts a REFRESH_GO_HOME event on the
        // default EventBus.
        znzToolBar.setOnNavLeftClickListener(v -> {
            EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_GO_HOME));
        });
    }

    @Override
    protected void initializeView() {
        tabNames.add("收到邮件");
        tabNames.add("发送邮件");

        // Only the received-mail list is created. Its "from" value matches the first tab name,
        // which is what EmailListFrag switches on.
        fragmentList.add(EmailListFrag.newInstance("收到邮件"));

        commonViewPager.setAdapter(new ViewPageAdapter(getChildFragmentManager(), tabNames, fragmentList));
        commonTabLayout.setupWithViewPager(commonViewPager);
        // With one fragment in the list, this sets the offscreen limit to 1.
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
        // Binding runs after super.onCreateView so ButterKnife has the inflated view to search.
        // The annotated fields stay null until this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view is torn down so the fragment holds no stale
        // views.
        ButterKnife.unbind(this);
    }

}
