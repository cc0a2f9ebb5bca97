/*
 * Lets the user pick a permit photo from the gallery, compresses it, uploads it through the
 * presenter and then submits the returned image URL to the server. Tapping the image asks for
 * camera and storage permissions and opens the picker. onActivityResult keeps the chosen file and
 * shows a preview. Submitting runs uploadImage and hands the compressed file to the presenter,
 * which answers through showImageUrl, leading to submitAuth, or through showError. The imageFile
 * field links picking to submitting, and submit is refused while it is null.
 */
package com.telrilix.rent.pro.ui.rentcar;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity;
import com.telrilix.rent.pro.model.BaseData;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ApiClient;
import unnamed.ApiSubscriber;
import unnamed.Callback;
import unnamed.CompressCallback;
import unnamed.FileUtils;
import unnamed.IdCardUploadPresenter;
import unnamed.ImageCompressor;
import unnamed.Logger;
import unnamed.RequestParams;

public class NetCarAuthActivity extends ToolBarActivity<IdCardUploadPresenter> implements
        IdCardUploadPresenter.ImageUploadView {

    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Set only from a gallery result, so it stays null until a pick succeeds; a failed pick keeps
     * any earlier file.
     */
    private File imageFile;
    /**
     * Obtained once in initView and used on every tap of the image.
     */
    private RxPermissions permissions;

    @Override
    protected void initView() {
        setToolBarTitle("上传网约许可证");
        permissions = RxPermissions.getInstance(this);
        presenter = new IdCardUploadPresenter(this);
    }

    @OnClick({R.id.iv_head, R.id.btn_submit})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            if (null == imageFile) {
                showMessage("上传图片不能为空");
                return;
            }
            // The loading started here is dismissed when the submit request returns, or in
            // showError, or when compressing the image fails.
            showLoading();
            uploadImage(imageFile);
        } else if (view.getId() == R.id.iv_head) {
            // The request reports whether all three permissions were granted; only then does the
            // picker open, with request code 0, which onActivityResult checks.
            permissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, null);
                            openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(openAlbumIntent, 0);
                        } else {
                            showMessage("未获取权限,请到应用中设置");
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 相册选择
        if (requestCode == 0) {
            // Any failure here, including a cancelled pick that returns no intent, is caught and
            // logged, and imageFile keeps its earlier value.
            try {
                Uri uri = data.getData();
                String filePath = FileUtils.getPath(uri, this);
                imageFile = FileUtils.getFile(filePath, this);
                // The preview shows the default permit icon while loading and if loading fails.
                Glide.with(this).load(imageFile).placeholder(R.mipmap.icon_net_car).centerCrop().error(R.mipmap.icon_net_car).into(ivHead);
            } catch (Exception e) {
                Log.e("TAG-->Error", e.toString());
            }
        }
    }

    /**
     * 压缩图片后上传
     */
    private void uploadImage(File imageFile) {

        // The compressed copy, not the picked original, is what gets uploaded, limited by these
        // size, width and height settings under the custom mode.
        ImageCompressor.with(this, imageFile)
                .setMaxSize(200)
                .setMaxWidth(1080)
                .setMaxHeight(720)
                .setCompressMode(ImageCompressor.MODE_CUSTOM)
                .launch(new CompressCallback() {
                    @Override
                    public void onSuccess(File file) {
                        // Success continues when the presenter calls back showImageUrl or
                        // showError.
                        presenter.uploadImage(file, 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logException(e);
                        hideLoading();
                        showToast("图片压缩失败");
                    }
                });
    }

    @Override
    public void showImageUrl(String imageUrl) {
        // 提交服务器
        submitAuth(imageUrl);
    }

    @Override
    public void showError(String errorMsg) {
        hideLoading();
        showMessage(errorMsg);
    }

    /**
     * 提交服务器
     */
    public void submitAuth(String imgUrl) {

        // Only the image URL is sent, and the result is judged by the code in the response body.
        RequestParams params = new RequestParams();
        params.put("imgUrl", imgUrl);

        // The request runs on an IO thread and its callbacks run on the main thread, where
        // hideLoading, showMessage and finish are called.
        ApiClient.getService().uploadNetCard(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        hideLoading();
                        // A code of 200 shows the success message and closes the screen; any other
                        // code shows the server's message and keeps the screen open so the user
                        // can try again.
                        if (data.getCode() == 200) {
                            try {
                                showMessage("提交成功");
                                finish();
                            } catch (Exception e) {
                                Logger.logException(e);
                            }

                        } else {
                            showMessage(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        showMessage(message);
                    }
                }));
    }

    /**
     * The base activity inflates this layout, which must contain the image view and submit button
     * ids.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.act_net_car_auth;
    }
}
