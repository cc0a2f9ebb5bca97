/*
 * Runs login by phone number and password, using the same LoginPresenter and view callbacks as the
 * SMS login screen. The phone number comes from an intent extra and then, on every resume, from a
 * stored username if there is one. Login passes mode 1 with the phone and password; on success it
 * opens MainActivity unless that is already running, then finishes. Other buttons switch back to
 * SMS login, carrying the phone number, or open the forgot-password screen.
 */
package com.telrilix.rent.pro.ui.login;

import android.content.Intent;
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

import unnamed.ActivityUtil;
import unnamed.AppUtil;
import unnamed.InputLinkWatcher;
import unnamed.LoginPresenter;

/**
 * 密码登录
 *
 */

public class LoginByPwdActivity extends ToolBarActivity<LoginPresenter> implements
        LoginPresenter.LoginView {

    @Bind(R.id.et_phone)
    ClearEditText etPhone;
    @Bind(R.id.et_pwd)
    ClearEditText etPwd;
    @Bind(R.id.btn_forget_pwd)
    TextView btnForgetPwd;

    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.btn_sms_code_login)
    TextView btnSmsCodeLogin;


    @Override
    protected int getLayoutId() {
        return R.layout.act_loginbypwd;
    }

    @Override
    protected void initViews() {
        setToolBarTitle("登录");
        presenter = new LoginPresenter(this);
        // This extra key is shared with LoginActivity, which puts the phone number here when the
        // user switches screens.
        String phone = getIntent().getStringExtra("com.qianseit.westore.EXTRA_VALUE");
        etPhone.setText(phone);

        etPhone.addTextChangedListener(new InputLinkWatcher(etPhone, etPwd));
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The login button is enabled only while the password field has text.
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
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after initViews, so a stored non-empty username replaces the phone number
        // passed in the intent.
        String name = AppUtil.getSpUtils().getString("login_username", null);
        AppUtil.getSpUtils().getString("login_pawssord", null);
        AppUtil.getSpUtils().getInt("login_user_type", -1);
        if (!TextUtils.isEmpty(name)) {
            etPhone.setText(name);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Registration opens on top of this screen, so going back returns here.
        if (item.getItemId() == R.id.menu_register) {
            startActivity(new Intent(this, RegisterActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.btn_sms_code_login, R.id.btn_login, R.id.btn_forget_pwd})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login) {
            String pwd = etPwd.getText().toString().trim();
            String phone = etPhone.getText().toString().trim();
            showLoading();
            // Mode 1 is used here; the SMS login screen passes 0 with the code in the same
            // position.
            presenter.login(1, phone, pwd);
        } else if (v.getId() == R.id.btn_sms_code_login) {
            Intent intent = new Intent(this, LoginActivity.class);
            // The phone number is passed back to the SMS screen, and this one finishes so only one
            // login screen stays on the back stack.
            intent.putExtra("com.qianseit.westore.EXTRA_VALUE", "" + etPhone.getText().toString().trim());
            startActivity(intent);
            finish();
        } else if (v.getId() == R.id.btn_forget_pwd) {
            // Forgot-password opens on top without finishing this screen, so after a reset the
            // user comes back here to log in.
            startActivity(new Intent(this, ForgotPwdActivity.class));
        }
    }

    @Override
    public void onLoginSuccess(final int shopId) {
        AppUtil.hideKeyboard(this);
        hideLoading();
        showToast("登录成功");
        // This avoids a second MainActivity when one is already running.
        if (!ActivityUtil.isActivityRunning(MainActivity.class)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    /**
     * This screen never requests a code, so the interface callback has nothing to do.
     */
    @Override
    public void showSmsCode(String key) {

    }

    @Override
    public void showError(String errMsg) {
        // The loading state shown on login is cleared here as well as on success.
        hideLoading();
        showToast(errMsg);
    }

}
