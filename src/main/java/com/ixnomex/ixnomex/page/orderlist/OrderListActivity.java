/*
 * Shows a paged list of orders with pull-to-refresh and load-more. Refresh resets pageNo to 1,
 * clears the adapter and asks the presenter again. Load-more raises pageNo and requests that page,
 * unless the adapter already holds as many items as the last response's total. Each successful
 * page is appended to the adapter and its OrderBean is kept for that check. Both spinners are
 * stopped on success and on failure.
 */
package com.ixnomex.ixnomex.page.orderlist;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnomex.common.baseui.BaseActivity;
import com.ixnomex.common.widget.ToastCustom;
import com.ixnomex.ixnomex.R;

public class OrderListActivity extends BaseActivity implements OrderContract.IView {

  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  /**
   * 1-based number of the most recently requested page.
   */
  private int pageNo = 1;
  private OrderPresenter presenter;
  /**
   * The last page received; it is null until the first success, and its total decides whether more
   * pages exist.
   */
  private OrderBean ordreBean;
  private OrderListAdapter mAdapter;

  @Override
  public void start() {
    setTitle("订单列表");
    presenter = new OrderPresenter(this);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        presenter.getOrderList(pageNo);
        // The clear runs after the request starts but before its result can be delivered on the
        // main thread, so the new first page lands in an empty list.
        mAdapter.clearData();
        refreshLayout.setEnableLoadMore(true);
      }
    });
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNo++;
        if (ordreBean != null) {
          // For example, with a total of 25 and 25 items shown, the list is marked complete and no
          // request is sent.
          if (mAdapter.getDataSource().size() == ordreBean.getPageInfo().getTotal()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
          }
        }
        presenter.getOrderList(pageNo);
      }
    });
    LinearLayoutManager manager = new LinearLayoutManager(mContext);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(manager);
    recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
    refreshLayout.autoRefresh();
    // Load-more stays off until the refresh listener turns it back on.
    refreshLayout.setEnableLoadMore(false);
    mAdapter = new OrderListAdapter(this);
    recyclerView.setAdapter(mAdapter);
  }


  @Override
  public void onSuccess(OrderBean ordreBean) {
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
    // Kept so that the load-more listener can compare the number of shown items with this page's
    // total.
    this.ordreBean = ordreBean;
    mAdapter.addData(ordreBean.getData());
  }

  @Override
  public void onFailure(String msg) {
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
    // A failed load-more gives its page back, so the next one asks for it again.
    if (pageNo > 1) {
      pageNo--;
    }
    ToastUtils.showShort(msg);
  }

  @Override
  public void onFailed(String errorMsg) {
    ToastCustom.showText(mContext, errorMsg);
  }

  @Override
  public int getContentView() {
    return R.layout.base_list;
  }

  @Override
  protected void init(Bundle bundle) {
  }
}
