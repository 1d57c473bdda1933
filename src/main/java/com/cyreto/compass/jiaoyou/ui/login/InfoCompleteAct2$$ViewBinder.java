/*
 * Connects each field of the profile screen to its view in the layout and routes taps on the
 * picker rows and the submit button to the activity. bind walks a fixed list of ids. For each id
 * it finds the view in source, casts it to the field's type and assigns it to the target. For
 * clickable ids it also attaches a listener that forwards the tap to target.onViewClicked. unbind
 * clears the same fields. bind must run before the activity reads any of these fields, and after
 * unbind every one of them is null again.
 */
package com.cyreto.compass.jiaoyou.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.view.ZPickView;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;

/**
 * The bound T extends InfoCompleteAct2, so every assignment below writes a package-visible field
 * of that activity, and any rename there must be repeated here.
 */
public class InfoCompleteAct2$$ViewBinder<T extends InfoCompleteAct2> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches for views, and target is the activity whose fields
   * receive them. findRequiredView throws when an id is absent from the layout, using the quoted
   * description in its message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below is attached to the view found
    // just before it, not to a later one.
    View view;
    // castView converts the found View to the declared field type. If the layout holds a different
    // widget class under this id, ButterKnife reports it with the description string instead of a
    // bare ClassCastException.
    view = finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'");
    target.znzToolBar = finder.castView(view, R.id.znzToolBar, "field 'znzToolBar'");
    view = finder.findRequiredView(source, R.id.lineNav, "field 'lineNav'");
    // lineNav is declared as a plain View, so it is assigned directly and needs no cast.
    target.lineNav = view;
    view = finder.findRequiredView(source, R.id.znzRemind, "field 'znzRemind'");
    target.znzRemind = finder.castView(view, R.id.znzRemind, "field 'znzRemind'");
    view = finder.findRequiredView(source, R.id.llNetworkStatus, "field 'llNetworkStatus'");
    target.llNetworkStatus = finder.castView(view, R.id.llNetworkStatus, "field 'llNetworkStatus'");
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    // This description names both the field and the method, so a missing pickSex view reports that
    // both the binding and the click handler depend on it.
    view = finder.findRequiredView(source, R.id.pickSex, "field 'pickSex' and method 'onViewClicked'");
    target.pickSex = finder.castView(view, R.id.pickSex, "field 'pickSex'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it on the next main-loop pass. Of two quick taps on any of these rows, only the
    // first reaches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable row forwards to the same target method, which tells the rows apart by
        // view.getId().
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pickAddress, "field 'pickAddress' and method 'onViewClicked'");
    target.pickAddress = finder.castView(view, R.id.pickAddress, "field 'pickAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pickBirthday, "field 'pickBirthday' and method 'onViewClicked'");
    target.pickBirthday = finder.castView(view, R.id.pickBirthday, "field 'pickBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pickHunyin, "field 'pickHunyin' and method 'onViewClicked'");
    target.pickHunyin = finder.castView(view, R.id.pickHunyin, "field 'pickHunyin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvID is bound for display only and gets no click listener.
    view = finder.findRequiredView(source, R.id.tvID, "field 'tvID'");
    target.tvID = finder.castView(view, R.id.tvID, "field 'tvID'");
    view = finder.findRequiredView(source, R.id.pickZinv, "field 'pickZinv' and method 'onViewClicked'");
    target.pickZinv = finder.castView(view, R.id.pickZinv, "field 'pickZinv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pickZinvGuishui, "field 'pickZinvGuishui' and method 'onViewClicked'");
    target.pickZinvGuishui = finder.castView(view, R.id.pickZinvGuishui, "field 'pickZinvGuishui'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pickHeight, "field 'pickHeight' and method 'onViewClicked'");
    target.pickHeight = finder.castView(view, R.id.pickHeight, "field 'pickHeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pickWeight, "field 'pickWeight' and method 'onViewClicked'");
    target.pickWeight = finder.castView(view, R.id.pickWeight, "field 'pickWeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pickFuse, "field 'pickFuse' and method 'onViewClicked'");
    target.pickFuse = finder.castView(view, R.id.pickFuse, "field 'pickFuse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pickEdu, "field 'pickEdu' and method 'onViewClicked'");
    target.pickEdu = finder.castView(view, R.id.pickEdu, "field 'pickEdu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pickNianxin, "field 'pickNianxin' and method 'onViewClicked'");
    target.pickNianxin = finder.castView(view, R.id.pickNianxin, "field 'pickNianxin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pickZhufang, "field 'pickZhufang' and method 'onViewClicked'");
    target.pickZhufang = finder.castView(view, R.id.pickZhufang, "field 'pickZhufang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pickCar, "field 'pickCar' and method 'onViewClicked'");
    target.pickCar = finder.castView(view, R.id.pickCar, "field 'pickCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text inputs get no listeners; the activity reads their contents only when submit runs.
    view = finder.findRequiredView(source, R.id.etQingai, "field 'etQingai'");
    target.etQingai = finder.castView(view, R.id.etQingai, "field 'etQingai'");
    view = finder.findRequiredView(source, R.id.etBanlv, "field 'etBanlv'");
    target.etBanlv = finder.castView(view, R.id.etBanlv, "field 'etBanlv'");
    view = finder.findRequiredView(source, R.id.etxingqu, "field 'etxingqu'");
    target.etxingqu = finder.castView(view, R.id.etxingqu, "field 'etxingqu'");
    view = finder.findRequiredView(source, R.id.etLiuyan, "field 'etLiuyan'");
    target.etLiuyan = finder.castView(view, R.id.etLiuyan, "field 'etLiuyan'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etWeixiin, "field 'etWeixiin'");
    target.etWeixiin = finder.castView(view, R.id.etWeixiin, "field 'etWeixiin'");
    view = finder.findRequiredView(source, R.id.etQQ, "field 'etQQ'");
    target.etQQ = finder.castView(view, R.id.etQQ, "field 'etQQ'");
    view = finder.findRequiredView(source, R.id.etEmail, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.etEmail, "field 'etEmail'");
    // The submit button shares the same handler; onViewClicked sends its id to submit().
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etJob, "field 'etJob'");
    target.etJob = finder.castView(view, R.id.etJob, "field 'etJob'");
    view = finder.findRequiredView(source, R.id.llEdit, "field 'llEdit'");
    target.llEdit = finder.castView(view, R.id.llEdit, "field 'llEdit'");
    // The five check boxes are bound without listeners. Their checked states are read at submit
    // time to build the jyyx flag string.
    view = finder.findRequiredView(source, R.id.cbYi1, "field 'cbYi1'");
    target.cbYi1 = finder.castView(view, R.id.cbYi1, "field 'cbYi1'");
    view = finder.findRequiredView(source, R.id.cbYi2, "field 'cbYi2'");
    target.cbYi2 = finder.castView(view, R.id.cbYi2, "field 'cbYi2'");
    view = finder.findRequiredView(source, R.id.cbYi3, "field 'cbYi3'");
    target.cbYi3 = finder.castView(view, R.id.cbYi3, "field 'cbYi3'");
    view = finder.findRequiredView(source, R.id.cbYi4, "field 'cbYi4'");
    target.cbYi4 = finder.castView(view, R.id.cbYi4, "field 'cbYi4'");
    view = finder.findRequiredView(source, R.id.cbYi5, "field 'cbYi5'");
    target.cbYi5 = finder.castView(view, R.id.cbYi5, "field 'cbYi5'");
  }

  /**
   * Only the activity's references are dropped; the click listeners attached in bind stay on the
   * views.
   */
  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order they were bound, one line per field. A new binding
    // must be added both in bind and here.
    target.znzToolBar = null;
    target.lineNav = null;
    target.znzRemind = null;
    target.llNetworkStatus = null;
    target.etName = null;
    target.pickSex = null;
    target.pickAddress = null;
    target.pickBirthday = null;
    target.pickHunyin = null;
    target.tvID = null;
    target.pickZinv = null;
    target.pickZinvGuishui = null;
    target.pickHeight = null;
    target.pickWeight = null;
    target.pickFuse = null;
    target.pickEdu = null;
    target.pickNianxin = null;
    target.pickZhufang = null;
    target.pickCar = null;
    target.etQingai = null;
    target.etBanlv = null;
    target.etxingqu = null;
    target.etLiuyan = null;
    target.etPhone = null;
    target.etWeixiin = null;
    target.etQQ = null;
    target.etEmail = null;
    target.tvSubmit = null;
    target.etJob = null;
    target.llEdit = null;
    target.cbYi1 = null;
    target.cbYi2 = null;
    target.cbYi3 = null;
    target.cbYi4 = null;
    target.cbYi5 = null;
  }
}
