/*
 * Runs the password-reset screen: the user asks for an SMS code for a phone number, then enters
 * the code and a new password twice and saves. onClick collects the trimmed inputs, shows a
 * loading state and calls ForgotPasswordPresenter. The presenter answers through showSmsCode,
 * showResetSuccess or showError, and each of them hides the loading state. A successful send
 * starts a 60-second countdown on the send button that re-posts itself on the handler once a
 * second until time runs out or onDestroy removes it.
 */
package com.telrilix.rent.pro.ui.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity;
import com.telrilix.rent.pro.widget.ClearEditText;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

import unnamed.AppUtil;
import unnamed.ForgotPasswordPresenter;

/**
 * 忘记密码
 */
public class ForgotPwdActivity extends ToolBarActivity<ForgotPasswordPresenter> implements ForgotPasswordPresenter.ForgotPasswordView {

    @Bind(R.id.et_phone)
    ClearEditText etPhone;
    @Bind(R.id.et_sms_code)
    ClearEditText etVcode;
    @Bind(R.id.btn_sms_code)
    TextView btnSend;
    @Bind(R.id.et_new_pwd)
    ClearEditText etNewPwd;
    @Bind(R.id.et_new_pwd_again)
    EditText etNewPwdAgain;
    @Bind(R.id.btn_save)
    Button btnSave;

    /**
     * Wall-clock milliseconds of the last successful code send; 0 until then, and read only by the
     * countdown.
     */
    private long lastSendTime = 0L;
    /**
     * Its handleMessage does nothing; it is used only to run delayed countdown runnables on the
     * thread that created the activity.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    /**
     * Holds the most recently posted tick, so onDestroy can remove the one still pending.
     */
    private Runnable countdownTask;

    @Override
    protected int getLayoutId() {
        return R.layout.act_forgot_pwd;
    }

    @Override
    protected void initViews() {
        setToolBarTitle("找回密码");
        // The presenter must exist before any click reaches onClick.
        presenter = new ForgotPasswordPresenter(this);

        etNewPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Only the repeat-password field controls the save button; the other fields are
                // not checked here.
                if (s.length() > 0) {
                    btnSave.setEnabled(true);
                } else {
                    btnSave.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @OnClick({R.id.btn_save, R.id.btn_sms_code})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sms_code:
                AppUtil.hideKeyboard(this);
                // The phone number is captured before the asynchronous permission request, so the
                // callback uses the value present at tap time.
                final String phone = etPhone.getText().toString().trim();

                // The code is requested only if READ_PHONE_STATE is granted; a denial shows a
                // failure toast and sends nothing.
                RxPermissions.getInstance(this)
                        .request(Manifest.permission.READ_PHONE_STATE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                onPermissionResult(granted);
                            }

                            public void onPermissionResult(boolean granted) {
                                if (granted) {
                                    showLoading();
                                    presenter.sendSmsCode(phone);
                                } else {
                                    showToast("发送失败");
                                }
                            }
                        });
                break;

            case R.id.btn_save:
                AppUtil.hideKeyboard(this);
                // All four values are only trimmed; nothing here compares the two passwords or
                // checks for empty input.
                String vcode = etVcode.getText().toString().trim();
                String mobile = etPhone.getText().toString().trim();
                String pwd = etNewPwd.getText().toString().trim();
                String repeatPwd = etNewPwdAgain.getText().toString().trim();
                // The loading state shown here is cleared by whichever presenter callback arrives.
                showLoading();
                presenter.resetPassword(mobile, vcode, pwd, repeatPwd);
                break;
        }
    }

    @Override
    public void showResetSuccess() {
        hideLoading();
        showToast("保存成功");
        // Closing the screen returns the user to the screen that opened it.
        finish();
    }

    @Override
    public void showSmsCode(String key) {
        hideLoading();
        // The key is not used; only the send time matters, because it anchors the countdown.
        lastSendTime = System.currentTimeMillis();
        updateSendCountdown();
    }

    @Override
    public void showError(String errMsg) {
        hideLoading();
        showToast(errMsg);
    }

    @SuppressLint("StringFormatMatches")
    private void updateSendCountdown() {
        // Example: 12.4 s after sending, count = 12 and remain = 48, so the button is disabled and
        // shows 48; once 60 s have passed, remain ≤ 0 and the button is re-enabled with its normal
        // text.
        long count = (System.currentTimeMillis() - lastSendTime) / 1000;
        long remain = 60 - count;
        if (remain <= 0) {
            btnSend.setEnabled(true);
            btnSend.setText(getString(R.string.login_get_vcode));
        } else {
            btnSend.setEnabled(false);
            btnSend.setText(getString(R.string.login_get_vcode_count_down, remain));
            // Each tick replaces countdownTask before posting, so the field always points at the
            // one pending runnable.
            countdownTask = new Runnable() {
                @Override
                public void run() {
                    updateSendCountdown();
                }
            };
            handler.postDelayed(countdownTask, 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops it from touching the views after the activity is
        // destroyed.
        handler.removeCallbacks(countdownTask);
    }

}
