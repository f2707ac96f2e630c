/*
 * Shows the goods categories in a pull-to-refresh list and lets the user add or delete them. The
 * presenter reloads the list on every resume and on every pull, and each load copies the current
 * edit mode, held in the right-hand text, onto every item's delete flag. The adapter is given
 * MyHandler, whose messages either close the page or ask to delete a category. A delete is
 * confirmed in a dialog, sent through the presenter, and followed by a reload. With intent type
 * "addClass", isLoadSecond is cleared, which adds a leading "全部分类" entry to each loaded list.
 */
package com.ixnomex.ixnomex.page.goods.goodsclass.goodstype;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.coder.zzq.smartshow.dialog.DialogBtnClickListener;
import com.coder.zzq.smartshow.dialog.EnsureDialog;
import com.coder.zzq.smartshow.dialog.SmartDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnomex.common.baseui.BaseActivity;
import com.ixnomex.common.widget.ToastCustom;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.page.goods.beans.GoodsType;
import com.ixnomex.ixnomex.page.goods.goodsclass.addgoodsclass.AddGoodsListActivity;
import com.ixnomex.ixnomex.page.goods.goodsclass.goodstype.adapter.GoodsTypeAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GoodsTypeClassListActivity extends BaseActivity implements GoodsTypeClassContract.IView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private GoodsTypeClassListPresenter presenter;
    /**
     * Replaced as a whole on each successful load. The edit-mode loops walk whichever list is
     * current, and that is also the list handed to the adapter.
     */
    private List<GoodsType> goodsClassList;
    private GoodsTypeAdapter adapter;
    private boolean isLoadSecond = true;  //区分一级分类和二级分类列表 true=二级分类列表

    /**
     * Rebuilt on every tap of "编辑". It is kept in a field so the menu items' click listeners can
     * dismiss it.
     */
    private PopupWindow popupWindow;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("商品分类");
        setRightText("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The right-hand text doubles as the mode flag. "编辑" means normal mode, and a tap
                // opens the add/delete menu. Any other text, such as "取消" after choosing delete,
                // leaves delete mode by restoring "编辑" and clearing every item's delete flag.
                if (TextUtils.equals(tvRightText.getText().toString().trim(), "编辑")){
                    createPopView();
                }else {
                    setRightText("编辑");
                    for (int i = 0; i < goodsClassList.size(); i++) {
                        goodsClassList.get(i).setShowDel(false);
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    public void start() {
        // Only the exact intent type "addClass" clears the flag. A missing or different type keeps
        // isLoadSecond true, so no "全部分类" entry is added.
        if ("addClass".equals(getIntent().getType())){
            isLoadSecond = false;
        }

        // Created before the adapter, which receives it together with the isLoadSecond flag.
        myHandler = new MyHandler(this);

        goodsClassList = new ArrayList<>();
        adapter = new GoodsTypeAdapter(this, goodsClassList,isLoadSecond,myHandler);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        presenter = new GoodsTypeClassListPresenter(this);
        // Pulling down reloads through the same presenter call that onResume uses.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                presenter.getGoodsClass();
            }
        });
    }

    @Override
    public void onFailed(String result) {
        ToastCustom.showText(mContext, result);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the page returns to the front, for example when coming back from the
        // add screen opened in the popup, so newly added categories appear.
        presenter.getGoodsClass();
    }
    @Override
    public int getContentView() {
        return R.layout.base_list;
    }

    @Override
    public void onSuccessGoodsClassList(List<GoodsType> classList) {
        refreshLayout.finishRefresh();
        if (!isLoadSecond){
            //设置默认列表
            GoodsType firstType = new GoodsType();
            firstType.setCate_title("全部分类");
            firstType.setPid(0);
            // Inserted at index 0 of the list received from the presenter, with pid 0, so the
            // adapter shows it first.
            classList.add(0,firstType);
        }
        goodsClassList = classList;
        // A fresh load keeps the mode the right-hand text shows ("取消" in delete mode).
        for (int i = 0; i < goodsClassList.size(); i++) {
            // Worked example: if the text reads "取消", every loaded item gets setShowDel(true). A
            // reload after a delete therefore keeps the delete buttons showing.
            goodsClassList.get(i).setShowDel(!TextUtils.equals(tvRightText.getText().toString().trim(), "编辑"));
        }

        adapter.setData(goodsClassList);

    }

    @Override
    public void onDelGoodsClassSuccess() {
        ToastUtils.showLong("删除成功");
        // Reloads the list, so the deleted category leaves it. autoRefresh posts the reload, so the
        // delete's own loading dialog is hidden before the reload shows another.
        refreshLayout.autoRefresh();

    }

    @Override
    public void onFailure() {
        // On a load error the list is replaced by the single "全部分类" entry, whichever list type
        // is shown.
        adapter.clearData();
        refreshLayout.finishRefresh();
        //设置默认列表
        GoodsType firstType = new GoodsType();
        firstType.setCate_title("全部分类");
        firstType.setPid(0);
        adapter.addElement(0,firstType);
    }

    private void createPopView(){


        RelativeLayout oneView, twoView;
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_view, null);
        // The true argument makes the popup focusable. Together with the background drawable and
        // outside-touchable setting, a tap outside the popup closes it.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup hangs below the right-hand text, shifted 20px left.
        popupWindow.showAsDropDown(tvRightText,-20,0,Gravity.BOTTOM);
        oneView = view.findViewById(R.id.item_popview_one_view);
        twoView = view.findViewById(R.id.item_parse_center);
        oneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add screen. The list picks up the change through onResume on return.
                startActivity(new Intent(GoodsTypeClassListActivity.this,AddGoodsListActivity.class));
                popupWindow.dismiss();
            }
        });
        twoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching the text to "取消" enters delete mode. The next tap on the right-hand
                // text undoes it, and the mode survives reloads through onSuccessGoodsClassList.
                setRightText("取消");
                for (int i = 0; i < goodsClassList.size(); i++) {
                    goodsClassList.get(i).setShowDel(true);
                }
                adapter.notifyDataSetChanged();

                popupWindow.dismiss();
            }
        });
    }


    private MyHandler myHandler;

    private class MyHandler extends Handler {
        private final WeakReference<GoodsTypeClassListActivity> mActivity;

        public MyHandler(GoodsTypeClassListActivity activity) {
            mActivity = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            // Ignores messages once the activity has been garbage-collected.
            if (mActivity.get() == null) {
                return;
            }
            // close this page
            if (msg.what == 2457){
                finish();
            }
            // delete the category whose id is in msg.obj
            if (msg.what == 257){
                // msg.obj must hold a boxed Integer; any other type throws ClassCastException
                // here.
                int cateId = (int) msg.obj;
                delGoodsClass(cateId);
            }
        }
    }

    /**
     * Asks for confirmation first. Only the confirm button calls the presenter; cancel just closes
     * the dialog and sends no request.
     */
    private void delGoodsClass(final int cateId){
        new EnsureDialog()
                .message("是否要删除该商品")
                .confirmBtn("确定", new DialogBtnClickListener() {
                    @Override public void onBtnClick(SmartDialog smartDialog, int i, Object o) {
                        smartDialog.dismiss();
                        // The confirm dialog closes before the request starts. A success code then
                        // leads to onDelGoodsClassSuccess and a reload.
                        presenter.delGoodsClass(cateId);
                    }
                })
                .cancelBtn("取消", new DialogBtnClickListener() {
                    @Override public void onBtnClick(SmartDialog smartDialog, int i, Object o) {
                        smartDialog.dismiss();
                    }
                })
                .showInActivity(this);
    }
}
