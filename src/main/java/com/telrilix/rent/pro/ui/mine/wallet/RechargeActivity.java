/*
 * Lets the user top up by entering an amount, choosing WeChat or Alipay, and submitting. initViews
 * reads the title and chargeType from the launching intent and asks the presenter for the
 * available payment methods, which showPaymentList stores. On submit, onClick maps the checked
 * method to a payment id from that list and calls presenter.pay. showPayResult hands the server
 * response to the WeChat or Alipay flow inherited from BasePayActivity. The Alipay result comes
 * back through a callback, while the WeChat result is read in onResume from the application's
 * pending data.
 */
package com.telrilix.rent.pro.ui.mine.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.BaseApplication;
import com.telrilix.rent.pro.base.BasePayActivity;
import com.telrilix.rent.pro.model.entity.PaymentInfo;
import com.telrilix.rent.pro.model.entity.WeChat;

import java.util.List;

import org.json.JSONObject;

import unnamed.AppUtil;
import unnamed.PaymentPresenter;

public class RechargeActivity extends BasePayActivity<PaymentPresenter> implements PaymentPresenter.PaymentView {

    @Bind(R.id.et_input) EditText etInput;
    @Bind(R.id.cb_wechat) CheckBox cbWechat;
    @Bind(R.id.rel_wechat) RelativeLayout relWechat;
    @Bind(R.id.rb_alipay) CheckBox rbAlipay;
    @Bind(R.id.rel_alipay) RelativeLayout relAlipay;

    private List<PaymentInfo> paymentList;
    /**
     * This defaults to 0 when the intent has no extra, and is passed unchanged to every pay
     * request.
     */
    private int chargeType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.act_recharge;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        setToolBarTitle(intent.getStringExtra("title"));
        chargeType = intent.getIntExtra("chargeType", 0);
        showLoading();
        presenter = new PaymentPresenter(this);
        // The method list arrives asynchronously. Until showPaymentList stores it, submitting is
        // rejected with a toast.
        presenter.loadPaymentList(0);
        // WeChat is preselected, and the row clicks in onClick keep exactly one of the two boxes
        // checked.
        cbWechat.setChecked(true);
        rbAlipay.setChecked(false);
    }

    @Override
    @OnClick({R.id.rel_wechat, R.id.rel_alipay, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rel_wechat:
                cbWechat.setChecked(true);
                rbAlipay.setChecked(false);
                break;
            case R.id.rel_alipay:
                cbWechat.setChecked(false);
                rbAlipay.setChecked(true);
                break;
            case R.id.btn_submit:
                String amount = etInput.getText().toString().trim();
                // Only empty or whitespace-only input is rejected here. Any other text is sent to
                // the presenter as the trimmed string, without being parsed.
                if (TextUtils.isEmpty(amount)){
                    showToast("请输入金额");
                    return;
                }

                // payId stays 0 when the list has no entry of the matching type. For example, a
                // list holding only a type 1 entry, with Alipay checked, sends 0.
                int payId = 0; //选择的支付方式
                if (paymentList == null){
                    showToast("支付方式有误");
                    return;
                }

                // Type 2 is treated as Alipay and type 1 as WeChat. The first matching entry in
                // list order wins.
                if (rbAlipay.isChecked()){
                    for (PaymentInfo info: paymentList){
                        if (info.getType() == 2){
                            payId = info.getId();
                            break;
                        }
                    }
                } else if (cbWechat.isChecked()){
                    for (PaymentInfo info: paymentList){
                        if (info.getType() == 1){
                            payId = info.getId();
                            break;
                        }
                    }
                } else {
                    // This branch is reached only when neither box is checked.
                    showToast("请选择支付方式");
                    return;
                }
                AppUtil.hideKeyboard(this);
                showLoading();
                presenter.pay(payId, chargeType, amount);
                break;
        }
    }

    @Override
    public void showPayResult(JSONObject jsonObject, int paymentId) {
        hideLoading();
        // The branch follows whichever box is checked when the response arrives, not the method
        // the request was built from.
        if (cbWechat.isChecked()) {
            // The response JSON is turned back into text so Gson can map it onto the WeChat
            // payment fields.
            WeChat wxPayInfo = new Gson().fromJson(jsonObject.toString(), WeChat.class);
            payByWeChat(wxPayInfo, "order_car");
        } else if (rbAlipay.isChecked()) {
            // Only the "sign" field is used for Alipay, and optString yields an empty string when
            // it is absent.
            payByAlipay(jsonObject.optString("sign"), new PayResultCallback() {
                @Override
                public void onPaySuccess() {
                    showToast("支付成功");
                    finish();
                }

                @Override
                public void onPayFailure() {
                    // A failure keeps the screen open so the user can try again. Only success
                    // closes it.
                    showToast("支付失败");
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WeChat outcome is read from the application's pending push data when this screen
        // returns to the foreground. Only success closes the screen.
        // 结果只取一次，再按值分支
        String payResult = BaseApplication.getInstance().takePendingPushData();
        // TextUtils.equals accepts null, so when nothing is pending, none of the branches match
        // and nothing is shown.
        if (TextUtils.equals("wechatsucc", payResult)){
            showToast("支付成功");
            finish();
        } else if (TextUtils.equals("wechatfail", payResult)){
            showToast("支付失败");
        } else if (TextUtils.equals("wechatcancel", payResult)){
            showToast("支付取消");
        }
    }

    @Override
    public void showPaymentList(List<PaymentInfo> list) {
        hideLoading();
        // The list is kept as given. A null list leaves submit rejecting with the wrong-method
        // toast.
        this.paymentList = list;
    }

    @Override
    public void showError(String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    public void finish() {
        // The keyboard is hidden on every exit, including the finish calls after a successful
        // WeChat or Alipay payment.
        AppUtil.hideKeyboard(this);
        super.finish();
    }
}
