/*
 * Binds PhotoFrag's five layout views into its fields and clears them on unbind; ButterKnife.bind
 * and unbind in the fragment call these.
 */
package com.cyreto.compass.jiaoyou.ui.home.people;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;

public class PhotoFrag$$ViewBinder<T extends PhotoFrag> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each view is required: findRequiredView fails the bind when the id is missing, and
        // castView checks the view against the field's type. No click listeners are set here.
        target.rvRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvRecycler, "field 'rvRecycler'"), R.id.rvRecycler, "field 'rvRecycler'");
        target.llNoPhoto = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llNoPhoto, "field 'llNoPhoto'"), R.id.llNoPhoto, "field 'llNoPhoto'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.ivVip = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivVip, "field 'ivVip'"), R.id.ivVip, "field 'ivVip'");
        target.ivYan = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivYan, "field 'ivYan'"), R.id.ivYan, "field 'ivYan'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields keeps the fragment from holding views of a destroyed layout.
        target.rvRecycler = null;
        target.llNoPhoto = null;
        target.tvName = null;
        target.ivVip = null;
        target.ivYan = null;
    }
}
