/*
 * Binds a collapsing app bar and its toolbar for fragments, and sets the title colors so that no
 * title text shows in the expanded state.
 */
package com.cyreto.compass.jiaoyou.base;

import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;

public abstract class BaseCoordinatorFrag extends BaseAppFragment {

    protected AppBarLayout appBarLayout;
    protected CollapsingToolbarLayout collapsBarLayout;
    protected ZnzToolBar znzToolBar;

    @Override
    protected void initializeNavigation() {
        appBarLayout = bindViewById(R.id.appBarLayout);
        collapsBarLayout = bindViewById(R.id.collapsBarLayout);
        znzToolBar = bindViewById(R.id.znzToolBar);
        // With an empty title, neither the collapsed nor the expanded state shows text unless a
        // subclass sets a title.
        collapsBarLayout.setTitle("");
        collapsBarLayout.setCollapsedTitleTextColor(mDataManager.getColor(R.color.white));
        collapsBarLayout.setExpandedTitleColor(mDataManager.getColor(R.color.white));
        // This later call replaces the white set just above, which leaves the expanded title
        // transparent.
        collapsBarLayout.setExpandedTitleColor(Color.TRANSPARENT);
        appBarLayout.addOnOffsetChangedListener((appBarLayout1, i) -> {
        });
    }

}
