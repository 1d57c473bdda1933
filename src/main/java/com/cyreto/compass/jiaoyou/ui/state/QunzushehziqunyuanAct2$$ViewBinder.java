/*
 * Connects the group-detail activity to its layout. bind looks up each required view in source by
 * id, casts it to the target field's type and stores it in that field. For six of the views it
 * also attaches a click listener that forwards to the target's onViewClicked. unbind clears the
 * thirteen view fields again. bind has to run before the activity reads any of those fields, and
 * every id must be present in the layout or the lookup fails.
 */
package com.cyreto.compass.jiaoyou.ui.state;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

/**
 * T is bounded by the activity type, so the binder can assign the activity's package-visible view
 * fields and call onViewClicked on it directly.
 */
public class QunzushehziqunyuanAct2$$ViewBinder<T extends QunzushehziqunyuanAct2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description is only used in the error reported when the id is absent from
        // source. findRequiredView does not hand back null for a missing view.
        target.znzToolBar = finder.castView((View) finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'"), R.id.znzToolBar, "field 'znzToolBar'");
        target.lineNav = (View) finder.findRequiredView(source, R.id.lineNav, "field 'lineNav'");
        target.znzRemind = finder.castView((View) finder.findRequiredView(source, R.id.znzRemind, "field 'znzRemind'"), R.id.znzRemind, "field 'znzRemind'");
        target.llNetworkStatus = finder.castView((View) finder.findRequiredView(source, R.id.llNetworkStatus, "field 'llNetworkStatus'"), R.id.llNetworkStatus, "field 'llNetworkStatus'");
        target.etName = finder.castView((View) finder.findRequiredView(source, R.id.etName, "field 'etName'"), R.id.etName, "field 'etName'");
        target.etJieShao = finder.castView((View) finder.findRequiredView(source, R.id.etJieShao, "field 'etJieShao'"), R.id.etJieShao, "field 'etJieShao'");
        // Views that are both a field and a click target are looked up once, so the field and the
        // listener refer to the same instance.
        View view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'onViewClicked'");
        target.ivImage = finder.castView(view, R.id.ivImage, "field 'ivImage'");
        // The debouncing listener drops a tap that arrives while an earlier one is still pending,
        // so a quick double tap is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View view2 = finder.findRequiredView(source, R.id.tvHead, "field 'tvHead' and method 'onViewClicked'");
        target.tvHead = finder.castView(view2, R.id.tvHead, "field 'tvHead'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.rvchengyuan = finder.castView((View) finder.findRequiredView(source, R.id.rvchengyuan, "field 'rvchengyuan'"), R.id.rvchengyuan, "field 'rvchengyuan'");

        // The field name and the layout id differ here: rvshenqingruqun is filled from
        // rv_shenqingruqun.
        target.rvshenqingruqun = finder.castView((View) finder.findRequiredView(source, R.id.rv_shenqingruqun, "field 'rvshenqingruqun'"), R.id.rv_shenqingruqun, "field 'rvshenqingruqun'");

        target.tvmore = finder.castView((View) finder.findRequiredView(source, R.id.tvmore, "field 'tvmore'"), R.id.tvmore, "field 'tvmore'");
        target.etHuodong = finder.castView((View) finder.findRequiredView(source, R.id.etHuodong, "field 'etHuodong'"), R.id.etHuodong, "field 'etHuodong'");
        target.pickAddress = finder.castView((View) finder.findRequiredView(source, R.id.pickAddress, "field 'pickAddress'"), R.id.pickAddress, "field 'pickAddress'");

        // These four views get a listener but no field. The activity reaches them only through the
        // View passed to onViewClicked, which tells them apart by id.
        View view3 = finder.findRequiredView(source, R.id.tvxiugai, "method 'onViewClicked'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view4 = finder.findRequiredView(source, R.id.ll_qrcode, "method 'onViewClicked'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view5 = finder.findRequiredView(source, R.id.lltuichu, "method 'onViewClicked'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view6 = finder.findRequiredView(source, R.id.lltousu, "method 'onViewClicked'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


    }

    @Override
    public void unbind(T target) {
        // Clears the same thirteen fields that bind filled, which drops the activity's references
        // to the views.
        target.znzToolBar = null;
        target.lineNav = null;
        target.znzRemind = null;
        target.llNetworkStatus = null;
        target.etName = null;
        target.etJieShao = null;
        target.ivImage = null;
        target.tvHead = null;
        target.rvchengyuan = null;
        target.rvshenqingruqun = null;
        target.tvmore = null;
        target.etHuodong = null;
        target.pickAddress = null;
    }
}
