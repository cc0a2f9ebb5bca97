/*
 * Collects photos of a rented car at return and submits them for the order given in the intent.
 * Picking an image asks for camera and storage permissions and opens the gallery. The chosen file
 * is compressed and handed to the presenter, and the uploaded URL comes back through showImageUrl
 * and is appended to the grid after the add tile. Submit joins every URL except the add tile with
 * commas and posts them with the order id. On code 200 the screen finishes with RESULT_OK.
 */
package com.telrilix.rent.pro.ui.rentcar;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.adapter.FeedbackAdapter;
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
import unnamed.ItemClickListener;
import unnamed.Logger;
import unnamed.RequestParams;

/**
 * 还车拍照：上传车辆照片后提交还车审核，审核通过后在订单弹窗里进入还车支付
 */
public class UploadReturnImgActivity extends ToolBarActivity<IdCardUploadPresenter>
        implements IdCardUploadPresenter.ImageUploadView {

    /**
     * Request code checked in onActivityResult to recognise the gallery pick.
     */
    private static final int REQUEST_ALBUM = 0;

    private FeedbackAdapter imageAdapter;
    private RxPermissions permissions;
    /**
     * -1 when the intent carries no id; submit sends it unchanged.
     */
    private Integer orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.act_upload_return_img;
    }

    @Override
    protected void initView() {
        setToolBarTitle("上传还车照片");
        orderId = getIntent().getIntExtra("com.qianseit.westore.EXTRA_VALUE", -1);
        // The presenter gets this activity as its view, so its results arrive through showImageUrl
        // and showError.
        presenter = new IdCardUploadPresenter(this);
        permissions = RxPermissions.getInstance(this);
        findViewWithClick(R.id.btn_submit, this);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Four cells per row, with the add tile in the first cell.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = new FeedbackAdapter(this);
        imageAdapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String name = imageAdapter.getItem(position);
                if (view.getId() == R.id.iv_delete) {
                    // Removes the tapped photo from the backing list, and notifyItemRemoved shifts
                    // the following cells into its place.
                    imageAdapter.getData().remove(position);
                    imageAdapter.notifyItemRemoved(position);
                } else if (view.getId() == R.id.iv_head && TextUtils.equals("open", name)) {
                    pickImage();
                }
            }
        });
        recyclerView.setAdapter(imageAdapter);
        // "open"是添加照片的格子，上传成功的照片排在它后面
        imageAdapter.add("open");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            StringBuilder imageUrls = new StringBuilder();
            // Builds a comma-separated list, placing a comma before every URL except the first.
            // For example, the add tile plus URLs a and b gives "a,b".
            for (String url : imageAdapter.getData()) {
                if (TextUtils.equals("open", url)) {
                    continue;
                }
                if (imageUrls.length() > 0) {
                    imageUrls.append(",");
                }
                imageUrls.append(url);
            }
            // An empty result means only the add tile remains, so nothing has been uploaded.
            if (imageUrls.length() == 0) {
                showToast("请上传还车照片");
                return;
            }
            submit(imageUrls.toString());
        }
    }

    private void pickImage() {
        // RxPermissions emits true only when all three permissions are granted; if any one is
        // refused, a toast is shown instead.
        permissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // ACTION_PICK limited to image types opens the gallery, and the choice
                        // comes back to onActivityResult.
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, REQUEST_ALBUM);
                    } else {
                        showToast("未获取权限,请到应用中设置");
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, picks with no data and other request codes are ignored.
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null) {
            try {
                Uri uri = data.getData();
                // The content URI is turned into a file before compressing. Any failure here is
                // only logged and nothing is uploaded.
                String path = FileUtils.getPath(uri, this);
                uploadImage(FileUtils.getFile(path, this));
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * 压缩后上传，结果在showImageUrl里加入列表
     */
    private void uploadImage(File imageFile) {
        // Loading stays on through compression and upload. It is hidden by the compression error,
        // by showImageUrl or by showError.
        showLoading();
        ImageCompressor.with(this, imageFile)
                .setMaxSize(200)
                .setMaxWidth(1080)
                .setMaxHeight(720)
                .setCompressMode(ImageCompressor.MODE_CUSTOM)
                .launch(new CompressCallback() {
                    @Override
                    public void onSuccess(File file) {
                        // The compressed file, not the picked original, is what gets uploaded.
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
    public void showImageUrl(String url) {
        hideLoading();
        showToast("上传成功");
        // Appended after the add tile, so the tile stays in the first cell.
        imageAdapter.add(url);
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * 提交还车照片，服务器把订单转为还车审核中
     */
    private void submit(String imageUrls) {
        showLoading();
        RequestParams params = new RequestParams();
        // Submitted with the order id read in initView.
        params.put("orderId", orderId);
        params.put("imageUrls", imageUrls);
        ApiClient.getService().uploadReturnImg(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        hideLoading();
                        if (data.getCode() == 200) {
                            showToast("提交成功");
                            // RESULT_OK tells the calling screen that the return was submitted.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        hideLoading();
                        showToast(msg);
                    }
                }));
    }
}
