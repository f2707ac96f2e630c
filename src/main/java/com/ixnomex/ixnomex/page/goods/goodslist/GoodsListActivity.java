/*
 * Shows a paged list of goods with pull-to-refresh and load-more, and handles row actions that
 * arrive through a handler passed to the list adapter. start wires the refresh layout and triggers
 * a refresh, which resets to page 1 and asks the presenter. The presenter calls back
 * onGetGoodsInfoSuccess, onFailure, onDelShop or onFaulureDel on the main thread. Page 1 results
 * replace the list and adapter, later pages are appended, and the last response decides whether
 * more pages exist. A confirmed delete refreshes the whole list from page 1.
 */
package com.ixnomex.ixnomex.page.goods.goodslist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.coder.zzq.smartshow.dialog.DialogBtnClickListener;
import com.coder.zzq.smartshow.dialog.EnsureDialog;
import com.coder.zzq.smartshow.dialog.SmartDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnomex.common.baseui.BaseActivity;
import com.ixnomex.common.beans.ScanEventBean;
import com.ixnomex.common.widget.ToastCustom;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.page.goods.addgoods.AddNewGoodsActvitiy;
import com.ixnomex.ixnomex.page.goods.goodslist.adapter.GoodsListAdapterNew;
import com.ixnomex.ixnomex.page.goods.goodslist.bean.GoodsInfo;
import com.ixnomex.ixnomex.page.goods.goodslist.bean.GoodsListBean;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsListActivity extends BaseActivity implements GoodsListContract.IView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private GoodsListPersenter presenter;
    /**
     * Holds the list the adapter shows; later pages are added into it in place so the same adapter
     * keeps working.
     */
    private List<GoodsInfo> goodsInfoList;
    /**
     * Page last asked for; it moves ahead before a load-more request and moves back if that
     * request fails.
     */
    private int pageNo = 1;
    private GoodsListAdapterNew mAdapter;
    private MyHandler myHandler;
    /**
     * Last successful response; its page info decides whether load-more asks for another page.
     */
    private GoodsListBean goodsListBean;

    @Override
    public void onGetGoodsInfoSuccess(GoodsListBean goodsListBean) {

        // Both loaders are ended, whichever gesture started the request.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        this.goodsListBean = goodsListBean;

        // Pages after the first are appended, so the list must already exist from a page 1
        // response.
        if(pageNo != 1){
            goodsInfoList.addAll(goodsListBean.getGoodsList());
            mAdapter.notifyDataSetChanged();
            return;
        }
        // Page 1 replaces the list and builds a new adapter and layout manager, dropping any
        // earlier pages that were shown.
        goodsInfoList = goodsListBean.getGoodsList();
        mAdapter = new GoodsListAdapterNew(GoodsListActivity.this, goodsInfoList,myHandler);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onDelShop() {
        ToastUtils.showShort("商品删除成功");
        // Reloads from page 1 so the deleted item leaves the list.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onFaulureDel(String msg) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        ToastUtils.showShort(msg);
    }

    @Override
    public void onFailure() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // A failed later page is asked for again by the next load-more.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    public void start() {

        setTitle("物品列表");

        myHandler = new MyHandler(this);
        presenter = new GoodsListPersenter(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                presenter.getGoodsListInfo(pageNo);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Reads the last successful response. Before any (page 1 failed or not back yet),
                // page 1 is asked for.
                if(goodsListBean == null){
                    presenter.getGoodsListInfo(pageNo);
                }else if(goodsListBean.getPageInfo().getLast_page() == goodsListBean.getPageInfo().getCurrent_page())
                {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    // Example: with last_page 3 and current_page 2, pageNo becomes 3 and page 3 is
                    // requested; when both are 3, the branch above stops load-more instead.
                    presenter.getGoodsListInfo(++pageNo);
                }
            }
        });

        // Starts the first load through the refresh listener, so pageNo is 1 for it.
        refreshLayout.autoRefresh();

    }

    @Override
    public void onFailed(String msg) {
        ToastCustom.showText(mContext, msg);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public int getContentView() {
        return R.layout.base_list;
    }

    /**
     * Each handled message carries a GoodsInfo in obj; any other code is ignored.
     */
    private class MyHandler extends Handler {

        private final WeakReference<GoodsListActivity> mActivity;

        public MyHandler(GoodsListActivity activity) {
            mActivity = new WeakReference<GoodsListActivity>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // 256 passes the goods to QrCodeFragment.show.
                case 256: {
                    final GoodsInfo goodsInfo = (GoodsInfo) msg.obj;
                    showGoodsInfo(goodsInfo);
                    break;
                }
                // 257 deletes only after the user confirms in a dialog, and cancel just closes it.
                // The delete goes to the presenter with the goods id as a string.
                case 257:{
                    final GoodsInfo goodsInfo = (GoodsInfo) msg.obj;
                    new EnsureDialog()
                            .message("确认要删除吗?")
                            .secondsDelayConfirm(-1)
                            .confirmBtn("确定", new DialogBtnClickListener() {
                                @Override
                                public void onBtnClick(SmartDialog dialog, int which, Object data) {

                                    dialog.dismiss();
                                    presenter.delShop(String.valueOf(goodsInfo.getGoodsId()));
                                }
                            })
                            .cancelBtn("取消", new DialogBtnClickListener() {
                                @Override
                                public void onBtnClick(SmartDialog dialog, int which, Object data) {
                                    dialog.dismiss();
                                }
                            })
                            .showInActivity(GoodsListActivity.this);
                    break;
                }
                case 258:{
                    final GoodsInfo goodsInfo = (GoodsInfo) msg.obj;
                    // 258 opens AddNewGoodsActvitiy with the goods id as a string extra named
                    // goodsId.
                    Intent intent = new Intent(GoodsListActivity.this,AddNewGoodsActvitiy.class);
                    intent.putExtra("goodsId",String.valueOf(goodsInfo.getGoodsId()));
                    GoodsListActivity.this.startActivity(intent);
                    break;

                }

                case 259:{

                    final GoodsInfo goodsInfo = (GoodsInfo) msg.obj;
                    // 259 hands the goods, wrapped in a ScanEventBean, to any EventBus subscriber.
                    ScanEventBean bean = new ScanEventBean();
                    bean.setObj(goodsInfo);
                    EventBus.getDefault().post(bean);
                    // The activity closes after this unless it was opened with pageType "mine"; a
                    // missing extra counts as not "mine", so it closes.
                    if(!TextUtils.equals(getIntent().getStringExtra("pageType"),"mine")){
                        GoodsListActivity.this.finish();
                    }
                    break;
                }
            }

        }
    }


    private void showGoodsInfo(GoodsInfo goodsInfo) {
        QrCodeFragment.show(GoodsListActivity.this, goodsInfo);
    }
}
