/*
 * Draws the 27 index labels evenly down its height and turns vertical touches into a chosen label.
 * choose holds the slot under the finger, which onDraw paints in the base color, and it is reset
 * to -1 when the touch ends. Moving into a new slot calls the listener once and shows that label
 * in the optional TextView, which is hidden again on release.
 */
package com.ixnomex.ixnomex.sortpinyin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixnomex.common.util.ViewUtil;
import com.ixnomex.ixnomex.R;

/**
 * 右侧字母索引 A-Z and #. Touching a letter shows it in the given TextView and reports it.
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /**
     * -1 means no label is highlighted.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(ViewUtil.convertDIP2PX(context, 12));
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: with a height of 540 px, each of the 27 slots is 20 px tall.
        float singleHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(getResources().getColor(i == choose ? R.color.base_color : R.color.textColor1));
            float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
            // Centers the text in its slot. ascent is negative, so subtracting half of (ascent +
            // descent) moves the baseline down from the slot's middle by about half the glyph
            // height.
            canvas.drawText(LETTERS[i], x, singleHeight * i + singleHeight / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Example: y = 250 on a 540 px view gives 250 / 540 * 27 = 12.5, which truncates to 12,
        // the label "M". Touches outside the view can give an index outside 0..26, and the range
        // check below skips those.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
        } else if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textView != null) {
                textView.setText(LETTERS[index]);
                textView.setVisibility(View.VISIBLE);
            }
        }
        // Redraws on every event so the highlight follows choose, including its reset to -1.
        invalidate();
        // Returning true consumes every event, including ACTION_DOWN, so the bar keeps getting the
        // move and up events of the gesture.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
