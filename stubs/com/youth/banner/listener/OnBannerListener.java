// Stand-in for Banner's OnBannerListener (click on a page).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
