// Stand-in for the youth Banner: a ViewPager with one page per image, auto-playing, reporting page clicks.
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private List images = new ArrayList();
    private ImageLoader loader;
    private OnBannerListener listener;
    private final ViewPager pager;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
            postDelayed(this, 3000);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<?> list) {
        images = list;
        return this;
    }

    public Banner setImageLoader(ImageLoader l) {
        loader = l;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener l) {
        listener = l;
        return this;
    }

    public Banner start() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView v = loader.createImageView(getContext());
                loader.displayImage(getContext(), images.get(position), v);
                v.setOnClickListener(c -> {
                    if (listener != null) listener.OnBannerClick(position);
                });
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        removeCallbacks(next);
        // Pages change every 3 seconds here, and the last page jumps back to the first with no
        // indicator drawn; the library defaults to a 2 second delay, loops seamlessly and shows a
        // page indicator.
        postDelayed(next, 3000);
        return this;
    }

    @SuppressWarnings("unchecked")
    public void update(List<?> list) {
        if (list != images) {
            images.clear();
            if (list != null) images.addAll(list);
        }
        if (pager.getAdapter() == null) start();
        else pager.getAdapter().notifyDataSetChanged();
    }

    public void stopAutoPlay() {
        removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }
}
