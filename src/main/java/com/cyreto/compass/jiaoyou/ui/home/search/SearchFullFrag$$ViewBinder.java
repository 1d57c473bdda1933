/*
 * Connects the member-search fragment's layout to its fields and to its single click handler when
 * ButterKnife binds the fragment. bind repeats the same three steps for each of 22 view ids. It
 * looks up the required view in the source, casts it into the matching field of the target, and
 * attaches a debouncing listener that forwards the click to target.onViewClicked, which tells the
 * views apart by id. unbind clears the same 22 fields, so the fields are usable only between a
 * bind and the following unbind.
 */
package com.cyreto.compass.jiaoyou.ui.home.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.view.ZPickView;

/**
 * T may be SearchFullFrag or a subclass of it. The fields are written directly and have no access
 * modifier in the fragment, so this binder must stay in the fragment's package.
 */
public class SearchFullFrag$$ViewBinder<T extends SearchFullFrag> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener captures target rather than this
        // variable, so overwriting it does not change which handler a click reaches.
        View view;
        // findRequiredView fails with an error naming the given description when the id is absent,
        // so a layout without tvSubmit stops binding here instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        // castView checks the found view against the field type; a layout that puts a different
        // widget class under this id fails here, with the field name in the message.
        target.tvSubmit = (TextView) finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
        // The debouncing listener ignores a click that arrives before the previous click has
        // finished being handled, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every view passes itself through, and onViewClicked's switch on getId picks the
                // action. A new row needs a block here, an id in that switch and an id in the
                // fragment's @OnClick list.
                target.onViewClicked(v);
            }
        });
        // The first ZPickView row follows the same pattern. The remaining blocks differ only in id
        // and field, and none depends on another, so their order is free.
        view = finder.findRequiredView(source, R.id.pickSort, "field 'pickSort' and method 'onViewClicked'");
        target.pickSort = (ZPickView) finder.castView(view, R.id.pickSort, "field 'pickSort'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.pickSex, "field 'pickSex' and method 'onViewClicked'");
        target.pickSex = (ZPickView) finder.castView(view, R.id.pickSex, "field 'pickSex'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.pickAddress, "field 'pickAddress' and method 'onViewClicked'");
        target.pickAddress = (ZPickView) finder.castView(view, R.id.pickAddress, "field 'pickAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.pickHunyin, "field 'pickHunyin' and method 'onViewClicked'");
        target.pickHunyin = (ZPickView) finder.castView(view, R.id.pickHunyin, "field 'pickHunyin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.pickPhoto, "field 'pickPhoto' and method 'onViewClicked'");
        target.pickPhoto = (ZPickView) finder.castView(view, R.id.pickPhoto, "field 'pickPhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.pickMudi, "field 'pickMudi' and method 'onViewClicked'");
        target.pickMudi = (ZPickView) finder.castView(view, R.id.pickMudi, "field 'pickMudi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.pickAgeStart, "field 'pickAgeStart' and method 'onViewClicked'");
        target.pickAgeStart = (ZPickView) finder.castView(view, R.id.pickAgeStart, "field 'pickAgeStart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.pickAgeEnd, "field 'pickAgeEnd' and method 'onViewClicked'");
        target.pickAgeEnd = (ZPickView) finder.castView(view, R.id.pickAgeEnd, "field 'pickAgeEnd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.pickHeightStart, "field 'pickHeightStart' and method 'onViewClicked'");
        target.pickHeightStart = (ZPickView) finder.castView(view, R.id.pickHeightStart, "field 'pickHeightStart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.pickHeightEnd, "field 'pickHeightEnd' and method 'onViewClicked'");
        target.pickHeightEnd = (ZPickView) finder.castView(view, R.id.pickHeightEnd, "field 'pickHeightEnd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.pickWeightStart, "field 'pickWeightStart' and method 'onViewClicked'");
        target.pickWeightStart = (ZPickView) finder.castView(view, R.id.pickWeightStart, "field 'pickWeightStart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.pickWeightEnd, "field 'pickWeightEnd' and method 'onViewClicked'");
        target.pickWeightEnd = (ZPickView) finder.castView(view, R.id.pickWeightEnd, "field 'pickWeightEnd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.pickFuse, "field 'pickFuse' and method 'onViewClicked'");
        target.pickFuse = (ZPickView) finder.castView(view, R.id.pickFuse, "field 'pickFuse'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.pickEdu, "field 'pickEdu' and method 'onViewClicked'");
        target.pickEdu = (ZPickView) finder.castView(view, R.id.pickEdu, "field 'pickEdu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.pickCar, "field 'pickCar' and method 'onViewClicked'");
        target.pickCar = (ZPickView) finder.castView(view, R.id.pickCar, "field 'pickCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.pickNianxin, "field 'pickNianxin' and method 'onViewClicked'");
        target.pickNianxin = (ZPickView) finder.castView(view, R.id.pickNianxin, "field 'pickNianxin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.pickZhufang, "field 'pickZhufang' and method 'onViewClicked'");
        target.pickZhufang = (ZPickView) finder.castView(view, R.id.pickZhufang, "field 'pickZhufang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.pickVerty, "field 'pickVerty' and method 'onViewClicked'");
        target.pickVerty = (ZPickView) finder.castView(view, R.id.pickVerty, "field 'pickVerty'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.pickID, "field 'pickID' and method 'onViewClicked'");
        target.pickID = (ZPickView) finder.castView(view, R.id.pickID, "field 'pickID'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.pickZinv, "field 'pickZinv' and method 'onViewClicked'");
        target.pickZinv = (ZPickView) finder.castView(view, R.id.pickZinv, "field 'pickZinv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id and field keep the lower-case spelling pickfufei, and the layout id must match it
        // exactly for the lookup to succeed.
        view = finder.findRequiredView(source, R.id.pickfufei, "field 'pickfufei' and method 'onViewClicked'");
        target.pickfufei = (ZPickView) finder.castView(view, R.id.pickfufei, "field 'pickfufei'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Counterpart of bind. The fragment calls it through ButterKnife.unbind in onDestroyView.
     */
    @Override
    public void unbind(T target) {
        // Only the fragment's references are cleared here; the listeners set in bind are not
        // removed. After this, all 22 fields are null until the next bind.
        target.tvSubmit = null;
        target.pickSort = null;
        target.pickSex = null;
        target.pickAddress = null;
        target.pickHunyin = null;
        target.pickPhoto = null;
        target.pickMudi = null;
        target.pickAgeStart = null;
        target.pickAgeEnd = null;
        target.pickHeightStart = null;
        target.pickHeightEnd = null;
        target.pickWeightStart = null;
        target.pickWeightEnd = null;
        target.pickFuse = null;
        target.pickEdu = null;
        target.pickCar = null;
        target.pickNianxin = null;
        target.pickZhufang = null;
        target.pickVerty = null;
        target.pickID = null;
        target.pickZinv = null;
        target.pickfufei = null;

    }
}
