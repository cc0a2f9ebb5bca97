/*
 * Profile editor. It fills the rows from the in-memory UserInfo, then each row starts its own edit
 * flow. Nickname and signature use a text dialog and sex uses a list. Each sends one request
 * through ApiClient, and update applies a code-200 reply to both the row and the cached UserInfo.
 * The avatar flow goes picker, then compression, then presenter.uploadImage, with the presenter
 * calling back showImageUrl or showError. Activity and permission results are forwarded to
 * imagePicker, which exists only once a pick has started.
 */
package com.telrilix.rent.pro.ui.mine.personal;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.BaseApplication;
import com.telrilix.rent.pro.base.ToolBarActivity;
import com.telrilix.rent.pro.model.BaseData;
import com.telrilix.rent.pro.model.entity.UserInfo;
import com.telrilix.rent.pro.widget.dialog.SelCameraDialogFragment;

import java.io.File;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import unnamed.AlertDialogs;
import unnamed.ApiClient;
import unnamed.ApiSubscriber;
import unnamed.Callback;
import unnamed.CompressCallback;
import unnamed.IdCardUploadPresenter;
import unnamed.ImageCompressor;
import unnamed.ImagePicker;
import unnamed.RequestParams;

/**
 * 个人资料：头像、昵称、性别、个性签名
 */
public class PersonalActivity extends ToolBarActivity<IdCardUploadPresenter> implements IdCardUploadPresenter.ImageUploadView {
    /**
     * Sex code is index plus one: the first entry is 1 and the second is 2. Codes of 0 or less
     * show as blank.
     */
    private static final String[] SEXES = {"男", "女"};

    private ImageView ivAvatar;
    private TextView tvNickname;
    private TextView tvSex;
    private TextView tvSign;
    private ImagePicker imagePicker;

    @Override
    protected int getLayoutId() {
        return R.layout.act_personal;
    }

    @Override
    protected void initViews() {
        setToolBarTitle("个人资料");
        // Created before any click so uploads always have a presenter. BaseActivity detaches it in
        // onDestroy.
        presenter = new IdCardUploadPresenter(this);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvNickname = findViewById(R.id.tv_nickname);
        tvSex = findViewById(R.id.tv_sex);
        tvSign = findViewById(R.id.tv_sign);
        findViewWithClick(R.id.rel_avatar, this);
        findViewWithClick(R.id.rel_nickname, this);
        findViewWithClick(R.id.rel_sex, this);
        findViewWithClick(R.id.rel_sign, this);
        UserInfo userInfo = BaseApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            tvNickname.setText(userInfo.getNickname());
            // Example: sex 2 shows SEXES[1], and sex 0 shows an empty row.
            tvSex.setText(userInfo.getSex() > 0 ? SEXES[userInfo.getSex() - 1] : "");
            tvSign.setText(userInfo.getSign());
            if (!TextUtils.isEmpty(userInfo.getUserPhoto())) {
                Glide.with(this).load(userInfo.getUserPhoto()).into(ivAvatar);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_avatar:
                showCameraDialog();
                break;
            case R.id.rel_nickname:
                // A request factory is passed rather than a request, so nothing is sent until the
                // user confirms a non-empty value.
                showInputDialog("修改昵称", tvNickname, text -> ApiClient.getService().updateNickname(params("nickname", text)));
                break;
            case R.id.rel_sex:
                AlertDialogs.showList(getSupportFragmentManager(), "性别", SEXES, position -> {
                    showLoading();
                    // Position 0 sends "1" and position 1 sends "2". The row shows the chosen
                    // label only after the server accepts it.
                    update(ApiClient.getService().updateSex(params("sex", String.valueOf(position + 1))), tvSex, SEXES[position]);
                }, true);
                break;
            case R.id.rel_sign:
                showInputDialog("个性签名", tvSign, text -> ApiClient.getService().updateSign(params("sign", text)));
                break;
        }
    }

    private Map<String, String> params(String key, String value) {
        // Builds a single-entry parameter map for the update calls.
        return new RequestParams().put(key, value).getParams();
    }

