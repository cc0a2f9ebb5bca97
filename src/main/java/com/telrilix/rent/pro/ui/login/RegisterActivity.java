/*
 * Registration screen: it collects a phone number, SMS code and password, asks RegisterPresenter
 * to send a code or to register, and reacts to its callbacks. initViews wires the listeners and
 * creates the presenter, so it must run before any click reaches onClick. A successful code send
 * starts a 60-second countdown on the send button, driven by handler. onDestroy removes the
 * pending tick. On successful registration the returned account is stored and the screen closes.
 */
package com.telrilix.rent.pro.ui.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity;
import com.telrilix.rent.pro.model.entity.UserInfo;
import com.telrilix.rent.pro.widget.ClearEditText;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

import unnamed.AppUtil;
import unnamed.InputLinkWatcher;
import unnamed.RegisterPresenter;
import unnamed.WebViewClickListener;

/**
 * 类说明：注册界面
 */
public class RegisterActivity extends ToolBarActivity<RegisterPresenter> implements RegisterPresenter.RegisterView {

    @Bind(R.id.et_phone)
    ClearEditText etPhone;
    @Bind(R.id.et_sms_code)
    ClearEditText etVcode;
    @Bind(R.id.btn_sms_code)
    TextView btnSend;
    @Bind(R.id.et_pwd)
    ClearEditText etPwd;
    @Bind(R.id.btn_see)
    ImageView btnSee;
    @Bind(R.id.btn_register)
    Button btnRegister;
    @Bind(R.id.tv_xieyi)
    TextView tvXieyi;

    /**
     * 1 means the password is masked and 0 means it is shown; btn_see flips it.
     */
    int passwordHidden = 1;
    /**
     * Holds the most recently posted countdown tick so onDestroy can cancel it.
     */
    private Runnable countDownTask;
    /**
     * Time in milliseconds of the last successful code send; startCountDown measures the elapsed
     * time from it.
     */
    private long lastSendTime = 0;
    /**
     * Used only to post delayed countdown ticks on the main thread; no messages are handled.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }

        ;
    };

    @Override
    protected int getLayoutId() {
        return R.layout.act_register;
    }

    @Override
    protected void initViews() {
        setToolBarTitle("注册");

        //加入协议点击监听
        tvXieyi.setOnClickListener(new WebViewClickListener(0, this));

        presenter = new RegisterPresenter(this);
        etPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Register is enabled only while the password field holds at least one character;
                // phone and code are not checked here.
                if (s.length() <= 0) {
                    btnRegister.setEnabled(false);
                } else {
                    btnRegister.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //手机号码输入事件
        etPhone.addTextChangedListener(new InputLinkWatcher(etPhone, etVcode));
        //验证码输入事件
        etVcode.addTextChangedListener(new InputLinkWatcher(etVcode, etPwd));
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        hideLoading();
        showToast("注册成功");
        // The stored value is the account returned in userInfo, not the phone text typed on this
        // screen.
        AppUtil.getSpUtils().putString("login_username", userInfo.getAccount());
        finish();
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    @OnClick({R.id.btn_sms_code, R.id.btn_see, R.id.btn_register})
    public void onClick(View view) {
        String phone;
        String code;
        String password;
        switch (view.getId()) {

            case R.id.btn_see:
                // Masked switches to plain text and shown switches back to dots, so each tap
                // reverses the last one.
                if (passwordHidden == 1) {
                    passwordHidden = 0;
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());    //转化为可见的密码
                } else {
                    passwordHidden = 1;
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());    //密码转换为一个小点一个小点
                }
                break;

            case R.id.btn_register:
                // Inputs are trimmed and passed on without local checks. The loading view stays
                // until showUserInfo or a message (showMessage) hides it.
                AppUtil.hideKeyboard(this);
                phone = etPhone.getText().toString().trim();
                code = etVcode.getText().toString().trim();
                password = etPwd.getText().toString().trim();
                showLoading();
                presenter.register(phone, code, password);
                break;

            case R.id.btn_sms_code:
                AppUtil.hideKeyboard(this);
                // The phone is read at tap time and captured, so edits made while the permission
                // dialog is open do not change the number that is sent.
                final String smsPhone = etPhone.getText().toString().trim();
                // A code is requested only after READ_PHONE_STATE is granted, and a denial shows a
                // failure toast. The raw Action1 receives the Boolean result as an Object, hence
                // the cast in call.
                RxPermissions.getInstance(this).request(Manifest.permission.READ_PHONE_STATE).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handlePermissionResult((Boolean) o);
                    }

                    public void handlePermissionResult(Boolean granted) {
                        if (granted) {
                            // The loading view stays until showSmsCode or showError hides it.
                            showLoading();
                            presenter.sendRegisterSmsCode(smsPhone);
                        } else {
                            showToast("发送失败");
                        }
                    }
                });


                break;
        }
    }

    //发送成功后返回的验证码
    @Override
    public void showSmsCode(String msg) {
        // msg is not used; a successful send only records the time and starts the countdown.
        hideLoading();
        lastSendTime = System.currentTimeMillis();
        startCountDown();
    }

    @SuppressLint("StringFormatMatches")
    private void startCountDown() {
        // Seconds left is 60 minus the whole seconds elapsed, using integer division. For example,
        // 2,500 ms after the send gives 60 - 2 = 58. At 60,000 ms it reaches 0, and the button is
        // re-enabled with its normal label.
        long diff = 60 - (System.currentTimeMillis() - lastSendTime) / 1000;
        if (diff <= 0) {
            btnSend.setEnabled(true);
            btnSend.setText(getString(R.string.login_get_vcode));
        } else {
            btnSend.setEnabled(false);
            btnSend.setText(getString(R.string.login_get_vcode_count_down, diff));

            // Each tick posts the next one a second later, so the label updates once a second
            // until diff reaches 0. The field is overwritten each time, so it always points at the
            // latest posted tick.
            countDownTask = new Runnable() {
                @Override
                public void run() {
                    startCountDown();
                }
            };
            handler.postDelayed(countDownTask, 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending tick so it cannot update views after the activity is destroyed.
        handler.removeCallbacks(countDownTask);
    }
}
