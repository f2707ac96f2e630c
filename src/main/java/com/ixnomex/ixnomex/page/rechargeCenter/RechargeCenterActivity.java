/*
 * Lets the user pick a recharge plan and a payment method, then requests pay info and hands it to
 * PayClient. init asks the presenter for the plans. getSuccessChargeAmountList adds one radio
 * button per plan in list order, so a button's child index equals its index in plans. pay() maps
 * the checked button back through that index. getSuccessPayInfo then either posts a success event
 * and closes the screen, or reports that payment did not finish.
 */
package com.ixnomex.ixnomex.page.rechargeCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixnomex.common.baseui.BaseActivity;
import com.ixnomex.common.widget.ToastCustom;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.bean.PaySuccessResultEventBean;
import com.ixnomex.stub.pay.PayClient;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RechargeCenterActivity extends BaseActivity implements RechargeCenterContract.IView {
    private RadioGroup rgPlan;
    private RadioGroup rgPayWay;
    /**
     * Must stay in the same order as the buttons in rgPlan, because pay() indexes it by child
     * position.
     */
    private List<RechargeBean> plans = new ArrayList<>();
    private RechargeCenterPresenter presenter;

    @Override
    public int getContentView() {
        return R.layout.activity_recharge_center;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("充值中心");
        rgPlan = findViewById(R.id.rg_recharge_plan);
        rgPayWay = findViewById(R.id.rg_pay_way);
        findViewById(R.id.tv_recharge_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        presenter = new RechargeCenterPresenter(this);
        presenter.getChargeAmountList();
    }

    private void pay() {
        // With nothing checked, getCheckedRadioButtonId gives -1, findViewById(-1) gives null and
        // indexOfChild(null) gives -1, which the check below catches.
        int index = rgPlan.indexOfChild(rgPlan.findViewById(rgPlan.getCheckedRadioButtonId()));
        if (index < 0) {
            ToastCustom.showText(mContext, "请选择充值套餐");
            return;
        }
        RechargeBean plan = plans.get(index);
        // Any checked id other than rb_wechat, including no selection at all, is sent as "alipay".
        String platform = rgPayWay.getCheckedRadioButtonId() == R.id.rb_wechat ? "wechat" : "alipay";
        presenter.getPayInfo(plan.getId(), platform, plan.getDuration());
    }

    @Override
    public void getSuccessChargeAmountList(List<RechargeBean> list) {
        // A null list is treated as no plans, so the loop and the isEmpty check below are safe to
        // run.
        plans = list == null ? new ArrayList<RechargeBean>() : list;
        // Clears buttons from an earlier load so indexes keep matching the new plans list.
        rgPlan.removeAllViews();
        for (RechargeBean plan : plans) {
            RadioButton rb = new RadioButton(this);
            // Each button needs its own id, so the group can check it and pay() can find it again
            // by that id.
            rb.setId(View.generateViewId());
            rb.setText(plan.getTitle() + "  ¥" + plan.getMoney());
            rgPlan.addView(rb);
        }
        // Preselects the first plan, so pay() works without a tap. With no plans nothing is
        // checked, and pay() shows its choose-a-plan toast.
        if (!plans.isEmpty()) {
            rgPlan.check(rgPlan.getChildAt(0).getId());
        }
    }

    @Override
    public void getSuccessPayInfo(String payInfo, String platform) {
        // The boolean from PayClient.pay decides the outcome. On true, a PaySuccessResultEventBean
        // goes to listeners on the default EventBus before this screen finishes.
        if (PayClient.pay(payInfo)) {
            EventBus.getDefault().post(new PaySuccessResultEventBean());
            ToastCustom.showText(mContext, "支付成功");
            finish();
        } else {
            ToastCustom.showText(mContext, "支付未完成");
        }
    }

    @Override
    public void onFailure() {
        ToastCustom.showText(mContext, "获取失败,请稍后重试");
    }

    @Override
    public void start() {
    }

    @Override
    public void onFailed(String msg) {
    }
}
