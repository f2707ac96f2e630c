/*
 * Shows one paged stock list in a pull-to-refresh RecyclerView, filtered by the int type from the
 * fragment arguments. Pull-down, and the automatic first refresh, reset the page to 1 and ask the
 * presenter for it. Pull-up asks for the next page unless the last response was already on its
 * final page. The presenter answers through onSuccessStockList or onFailure. These end both
 * loading indicators, then replace the list, append to it, or step the page counter back. current,
 * storageBeanList and dataBeans are the state the listeners and callbacks share.
 */
package com.ixnomex.ixnomex.page.goods.goodsofstoragelist;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnomex.common.baseui.BaseFragment;
import com.ixnomex.common.widget.ToastCustom;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.page.goods.goodsofstoragelist.adapter.StorageAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsOfStorageFragment extends BaseFragment implements GoodsOfStorageContract.IView{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private GoodsOfStoragePresenter presenter;

    /**
     * Passed to StorageAdapter in initData, then changed in place with clear and addAll before
     * each notifyDataSetChanged.
     */
    private List<StorageListBean.DataBean> dataBeans;
    private StorageAdapter mAdapter;

    /**
     * Page last requested; a failed later page steps it back. While it is 1, the next successful
     * response replaces the list instead of appending to it.
     */
    private int current = 1;

    /**
     * Last successful response. onLoadMore reads its page info to decide whether another page
     * exists; it is null until the first success.
     */
    private StorageListBean storageBeanList;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initData runs only after the base class has built the view, because it configures
        // recyclerView and refreshLayout and needs them set.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initData();
        return view;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_list, null);
    }

    @Override
    protected void initData() {
        dataBeans = new ArrayList<>();
        mAdapter = new StorageAdapter(getActivity(), dataBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);

        // Type chosen by the hosting activity, 1 for the first tab and 2 for the second; it is
        // final so both listeners below send the same filter.
        final int type = getArguments().getInt("type");


        presenter = new GoodsOfStoragePresenter(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next success clear the list, so a refresh replaces the
                // rows instead of appending to them.
                current = 1;
                presenter.getStockList(current, type);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Stops when the last response is already on its final page, e.g. current_page 3
                // and last_page 3. Before any response (page 1 failed or not back yet), page 1 is
                // asked for.
                if (storageBeanList == null) {
                    presenter.getStockList(current, type);
                } else if (storageBeanList.getPageInfo().getLast_page() == storageBeanList.getPageInfo().getCurrent_page()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Advanced before the request; if the request fails, onFailure steps it back
                    // so the next pull retries the same page.
                    current++;
                    presenter.getStockList(current, type);
                }
            }
        });

        // Starts the refresh animation and fires the refresh listener above, so page 1 loads
        // without a user gesture.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onFailed(String message) {
        ToastCustom.showText(getActivity(), message);
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    public void start() {

    }

    @Override
    public void onSuccessStockList(StorageListBean storageBeanList) {
        // Both indicators are ended because this one callback answers refresh and load-more alike.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        this.storageBeanList = storageBeanList;
        // Example: a refresh has set current to 1, so the old rows are dropped first; after a
        // load-more, current is 2 or more and the rows from getData are appended.
        if (current == 1) {
            dataBeans.clear();
        }
        dataBeans.addAll(storageBeanList.getData());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Example: load-more raised current to 3 and the request failed, so it drops back to 2 and
        // the next pull asks for 3 again. It never goes below 1, and storageBeanList keeps the
        // previous response.
        if (current > 1) {
            current--;
        }
    }
}
