/*
 * Connects KefuAct's eleven view fields to views found by id, and sends clicks on tvSubmit to
 * onViewClicked.
 */
package com.cyreto.compass.jiaoyou.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.uploadimage.UploadImageLayout;

public class KefuAct$$ViewBinder<T extends KefuAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order. findRequiredView throws if an id is missing from the layout, and
   * castView checks each view against its field type. The single local variable view is reused for
   * every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'");
    target.znzToolBar = (ZnzToolBar) finder.castView(view, R.id.znzToolBar, "field 'znzToolBar'");
    view = (View) finder.findRequiredView(source, R.id.lineNav, "field 'lineNav'");
    target.lineNav = view;
    view = (View) finder.findRequiredView(source, R.id.znzRemind, "field 'znzRemind'");
    target.znzRemind = (ZnzRemind) finder.castView(view, R.id.znzRemind, "field 'znzRemind'");
    view = (View) finder.findRequiredView(source, R.id.llNetworkStatus, "field 'llNetworkStatus'");
    target.llNetworkStatus = (LinearLayout) finder.castView(view, R.id.llNetworkStatus, "field 'llNetworkStatus'");
    view = (View) finder.findRequiredView(source, R.id.rvRecycler, "field 'rvRecycler'");
    target.rvRecycler = (RecyclerView) finder.castView(view, R.id.rvRecycler, "field 'rvRecycler'");
    view = (View) finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = (EditText) finder.castView(view, R.id.etName, "field 'etName'");
    view = (View) finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = (EditText) finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = (View) finder.findRequiredView(source, R.id.etEmail, "field 'etEmail'");
    target.etEmail = (EditText) finder.castView(view, R.id.etEmail, "field 'etEmail'");
    view = (View) finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = (EditText) finder.castView(view, R.id.etContent, "field 'etContent'");
    // The description string names both the field and the click method, so a failed lookup reports
    // both.
    view = (View) finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = (TextView) finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled. This adds to the isSubmitted check against double submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Runs only for clicks the debouncer lets through, and passes them on to onViewClicked.
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // This lookup reassigns view, so the click listener has to be attached above, while view still
    // refers to tvSubmit.
    view = (View) finder.findRequiredView(source, R.id.uploadImage, "field 'uploadImage'");
    target.uploadImage = (UploadImageLayout) finder.castView(view, R.id.uploadImage, "field 'uploadImage'");
  }

  /**
   * Nulls all eleven fields. The click listener set in bind stays attached to the tvSubmit view
   * itself.
   */
  @Override public void unbind(T target) {
    target.znzToolBar = null;
    target.lineNav = null;
    target.znzRemind = null;
    target.llNetworkStatus = null;
    target.rvRecycler = null;
    target.etName = null;
    target.etPhone = null;
    target.etEmail = null;
    target.etContent = null;
    target.tvSubmit = null;
    target.uploadImage = null;
  }
}
