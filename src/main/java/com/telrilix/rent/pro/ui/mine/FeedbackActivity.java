/*
 * Collects feedback text, a contact string and optional images, then posts them to the server.
 * Images are picked from the gallery after a permission request, compressed, and uploaded through
 * the presenter. Each URL delivered to showImageUrl is appended to the grid adapter, whose "open"
 * entry acts as the add tile. On submit, both text fields must be non-empty; submit builds the
 * request from the adapter's list and finishes the activity on a 200 code. The uploadPending flag
 * carries the need for a loading indicator from onActivityResult to onPostResume.
 */
package com.telrilix.rent.pro.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.adapter.FeedbackAdapter;
import com.telrilix.rent.pro.base.ToolBarActivity;
import com.telrilix.rent.pro.model.BaseData;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ApiClient;
import unnamed.ApiSubscriber;
import unnamed.Callback;
import unnamed.IdCardUploadPresenter;
import unnamed.ImageCompressor;
import unnamed.FileUtils;
import unnamed.CompressCallback;
import unnamed.ItemClickListener;
import unnamed.Logger;
import unnamed.RequestParams;

public class FeedbackActivity extends ToolBarActivity<IdCardUploadPresenter> implements IdCardUploadPresenter.ImageUploadView {

    @Bind(R.id.et_input)
    EditText etInput;
    @Bind(R.id.tv_add_count)
    TextView tvAddCount;
    @Bind(R.id.et_contract)
    EditText etContact;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds string entries: the "open" placeholder plus the URLs of uploaded images. submit reads
     * this list directly.
     */
    private FeedbackAdapter imageAdapter;
    private RxPermissions permissions;
    private File imageFile;


    @Override
    protected int getLayoutId() {
        return R.layout.act_feed_back;
    }

    @Override
    protected void initView() {
        setToolBarTitle("意见反馈");
        // The presenter reports back through showImageUrl and showError, which this class
        // implements.
        presenter = new IdCardUploadPresenter(this);

        // Four image tiles per row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(manager);
        imageAdapter = new FeedbackAdapter(this);
        recyclerView.setAdapter(imageAdapter);
        permissions = RxPermissions.getInstance(this);
        imageAdapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String name = imageAdapter.getItem(position);
                if (view.getId() == R.id.iv_delete) {
                    // Removing from the backing list and notifying only that position animates the
                    // single removal; later entries shift down by one. For example, deleting
                    // position 0 of [url1, url2, open] leaves [url2, open].
                    imageAdapter.getData().remove(position);
                    imageAdapter.notifyItemRemoved(position);
                } else if (view.getId() == R.id.iv_head) {
                    // the "open" entry is the add-image placeholder
                    if (TextUtils.equals("open", name)) {
                        // The three permissions are requested together, and granted is true only
                        // when all of them were granted.
                        permissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(granted -> {
                                    if (granted) {
                                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                        // Request code 0 is the value onActivityResult checks for
                                        // the album result.
                                        startActivityForResult(intent, 0);
                                    } else {
                                        showToast("未获取权限,请到应用中设置");
                                    }
                                });
                    }
                }
            }
        });
        // The placeholder is added when the screen is set up, so the list starts as ["open"], and
        // uploaded URLs are appended after it.
        imageAdapter.add("open");
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        // The checks stop at the first empty field, so with both fields empty only the content
        // toast appears. Text made only of spaces passes, since isEmpty checks length only.
        if (TextUtils.isEmpty(etInput.getText().toString())) {
            showToast("请输入反馈内容");
            return;
        }
        if (TextUtils.isEmpty(etContact.getText().toString())) {
            showToast("请输入联系方式");
            return;
        }
        // The two checked exceptions from submit are logged and not shown to the user.
        try {
            submit();
        } catch (UnsupportedEncodingException e) {
            Logger.logException(e);
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The album result stores the chosen file in imageFile and uploads it. If the picker is
        // cancelled, data can be null, and the exception lands in the catch with imageFile
        // unchanged.
        if (requestCode == 0) { //相册
            try {
                Uri originalUri = data.getData();
                String path = FileUtils.getPath(originalUri, this);
                imageFile = FileUtils.getFile(path, this);//获取文件
            } catch (Exception e) {
                Log.e("TAG-->Error", e.toString());
            }
            // Uploads the file now held in imageFile, and only when the result is RESULT_OK.
            if (resultCode == RESULT_OK) {
                // onActivityResult is delivered before the activity resumes, so showing the
                // loading indicator is deferred to onPostResume through this flag.
                uploadPending = true;
                uploadImage(imageFile);
            }
        }
    }


    private void uploadImage(File imageFile) {
        // The picked image is compressed (max size 200, at most 720 by 1080 pixels, custom mode)
        // and only the compressed file is uploaded. A compression failure goes through showError,
        // which also hides the loading indicator.
        ImageCompressor.with(this, imageFile).setMaxSize(200).setMaxHeight(1080).setMaxWidth(720).setCompressMode(ImageCompressor.MODE_CUSTOM).launch(new CompressCallback() {
            @Override
            public void onSuccess(File file) {
                presenter.uploadImage(file, 1);
            }

            @Override
            public void onError(Throwable e) {
                showError("图片压缩失败");
            }
        });
    }

    private boolean uploadPending = false;

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The indicator is shown once and the flag is cleared, so a later resume without a new
        // pick shows nothing.
        if (uploadPending) {
            showLoading();
        }
        uploadPending = false;
    }

    @Override
    public void showImageUrl(String url) {
        // A successful upload hides the loading indicator and appends the URL after the existing
        // entries, where submit will pick it up.
        hideLoading();
        showToast("上传成功");
        imageAdapter.add(url);
    }


    @Override
    public void showError(String msg) {
        hideLoading();
        showToast(msg);
    }


    /**
     * Sends content URL-encoded and contacts as typed. commonImages is a JSON string shaped
     * {"images":[{"imageUrl":...}]}, holding one object per uploaded image (the "open" tile is
     * left out) with each value URL-encoded. For example, "a b/c" becomes "a+b%2Fc".
     */
    public void submit() throws UnsupportedEncodingException, JSONException {
        // This loading indicator is hidden in onSuccess when the response code is 200.
        showLoading();
        final String content = etInput.getText().toString();
        RequestParams requestParams = new RequestParams();
        int count = imageAdapter.getItemCount();
        if (count != 0) {
            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            // With the data ["open", "u1", "u2"], the array gets two objects, one for u1 and one
            // for u2.
            for (String filePath : imageAdapter.getData()) {
                if (TextUtils.equals("open", filePath)) {
                    continue;
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("imageUrl", URLEncoder.encode(filePath, "utf-8"));
                array.put(jsonObject);
            }
            object.put("images", array);
            requestParams.put("commonImages", object.toString());
        }
        requestParams.put("content", URLEncoder.encode(content, "utf-8"));
        requestParams.put("contacts", etContact.getText().toString());
        // The request runs on the IO scheduler and its callbacks arrive on the main thread, so
        // they can update views and finish the activity.
        ApiClient.getService()
                .sendProposal(requestParams.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData baseData) {
                        // Any code other than 200 shows the server's message and keeps the screen
                        // open for another try.
                        if (baseData.getCode() == 200) {
                            hideLoading();
                            showToast("提交成功");
                            FeedbackActivity.this.finish();
                        } else {
                            showMessage(baseData.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        showMessage(msg);
                    }
                }));
    }


}
