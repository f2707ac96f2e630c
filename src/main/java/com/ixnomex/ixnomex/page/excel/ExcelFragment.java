/*
 * Shows stock data as a scrollable table with a locked header row, and exports a chosen month as a
 * file. initData creates the presenter, copies display metrics into DisplayUtil, builds the
 * LockTableView and triggers a refresh. Pull-to-refresh and load-more each ask
 * ExcelExportPresenter for a page, counted in current. Results rebuild or extend mTableDatas and
 * rowBeans, which stay aligned row for row, and a failure undoes a load-more's page step. The
 * export button opens a date picker, fetches a download URL, downloads the file and offers it
 * through a share chooser.
 */
package com.ixnomex.ixnomex.page.excel;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.rmondjone.locktableview.DisplayUtil;
import com.rmondjone.locktableview.LockTableView;
import com.rmondjone.xrecyclerview.XRecyclerView;
import com.ixnomex.DownloadManager;
import com.ixnomex.common.baseui.BaseFragmentNew;
import com.ixnomex.common.logger.LogHelper;
import com.ixnomex.common.util.StatusBarUtil;
import com.ixnomex.common.widget.ToastCustom;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.page.goods.addgoods.AddNewGoodsActvitiy;
import com.ixnomex.ixnomex.utils.PickerUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExcelFragment extends BaseFragmentNew implements ExecelExportContact.IView {

    @BindView(R.id.tv_export)
    TextView tvExport;
    @BindView(R.id.contentView)
    LinearLayout contentView;
    Unbinder unbinder;
    private LockTableView mLockTableView;
    /**
     * Row 0 is always mfristData; the rows after it are page rows in the order they arrived.
     */
    private ArrayList<ArrayList<String>> mTableDatas;//所有表格数据
    private ArrayList<String> mfristData;//第一行数据
    /**
     * Page number of the latest request: set to 1 on refresh, raised before each load-more, and
     * lowered again when that load fails.
     */
    private int current = 1;
    private ExcelContainerBean containerBean;
    /**
     * Beans behind the data rows, in table order without the header, so a row position can be
     * mapped to its goods_id.
     */
    private List<ExcelDataBean> rowBeans = new ArrayList<>();
    private ExcelExportPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_excel;
    }

    @Override
    public void initData() {
        StatusBarUtil.setColor(getActivity(), getResources().getColor(android.R.color.white), 0);
        StatusBarUtil.setLightMode(getActivity());
        // The presenter must exist before initTableMocData runs, because the refresh() at its end
        // leads to presenter.getExcelData.
        presenter = new ExcelExportPresenter(this);
        //初始化分辨率参数
        initDisplayOpinion();
        //初始化表格数据
        initTableMocData();
    }

    @Override
    public void showDialog() {
    }

    @Override
    public void onFailed(String msg) {
        ToastCustom.showText(getActivity(), msg);
    }

    @Override
    public void start() {
    }

    /**
     * 初始化一些显示参数
     */
    private void initDisplayOpinion() {
        // Copies the screen's density and pixel size, and that size converted to dip, into
        // DisplayUtil's static fields before the table is built.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        DisplayUtil.density = metrics.density;
        DisplayUtil.densityDPI = metrics.densityDpi;
        DisplayUtil.screenWidthPx = metrics.widthPixels;
        DisplayUtil.screenhightPx = metrics.heightPixels;
        DisplayUtil.screenWidthDip = DisplayUtil.px2dip(getActivity(), metrics.widthPixels);
        DisplayUtil.screenHightDip = DisplayUtil.px2dip(getActivity(), metrics.heightPixels);
    }

    /*

    初始化表格数据
     */
    private void initTableMocData() {
        // Both lists are new here, so the table starts with only the header row.
        mTableDatas = new ArrayList<>();
        mfristData = new ArrayList<>();
        mfristData.add("货品名称");
        mfristData.add("单位");
        mfristData.add("单价");
        mfristData.add("上期结余");
        mfristData.add("本期入库");
        mfristData.add("本期出库");
        mfristData.add("本期结余");
        mfristData.add("库存金额");
        mfristData.add("备注");
        mTableDatas.add(mfristData);
        mLockTableView = new LockTableView(getActivity(), contentView, mTableDatas);
        mLockTableView.setLockFristColumn(false) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(1500) //列最大宽度
                .setMinColumnWidth(150)//最小列宽
                .setColumnWidth(0, 80)//设置列宽
                .setColumnWidth(1, 50)
                .setColumnWidth(2, 50)
                .setColumnWidth(3, 50)
                .setColumnWidth(4, 50)
                .setColumnWidth(5, 50)
                .setColumnWidth(6, 50)
                .setMinRowHeight(50)//最小行高
                .setMaxRowHeight(300)//最大行高
                .setTextViewSize(14) //单位dp
                .setFristRowBackGroudColor(R.color.table_head)//表头背景色
                .setTableHeadTextColor(R.color.horizontal_toutiao) //表头字体颜色
                .setTableContentTextColor(R.color.border_color) //内容字体颜色
                .setCellPadding(4)  //每个单元格padding值
                .setNullableString("") //空值替换值
                .setTableViewListener(new LockTableView.OnTableViewListener() {
                    @Override
                    public void onTableViewScrollChange(int x, int y) {

                    }
                })
                .setTableViewRangeListener(new LockTableView.OnTableViewRangeListener() {
                    @Override
                    public void onLeft(HorizontalScrollView view) {
                        LogHelper.e("滚动边界", "滚动到最左边");
                    }

                    @Override
                    public void onRight(HorizontalScrollView view) {
                        LogHelper.e("滚动边界", "滚动到最右边");
                    }
                })
                .setOnLoadingListener(new LockTableView.OnLoadingListener() {
                    @Override
                    public void onRefresh(XRecyclerView view, ArrayList<ArrayList<String>> mTableDatas) {
                        // A refresh always asks for page 1. onSuccessGetExcelData then sees
                        // current == 1 and rebuilds the table starting from the header.
                        current = 1;
                        presenter.getExcelData(current, view);
                    }

                    @Override
                    public void onLoadMore(XRecyclerView view, ArrayList<ArrayList<String>> mTableDatas) {
                        // current is raised before the request, and onFailure lowers it again.
                        // Example: with page 3 shown, load-more asks for 4, and on failure current
                        // returns to 3.
                        current++;
                        presenter.getExcelData(current, view);
                    }
                })
                .setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
                    @Override
                    public void onItemClick(View item, int position) {
                        LogHelper.e("点击事件", position + "");
                        // The position is looked up in the rows of every page shown. The goods id
                        // is passed as a string extra.
                        int goodId = rowBeans.get(position).getGoods_id();
                        Intent intent = new Intent(getActivity(), AddNewGoodsActvitiy.class);
                        intent.putExtra("goodsId", String.valueOf(goodId));
                        startActivity(intent);
                    }
                })
                .setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {
                    @Override
                    public void onItemLongClick(View item, int position) {
                        LogHelper.e("长按事件", position + "");
                    }
                })
                .setOnItemSeletor(R.color.dashline_color);//设置触摸高亮颜色
        mLockTableView.show();

        //启用默认刷新
        mLockTableView.getTableScrollView().setPullRefreshEnabled(true);
        mLockTableView.getTableScrollView().setLoadingMoreEnabled(true);
        mLockTableView.getTableScrollView().setRefreshProgressStyle(4);
        // refresh() starts the first load through the onRefresh listener above, with current reset
        // to 1.
        mLockTableView.getTableScrollView().refresh();
    }

    @OnClick(R.id.tv_export)
    public void onViewClicked() {
        showMenu();
    }

    private void showMenu() {
        // 选择年月后请求对应月份的导出地址
        PickerUtil.showDateTimePicker(getActivity(), 2019, 10, 0, 0, 0, 0,
                new PickerUtil.DateTimePickerLinstener() {
                    @Override
                    public void onPickerItemSelect(String dateString, View view) {
                        // Relies on dateString following the "yyyy-MM-dd HH:mm" pattern passed
                        // below. For example, "2019-10-05 08:30" gives year "2019" and month "10";
                        // the day and time are dropped.
                        String year = dateString.split("-")[0];
                        String month = dateString.split("-")[1];
                        presenter.getExportUrl(year, month);
                    }
                },
                "yyyy-MM-dd HH:mm",
                true, true, false, false, false, false).show();
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onSuccessGetExportUrl(String url) {
        LogHelper.d(url);
        ToastUtils.showShort("下载成功");
        DownloadManager.downloadFile1(url, new DownloadManager.DownloadLisnter() {
            @Override
            public void onDownloadSuccess(String absolutePath) {
                // getUriForFile needs a provider declared under the package name plus ".provider"
                // whose paths cover the downloaded file; otherwise it throws and the catch below
                // runs.
                try {
                    //使用FileProvider访问文件，实现应用间数据的共享。
                    Uri contentUri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", new File(absolutePath));
                    // The file is offered through ACTION_SEND, with the content URI as
                    // EXTRA_STREAM and a wildcard type, so the chooser may list any app that
                    // accepts a shared stream.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    intent.setDataAndType(contentUri, "*/*");
                    startActivity(Intent.createChooser(intent, "文件分享"));
                } catch (Exception e) {
                    // The toast is shown from mHandle rather than here. Any exception from
                    // building the URI or starting the chooser ends this way.
                    mHandle.sendEmptyMessage(100);//如果没有找到打开该文件的应用程序提示用户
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

    /**
     * Created along with the fragment, so it uses the looper of the thread that built it. Message
     * 100 is its only case, and it shows a short toast.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                Toast.makeText(getActivity(), "没有找到打开该文件的应用程序", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onSuccessGetExcelData(XRecyclerView view, ExcelContainerBean containerBean) {
        // current is read when the response arrives, so a reply counts as page 1 whenever the
        // latest request was a refresh.
        int countP = current;
        this.containerBean = containerBean;
        List<ExcelDataBean> beans = containerBean.getExcelDataBeanList();
        // An empty or missing list counts as a page with no rows: page 1 still empties the table,
        // and the spinners still stop.
        if (beans == null || beans.size() <= 0) {
            beans = new ArrayList<>();
        }
        // On page 1 the old rows and the old beans are dropped together, so rowBeans keeps
        // matching the table rows.
        if (countP == 1) {
            //刷新时只保留表头
            mTableDatas.clear();
            mTableDatas.add(mfristData);
            rowBeans.clear();
        }
        // Beans are appended in the same order as their rows below, so rowBeans index N matches
        // mTableDatas row N+1.
        rowBeans.addAll(beans);
        for (int i = 0; i < beans.size(); i++) {
            ArrayList<String> row = new ArrayList<>();
            row.add(beans.get(i).getGoods_title());
            row.add(beans.get(i).getGoods_basic());
            row.add(beans.get(i).getBuy_price());
            row.add(beans.get(i).getSjy_count()+"");
            row.add(beans.get(i).getStock_counts()+"");
            row.add(beans.get(i).getOutstock_counts()+"");
            row.add(beans.get(i).getJy_count()+"");
            // total is already a String; a null total shows as the table's nullable string.
            row.add(beans.get(i).getTotal());
            row.add(TextUtils.isEmpty(beans.get(i).getRemark())?"":beans.get(i).getRemark());
            mTableDatas.add(row);
        }
        // The whole table, header included, is passed again each time, not only the new rows.
        mLockTableView.setTableDatas(mTableDatas);
        // Both completions are called whichever action triggered the load, so both the refresh and
        // the load-more spinners stop.
        view.refreshComplete();
        view.loadMoreComplete();
        // When the server's current page equals its last page, load-more is turned off. For
        // example, current_page 3 with last_page 3 hides it.
        if (containerBean.getPageInfo().getCurrent_page() == containerBean.getPageInfo().getLast_page()) {
            //隐藏加载更多
            mLockTableView.getTableScrollView().setNoMore(true);
        }
    }

    @Override
    public void onFailure(String msg, XRecyclerView view) {
        ToastCustom.showText(getActivity(), msg);
        // A failed load-more gives its page back, so the next one asks for it again.
        if (current > 1) {
            // The guard keeps current at 1 or above, so a failed refresh stays on page 1.
            current--;
        }
        view.refreshComplete();
        view.loadMoreComplete();
    }
}
