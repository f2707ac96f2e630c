/*
 * Image view that shows the base_loading drawable and spins it about its own center without end,
 * starting from construction. Each of the three constructors ends in initView, so the spin never
 * needs a call from outside.
 */
package com.ixnomex.common.baselayout.statemanager;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.ixnomex.common.R;

public class LoadingView extends AppCompatImageView {

    public LoadingView(Context context) {
        super(context);
        initView(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The drawable is set before the animation starts, so the rotation always has an image to
        // turn.
        super.setImageResource(R.drawable.base_loading);
        roateImage();
    }


    private void roateImage() {
        // Ending at 359 rather than 360 keeps the last frame at a different angle from the first
        // frame (0), which is where the next turn begins.
        Animation animation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//参数分别是：开始旋转角度，结束旋转角度，x轴中心类型，x轴中心值，y轴中心类型，y轴中心值
        LinearInterpolator lin = new LinearInterpolator();//设置插值器
        // One full turn every 1000 ms, forever, at constant speed.
        animation.setRepeatCount(Animation.INFINITE); //设置重复次数
        animation.setInterpolator(lin);
        animation.setDuration(1000);//设置动画持续周期
        animation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        // Started inside the constructor, so the spin begins when the view is first drawn.
        super.startAnimation(animation);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

    }
}
