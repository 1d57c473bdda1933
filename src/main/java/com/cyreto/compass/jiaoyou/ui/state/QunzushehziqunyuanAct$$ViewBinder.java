/*
 * ButterKnife view binder for QunzushehziqunyuanAct. bind looks up each view id in source through
 * the finder, casts it to the field's type and stores it in the activity's package-visible field.
 * Six of those views (ivImage, tvHead, tvxiugai, ll_qrcode, lltuichu, lltousu) also get a
 * DebouncingOnClickListener that forwards to target.onViewClicked, where one switch on the view id
 * tells them apart. unbind is the counterpart that nulls the bound fields once the activity is
 * done with them.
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
 * The generic bound T lets the same binder serve QunzushehziqunyuanAct or any subclass of it; the
 * fields it writes must stay non-private for this direct assignment to compile.
 */
public class QunzushehziqunyuanAct$$ViewBinder<T extends com.cyreto.compass.jiaoyou.ui.state.QunzushehziqunyuanAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. findRequiredView throws when an id is absent from source
    // and puts the quoted description in the message, so every id below must exist in the bound
    // layout.
    View view;
    view = finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'");
    target.znzToolBar = finder.castView(view, R.id.znzToolBar, "field 'znzToolBar'");
    view = finder.findRequiredView(source, R.id.lineNav, "field 'lineNav'");
    // lineNav is declared as a plain View, so it is stored without a castView call.
    target.lineNav = view;
    view = finder.findRequiredView(source, R.id.znzRemind, "field 'znzRemind'");
    target.znzRemind = finder.castView(view, R.id.znzRemind, "field 'znzRemind'");
    view = finder.findRequiredView(source, R.id.llNetworkStatus, "field 'llNetworkStatus'");
    target.llNetworkStatus = finder.castView(view, R.id.llNetworkStatus, "field 'llNetworkStatus'");
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etJieShao, "field 'etJieShao'");
    target.etJieShao = finder.castView(view, R.id.etJieShao, "field 'etJieShao'");
    view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = finder.castView(view, R.id.ivImage, "field 'ivImage'");
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has been posted, so a burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvHead, "field 'tvHead' and method 'onViewClicked'");
    target.tvHead = finder.castView(view, R.id.tvHead, "field 'tvHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rvchengyuan, "field 'rvchengyuan'");
    target.rvchengyuan = finder.castView(view, R.id.rvchengyuan, "field 'rvchengyuan'");
    // The layout id rv_shenqingruqun differs from the field name rvshenqingruqun; the description
    // string uses the field name.
    view = finder.findRequiredView(source, R.id.rv_shenqingruqun, "field 'rvshenqingruqun'");
    target.rvshenqingruqun = finder.castView(view, R.id.rv_shenqingruqun, "field 'rvshenqingruqun'");
    view = finder.findRequiredView(source, R.id.tvmore, "field 'tvmore'");
    target.tvmore = finder.castView(view, R.id.tvmore, "field 'tvmore'");
    view = finder.findRequiredView(source, R.id.etHuodong, "field 'etHuodong'");
    target.etHuodong = finder.castView(view, R.id.etHuodong, "field 'etHuodong'");
    view = finder.findRequiredView(source, R.id.pickAddress, "field 'pickAddress'");
    target.pickAddress = finder.castView(view, R.id.pickAddress, "field 'pickAddress'");
    // tvxiugai, ll_qrcode, lltuichu and lltousu have no field. They are still looked up as
    // required views only to attach the shared click handler, so removing one from the layout
    // makes bind throw.
    view = finder.findRequiredView(source, R.id.tvxiugai, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qrcode, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lltuichu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lltousu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the thirteen fields are cleared. The click listeners stay on the views and keep their
    // reference to target.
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
