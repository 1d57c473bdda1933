/*
 * Connects ContantFrag's layout views to its fields and click handler, and releases them again.
 * bind looks up each of the eight views by id in source and casts it into the target's field. For
 * the five tvShow views it also installs a listener that forwards taps to target.onViewClicked.
 * unbind nulls all eight fields. ButterKnife.bind and ButterKnife.unbind in the fragment drive
 * these two calls, so bind must come after the view exists and unbind when it is torn down.
 */
package com.cyreto.compass.jiaoyou.ui.home.people;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.jiaoyou.R;

public class ContantFrag$$ViewBinder<T extends ContantFrag> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails the bind if the id is absent, and castView checks the view type;
        // the same view object then gets the click listener below.
        view = finder.findRequiredView(source, R.id.tvShow1, "field 'tvShow1' and method 'onViewClicked'");
        target.tvShow1 = finder.castView(view, R.id.tvShow1, "field 'tvShow1'");
        // ButterKnife's debouncing listener drops a rapid repeat tap before handing the view to
        // onViewClicked, which tells the five buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvShow2, "field 'tvShow2' and method 'onViewClicked'");
        target.tvShow2 = finder.castView(view, R.id.tvShow2, "field 'tvShow2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvShow3, "field 'tvShow3' and method 'onViewClicked'");
        target.tvShow3 = finder.castView(view, R.id.tvShow3, "field 'tvShow3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvShow4, "field 'tvShow4' and method 'onViewClicked'");
        target.tvShow4 = finder.castView(view, R.id.tvShow4, "field 'tvShow4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvShow5, "field 'tvShow5' and method 'onViewClicked'");
        target.tvShow5 = finder.castView(view, R.id.tvShow5, "field 'tvShow5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three views only get fields, no listeners.
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.ivYan = finder.castView((View) finder.findRequiredView(source, R.id.ivYan, "field 'ivYan'"), R.id.ivYan, "field 'ivYan'");
        target.ivVip = finder.castView((View) finder.findRequiredView(source, R.id.ivVip, "field 'ivVip'"), R.id.ivVip, "field 'ivVip'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the fragment holding views of a destroyed layout; code running
        // after unbind sees null.
        target.tvShow1 = null;
        target.tvShow2 = null;
        target.tvShow3 = null;
        target.tvShow4 = null;
        target.tvShow5 = null;
        target.tvName = null;
        target.ivYan = null;
        target.ivVip = null;
    }
}
