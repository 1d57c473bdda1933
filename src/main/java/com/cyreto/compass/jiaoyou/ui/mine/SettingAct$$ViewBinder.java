/*
 * Binds SettingAct's layout views to its fields and routes their clicks when the activity binds
 * itself through ButterKnife. bind looks up each view by id in source, casts it to the field's
 * type and assigns it to the target. For eleven of those views it also installs a debouncing click
 * listener that forwards to target.onViewClicked. unbind sets the same twenty-four fields back to
 * null. Every lookup uses findRequiredView, so bind fails if the layout lacks any of these ids,
 * instead of leaving a field null.
 */
package com.cyreto.compass.jiaoyou.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.view.ZPickView;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;

/**
 * ButterKnife 配置类
 */
public class SettingAct$$ViewBinder<T extends SettingAct> implements ButterKnife.ViewBinder<T> {

    /**
     * Fills every bound field on target, the activity. source is the object the finder searches
     * for each id, so the fields are usable only after this returns.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // A plain field takes two steps: findRequiredView locates the view and castView converts
        // it to the field's declared type. The quoted description is used only in the error
        // message if either step fails.
        target.znzToolBar = (ZnzToolBar) finder.castView((View) finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'"), R.id.znzToolBar, "field 'znzToolBar'");
        target.lineNav = (View) finder.findRequiredView(source, R.id.lineNav, "field 'lineNav'");
        target.znzRemind = (ZnzRemind) finder.castView((View) finder.findRequiredView(source, R.id.znzRemind, "field 'znzRemind'"), R.id.znzRemind, "field 'znzRemind'");
        target.llNetworkStatus = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llNetworkStatus, "field 'llNetworkStatus'"), R.id.llNetworkStatus, "field 'llNetworkStatus'");

        target.tvVersion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'"), R.id.tvVersion, "field 'tvVersion'");
        // A clickable view is looked up once into the reused local view, so one instance is both
        // cast into the field and given the listener. The description also names onViewClicked, so
        // a lookup failure reports the method as well.
        View view = (View) finder.findRequiredView(source, R.id.tvScan, "field 'tvScan' and method 'onViewClicked'");
        target.tvScan = (TextView) finder.castView(view, R.id.tvScan, "field 'tvScan'");
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it
        // after the current one, so a fast double tap reaches onViewClicked once. doClick passes
        // the clicked view on, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Each later clickable view repeats the same pattern. All listeners call one method, which
        // tells the views apart only by getId.
        view = (View) finder.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onViewClicked'");

        target.tvClear = (TextView) finder.castView(view, R.id.tvClear, "field 'tvClear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.pickState, "field 'pickState' and method 'onViewClicked'");
        target.pickState = (ZPickView) finder.castView(view, R.id.pickState, "field 'pickState'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.pickPhone, "field 'pickPhone' and method 'onViewClicked'");

        target.pickPhone = (ZPickView) finder.castView(view, R.id.pickPhone, "field 'pickPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.llTui1, "field 'llTui1' and method 'onViewClicked'");
        target.llTui1 = (LinearLayout) finder.castView(view, R.id.llTui1, "field 'llTui1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llTui2, "field 'llTui2' and method 'onViewClicked'");
        target.llTui2 = (LinearLayout) finder.castView(view, R.id.llTui2, "field 'llTui2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llTui3, "field 'llTui3' and method 'onViewClicked'");
        target.llTui3 = (LinearLayout) finder.castView(view, R.id.llTui3, "field 'llTui3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llTui4, "field 'llTui4' and method 'onViewClicked'");
        target.llTui4 = (LinearLayout) finder.castView(view, R.id.llTui4, "field 'llTui4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // llTui9 gets no click listener. SettingAct only changes its visibility, using the user
        // info it loads.
        target.llTui9 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llTui9, "field 'llTui9'"), R.id.llTui9, "field 'llTui9'");

        view = (View) finder.findRequiredView(source, R.id.llVersion, "field 'llVersion' and method 'onViewClicked'");
        target.llVersion = (LinearLayout) finder.castView(view, R.id.llVersion, "field 'llVersion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The five switches get no click listener here. SettingAct attaches its own check-change
        // listeners once it has loaded the user's current settings.
        target.switch1 = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.switch1, "field 'switch1'"), R.id.switch1, "field 'switch1'");
        target.switch2 = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.switch2, "field 'switch2'"), R.id.switch2, "field 'switch2'");
        target.switch3 = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.switch3, "field 'switch3'"), R.id.switch3, "field 'switch3'");
        target.switch4 = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.switch4, "field 'switch4'"), R.id.switch4, "field 'switch4'");
        target.switch9 = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.switch9, "field 'switch9'"), R.id.switch9, "field 'switch9'");

        view = (View) finder.findRequiredView(source, R.id.tvFuwu, "field 'tvFuwu' and method 'onViewClicked'");
        target.tvFuwu = (TextView) finder.castView(view, R.id.tvFuwu, "field 'tvFuwu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tvYinsi, "field 'tvYinsi' and method 'onViewClicked'");
        target.tvYinsi = (TextView) finder.castView(view, R.id.tvYinsi, "field 'tvYinsi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These ids use underscores while the fields are camel-cased, so the binding depends on
        // the explicit R.id passed and not on the field name. tvZhuxiao gets no listener here;
        // SettingAct sets one itself in initializeNavigation.
        target.tvZhuxiaoXian = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zhuxiao_xian, "field 'tvZhuxiaoXian'"), R.id.tv_zhuxiao_xian, "field 'tvZhuxiaoXian'");
        target.tvZhuxiao = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zhuxiao, "field 'tvZhuxiao'"), R.id.tv_zhuxiao, "field 'tvZhuxiao'");
    }

    /**
     * Nulls the same twenty-four fields that bind assigned, so the activity no longer holds its
     * views through them. The listeners already attached to those views are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.znzToolBar = null;
        target.lineNav = null;
        target.znzRemind = null;
        target.llNetworkStatus = null;
        target.tvVersion = null;
        target.tvScan = null;
        target.tvClear = null;
        target.pickState = null;
        target.pickPhone = null;
        target.llTui1 = null;
        target.llTui2 = null;
        target.llTui3 = null;
        target.llTui4 = null;
        target.llTui9 = null;
        target.llVersion = null;
        target.switch1 = null;
        target.switch2 = null;
        target.switch3 = null;
        target.switch4 = null;
        target.switch9 = null;
        target.tvFuwu = null;
        target.tvYinsi = null;
        target.tvZhuxiaoXian = null;
        target.tvZhuxiao = null;
    }
}
