/*
 * Pager indicator built on MagicIndicator's IPagerNavigator. It draws a row of circleCount dots
 * centred in the padded width, with the dot at currentIndex at the larger radius and in the
 * selected colour. onPageSelected moves the selection and redraws, and notifyDataSetChanged
 * remeasures after setCircleCount. A tap, on release, reports the dot nearest in x to an optional
 * listener. Radii and spacing are fixed in dp at construction.
 */
package com.ixnomex.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * A row of dots for a pager; the selected one is drawn larger in the selected colour.
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Every slot is sized for maxRadius, so the row does not shift when the selection moves.
     */
    private final float minRadius;
    private final float maxRadius;
    private final float spacing;
    private int circleCount;
    private int normalCircleColor = Color.LTGRAY;
    private int selectedCircleColor = Color.GRAY;
    private int currentIndex;
    private OnCircleClickListener circleClickListener;

    public ScaleCircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        minRadius = 3 * density;
        maxRadius = 5 * density;
        spacing = 8 * density;
    }

    /**
     * Neither remeasures nor redraws. Call notifyDataSetChanged afterwards so onMeasure and onDraw
     * use the new count.
     */
    public void setCircleCount(int count) {
        circleCount = count;
    }

    public void setNormalCircleColor(int color) {
        normalCircleColor = color;
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        selectedCircleColor = color;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        circleClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The desired width is 2*maxRadius per dot plus spacing between neighbours. For 3 dots at
        // density 1 that is 3*10 + 2*8 = 46px plus padding. Math.max stops a zero count from
        // subtracting spacing, and resolveSize fits the result to the parent's limits.
        int width = (int) (circleCount * maxRadius * 2 + Math.max(0, circleCount - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (maxRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float centerX(int index) {
        // The row width is computed as in onMeasure. The row is centred between the paddings, so
        // extra view width is split on both sides.
        float rowWidth = circleCount * maxRadius * 2 + Math.max(0, circleCount - 1) * spacing;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2;
        // Centres are one slot (2*maxRadius + spacing) apart. At density 1 with left at 0, index 2
        // sits at 5 + 2*18 = 41.
        return left + maxRadius + index * (maxRadius * 2 + spacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < circleCount; i++) {
            // A currentIndex outside 0..circleCount-1 selects no dot.
            boolean selected = i == currentIndex;
            paint.setColor(selected ? selectedCircleColor : normalCircleColor);
            canvas.drawCircle(centerX(i), cy, selected ? maxRadius : minRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no listener or no dots, the view falls back to default touch handling.
        if (circleClickListener == null || circleCount == 0) {
            return super.onTouchEvent(event);
        }
        // Returning true consumes the whole gesture, so ACTION_UP arrives here, and only that
        // release fires the callback.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int nearest = 0;
            // A linear scan for the centre closest to the touch x. Ties keep the lower index, and
            // a touch beyond either end maps to the first or last dot.
            for (int i = 1; i < circleCount; i++) {
                if (Math.abs(event.getX() - centerX(i)) < Math.abs(event.getX() - centerX(nearest))) {
                    nearest = i;
                }
            }
            circleClickListener.onClick(nearest);
        }
        return true;
    }

    /**
     * Scroll offsets are ignored; the highlight jumps when onPageSelected is called.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
