/*
 * Collects a driving licence's two photos, its validity range, its first-issue date and its
 * archive number, then submits them along with identity-card values carried in from the Intent.
 * Tapping a photo records its slot in imageType and opens a camera-or-gallery chooser. The picked
 * file is compressed and uploaded through the presenter, and the returned URL arrives in
 * showImageUrl, which stores it on verifyDto by that same imageType. The picker only completes if
 * activity and permission results are forwarded to it, and submitting validates in a fixed order,
 * then finishes with RESULT_OK on code 200.
 */
package com.telrilix.rent.pro.ui.rentcar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity;
import com.telrilix.rent.pro.model.BaseData;
import com.telrilix.rent.pro.model.entity.VerifyDto;
import com.telrilix.rent.pro.widget.dialog.SelCameraDialogFragment;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ApiClient;
import unnamed.ApiSubscriber;
import unnamed.AlertDialogs;
import unnamed.Callback;
import unnamed.CompressCallback;
import unnamed.ConfirmCallback;
import unnamed.IdCardUploadPresenter;
import unnamed.ImageCompressor;
import unnamed.ImagePicker;
import unnamed.Logger;
import unnamed.RequestParams;

/**
 * 驾驶证认证信息填写
 */
public class JiaShiVerifyActivity extends ToolBarActivity<IdCardUploadPresenter>
        implements IdCardUploadPresenter.ImageUploadView {

    @Bind(R.id.iv_drivingLicense)
    ImageView ivDrivingLicense;
    @Bind(R.id.iv_drivingCopy)
    ImageView ivDrivingCopy;
    @Bind(R.id.et_drivingFirstUse)
    TextView etDrivingFirstUse;
    @Bind(R.id.et_drivingValidity)
    TextView etDrivingValidity;
    @Bind(R.id.et_drivingNo)
    EditText etDrivingNo;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Set just before the chooser opens and read only when the upload URL returns, so it decides
     * which photo slot and ImageView receive the URL.
     */
    private int imageType;//1.驾驶证 2.驾驶证副本
    /**
     * Filled by the two chained validity pickers. The submit check needs both to be non-null,
     * although only the combined display text is sent.
     */
    private String startDate,endDate;
    /**
     * Replaced on every chooser tap, so forwarded results always reach the most recent picker.
     */
    private ImagePicker imagePicker;

    /**
     * Passed as the initial value to all three date pickers.
     */
    private Calendar calendar;

    /**
     * Read from the Intent extra in init. It holds the identity-card fields sent on submit and
     * receives the two licence image URLs.
     */
    private VerifyDto verifyDto;
    private boolean needReload = false;

    @Override
    protected void init() {
        setToolBarTitle("驾驶证认证");
        calendar = Calendar.getInstance();
        presenter = new IdCardUploadPresenter(this);
        verifyDto = (VerifyDto) getIntent().getSerializableExtra("com.qianseit.westore.EXTRA_DATA");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_jiashi_verify;
    }

    /**
     * One handler serves all five clickable views, dispatched by view id. The two photo taps open
     * the same chooser and differ only in the imageType they set.
     */
    @OnClick({R.id.iv_drivingLicense, R.id.iv_drivingCopy, R.id.btn_submit, R.id.et_drivingFirstUse, R.id.et_drivingValidity})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_drivingLicense://驾驶证
                imageType = 1;
                showCameraDialog(180,121);
                break;
            case R.id.iv_drivingCopy://驾驶证副本
                imageType = 2;
                showCameraDialog(180,121);
                break;
            case R.id.et_drivingFirstUse://首次领取日期
                // Writes the chosen day as yyyy-MM-dd straight into the text view, which the
                // submit check later reads.
                AlertDialogs.showDatePicker(getSupportFragmentManager(), "请选择日期", calendar,
                        new ConfirmCallback<Calendar>() {
                            @Override
                            public void onConfirm(Calendar value) {
                                String dateStr = TimeUtils.date2String(value.getTime(),
                                        new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                                etDrivingFirstUse.setText(dateStr);
                            }
                        }, true);
                break;
            case R.id.et_drivingValidity://驾驶证有效期
                // The two pickers are chained: the end-date picker opens only after a start date
                // is confirmed, and the text view is filled only after both, with the two
                // formatted dates joined by the 至 separator.
                AlertDialogs.showDatePicker(getSupportFragmentManager(), "请选择开始日期", calendar,
                        new ConfirmCallback<Calendar>() {
                            @Override
                            public void onConfirm(Calendar value) {
                                Date time = value.getTime();
                                startDate = TimeUtils.date2String(time,
                                        new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                                AlertDialogs.showDatePicker(getSupportFragmentManager(), "请选择结束日期", calendar,
                                        new ConfirmCallback<Calendar>() {
                                            @Override
                                            public void onConfirm(Calendar value) {
                                                Date time = value.getTime();
                                                endDate = TimeUtils.date2String(time,
                                                        new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                                                etDrivingValidity.setText(startDate + "至" + endDate);
                                            }
                                        }, true);
                            }
                        }, true);
                break;
            case R.id.btn_submit://提交按钮
                // Values are trimmed, so text made only of spaces counts as empty.
                String drivingValidity = etDrivingValidity.getText().toString().trim();
                String drivingFirstUse = etDrivingFirstUse.getText().toString().trim();
                String drivingNo = etDrivingNo.getText().toString().trim();

                // Checks run in a fixed order and stop at the first failure, each with its own
                // toast: both photo URLs, the validity text, each of its two dates, the
                // first-issue date, then the archive number.
                if (verifyDto.getDrivingLicense() == null) {
                    showToast("请上传驾驶证");
                    return;
                } else if (verifyDto.getDrivingCopy() == null) {
                    showToast("请上传驾驶证副本");
                    return;
                } else if (TextUtils.isEmpty(drivingValidity)) {
                    showToast("请选择驾驶证有效期日期");
                    return;
                } else if (startDate == null) {
                    showToast("请选择驾驶证有效开始日期");
                    return;
                } else if (endDate == null) {
                    showToast("请选择驾驶证有效结束日期");
                    return;
                } else if (TextUtils.isEmpty(drivingFirstUse)) {
                    showToast("请选择驾驶证初次领用日期");
                    return;
                } else if (TextUtils.isEmpty(drivingNo)) {
                    showToast("请输入档案编号");
                    return;
                }

                // Reached only when every check passes. The validity range is sent as the
                // displayed combined string.
                submitVerify(drivingValidity, drivingFirstUse, drivingNo);
                break;
        }
    }

    /**
     * Shows a chooser whose camera and gallery buttons each dismiss it, create a fresh ImagePicker
     * without cropping, start it, and register a callback that passes the picked file to
     * compressImage.
     */
    private void showCameraDialog(int width, int height) {
        final SelCameraDialogFragment dialog = SelCameraDialogFragment.newInstance();
        dialog.setCameraListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                imagePicker = new ImagePicker(context);
                imagePicker.setCrop(false);
                imagePicker.startCamera();
                imagePicker.setPickCallback(new ImagePicker.PickCallback() {
                    @Override
                    public void onPicked(boolean success, File file, Uri uri) {
                        compressImage(file);
                    }

                    @Override
                    public void onPermissionDenied(int requestCode, List<String> deniedPermissions) {

                    }
                });
            }

        });
        dialog.setAlbumListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                imagePicker = new ImagePicker(context);
                imagePicker.setCrop(false);
                imagePicker.startGallery();
                imagePicker.setPickCallback(new ImagePicker.PickCallback() {
                    @Override
                    public void onPicked(boolean success, File file, Uri uri) {
                        compressImage(file);
                    }

                    @Override
                    public void onPermissionDenied(int requestCode, List<String> deniedPermissions) {
                        Log.e("==w", deniedPermissions.toString());
                    }
                });
            }
        });
        dialog.show(getSupportFragmentManager(), "SelCamera");
    }

    /**
     * Forwarding here lets the picker receive the camera or gallery result. Before the first
     * chooser tap imagePicker is null and results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (imagePicker != null) {
            imagePicker.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Permission answers are forwarded the same way, so the picker can continue after its own
     * request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (imagePicker != null) {
            imagePicker.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Shows the loading indicator once after resuming when needReload is set, then clears the flag
     * so later resumes don't repeat it.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (needReload) {
            showLoading();
        }
        needReload = false;
    }

    /**
     * Shrinks the picked image in custom mode, capped at a maximum size of 200 and at most 1080 by
     * 720 pixels, then uploads the result. onError does nothing, so on a compression failure no
     * loader appears and no upload starts.
     */
    private void compressImage(File src) {
         /*
         将图片压缩上传至服务器
          */
        ImageCompressor.with(this, src)
                .setMaxSize(200)
                .setMaxWidth(1080)
                .setMaxHeight(720)
                .setCompressMode(ImageCompressor.MODE_CUSTOM)
                .launch(new CompressCallback() {
                    @Override
                    public void onSuccess(final File dist) {
                        // The loader is posted with runOnUiThread so it is shown on the main
                        // thread whatever thread delivers onSuccess. The upload call itself is
                        // made directly from the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoading();
                            }
                        });
                        presenter.uploadImage(dist, 1);
                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                });
    }

    /**
     * Called by the presenter with the uploaded image's URL. The raw URL is stored on verifyDto
     * for submission, while Glide loads a URL-decoded copy into the matching ImageView.
     */
    @Override
    public void showImageUrl(String url) {
        hideLoading();
        showToast("上传成功");
        try {
            // For an imageType other than 1 or 2 nothing is stored, though the success toast has
            // already been shown.
            if (imageType == 1) {
                verifyDto.setDrivingLicense(url);
                Glide.with(this).load(URLDecoder.decode(url, "utf-8")).into(ivDrivingLicense);
            } else if (imageType == 2) {
                verifyDto.setDrivingCopy(url);
                Glide.with(this).load(URLDecoder.decode(url, "utf-8")).into(ivDrivingCopy);
            }
        } catch (UnsupportedEncodingException ignored) {

        }
    }

    /**
     * An upload failure ends the loading state and shows the presenter's message.
     */
    @Override
    public void showError(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * Builds one parameter map from the identity-card values held in verifyDto, the two uploaded
     * licence URLs and the three form values, and sends it in a single authentication request.
     */
    public void submitVerify(String drivingValidity, String drivingFirstUse, String drivingNo) {
        showLoading();
        final RequestParams params = new RequestParams();
        params.put("name", verifyDto.getName());
        params.put("cardNo", verifyDto.getCardNo());
        params.put("cardFace", verifyDto.getCardFace());
        params.put("cardReverse", verifyDto.getCardReverse());
        params.put("cardHold", verifyDto.getCardHold());
        params.put("drivingCopy", verifyDto.getDrivingCopy());
        params.put("drivingLicense", verifyDto.getDrivingLicense());
        params.put("drivingValidity", drivingValidity);
        params.put("drivingFirstUse", drivingFirstUse);
        params.put("drivingNo", drivingNo);

        // The request runs on the IO scheduler and delivers on the main thread, so the callbacks
        // can update views and finish the activity.
        ApiClient.getService().toAuthentication(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData baseData) {
                        hideLoading();
                        // Only response code 200 counts as success. Any other code shows the
                        // server's message and keeps the form open for another try.
                        if (baseData.getCode() == 200) {
                            try {
                                // The result is set before finish so the caller receives
                                // RESULT_OK. An exception from these steps is logged rather than
                                // propagated.
                                setResult(Activity.RESULT_OK);
                                showToast("提交成功");
                                finish();
                            } catch (Exception e) {
                                Logger.logException(e);
                            }
                        } else {
                            showToast(baseData.getMessage());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        hideLoading();
                        showToast(errorMsg);
                    }
                }));
    }
}
