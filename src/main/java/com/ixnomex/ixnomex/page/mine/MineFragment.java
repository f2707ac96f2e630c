/*
 * Shows the current user's account and end time, shows or hides one section based on the stored
 * update status, and routes taps on its rows to other activities. MinePresenter reloads the
 * profile on every onResume and after a payment-success event, and onSuccessGetUserProfile
 * overwrites the two text fields. Logout asks for confirmation, clears the stored user, opens
 * LoginActivity and finishes the host activity. Views are bound with ButterKnife in onCreateView
 * and released in onDestroyView.
 */
package com.ixnomex.ixnomex.page.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.coder.zzq.smartshow.dialog.DialogBtnClickListener;
import com.coder.zzq.smartshow.dialog.EnsureDialog;
import com.coder.zzq.smartshow.dialog.InputTextDialog;
import com.coder.zzq.smartshow.dialog.SmartDialog;
import com.ixnomex.common.baseui.BaseFragment;
import com.ixnomex.common.event.BaseEvent;
import com.ixnomex.common.util.StatusBarUtil;
import com.ixnomex.common.widget.ToastCustom;
import com.ixnomex.user.UserBean;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.bean.PaySuccessResultEventBean;
import com.ixnomex.ixnomex.bean.UpdateBean;
import com.ixnomex.ixnomex.bean.UserProfileBean;
import com.ixnomex.ixnomex.page.aboutus.AboutUsActivity;
import com.ixnomex.ixnomex.page.account.login.LoginActivity;
import com.ixnomex.ixnomex.page.excellist.ExcelListActivity;
import com.ixnomex.ixnomex.page.goods.goodslist.GoodsListActivity;
import com.ixnomex.ixnomex.page.goods.goodsofstoragelist.GoodsOfStorageListActivity;
import com.ixnomex.ixnomex.page.orderlist.OrderListActivity;
import com.ixnomex.ixnomex.page.rechargeCenter.RechargeCenterActivity;
import com.ixnomex.ixnomex.page.sendadvice.SendAdviceActivity;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements MineContract.IView {
    /**
     * Holds the ButterKnife binding so onDestroyView can release the view references.
     */
    Unbinder unbinder;
    @BindView(R.id.imgVew_avatar)
    ImageView imgVewAvatar;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.cl_1)
    ConstraintLayout cl1;
    @BindView(R.id.cl_in_out_library_list)
    ConstraintLayout clInOutLibraryList;
    @BindView(R.id.cl_my_excel)
    ConstraintLayout clMyExcel;
    @BindView(R.id.cl_goods_list)
    ConstraintLayout clGoodsList;
    @BindView(R.id.cl_my_order)
    ConstraintLayout clMyOrder;
    @BindView(R.id.cl_advice)
    ConstraintLayout clAdvice;
    @BindView(R.id.cl_about)
    ConstraintLayout clAbout;
    @BindView(R.id.cl_logout)
    ConstraintLayout clLogout;
    private MinePresenter presenter;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, null);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initData();
        // The returned Unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void start() {

    }

    @Override
    public void initData() {
        StatusBarUtil.setColor(getActivity(), getResources().getColor(android.R.color.white), 0);
        StatusBarUtil.setLightMode(getActivity());
        // The presenter is created before the user check, so it exists even when the early return
        // is taken; onResume and the payment event both depend on it.
        presenter = new MinePresenter(this);
        UserBean bean = UserBean.getCurrentUser();
        // With no stored user, a TOKEN_INVALID event is posted and the rest is skipped, so the
        // fields stay unset.
        if(bean==null){
            EventBus.getDefault().post(new BaseEvent(BaseEvent.TOKEN_INVALID));
            return;
        }
        tvAccount.setText(bean.getTelphone());
        tvEndtime.setText(bean.getEndtime());
        // A status of 0 hides cl1 and any other value shows it; MainActivity stores this value
        // through UpdateBean.saveStatus after a version lookup.
        if(UpdateBean.getStatus()==0){
            cl1.setVisibility(View.GONE);
        }else{
            cl1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means returning from a screen such as recharge shows the
        // latest end time.
        presenter.getUserProfile();
    }

    @OnClick({R.id.imgVew_avatar, R.id.tv_recharge, R.id.cl_my_excel
            , R.id.cl_goods_list, R.id.cl_my_order, R.id.cl_advice, R.id.cl_about, R.id.cl_logout, R.id.cl_in_out_library_list})
    public void onViewClicked(View view) {
        Intent intent;
        // Each bound id opens its own activity; an avatar tap does nothing, and the goods list is
        // opened with the extra pageType set to "mine".
        switch (view.getId()) {
            case R.id.imgVew_avatar:
                break;
            case R.id.tv_recharge:
                startActivity(new Intent(getActivity(), RechargeCenterActivity.class));
                break;
            case R.id.cl_in_out_library_list:
                startActivity(new Intent(getActivity(), GoodsOfStorageListActivity.class));
                break;
            case R.id.cl_my_excel:
                startActivity(new Intent(getActivity(), ExcelListActivity.class));
                break;
            case R.id.cl_goods_list:
                Intent goodsListIntent = new Intent(getActivity(), GoodsListActivity.class);
                goodsListIntent.putExtra("pageType","mine");
                startActivity(goodsListIntent);
                break;
            case R.id.cl_my_order:
                startActivity(new Intent(getActivity(), OrderListActivity.class));
                break;
            case R.id.cl_advice:
                startActivity(new Intent(getActivity(), SendAdviceActivity.class));
                break;
            case R.id.cl_about:
                intent = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.cl_logout:
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * Confirm dismisses the dialog, clears the stored user, starts LoginActivity and finishes the
     * host activity, in that order; cancel only dismisses.
     */
    private void logout() {
        new EnsureDialog()
                .message("确认要退出吗?")
                .secondsDelayConfirm(-1)
                .confirmBtn("确定", new DialogBtnClickListener() {
                    @Override
                    public void onBtnClick(SmartDialog dialog, int whichButton, Object data) {
                        dialog.dismiss();
                        UserBean.clearUser();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    }
                })
                .cancelBtn("取消", new DialogBtnClickListener() {
                    @Override
                    public void onBtnClick(SmartDialog dialog, int whichButton, Object data) {
                        dialog.dismiss();
                    }
                })
                .showInActivity(getActivity());
    }

    /**
     * Shows the failure message through ToastCustom in the host activity.
     */
    @Override
    public void onFailed(String msg) {
        ToastCustom.showText(getActivity(), msg);
    }

    /**
     * The input is capped at 200 characters and cleared on each show, and confirm checks the
     * length again. For example, 201 characters shows a toast and keeps the dialog open, while 200
     * dismisses it and sends the text through the presenter, whose success leads to
     * onSendAdviceSuccess.
     */
    private void sendAdvice() {
        new InputTextDialog()
                .title("投诉建议")
                .hint("请输入建议")
                .inputAtMost(200)
                .clearInputPerShow(true)
                .confirmBtn("确定", new DialogBtnClickListener() {
                    @Override
                    public void onBtnClick(SmartDialog dialog, int whichButton, Object data) {
                        if (data.toString().length() > 200) {
                            ToastUtils.showShort("最多输入200个字");
                        } else {
                            dialog.dismiss();
                            presenter.sendAdvice(data.toString());
                        }
                    }
                })
                .showInActivity(getActivity());
    }

    @Override
    public void onSendAdviceSuccess() {
        ToastUtils.showShort("提交成功");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Delivered on the main thread; any non-null payment event triggers a profile reload so the
     * new end time appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPaySuccessResult(PaySuccessResultEventBean paySuccessResultEventBean){
        if(paySuccessResultEventBean!=null){
            presenter.getUserProfile();
        }
    }

    /**
     * Replaces the account and end time shown from initData with the values from the server
     * profile.
     */
    @Override
    public void onSuccessGetUserProfile(UserProfileBean userProfileBean) {
        tvAccount.setText(userProfileBean.getTelphone());
        tvEndtime.setText(userProfileBean.getEndtime());
    }

    @Override
    public void onFailure() {

    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

}
