/*
 * Connects the eighteen views of a StateAdapter row layout to the adapter's @Bind fields, and
 * detaches them again. bind walks the ids in a fixed sequence, looks each one up in source and
 * stores it in the field of the same name. unbind nulls each of those eighteen fields, so the
 * adapter must not use them after unbind until bind runs again.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.nine.NineGridView;

public class StateAdapter$$ViewBinder<T extends StateAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup. Each pair of lines fetches one required view and then
        // casts it to the target field's type. The quoted text names the field in the error raised
        // when the id is missing from source.
        View view;
        view = finder.findRequiredView(source, R.id.nineGrid, "field 'nineGrid'");
        target.nineGrid = finder.castView(view, R.id.nineGrid, "field 'nineGrid'");
        view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'");
        target.ivImage = finder.castView(view, R.id.ivImage, "field 'ivImage'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'");
        target.ivMore = finder.castView(view, R.id.ivMore, "field 'ivMore'");
        view = finder.findRequiredView(source, R.id.ivVip, "field 'ivVip'");
        target.ivVip = finder.castView(view, R.id.ivVip, "field 'ivVip'");
        view = finder.findRequiredView(source, R.id.ivYan, "field 'ivYan'");
        target.ivYan = finder.castView(view, R.id.ivYan, "field 'ivYan'");
        view = finder.findRequiredView(source, R.id.ivID, "field 'ivID'");
        target.ivID = finder.castView(view, R.id.ivID, "field 'ivID'");
        view = finder.findRequiredView(source, R.id.rvRecycler, "field 'rvRecycler'");
        target.rvRecycler = finder.castView(view, R.id.rvRecycler, "field 'rvRecycler'");
        view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
        target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
        view = finder.findRequiredView(source, R.id.llComment, "field 'llComment'");
        target.llComment = finder.castView(view, R.id.llComment, "field 'llComment'");
        view = finder.findRequiredView(source, R.id.tvZan, "field 'tvZan'");
        target.tvZan = finder.castView(view, R.id.tvZan, "field 'tvZan'");
        view = finder.findRequiredView(source, R.id.tvComment, "field 'tvComment'");
        target.tvComment = finder.castView(view, R.id.tvComment, "field 'tvComment'");
        view = finder.findRequiredView(source, R.id.tvSend, "field 'tvSend'");
        target.tvSend = finder.castView(view, R.id.tvSend, "field 'tvSend'");
        // The layout id rv_likeview is spelled differently from the field it fills, rvLikeView, so
        // a rename of either one must be matched in this line.
        view = finder.findRequiredView(source, R.id.rv_likeview, "field 'rvLikeView'");
        target.rvLikeView = finder.castView(view, R.id.rv_likeview, "field 'rvLikeView'");
        // line and viewTop are declared as plain View, so the found view is assigned directly
        // without castView.
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
        view = finder.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
        target.viewTop = view;
    }

    @Override
    public void unbind(T target) {
        // Clears the fields in the same order bind set them, which drops the adapter's references
        // to the row's views.
        target.nineGrid = null;
        target.ivImage = null;
        target.tvName = null;
        target.tvContent = null;
        target.tvTime = null;
        target.ivMore = null;
        target.ivVip = null;
        target.ivYan = null;
        target.ivID = null;
        target.rvRecycler = null;
        target.tvDelete = null;
        target.llComment = null;
        target.tvZan = null;
        target.tvComment = null;
        target.tvSend = null;
        target.rvLikeView = null;
        target.line = null;
        target.viewTop = null;
    }
}
