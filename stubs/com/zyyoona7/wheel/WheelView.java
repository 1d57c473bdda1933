// Stand-in for zyyoona7's WheelView (com.zyyoona7.wheel): not served by any reachable registry. Only the
// members the app calls. A vertical scroll picker: one text row per item (a CharSequence as it is, any
// other item by toString()), dragged or flung, settling on the row at the centre, which becomes the
// selected position and is reported through onWheelSelected. setData and setSelectedItemPosition jump
// without animation and report nothing.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.Collections;
import java.util.List;

public class WheelView extends View {

    private static final int VISIBLE_ROWS = 5;
    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAGGING = 1;
    private static final int STATE_SETTLING = 2;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int rowHeight;
    private final int minFling;
    private final int maxFling;
    private VelocityTracker velocity;
    private List<?> data = Collections.emptyList();
    private OnWheelChangedListener listener;
    /** Pixels scrolled: row i is at the centre when scrollPx == i * rowHeight. */
    private int scrollPx;
    private int selected;
    private int centreRow;
    private float lastY;
    private int state = STATE_IDLE;

    /**
     * The library reads its look from XML attributes, such as text size, visible item count,
     * colours, cyclic and curved drawing. This stub passes attrs only to View and fixes 5 visible
     * rows, 44dp rows, 16sp text and its own colours.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        rowHeight = (int) (44 * dp);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(dp);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
    }

    public void setData(List data) {
        this.data = data == null ? Collections.emptyList() : data;
        jumpTo(selected);
        requestLayout();
    }

    public void setSelectedItemPosition(int position) {
        jumpTo(position);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    private void jumpTo(int position) {
        scroller.forceFinished(true);
        removeCallbacks(settle);
        state = STATE_IDLE;
        selected = Math.max(0, Math.min(position, data.size() - 1));
        centreRow = selected;
        scrollPx = selected * rowHeight;
        invalidate();
    }

    private int maxScroll() {
        return Math.max(0, (data.size() - 1) * rowHeight);
    }

    private int nearestRow(int px) {
        return Math.max(0, Math.min(Math.round(px / (float) rowHeight), data.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(rowHeight * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centreY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centreX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2f;
        int first = Math.max(0, (scrollPx - getHeight() / 2) / rowHeight - 1);
        int last = Math.min(data.size() - 1, (scrollPx + getHeight() / 2) / rowHeight + 1);
        int centre = nearestRow(scrollPx);
        for (int i = first; i <= last; i++) {
            float y = centreY + i * rowHeight - scrollPx;
            textPaint.setColor(i == centre ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            Object item = data.get(i);
            String text = item instanceof CharSequence ? item.toString() : String.valueOf(item);
            canvas.drawText(text, centreX, y + baseline, textPaint);
        }
        canvas.drawLine(0, centreY - rowHeight / 2f, getWidth(), centreY - rowHeight / 2f, linePaint);
        canvas.drawLine(0, centreY + rowHeight / 2f, getWidth(), centreY + rowHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                scroller.forceFinished(true);
                removeCallbacks(settle);
                lastY = event.getY();
                setState(STATE_DRAGGING);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollTo(scrollPx + (int) (lastY - event.getY()));
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.computeCurrentVelocity(1000, maxFling);
                int vy = (int) velocity.getYVelocity();
                velocity.recycle();
                velocity = null;
                if (Math.abs(vy) > minFling) {
                    scroller.fling(0, scrollPx, 0, -vy, 0, 0, 0, maxScroll());
                    scroller.setFinalY(nearestRow(scroller.getFinalY()) * rowHeight);
                } else {
                    scroller.startScroll(0, scrollPx, 0, nearestRow(scrollPx) * rowHeight - scrollPx, 250);
                }
                setState(STATE_SETTLING);
                postOnAnimation(settle);
                break;
            default:
                break;
        }
        return true;
    }

    /** Moves the settling animation one frame on, until it rests on a row. */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_SETTLING) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrY());
                postOnAnimation(this);
                return;
            }
            int row = nearestRow(scrollPx);
            if (scrollPx != row * rowHeight) {
                scroller.startScroll(0, scrollPx, 0, row * rowHeight - scrollPx, 150);
                postOnAnimation(this);
                return;
            }
            setState(STATE_IDLE);
            if (row != selected) {
                selected = row;
                if (listener != null) {
                    listener.onWheelSelected(row);
                }
            }
        }
    };

    private void scrollTo(int px) {
        scrollPx = Math.max(0, Math.min(px, maxScroll()));
        if (listener != null) {
            listener.onWheelScroll(scrollPx);
        }
        int row = nearestRow(scrollPx);
        if (row != centreRow) {
            int old = centreRow;
            centreRow = row;
            if (listener != null) {
                listener.onWheelItemChanged(old, row);
            }
        }
        invalidate();
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            if (listener != null) {
                listener.onWheelScrollStateChanged(newState);
            }
        }
    }

    public interface OnWheelChangedListener {

        void onWheelScroll(int scrollOffsetY);

        void onWheelItemChanged(int oldPosition, int newPosition);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }
}
