/*
 * Draws a ring progress indicator. setCurrentProgress clamps the value into a volatile field and
 * schedules a redraw. onDraw reads that field and paints a full grey circle, then a coloured arc
 * over it. The stroke width is 3dp, fixed once in the constructor.
 */
package com.ixnomex.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixnomex.common.R;

/**
 * Countdown ring: a grey track with an arc for the progress (0..100) drawn clockwise from the top.
 */
public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float strokeWidth;
    /**
     * volatile because setCurrentProgress may write from a worker thread while onDraw reads on the
     * UI thread.
     */
    private volatile int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 3dp to pixels; at density 3 the stroke is 9px.
        strokeWidth = 3 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    /**
     * May be called from any thread.
     */
    public void setCurrentProgress(int progress) {
        // Clamped into 0..100: -5 becomes 0 and 150 becomes 100.
        this.progress = Math.max(0, Math.min(100, progress));
        // postInvalidate, not invalidate, because only the former may be called off the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the path, so the oval is inset by half the stroke width.
        // Without the inset, the stroke would be clipped at the padded edges.
        float half = strokeWidth / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(getResources().getColor(R.color.base_color));
        // The sweep is in degrees. Progress 25 gives 360*25/100f = 90, a quarter ring running from
        // 12 o'clock (-90) to 3 o'clock.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, paint);
    }
}
