/*
 * Home screen fragment that shows a banner, a scrolling message marquee and shortcut buttons for
 * adding goods and for stock movements. initData configures the banner over the shared bannerBeans
 * list, creates a HomePagePresenter and asks it for data. The presenter reports back through
 * onSuccess, onFailure, onFailOutOfTime and onFailed. onViewClicked routes taps on the bound views
 * to other activities.
 */
package com.ixnomex.ixnomex.page.home;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.ixnomex.common.baseui.BaseFragment;
import com.ixnomex.common.util.StatusBarUtil;
import com.ixnomex.common.webview.CustomWebActivity;
import com.ixnomex.common.widget.ToastCustom;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.page.goods.addgoods.AddNewGoodsActvitiy;
import com.ixnomex.ixnomex.page.goods.goodsofstorage.GoodsOfStorageActivity;
import com.ixnomex.ixnomex.page.home.bean.BannerBean;
import com.ixnomex.ixnomex.page.home.bean.HomePageBean;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements HomePageContract.IHomePageView {


    Unbinder unbinder;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.marquee_message)
    MarqueeView marqueeMessage;
    @BindView(R.id.imgVew_add_goods)
    ImageView imgVewAddGoods;
    @BindView(R.id.imgVew_in_of_library)
    ImageView imgVewInOfLibrary;
    @BindView(R.id.imgVew_out_of_library)
    ImageView imgVewOutOfLibrary;

    private HomePagePresenter pagePresenter;

    /**
     * This same list object is given to the banner in initData and read by the click listener, so
     * it is refilled in place and never reassigned. The capacity of 5 is only an initial size.
     */
    private List<BannerBean> bannerBeans = new ArrayList<>(5);//初始化list

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_1, null);
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    private void getHomepageData() {
        pagePresenter.getHomePageData();
    }

    @Override
    public void initData() {
        StatusBarUtil.setColor(getActivity(), getResources().getColor(android.R.color.white), 0);
        StatusBarUtil.setLightMode(getActivity());
        // The banner starts on the still-empty shared list; real slides arrive later through
        // onSuccess and banner.update.
        banner.setImages(bannerBeans)//数据源
                .setImageLoader(new GlideImageLoader()).start();
        banner.setOnBannerListener(new OnBannerListener() {

            @Override
            public void OnBannerClick(int position) {
                // position indexes bannerBeans, which onSuccess keeps in step with the list passed
                // to banner.update. The slide's href goes to the web page as the "url" extra.
                BannerBean bannerBean = bannerBeans.get(position);
                Intent intent = new Intent(getActivity(), CustomWebActivity.class);
                intent.putExtra("url", bannerBean.getHref());
                startActivity(intent);
            }
        });
        // The presenter must exist before getHomepageData runs, because that method dereferences
        // it.
        pagePresenter = new HomePagePresenter(this);

        getHomepageData();


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = super.onCreateView(inflater,container,savedInstanceState);
        initData();
        // This unbinder is the one onDestroyView calls unbind on.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Halts the banner's auto-scrolling while the fragment is paused; onResume does not call
        // any banner method.
        banner.stopAutoPlay();
    }

    @Override
    public void onSuccess(HomePageBean homePageBean) {
        // Clearing and then adding keeps bannerBeans matching the list given to update, so click
        // positions map to the right bean. For example, three banners from the server give
        // clickable positions 0 to 2.
        bannerBeans.clear();
        bannerBeans.addAll(homePageBean.getBanner());
        banner.update(homePageBean.getBanner());
        // The marquee restarts with the message list from the same response.
        marqueeMessage.startWithList(homePageBean.getMessage());
    }

    @Override
    public void onFailure() {

    }

    /**
     * The presenter calls this for response code "5". It shows the message, then starts the
     * recharge-center activity by explicit component name in a new task, and the clear-task flag
     * discards the existing back stack.
     */
    @Override
    public void onFailOutOfTime(String msg) {
        ToastUtils.showLong(msg);
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.ixnomex.ixnomex", "com.ixnomex.ixnomex.page.rechargeCenter.RechargeCenterActivity")); //完整包路径，及启动页
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onFailed(String msg) {
        ToastCustom.showText(getActivity(), msg);
    }


    @Override
    public void start() {

    }

    @Override
    public void onDestroyView() {
        // Unbinding before super nulls the view fields and click listeners, so the fragment holds
        // no views once its hierarchy is gone.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * One handler serves four bound views. A tap on the search bar falls to the default branch and
     * does nothing.
     */
    @OnClick({R.id.ll_search, R.id.imgVew_add_goods, R.id.imgVew_in_of_library, R.id.imgVew_out_of_library})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgVew_add_goods:
                startActivity(new Intent(getActivity(), AddNewGoodsActvitiy.class));
                break;
            case R.id.imgVew_in_of_library:
                Intent intent = new Intent(getActivity(), GoodsOfStorageActivity.class);
                // The "type" extra selects the storage screen's mode: "商品入库" means goods into
                // storage, and "商品出库" in the branch below means goods out of storage.
                intent.putExtra("type", "商品入库");
                startActivity(intent);
                break;

            case R.id.imgVew_out_of_library:
                Intent in = new Intent(getActivity(), GoodsOfStorageActivity.class);
                in.putExtra("type", "商品出库");
                startActivity(in);
                break;
            default:
                break;
        }
    }
}
