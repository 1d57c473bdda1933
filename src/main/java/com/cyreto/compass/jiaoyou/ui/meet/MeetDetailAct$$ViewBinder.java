/*
 * Connects MeetDetailAct's sixteen view fields to the views of its layout and routes taps on
 * tvRadom, tvTiren and tvSubmit to the one onViewClicked method, which tells them apart by view
 * id. bind looks each view up by id in the given source and casts it to the field's type; unbind
 * only clears the fields. Any id or field type changed in the layout must match here, or binding
 * fails when the screen opens.
 */
package com.cyreto.compass.jiaoyou.ui.meet;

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
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

public class MeetDetailAct$$ViewBinder<T extends MeetDetailAct> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: a missing view makes findRequiredView fail with the quoted
     * description, and castView fails the same way when the view is of another type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'");
        target.znzToolBar = (ZnzToolBar) finder.castView(view, R.id.znzToolBar, "field 'znzToolBar'");
        view = finder.findRequiredView(source, R.id.lineNav, "field 'lineNav'");
        // lineNav is a plain View, so it needs no cast.
        target.lineNav = view;
        view = finder.findRequiredView(source, R.id.znzRemind, "field 'znzRemind'");
        target.znzRemind = (ZnzRemind) finder.castView(view, R.id.znzRemind, "field 'znzRemind'");
        view = finder.findRequiredView(source, R.id.llNetworkStatus, "field 'llNetworkStatus'");
        target.llNetworkStatus = (LinearLayout) finder.castView(view, R.id.llNetworkStatus, "field 'llNetworkStatus'");
        view = finder.findRequiredView(source, R.id.ivImageLeft, "field 'ivImageLeft'");
        target.ivImageLeft = (HttpImageView) finder.castView(view, R.id.ivImageLeft, "field 'ivImageLeft'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.ivImageRight, "field 'ivImageRight'");
        target.ivImageRight = (HttpImageView) finder.castView(view, R.id.ivImageRight, "field 'ivImageRight'");
        view = finder.findRequiredView(source, R.id.tvJmName, "field 'tvJmName'");
        target.tvJmName = (TextView) finder.castView(view, R.id.tvJmName, "field 'tvJmName'");
        view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
        target.tvCount = (TextView) finder.castView(view, R.id.tvCount, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.rvUser, "field 'rvUser'");
        target.rvUser = (RecyclerView) finder.castView(view, R.id.rvUser, "field 'rvUser'");
        view = finder.findRequiredView(source, R.id.rvRecycler, "field 'rvRecycler'");
        target.rvRecycler = (RecyclerView) finder.castView(view, R.id.rvRecycler, "field 'rvRecycler'");
        view = finder.findRequiredView(source, R.id.llOwner, "field 'llOwner'");
        target.llOwner = (LinearLayout) finder.castView(view, R.id.llOwner, "field 'llOwner'");
        // The description names both the field and the method, so a failure message shows that the
        // click handler depends on this view too.
        view = finder.findRequiredView(source, R.id.tvRadom, "field 'tvRadom' and method 'onViewClicked'");
        target.tvRadom = (TextView) finder.castView(view, R.id.tvRadom, "field 'tvRadom'");
        // DebouncingOnClickListener drops further clicks on any of these bound views until the
        // main thread has run its re-enable post, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Same handler as tvRadom; onViewClicked asks for a confirmation before removing the
        // linked member.
        view = finder.findRequiredView(source, R.id.tvTiren, "field 'tvTiren' and method 'onViewClicked'");
        target.tvTiren = (TextView) finder.castView(view, R.id.tvTiren, "field 'tvTiren'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
        target.etContent = (EditText) finder.castView(view, R.id.etContent, "field 'etContent'");
        // tvSubmit sends the chat line typed in etContent, which is bound just above.
        view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = (TextView) finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners stay on the views, and MeetDetailAct's
     * reply handlers treat a null tvName, rvUser or rvRecycler as the screen being gone.
     */
    @Override
    public void unbind(T target) {
        target.znzToolBar = null;
        target.lineNav = null;
        target.znzRemind = null;
        target.llNetworkStatus = null;
        target.ivImageLeft = null;
        target.tvName = null;
        target.ivImageRight = null;
        target.tvJmName = null;
        target.tvCount = null;
        target.rvUser = null;
        target.rvRecycler = null;
        target.llOwner = null;
        target.tvRadom = null;
        target.tvTiren = null;
        target.etContent = null;
        target.tvSubmit = null;
    }
}
