package com.cyreto.compass.jiaoyou.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of a tab screen: one fragment a page, titled by the tab name at the same index. The page
 * count follows the fragments, since a host may name more tabs than it builds pages.
 */
public class ViewPageAdapter extends FragmentPagerAdapter {

    private List<String> tabNames;
    private List<Fragment> fragmentList;

    public ViewPageAdapter(FragmentManager fm, List<String> tabNames, List<Fragment> fragmentList) {
        super(fm);
        this.tabNames = tabNames;
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < tabNames.size() ? tabNames.get(position) : "";
    }
}
