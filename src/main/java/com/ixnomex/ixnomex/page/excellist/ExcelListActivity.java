/*
 * Shows the user's report documents as a paged list. Pull-to-refresh resets to page 1 and clears
 * the adapter. Load-more requests the next page unless the adapter already holds the reported
 * total. ExcelPresenter delivers each page to onSuccessGetMyExcel, which appends it, or to
 * onFailed; both end the refresh and load-more indicators. Tapping a row downloads the document
 * and then shares it or opens it in ReadFileActivity, depending on the tag the adapter passes.
 */
package com.ixnomex.ixnomex.page.excellist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnomex.DownloadManager;
import com.ixnomex.common.adapter.BaseItemCallback;
import com.ixnomex.common.baseui.BaseActivity;
import com.ixnomex.common.widget.ToastCustom;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.page.readFile.ReadFileActivity;

import java.io.File;

public class ExcelListActivity extends BaseActivity implements ExcelContact.IView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The 1-based page last requested; load-more increments it before asking, and onFailed steps
     * it back.
     */
    private int current=1;
    private ExcelListAdapter mAdapter;
    /**
     * Latest page response, null until the first one arrives; its page-info total is what
     * load-more compares the adapter size against.
     */
    private MyExcelBean myExcelBean;
    private ExcelPresenter mPresenter;

    @Override
    public int getContentView() {
        return R.layout.base_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        setTitle("我的报表");
        mPresenter = new ExcelPresenter(this);
        mAdapter = new ExcelListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                current = 1;
                // The result comes back later on the main thread, so clearing the adapter right
                // after issuing the request still happens before page 1 is appended.
                mPresenter.getMyExcelBean(current);
                mAdapter.clearData();
                refreshlayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                current++;
                // Example: with a total of 25 and 25 items already in the adapter, no request is
                // made and the footer shows that there is no more data.
                if (myExcelBean != null && mAdapter.getDataSource().size() == myExcelBean.getPageInfo().getTotal()) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    mPresenter.getMyExcelBean(current);
                }
            }
        });
        // autoRefresh fires the refresh listener above, so opening the screen loads page 1.
        refreshLayout.autoRefresh();
        // tag is 0 from the download icon and 1 from the row itself, as set in ExcelListAdapter.
        mAdapter.setRecItemClick(new BaseItemCallback<MyExcelBean.DocumentsListBean, ExcelListAdapter.ViewHolder>() {
            @Override
            public void onItemClick(final int position, final MyExcelBean.DocumentsListBean documentsListBean, final int tag, ExcelListAdapter.ViewHolder holder) {
                super.onItemClick(position, documentsListBean, tag, holder);

                // Downloads the document by name; only the success callback acts, while progress
                // and failure are ignored.
                DownloadManager.downloadFile1(documentsListBean.getDocument_name(), new DownloadManager.DownloadLisnter() {
                    @Override
                    public void onDownloadSuccess(String saveFilePath) {

                        try {
                            // tag 0 shares the file through a FileProvider content URI.
                            // getUriForFile throws if no provider with this authority covers the
                            // path, and the catch below then shows a toast, as it does when no app
                            // handles the intent.
                            if (tag == 0) {
                                //分享
                                Uri contentUri = FileProvider.getUriForFile(ExcelListActivity.this,
                                        getApplicationContext().getPackageName() + ".provider", new File(saveFilePath));
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                                shareIntent.setDataAndType(contentUri,"*/*");
                                startActivity(Intent.createChooser(shareIntent, "文件分享"));

                            } else if (tag == 1) {
                                //预览
                                Intent intent = new Intent(ExcelListActivity.this, ReadFileActivity.class);
                                intent.putExtra("filePath", saveFilePath);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            ToastCustom.showText(mContext, "没有找到打开该文件的应用程序");
                        }
                    }

                    @Override
                    public void onDownloading(int progress) {

                    }

                    @Override
                    public void onDownloadFailed() {

                    }
                });

            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void onFailed(String message) {
        // Ends both indicators, since the request may have come from either refresh or load-more.
        // A failed load-more gives its page back, so the next one asks for it again.
        ToastCustom.showText(mContext,message);
        // The guard keeps current at 1 when the first page fails.
        if (current > 1) {
            current--;
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onSuccessGetMyExcel(MyExcelBean myExcelBean) {
        // Each response replaces the previous one, so the total check always uses the newest page
        // info.
        this.myExcelBean = myExcelBean;
        // addData appends, so pages accumulate until a refresh clears the adapter.
        mAdapter.addData(myExcelBean.getDocumentsList());

        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }
}
