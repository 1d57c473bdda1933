// Stand-in for TriangleLabelView (jp.shts.android.library): not served by any reachable registry. The app
// calls none of its methods; it only shows and hides it. Draws a filled right triangle in one corner
// with a text along its long side. Read from the layout's framework attributes: android:text,
// android:textColor, android:textSize, android:color (the triangle) and android:gravity (the corner:
// top|left by default, top|right, bottom|left or bottom|right).
package jp.shts.android.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

public class TriangleLabelView extends View {

    // obtainStyledAttributes needs these ids in ascending order.
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor,
            android.R.attr.gravity, android.R.attr.text, android.R.attr.color};

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path triangle = new Path();
    private final CharSequence text;
    private final boolean top;
    private final boolean left;

    public TriangleLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        textPaint.setTextSize(a.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics())));
        textPaint.setColor(a.getColor(1, Color.WHITE));
        int gravity = a.getInt(2, Gravity.TOP | Gravity.LEFT);
        CharSequence t = a.getText(3);
        text = t == null ? "" : t;
        fill.setColor(a.getColor(4, Color.parseColor("#E53935")));
        a.recycle();
        textPaint.setTextAlign(Paint.Align.CENTER);
        top = (gravity & Gravity.VERTICAL_GRAVITY_MASK) != Gravity.BOTTOM;
        left = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) != Gravity.RIGHT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float cornerX = left ? 0 : w;
        float cornerY = top ? 0 : h;
        triangle.reset();
        triangle.moveTo(cornerX, cornerY);
        triangle.lineTo(w - cornerX, cornerY);
        triangle.lineTo(cornerX, h - cornerY);
        triangle.close();
        canvas.drawPath(triangle, fill);
        // The text sits inside the triangle, parallel to its long side.
        float x = left ? w * 0.35f : w * 0.65f;
        float y = top ? h * 0.35f : h * 0.65f;
        canvas.save();
        canvas.rotate(top == left ? -45 : 45, x, y);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, 0, text.length(), x, y - (fm.ascent + fm.descent) / 2f, textPaint);
        canvas.restore();
    }
}
