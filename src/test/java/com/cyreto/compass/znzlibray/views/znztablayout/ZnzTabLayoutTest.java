package com.cyreto.compass.znzlibray.views.znztablayout;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyreto.compass.znzlibray.views.ZnzViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZnzTabLayoutTest {

    @Test
    public void tabsFollowThePagerAndTurnIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] titles = {"推荐", "关注", "群组"};
        ZnzViewPager pager = new ZnzViewPager(activity, null);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        ZnzTabLayout tabLayout = new ZnzTabLayout(activity, null);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        activity.setContentView(root);
        tabLayout.setupWithViewPager(pager);
        pager.setCanScroll(false);
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        assertEquals("关注", ((TextView) strip.getChildAt(1)).getText().toString());

        List<String> events = new ArrayList<>();
        tabLayout.addOnTabSelectedListener(new ZnzTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(ZnzTabLayout.Tab tab) {
                events.add("selected " + tab.getPosition());
                if (tab.getPosition() == 2) {
                    // a gate that fails sends the pager back, as StateTabFrag does
                    pager.setCurrentItem(0);
                }
            }

            @Override
            public void onTabUnselected(ZnzTabLayout.Tab tab) {
                events.add("unselected " + tab.getPosition());
            }

            @Override
            public void onTabReselected(ZnzTabLayout.Tab tab) {
                events.add("reselected " + tab.getPosition());
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        pager.setCurrentItem(1);
        assertTrue(strip.getChildAt(1).isSelected());
        assertFalse(strip.getChildAt(0).isSelected());

        strip.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        strip.getChildAt(0).performClick();

        strip.getChildAt(2).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(strip.getChildAt(0).isSelected());
        assertFalse(strip.getChildAt(2).isSelected());

        assertEquals(Arrays.asList("unselected 0", "selected 1", "unselected 1", "selected 0", "reselected 0",
                "unselected 0", "selected 2", "unselected 2", "selected 0"), events);
    }
}
