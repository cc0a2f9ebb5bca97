/*
 * First step of identity verification. Three image slots share one chain: picker, then
 * compression, then presenter.uploadImage, with imageType recording which slot the returned URL
 * fills. The front image is uploaded with recognition type 2, and showImageUrl copies the
 * presenter's recognised name and number into the inputs. The next button checks the images and
 * inputs in order, packs them into a VerifyDto and starts JiaShiVerifyActivity for a result. A
 * RESULT_OK from that screen closes this one with RESULT_OK as well.
 */
package com.telrilix.rent.pro.ui.rentcar;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity;
import com.telrilix.rent.pro.model.entity.VerifyDto;
import com.telrilix.rent.pro.widget.dialog.SelCameraDialogFragment;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import unnamed.CompressCallback;
import unnamed.IdCardUploadPresenter;
import unnamed.ImageCompressor;
import unnamed.ImagePicker;

/**
 * 实名认证第一步：上传身份证正面、反面和手持照，确认姓名和身份证号后进入驾驶证认证
 */
public class RealNameActivity extends ToolBarActivity<IdCardUploadPresenter>
        implements IdCardUploadPresenter.ImageUploadView {

    /**
     * Marks the result of the driving-licence step. Every other request code goes to the picker.
     */
    private static final int REQUEST_VERIFY = 1001;

    private ImageView ivCardFace;
    private ImageView ivCardReverse;
    private ImageView ivCardHold;
    private EditText etName;
    private EditText etCardNo;

    /**
     * 下一次上传填入的位置：1.身份证正面 2.身份证反面 3.手持身份证
     */
    private int imageType;
    private ImagePicker imagePicker;
    /**
     * Each holds the URL returned by that slot's upload and stays null until the upload succeeds.
     * The next button requires all three.
     */
    private String cardFace, cardReverse, cardHold;

    @Override
    protected int getLayoutId() {
        return R.layout.act_real_name;
    }

    @Override
    protected void initView() {
        setToolBarTitle("身份认证");
        presenter = new IdCardUploadPresenter(this);
        // The image slots are clickable, and the returned views are kept for showing previews.
        ivCardFace = (ImageView) findViewWithClick(R.id.iv_cardFace, this);
        ivCardReverse = (ImageView) findViewWithClick(R.id.iv_cardReverse, this);
        ivCardHold = (ImageView) findViewWithClick(R.id.iv_cardHold, this);
        etName = findViewById(R.id.et_name);
        etCardNo = findViewById(R.id.et_cardNo);
        findViewWithClick(R.id.btn_next, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cardFace://身份证正面
                // The slot number stays set until showImageUrl reads it to place the returned URL.
                imageType = 1;
                showCameraDialog();
                break;
            case R.id.iv_cardReverse://身份证反面
                imageType = 2;
                showCameraDialog();
                break;
            case R.id.iv_cardHold://手持身份证
                imageType = 3;
                showCameraDialog();
                break;
            case R.id.btn_next:
                String name = etName.getText().toString().trim();
                String cardNo = etCardNo.getText().toString().trim();
                // Checks run in a fixed order and the first gap stops with its toast. For example,
                // with all three images but an empty name, only the name prompt shows.
                if (cardFace == null) {
                    showToast("请上传身份证正面");
                    return;
                } else if (cardReverse == null) {
                    showToast("请上传身份证反面");
                    return;
                } else if (cardHold == null) {
                    showToast("请上传手持身份证照片");
                    return;
                } else if (TextUtils.isEmpty(name)) {
                    showToast("请输入姓名");
                    return;
                } else if (TextUtils.isEmpty(cardNo)) {
                    showToast("请输入身份证号");
                    return;
                }
                VerifyDto verifyDto = new VerifyDto();
                verifyDto.setName(name);
                verifyDto.setCardNo(cardNo);
                verifyDto.setCardFace(cardFace);
                verifyDto.setCardReverse(cardReverse);
                verifyDto.setCardHold(cardHold);
                Intent intent = new Intent(this, JiaShiVerifyActivity.class);
                // The whole DTO travels as one extra under a fixed key.
                intent.putExtra("com.qianseit.westore.EXTRA_DATA", verifyDto);
                // Started for a result so onActivityResult can close this step when the next one
                // succeeds.
                startActivityForResult(intent, REQUEST_VERIFY);
                break;
        }
    }

    private void showCameraDialog() {
        final SelCameraDialogFragment dialog = SelCameraDialogFragment.newInstance();
        dialog.setCameraListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Each choice builds a new picker. The same field is what onActivityResult and
                // onRequestPermissionsResult forward to.
                imagePicker = new ImagePicker(context);
                imagePicker.setCrop(false);
                imagePicker.startCamera();
                imagePicker.setPickCallback(pickCallback);
            }
        });
        dialog.setAlbumListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                imagePicker = new ImagePicker(context);
                imagePicker.setCrop(false);
                imagePicker.startGallery();
                imagePicker.setPickCallback(pickCallback);
            }
        });
        dialog.show(getSupportFragmentManager(), "SelCamera");
    }

    /**
     * Shared by the camera and album paths. A failed pick is ignored, and no loading dialog is
     * open yet.
     */
    private final ImagePicker.PickCallback pickCallback = new ImagePicker.PickCallback() {
        @Override
        public void onPicked(boolean success, File file, Uri uri) {
            if (success) {
                compressImage(file);
            }
        }

        @Override
        public void onPermissionDenied(int requestCode, List<String> deniedPermissions) {
            showToast("未获取权限,请到应用中设置");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_VERIFY is checked first so the picker never receives that result.
        if (requestCode == REQUEST_VERIFY) {
            // 驾驶证认证提交成功后，实名认证一起结束
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (imagePicker != null) {
            imagePicker.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (imagePicker != null) {
            imagePicker.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 压缩后上传；身份证正面用识别类型2上传，服务器识别出姓名和身份证号
     */
    private void compressImage(File src) {
        // Loading starts before compression, so both the compression error and the presenter
        // callbacks must hide it.
        showLoading();
        // The front (1) uploads as 2 for recognition. The back (2) and the hand-held photo (3)
        // upload as 1.
        final int uploadType = imageType == 1 ? 2 : 1;
        // Allows up to 1080 wide and 720 high with a size cap of 200, which suits landscape card
        // photos.
        ImageCompressor.with(this, src)
                .setMaxSize(200)
                .setMaxWidth(1080)
                .setMaxHeight(720)
                .setCompressMode(ImageCompressor.MODE_CUSTOM)
                .launch(new CompressCallback() {
                    @Override
                    public void onSuccess(File dist) {
                        presenter.uploadImage(dist, uploadType);
                    }

                    @Override
                    public void onError(Throwable error) {
                        hideLoading();
                        showToast("图片压缩失败");
                    }
                });
    }

    @Override
    public void showImageUrl(String url) {
        hideLoading();
        showToast("上传成功");
        // Stays null for an imageType outside 1 to 3, so no preview is loaded.
        ImageView target = null;
        if (imageType == 1) {
            // The raw URL is stored for the DTO, and only the preview below uses the decoded form.
            cardFace = url;
            target = ivCardFace;
            // 识别出的姓名和身份证号填入输入框，用户可修改
            if (!TextUtils.isEmpty(presenter.getName())) {
                etName.setText(presenter.getName());
            }
            if (!TextUtils.isEmpty(presenter.getIdCard())) {
                etCardNo.setText(presenter.getIdCard());
            }
        } else if (imageType == 2) {
            cardReverse = url;
            target = ivCardReverse;
        } else if (imageType == 3) {
            cardHold = url;
            target = ivCardHold;
        }
        if (target != null) {
            try {
                // The preview loads the decoded URL. If decoding throws, only the preview is
                // skipped, because the slot's URL is already saved.
                Glide.with(this).load(URLDecoder.decode(url, "utf-8")).into(target);
            } catch (UnsupportedEncodingException ignored) {
            }
        }
    }

    @Override
    public void showError(String msg) {
        // An upload failure leaves the slot's previous URL, or null, unchanged.
        hideLoading();
        showToast(msg);
    }
}
