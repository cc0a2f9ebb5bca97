/*
 * Second step of changing the phone number: it takes the new number and an SMS code and works with
 * SmsCodePresenter. The presenter either sends the code, or updates the number together with the
 * password passed in by EditPhoneActivity. A successful send starts the same 60-second countdown
 * as registration on the send button, and onDestroy cancels the pending tick. initViews must run
 * first, since it reads the password and creates the presenter.
 */
package com.telrilix.rent.pro.ui.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

import unnamed.AppUtil;
import unnamed.SmsCodePresenter;

public class EditPhoneNewActivity extends ToolBarActivity<SmsCodePresenter> implements SmsCodePresenter.UpdateMobileView {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_vcode)
    EditText etVcode;
    @Bind(R.id.btn_vcode)
    TextView btnSend;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Password handed over by EditPhoneActivity; null if the activity was started without that
     * extra.
     */
    private String currentPassword;
    private Runnable countDownTask;
    private long lastSendTime = 0;
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }

        ;
    };

    @Override
    protected int getLayoutId() {
        return R.layout.act_edit_phone_new;
    }

    @Override
    protected void initViews() {
        setToolBarTitle("输入新手机号");
        // The key must match the one EditPhoneActivity writes.
        currentPassword = getIntent().getStringExtra("com.qianseit.westore.EXTRA_DATA");

        presenter = new SmsCodePresenter(this);
    }

    @Override
    @OnClick({R.id.btn_vcode, R.id.btn_submit})
    public void onClick(View view) {
        String phone;
        String vcode;
        switch (view.getId()) {
            case R.id.btn_vcode:
                AppUtil.hideKeyboard(this);
                final String smsPhone = etPhone.getText().toString().trim();
                // A code is sent only once READ_PHONE_STATE is granted, and a denial shows a
                // failure toast. The phone is captured before the request, so later edits do not
                // change it.
                RxPermissions.getInstance(this).request(Manifest.permission.READ_PHONE_STATE).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handlePermissionResult((Boolean) o);
                    }

                    public void handlePermissionResult(Boolean granted) {
                        if (granted) {
                            showLoading();
                            presenter.sendSmsCode(smsPhone);
                        } else {
                            showToast("发送失败");
                        }
                    }
                });

                break;
            case R.id.btn_submit:
                AppUtil.hideKeyboard(this);
                phone = etPhone.getText().toString().trim();
                vcode = etVcode.getText().toString().trim();
                // No local checks are made on the phone or code before this call.
                presenter.updateMobile(phone, vcode, currentPassword);
                break;
        }
    }

    @Override
    public void onSmsCode(String msg) {
        hideLoading();
        // msg is not used; only the send time matters for the countdown.
        lastSendTime = System.currentTimeMillis();
        startCountDown();
    }

    @Override
    public void onMobileUpdated() {
        hideLoading();
        showToast("修改成功");
        // Only this screen closes; EditPhoneActivity, which started it, stays on the back stack.
        finish();
    }

    @SuppressLint("StringFormatMatches")
    private void startCountDown() {
        // Seconds left is 60 minus the whole seconds elapsed. For example, 59,900 ms elapsed gives
        // 60 - 59 = 1, so the label shows 1 for that tick. The next tick then re-enables the
        // button.
        long diff = 60 - (System.currentTimeMillis() - lastSendTime) / 1000;
        if (diff <= 0) {
            btnSend.setEnabled(true);
            btnSend.setText(getString(R.string.login_get_vcode));
        } else {
            btnSend.setEnabled(false);
            btnSend.setText(getString(R.string.login_get_vcode_count_down, diff));

            countDownTask = new Runnable() {
                @Override
                public void run() {
                    startCountDown();
                }
            };
            // The tick reschedules itself every second until diff drops to 0, and countDownTask
            // always holds the latest one.
            handler.postDelayed(countDownTask, 1000);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the latest pending tick so no update runs after destruction.
        handler.removeCallbacks(countDownTask);
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        showToast(msg);
    }
}
