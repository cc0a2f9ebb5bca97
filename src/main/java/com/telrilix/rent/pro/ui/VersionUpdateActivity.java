/*
 * Shows an update prompt built from a VersionUpdate passed in the intent, and lets the user
 * dismiss it, decline it or download the package. Tapping update asks for storage permission,
 * hides the prompt and hands the package URL to a download dialog. The activity closes when that
 * dialog is dismissed.
 */
package com.telrilix.rent.pro.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.BaseActivity;
import com.telrilix.rent.pro.model.entity.VersionUpdate;
import com.tbruyelle.rxpermissions.RxPermissions;

import unnamed.ActivityStyle;
import unnamed.AppUtil;
import unnamed.DownloadDialog;

public class VersionUpdateActivity extends BaseActivity {
    @Bind(R.id.tv_update)
    TextView tvUpdate;
    @Bind(R.id.main_view)
    LinearLayout mainView;
    private VersionUpdate updateInfo;

    @Override
    protected void initViews() {
        // The extra may be absent, in which case updateInfo is null; the message is set only when
        // it is present, and the update button checks again.
        updateInfo = (VersionUpdate) getIntent().getSerializableExtra("com.qianseit.westore.EXTRA_DATA");
        if (updateInfo != null) {
            tvUpdate.setText(updateInfo.getMessage());
        }
        ActivityStyle.apply(this);
    }

    @Override
    @OnClick({R.id.btn_cancel, R.id.btn_update, R.id.main_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // Cancel differs from tapping the surrounding layout only by storing false under
                // this key before closing.
                AppUtil.getSpUtils().putBoolean("check_verison", false);
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.btn_update:
                // A null info or an empty URL stops here with a toast, so the download dialog is
                // only ever built with a non-empty URL.
                if (updateInfo == null || TextUtils.isEmpty(updateInfo.getPackUrl())) {
                    showToast("更新失败，请到官网重新下载。");
                    return;
                }
                // 读取存储空间权限
                RxPermissions.getInstance(this)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                // The prompt is hidden while the activity stays open behind the
                                // dialog; the dismiss listener set below is what finishes it.
                                mainView.setVisibility(View.GONE);
                                DownloadDialog dialog = new DownloadDialog(VersionUpdateActivity.this, updateInfo.getPackUrl());
                                dialog.start();
                                dialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        finish();
                                    }
                                });
                            } else {
                                showToast("未开启存储权限，请到应用配置开启权限");
                            }
                        });
                break;
            // Tapping outside the prompt closes it without writing the check_verison flag.
            case R.id.main_layout:
                finish();
                overridePendingTransition(0, 0);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.version_update_activity;
    }
}
