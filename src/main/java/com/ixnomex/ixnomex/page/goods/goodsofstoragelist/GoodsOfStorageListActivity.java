/*
 * Hosts two tabs over a ViewPager, each a list fragment for one stock type: type 1 on the first
 * tab and type 2 on the second. start builds the fragments with their type argument and attaches
 * them through StoragePageAdapter. It then links the TabLayout to the pager and recolors and
 * resizes the tab indicator. Selecting a page changes the tvCenter heading to match the type
 * shown. onFailed shows a toast for errors reported through the base view.
 */
package com.ixnomex.ixnomex.page.goods.goodsofstoragelist;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixnomex.common.baseui.BaseActivity;
import com.ixnomex.common.widget.ToastCustom;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.page.goods.goodsofstoragelist.adapter.StoragePageAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/***
 * 出入库列表
 */
public class GoodsOfStorageListActivity extends BaseActivity {

    @BindView(R.id.tl_main)
    TabLayout mTabLayout;
    @BindView(R.id.vp_main)
    ViewPager mViewPager;
    @BindView(R.id.tv_center)
    TextView tvCenter;

    private GoodsOfStoragePresenter presenter;

    private StoragePageAdapter mAdapter;

    /***
     * Tab titles.
     */
    private String[] mTitles = new String[] {"入库", "出库"};

    private StorageListBean storageBeanList;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("出入库列表");
    }

    @Override
    public void start() {
        setupWithViewPager();
    }

    @Override
    public void onFailed(String message) {
        ToastCustom.showText(mContext, message);
    }

    /***
     * 添加tab和相应的fragment
     */
    private void setupWithViewPager() {

        List<Fragment> fragments = new ArrayList<>();

        // Each fragment gets its own Bundle with the key "type", which GoodsOfStorageFragment
        // reads in initData. The order they are added below makes tab 0 type 1 and tab 1 type 2.
        GoodsOfStorageFragment stockInFragment = new GoodsOfStorageFragment();
        Bundle stockInArgs = new Bundle();
        stockInArgs.putInt("type", 1);
        stockInFragment.setArguments(stockInArgs);

        GoodsOfStorageFragment stockOutFragment = new GoodsOfStorageFragment();
        Bundle stockOutArgs = new Bundle();
        stockOutArgs.putInt("type", 2);
        stockOutFragment.setArguments(stockOutArgs);

        fragments.add(stockInFragment);
        fragments.add(stockOutFragment);

        mAdapter = new StoragePageAdapter(getSupportFragmentManager());
        // Titles and fragments are handed over together in the same order, so the first title goes
        // with the type 1 fragment.
        mAdapter.addTitlesAndFragments(mTitles, fragments);
        mViewPager.setAdapter(mAdapter);


        //给TabLayout设置ViewPager
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setSelectedTabIndicatorColor(mContext.getResources().getColor(R.color.end_red_color));
        // Posted so it runs after the tabs created by setupWithViewPager are in the tab strip;
        // both 60 values are margins in dp.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
            setIndicator(mTabLayout, 60, 60);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the first tab, type 1. Any other position, here only 1, gets the
                // second heading.
                if (position == 0) {
                    tvCenter.setText("入库量");
                } else {
                    tvCenter.setText("出库量");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Reads TabLayout's private field mTabStrip by reflection, so this depends on that field name
     * in the support library; without it the tabs keep their own layout. Margins are given in dp
     * and converted with the system display metrics. For example, 60dp at density 2.0 becomes
     * 120px.
     */
    public void setIndicator(TabLayout tabs , int leftDip , int rightDip){
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        // Needed because mTabStrip is private; without it the get call below would fail.
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes the tabs split the strip evenly. For example, two tabs
            // each get half of what remains after their margins. Padding is cleared so only the
            // margins set the gap.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public int getContentView() {
        // This layout has to contain tl_main, vp_main and tv_center, or the view bindings fail.
        return R.layout.activity_stock_list;
    }
}
