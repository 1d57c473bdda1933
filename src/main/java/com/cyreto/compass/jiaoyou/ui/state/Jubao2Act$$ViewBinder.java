/*
 * Binds Jubao2Act's comment EditText and its surrounding RelativeLayout to the views with matching
 * ids, then clears both fields on unbind.
 */
package com.cyreto.compass.jiaoyou.ui.state;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;

public class Jubao2Act$$ViewBinder<T extends Jubao2Act> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent, and the quoted field name is used in that
        // error.
        target.etComment = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etComment, "field 'etComment'"), R.id.etComment, "field 'etComment'");
        target.llComment = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.llComment, "field 'llComment'"), R.id.llComment, "field 'llComment'");
    }

    @Override
    public void unbind(T target) {
        target.etComment = null;
        target.llComment = null;
    }
}
