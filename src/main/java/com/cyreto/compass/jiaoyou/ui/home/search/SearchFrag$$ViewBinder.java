/*
 * ButterKnife binder for SearchFrag that fills five fields and sends clicks on each of those views
 * to onViewClicked. For each ID it looks the view up once, casts it for the field, and attaches a
 * DebouncingOnClickListener, which drops extra clicks that arrive before the first one has been
 * handled. unbind clears only the field references.
 */
package com.cyreto.compass.jiaoyou.ui.home.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.view.ZPickView;

public class SearchFrag$$ViewBinder<T extends SearchFrag> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The description names both the field and the method, so an error for a missing view says
    // which field and which handler needed it.
    view = finder.findRequiredView(source, R.id.pickSex, "field 'pickSex' and method 'onViewClicked'");
    target.pickSex = finder.castView(view, R.id.pickSex, "field 'pickSex'");
    // The anonymous listener captures the final target, so the click reaches the same fragment
    // instance that was bound.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // All five listeners call one handler and pass the clicked view, which lets
          // onViewClicked branch on its ID.
          target.onViewClicked(clickedView);
        }
    });
    view = finder.findRequiredView(source, R.id.pickAddress, "field 'pickAddress' and method 'onViewClicked'");
    target.pickAddress = finder.castView(view, R.id.pickAddress, "field 'pickAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
    });
    view = finder.findRequiredView(source, R.id.pickHunyin, "field 'pickHunyin' and method 'onViewClicked'");
    target.pickHunyin = finder.castView(view, R.id.pickHunyin, "field 'pickHunyin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
    });
    view = finder.findRequiredView(source, R.id.pickPhoto, "field 'pickPhoto' and method 'onViewClicked'");
    target.pickPhoto = finder.castView(view, R.id.pickPhoto, "field 'pickPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
    });
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
    });
  }

  @Override
  public void unbind(T target) {
    target.pickSex = null;
    target.pickAddress = null;
    target.pickHunyin = null;
    target.pickPhoto = null;
    target.tvSubmit = null;
  }
}
