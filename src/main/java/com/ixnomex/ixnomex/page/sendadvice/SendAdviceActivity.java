/*
 * Screen where the user types feedback and submits it. A click on the submit view checks the text
 * and hands it to SendAdvicePresenter, and on success the screen shows a thank-you toast and
 * closes.
 */
package com.ixnomex.ixnomex.page.sendadvice;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnomex.common.baseui.BaseActivity;
import com.ixnomex.common.widget.ToastCustom;
import com.ixnomex.ixnomex.R;

public class SendAdviceActivity extends BaseActivity  implements SendAdviceContract.IView{
    @BindView(R.id.et_advice)
    EditText etAdvice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private SendAdvicePresenter mPresenter;

    @Override protected void init(Bundle savedInstanceState) {
        setTitle("投诉建议");
        // mPresenter is set only here, so init must run before any click reaches onViewClicked.
        mPresenter = new SendAdvicePresenter(this);
    }

    @Override public int getContentView() {
        return R.layout.send_advice;
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // Trimming makes input of only spaces count as empty, and the same trimmed text is what
        // gets sent.
        if (TextUtils.isEmpty(etAdvice.getText().toString().trim())) {
            ToastCustom.showText(mContext,"请输入您的建议.....");
            return;
        }
        mPresenter.sendAdvice(etAdvice.getText().toString().trim());
    }

    @Override public void start() {
    }

    @Override public void onFailure() {

    }

    @Override public void onSendAdviceSuccess() {
        ToastCustom.showText(mContext,"感谢您的建议,我们已经收到");
        finish();
    }

    @Override public void onFailed(String msg) {

    }
}
