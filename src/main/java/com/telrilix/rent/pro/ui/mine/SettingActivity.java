/*
 * Runs the settings screen: it shows the installed version and the signed-in user's phone number,
 * and handles four tappable entries. Editing the phone or password needs a signed-in user and
 * otherwise opens the login screen. The version entry and logout each send a server request on an
 * IO thread and handle the answer on the main thread. Depending on the answer they open the update
 * screen, show a toast, or clear the stored user and close with RESULT_OK.
 */
package com.telrilix.rent.pro.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.BaseApplication;
import com.telrilix.rent.pro.base.ToolBarActivity;
import com.telrilix.rent.pro.model.BaseData;
import com.telrilix.rent.pro.model.entity.VersionUpdate;
import com.telrilix.rent.pro.ui.VersionUpdateActivity;
import com.telrilix.rent.pro.ui.login.ForgotPwdActivity;
import com.telrilix.rent.pro.ui.login.LoginActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ApiClient;
import unnamed.RequestParams;
import unnamed.ApiSubscriber;
import unnamed.Callback;
import unnamed.AppUtil;

public class SettingActivity extends ToolBarActivity {

    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected void initViews() {
        setToolBarTitle("设置");
        // Concatenating with an empty string turns a null version name into the text "null"
        // instead of throwing.
        tvVersion.setText(""+ AppUtil.getVersionName());
        if(BaseApplication.getInstance().getUserInfo() != null){
            tvPhone.setText(BaseApplication.getInstance().getUserInfo().getMobile());
        }else{
            tvPhone.setText("");
        }
    }

    @Override
    @OnClick({R.id.rel_edit_phone, R.id.rel_edit_pwd, R.id.rel_version, R.id.btn_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_edit_phone:
                // checkLogin returns true after it has opened the login screen, so the edit screen
                // is skipped for a signed-out user.
                if (checkLogin()) return;
                startActivity(new Intent(this, EditPhoneActivity.class));
                break;
            case R.id.rel_edit_pwd:
                if (checkLogin()) return;
                startActivity(new Intent(this, ForgotPwdActivity.class));
                break;
            case R.id.rel_version:
                checkVersion();
                break;
            case R.id.btn_logout:
                logout();
                break;
        }
    }

    /**
     * A user id of -1 counts as signed out: the login screen is started and true tells the caller
     * to stop; otherwise nothing is started and false is returned.
     */
    private boolean checkLogin() {
        if (BaseApplication.getInstance().getUserId() == -1) {
            startActivity(new Intent(context, LoginActivity.class));
            return true;
        }
        return false;
    }

    public void logout() {
        // With no signed-in user, no request is sent and the screen stays open.
        if (BaseApplication.getInstance().getUserId() == -1) {
            return;
        }

        showLoading();
        RequestParams params = new RequestParams();
        ApiClient.getService().logout(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        // Only code 200 counts as success. RESULT_OK is set before finish so a
                        // screen that started settings for a result can see the logout. Any other
                        // code keeps the user signed in and shows the server's message.
                        if (data.getCode() == 200) {
                            hideLoading();
                            BaseApplication.getInstance().clearUserInfo();
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showMessage(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        showMessage(msg);
                    }
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_setting;
    }

    private void checkVersion() {
        showLoading();
        RequestParams params = new RequestParams();
        ApiClient.getService().checkUpdate(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        hideLoading();
                        if (data.getCode() == 200) {
                            String versionName = AppUtil.getVersionName();
                            VersionUpdate versionUpdate = data.getResultInfo(VersionUpdate.class);
                            // TextUtils.equals compares exact text and tolerates nulls, so any
                            // difference opens the update screen. With installed "1.2.0" and
                            // server "1.2.1" the update screen opens, while "1.2.0" on both sides
                            // shows the up-to-date toast.
                            if (!TextUtils.equals(versionName, versionUpdate.getVerCode())) {
                                Intent intent = new Intent(context, VersionUpdateActivity.class);
                                intent.putExtra("com.qianseit.westore.EXTRA_DATA", versionUpdate);
                                startActivity(intent);
                                // Zero animation ids turn off the transition, so the update screen
                                // appears without an enter or exit animation.
                                overridePendingTransition(0, 0);
                            } else {
                                showToast("已经是最新版本");
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        showMessage(msg);
                    }
                }));
    }
}
