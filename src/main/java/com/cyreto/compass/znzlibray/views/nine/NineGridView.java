/*
 * Lays out up to nine pictures as square cells in a grid of three columns. setList copies the
 * URLs, adds or removes HttpImageView children to match the count, and loads each picture.
 * onMeasure and onLayout then size and place the cells. Tapping cell i opens DataManager's
 * multi-image preview of the whole list, starting at i.
 */
package com.cyreto.compass.znzlibray.views.nine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyreto.compass.znzlibray.common.DataManager;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine pictures in square cells, three to a row; a tap opens the preview of all of them at
 * the tapped one.
 */
public class NineGridView extends ViewGroup {
    private static final int COLUMNS = 3;
    private static final int MAX = 9;
    /**
     * A gap of 4 dp in pixels, both between columns and between rows. At a density of 3 it is 12
     * pixels.
     */
    private final int gap;
    private List<String> urls = new ArrayList<>();

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setList(List<String> list) {
        // A copy, so later changes to the caller's list do not change what a tap previews.
        urls = list == null ? new ArrayList<String>() : new ArrayList<>(list);
        // More than nine URLs show only the first nine, but the preview still gets the full list.
        int count = Math.min(urls.size(), MAX);
        // Existing children are reused; only the surplus at the end is removed, or the missing
        // ones are appended.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < count) {
            // Children are only ever appended at the current count, so the child at position i
            // always previews at index i. The tap handler reads the urls field when tapped, so it
            // uses the latest list.
            final int index = getChildCount();
            HttpImageView image = new HttpImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(v -> DataManager.getInstance(getContext()).showImagePreviewMulti(getContext(), urls, index, v));
            addView(image);
        }
        for (int i = 0; i < count; i++) {
            ((HttpImageView) getChildAt(i)).loadRectImage(urls.get(i));
        }
    }

    private int cellSize(int width) {
        // For example, a width of 1080 with no padding and a gap of 12 gives (1080 - 24) / 3 = 352
        // pixels per cell.
        return (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int count = getChildCount();
        // Rounds up: 4 pictures need 2 rows, and 9 pictures need 3 rows.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        // No children gives a height of zero. Two rows of 352 with a gap of 12 give 716, plus the
        // vertical padding.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child 4 falls in column 1, row 1, so both its left and its top are the padding plus
            // 364 when the cell is 352 and the gap is 12.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
