/*
 * Binds ScanAct's zbarview field to the view with id zbarview when bind runs, failing in
 * findRequiredView if that view is absent, and clears the field again in unbind.
 */
package com.cyreto.compass.jiaoyou.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.cyreto.compass.jiaoyou.R;

public class ScanAct$$ViewBinder<T extends ScanAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zbarview, "field 'zbarview'");
    target.zbarview = (ZBarView) finder.castView(view, R.id.zbarview, "field 'zbarview'");
  }

  @Override public void unbind(T target) {
    target.zbarview = null;
  }
}
