/*
 * Renders one banner slide: the item the banner passes in is cast to a BannerBean, and the image
 * view gets a background, a rounded outline that it clips to, and center-crop scaling. Glide then
 * loads the bean's file_1 value into the view.
 */
package com.ixnomex.ixnomex.page.home;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.page.home.bean.BannerBean;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Any item that is not a BannerBean throws ClassCastException here, so the banner must
        // only be given BannerBean lists.
        BannerBean bannerBean = (BannerBean) path;
        imageView.setBackground(context.getResources().getDrawable(R.drawable.middle_radiu));
        imageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is computed from the view's current size each time it is requested,
                // with a corner radius of 24 pixels, so it follows resizes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 24);
            }
        });
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setClipToOutline(true);
        Glide.with(context).load(bannerBean.getFile_1()).into(imageView);
    }

}
