/*
 * Runs login by phone number and SMS code. The phone field is filled from an intent extra and
 * then, on every resume, from a stored username if one exists. Send-code asks for the phone-state
 * permission, calls LoginPresenter, and after showSmsCode runs a 60-second countdown on the send
 * button through the handler. Login passes mode 0 with the phone and code; on success it opens
 * MainActivity unless that is already running, then finishes. Other buttons switch to password
 * login, passing the phone along, or open registration from the menu.
 */
package com.telrilix.rent.pro.ui.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity;
import com.telrilix.rent.pro.ui.MainActivity;
import com.telrilix.rent.pro.widget.ClearEditText;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

import unnamed.ActivityUtil;
import unnamed.AppUtil;
import unnamed.InputLinkWatcher;
import unnamed.LoginPresenter;

/**
 * 登录
 */

public class LoginActivity extends ToolBarActivity<LoginPresenter> implements LoginPresenter.LoginView {

    @Bind(R.id.et_phone)
    ClearEditText etPhone;
    @Bind(R.id.et_sms_code)
    ClearEditText etVcode;

    @Bind(R.id.btn_sms_code)
    TextView btnSend;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.btn_pwd_login)
    TextView btnPwdLogin;

    /**
     * Time of the last successful code send in milliseconds; 0 before any send.
     */
    private long lastSendTime = 0L;
    /**
     * Its handleMessage is empty; it only runs the delayed countdown ticks.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };
    /**
     * The tick most recently posted, kept so onDestroy can cancel it.
     */
    private Runnable countdownTask;

    @Override
    protected int getLayoutId() {
        return R.layout.act_login;
    }

    @Override
    protected void initViews() {
        setToolBarTitle("登录");
        presenter = new LoginPresenter(this);
        // This extra key is the same one LoginByPwdActivity reads and writes, so the phone number
        // carries over when the user switches screens.
        String phone = getIntent().getStringExtra("com.qianseit.westore.EXTRA_VALUE");
        etPhone.setText(phone);
        etVcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The login button is enabled only while the code field has text; the phone field
                // is not checked here.
                if (s.length() > 0) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        etPhone.addTextChangedListener(new InputLinkWatcher(etPhone, etVcode));

    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after initViews, so a stored non-empty username replaces any phone number
        // passed in the intent.
        String name = AppUtil.getSpUtils().getString("login_username", null);
        AppUtil.getSpUtils().getString("login_pawssord", null);
        AppUtil.getSpUtils().getInt("login_user_type", -1);
        // If there is no stored name, or it is empty, the current field text is kept.
        if (!TextUtils.isEmpty(name)) {
            etPhone.setText(name);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_login, menu);
        // Returning true makes the register menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_register) {
            // Registration opens on top of this screen, so going back returns here.
            startActivity(new Intent(this, RegisterActivity.class));
            return true;
        }
        // Any other item, such as toolbar navigation, is left to the base class.
        return super.onOptionsItemSelected(item);
    }


    @OnClick({R.id.btn_sms_code, R.id.btn_login, R.id.btn_pwd_login})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login) {
            String vcode = etVcode.getText().toString().trim();
            String phone = etPhone.getText().toString().trim();
            showLoading();
            // Mode 0 is used here; the password screen passes 1 with the password in the same
            // position on the same presenter.
            presenter.login(0, phone, vcode);
        } else if (v.getId() == R.id.btn_sms_code) {
            AppUtil.hideKeyboard(this);

            // The phone number is captured before the asynchronous permission request, so the
            // callback sends the value present at tap time.
            final String phone = etPhone.getText().toString().trim();

            // The code request is made only if the permission is granted; a denial shows a failure
            // toast and makes no request.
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
                                presenter.sendLoginSmsCode(phone);
                            } else {
                                showToast("发送失败");
                            }
                        }
                    });
        } else if (v.getId() == R.id.btn_pwd_login) {
            Intent intent = new Intent(this, LoginByPwdActivity.class);
            // The current phone number is passed to the password screen, and this screen finishes
            // so the two login screens do not pile up on the back stack.
            intent.putExtra("com.qianseit.westore.EXTRA_VALUE", "" + etPhone.getText().toString().trim());
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onLoginSuccess(final int shopId) {
        hideLoading();
        showToast("登录成功");
        // This avoids starting a second MainActivity when login was opened from one that is still
        // running.
        if (!ActivityUtil.isActivityRunning(MainActivity.class)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void showError(String errMsg) {
        hideLoading();
        showToast(errMsg);
    }

    @Override
    public void showSmsCode(String key) {
        hideLoading();
        // The key is not used; the send time alone drives the countdown.
        lastSendTime = System.currentTimeMillis();
        updateSendCountdown();
    }

    @SuppressLint("StringFormatMatches")
    private void updateSendCountdown() {
        // Example: 30.9 s after sending, count = 30 and remain = 30, so the button stays disabled
        // and shows 30; once 60 s have passed, remain ≤ 0 and the button becomes clickable again.
        long count = (System.currentTimeMillis() - lastSendTime) / 1000;
        long remain = 60 - count;
        if (remain <= 0) {
            btnSend.setEnabled(true);
            btnSend.setText(getString(R.string.login_get_vcode));
        } else {
            btnSend.setEnabled(false);
            btnSend.setText(getString(R.string.login_get_vcode_count_down, remain));
            // A new tick is posted each second and stored, so the field always refers to the
            // pending one.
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
        // Cancelling the pending tick keeps the countdown from updating views after destroy.
        handler.removeCallbacks(countdownTask);
    }

}
