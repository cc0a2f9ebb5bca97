/*
 * Uploads one image file as a multipart part together with the current user id and an integer
 * type, then reacts to the result according to that type. For type 2 the identity fields in the
 * response are copied into this presenter's fields, where the screen can later read name and
 * idCard through the getters. For type 0 the returned URL becomes the photo of the user held by
 * the application object. When a 200 response's JSON can be read, the image URL is always passed
 * to the view; until a type 2 upload succeeds, the getters return null.
 */
package unnamed;

import com.telrilix.rent.pro.base.BaseApplication;
import com.telrilix.rent.pro.model.BaseData;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IdCardUploadPresenter extends BasePresenter<IdCardUploadPresenter.ImageUploadView> {
    /**
     * Set only from a successful type 2 upload. A later failed upload keeps the previous values.
     */
    private String name;//身份证上的名字
    private String idCard;//身份证号码

    public String getName() {
        return name;
    }

    public String getIdCard() {
        return idCard;
    }
    /**
     * Filled together with name and idCard from the same type 2 response.
     */
    private String address;
    private String nation;
    private String birthday;

    public IdCardUploadPresenter(ImageUploadView view) {
        super(view);
    }

    /**
     * @param file 待上传的文件
     * @param type 图片类型
     */
    public void uploadImage(File file, final int type) {
        // A null file ends the call with a message, and no request is sent.
        if (null == file) {
            view.showMessage("上传头像不能为空");
            return;
        }

        // The whole file becomes the body of a form part named imageFile, keeping its on-disk file
        // name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part imageFile = MultipartBody.Part.createFormData("imageFile", file.getName(), requestFile);
        // Read from the application object at call time, so the id sent is that of the user stored
        // there when the upload starts.
        Integer userId = BaseApplication.getInstance().getUserId();
        subscription = ApiClient.getService().uploadImage(imageFile, userId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getCode() == 200) {
                            try {
                                // optString returns an empty string instead of throwing when a key
                                // is absent, so a missing field becomes empty rather than null.
                                String imageUrl = data.getResultJson().optString("imageUrl");
                                if (type == 2) {
                                    name = data.getResultJson().optString("name");
                                    idCard = data.getResultJson().optString("idCard");
                                    birthday = data.getResultJson().optString("birthday");
                                    nation = data.getResultJson().optString("nation");
                                    address = data.getResultJson().optString("address");
                                } else if (type == 0) {
                                    // Sets the photo URL on the UserInfo returned by the
                                    // application object, so later reads of that object see the
                                    // new URL.
                                    BaseApplication.getInstance().getUserInfo().setUserPhoto(imageUrl);
                                }
                                view.showImageUrl(imageUrl);
                            } catch (JSONException e) {
                            }
                        } else {
                            view.showMessage(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        view.showMessage(message);
                    }
                }));
    }

    public interface ImageUploadView extends BaseView {
        //展示图片URL
        void showImageUrl(String imageUrl);
    }
}
