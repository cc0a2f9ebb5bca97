/*
 * First step of changing the phone number: it shows the logged-in user's current number and asks
 * for the password. It then passes the trimmed password to EditPhoneNewActivity as an intent
 * extra. Without a logged-in user the screen closes at once.
 */
package com.telrilix.rent.pro.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.BaseApplication;
import com.telrilix.rent.pro.base.ToolBarActivity;
import com.telrilix.rent.pro.model.entity.UserInfo;

import unnamed.AppUtil;

public class EditPhoneActivity extends ToolBarActivity {

    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_pwd)
    EditText tvPwd;
    @Bind(R.id.btn_next)
    Button btnNext;

    @Override
    protected void initViews() {
        UserInfo userInfo = BaseApplication.getInstance().getUserInfo();
        // Returning here skips setting the label, since there is no user whose number could be
        // shown.
        if (userInfo == null) {
            showToast("请先登录");
            finish();
            return;
        }
        tvPhone.setText(userInfo.getMobile());
    }

    @OnClick(R.id.btn_next)
    public void onClick() {
        String pwd = tvPwd.getText().toString().trim();
        // Input made only of whitespace trims to empty and is rejected like an empty field.
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        AppUtil.hideKeyboard(this);
        Intent intent = new Intent(this, EditPhoneNewActivity.class);
        // EditPhoneNewActivity reads the password back under this same key, so the two must stay
        // in step.
        intent.putExtra("com.qianseit.westore.EXTRA_DATA", pwd);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_edit_phone;
    }
}
