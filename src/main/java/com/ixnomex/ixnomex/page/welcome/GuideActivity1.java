/*
 * Shows a swipeable image guide with a dot indicator and a button that leaves it.
 * GuideActivity1_ViewBinding fills the view fields and routes the button tap. start() gives the
 * pager its adapter and a listener that shows the button only on the last page, then binds the
 * indicator to the same pager. mImgs alone sets the page count for both. Tapping the button marks
 * the guide as seen and opens login or the main screen, depending on whether a user is stored.
 */
package com.ixnomex.ixnomex.page.welcome;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.ixnomex.common.baseui.BaseActivity;
import com.ixnomex.common.widget.ScaleCircleNavigator;
import com.ixnomex.common.widget.ToastCustom;
import com.ixnomex.user.UserBean;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.page.account.login.LoginActivity;
import com.ixnomex.ixnomex.page.main.MainActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class GuideActivity1 extends BaseActivity {


  /**
   * Page images in display order. Its length sets the adapter page count, the indicator dot count
   * and which index counts as last: 2 for these three.
   */
  int[] mImgs = {
      R.drawable.one,
      R.drawable.two,
      R.drawable.three
  };

  @BindView(R.id.viewpager)
  ViewPager mVpViewPager;
  @BindView(R.id.circle_indicator)
  MagicIndicator mCircleIndicator;
  @BindView(R.id.tv_go)
  TextView mTvGo;


  @Override
  public int getContentView() {
    return R.layout.activity_welcome;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
  }


  private void initViewPager() {
    mVpViewPager.setAdapter(new ImageViewPagerAdapter());
    mVpViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        // With three images only position 2 shows the go button. Swiping back to 0 or 1 hides it
        // again but keeps its layout space, since INVISIBLE is used rather than GONE.
        if (position == mImgs.length - 1) {
          mTvGo.setVisibility(View.VISIBLE);
        } else {
          mTvGo.setVisibility(View.INVISIBLE);
        }
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });


  }


  @OnClick(R.id.tv_go)
  public void onClickTvGo() {
    // Both branches clear IS_FIRST before leaving, so the flag is set whichever screen opens next.
    // finish takes the guide off the back stack.
    if (UserBean.getCurrentUser() == null) {
      SPStaticUtils.put("IS_FIRST", false);
      startActivity(new Intent(this, LoginActivity.class));
      finish();
    } else {
      SPStaticUtils.put("IS_FIRST", false);
      startActivity(new Intent(this, MainActivity.class));
      finish();
    }
  }

  public class ImageViewPagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
      return mImgs.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      // instantiateItem returns the ImageView itself as the page key, so an identity check is
      // enough.
      return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // A new ImageView is made for each instantiation and removed again in destroyItem, so a page
      // leaves no view behind once the pager drops it.
      final ImageView imageView = new ImageView(GuideActivity1.this);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      ViewPager.LayoutParams params = new ViewPager.LayoutParams();
      params.height = ViewPager.LayoutParams.MATCH_PARENT;
      params.width = ViewPager.LayoutParams.MATCH_PARENT;
      imageView.setImageResource(mImgs[position]);
      imageView.setLayoutParams(params);
      container.addView(imageView);
      return imageView;
    }
  }

  private void initIndicator() {
    ScaleCircleNavigator circleNavigator = new ScaleCircleNavigator(this);
    circleNavigator.setCircleCount(mImgs.length);
    circleNavigator.setNormalCircleColor(Color.LTGRAY);
    circleNavigator.setSelectedCircleColor(Color.DKGRAY);
    circleNavigator.setCircleClickListener(new ScaleCircleNavigator.OnCircleClickListener() {
      @Override
      public void onClick(int index) {
        mVpViewPager.setCurrentItem(index);
      }
    });
    mCircleIndicator.setNavigator(circleNavigator);
    // Keeps the dots in step with swipes; the circle click listener above covers the other
    // direction.
    ViewPagerHelper.bind(mCircleIndicator, mVpViewPager);

  }

  @Override
  public void start() {
    setShowTopBar(false);
    initViewPager();
    initIndicator();
  }

  @Override
  public void onFailed(String msg) {
    ToastCustom.showText(mContext, msg);
  }
}