    private void showInputDialog(String title, final TextView target, final Func1<String, Observable<String>> request) {
        final EditText input = new EditText(this);
        // The input starts with the row's current text so the user edits rather than retypes.
        input.setText(target.getText());
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // The value is trimmed, so whitespace alone counts as empty. The dialog still
                    // closes and only a toast appears, with no request sent.
                    String text = input.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        showToast("内容不能为空");
                        return;
                    }
                    showLoading();
                    update(request.call(text), target, text);
                })
                .show();
    }

    /**
     * 提交修改，成功后更新界面和缓存的用户信息
     */
    private void update(Observable<String> request, final TextView target, final String value) {
        // The request runs on an io thread. Results come back on the main thread because the
        // callback touches views.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        hideLoading();
                        // Any code other than 200 shows the server message and leaves both the row
                        // and the cache unchanged.
                        if (data.getCode() == 200) {
                            target.setText(value);
                            // If no UserInfo is cached, only the row changes.
                            UserInfo userInfo = BaseApplication.getInstance().getUserInfo();
                            if (userInfo != null) {
                                // The field is chosen by which view was passed in. Anything that
                                // is neither the nickname nor the sex view is treated as the
                                // signature.
                                if (target == tvNickname) {
                                    userInfo.setNickname(value);
                                } else if (target == tvSex) {
                                    // The label maps back to its code: SEXES[0] becomes 1 and
                                    // anything else becomes 2.
                                    userInfo.setSex(value.equals(SEXES[0]) ? 1 : 2);
                                } else {
                                    userInfo.setSign(value);
                                }
                            }
                            showToast("修改成功");
                        } else {
                            showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        // Network or server failures also close the loading dialog before the
                        // message is shown.
                        hideLoading();
                        showToast(errMsg);
                    }
                }));
    }

    /**
     * Both choices dismiss the dialog before the picker opens, so the picker's screen is not
     * covered.
     */
    private void showCameraDialog() {
        final SelCameraDialogFragment dialog = SelCameraDialogFragment.newInstance();
        dialog.setCameraListener(v -> {
            dialog.dismiss();
            pickImage(true);
        });
        dialog.setAlbumListener(v -> {
            dialog.dismiss();
            pickImage(false);
        });
        dialog.show(getSupportFragmentManager(), "SelCamera");
    }

    private void pickImage(boolean camera) {
        // A new picker replaces any earlier one, so forwarded results always reach the latest
        // pick.
        imagePicker = new ImagePicker(context);
        // Cropping is off, so the picked file goes straight to compression.
        imagePicker.setCrop(false);
        imagePicker.setPickCallback(new ImagePicker.PickCallback() {
            @Override
            public void onPicked(boolean success, File file, Uri uri) {
                // A failed or cancelled pick does nothing, and no loading dialog is open at that
                // point.
                if (success) {
                    uploadAvatar(file);
                }
            }

            @Override
            public void onPermissionDenied(int requestCode, List<String> deniedPermissions) {
                showToast("没有权限");
            }
        });
        if (camera) {
            imagePicker.startCamera();
        } else {
            imagePicker.startGallery();
        }
    }

    private void uploadAvatar(File file) {
        // Limits the avatar to 720 by 720 with a size cap of 200 before upload.
        ImageCompressor.with(this, file)
                .setMaxSize(200)
                .setMaxWidth(720)
                .setMaxHeight(720)
                .setCompressMode(ImageCompressor.MODE_CUSTOM)
                .launch(new CompressCallback() {
                    @Override
                    public void onSuccess(File dist) {
                        // Loading starts only after compression succeeds, so the compression error
                        // path needs no hideLoading.
                        showLoading();
                        // Type 0 is the avatar upload. The presenter answers through showImageUrl
                        // or showError.
                        presenter.uploadImage(dist, 0);
                    }

                    @Override
                    public void onError(Throwable error) {
                        showToast("图片压缩失败");
                    }
                });
    }

    @Override
    public void showImageUrl(String imageUrl) {
        hideLoading();
        showToast("上传成功");
        // Only the ImageView is updated here. The cached UserInfo is not touched by this callback.
        Glide.with(this).load(imageUrl).into(ivAvatar);
    }

    @Override
    public void showError(String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker is null until the user starts a pick, so earlier results are ignored.
        if (imagePicker != null) {
            imagePicker.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission answers go to the picker so it can go on or report through
        // onPermissionDenied.
        if (imagePicker != null) {
            imagePicker.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }
}
