/*
 * Validates a phone number locally, then either requests an SMS code for it or submits a
 * mobile-number change with the code and password. Each check that fails shows its own message and
 * stops before any request is made. Server replies other than 200, and request errors, are shown
 * as messages; success is reported through onSmsCode or onMobileUpdated.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.utils.RegularUtils;
import com.telrilix.rent.pro.model.BaseData;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SmsCodePresenter extends BasePresenter<SmsCodePresenter.UpdateMobileView> {

    public SmsCodePresenter(UpdateMobileView view) {
        super(view);
    }

    public void sendSmsCode(String mobile) {
        // The empty check comes first, so the pattern check never sees an empty or null string.
        if (TextUtils.isEmpty(mobile)) {
            view.showMessage("手机号不能为空");
            return;
        }
        if (!RegularUtils.isMobileExact(mobile)) {
            view.showMessage("手机号格式不对");
            return;
        }
        RequestParams params = new RequestParams();
        // Sends type 0 with the mobile; the code the server returns under smsCode is passed on to
        // the view.
        params.put("type", 0);
        params.put("mobile", mobile);
        subscription = ApiClient.getService().getSmsCode(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData value) {
                        if (value.getCode() == 200) {
                            String smsCode = value.getStringData("smsCode");
                            view.onSmsCode(smsCode);
                        } else {
                            view.showMessage(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        view.showMessage(errMsg);
                    }
                }));
    }

    public void updateMobile(String mobile, String smsCode, String password) {
        // The checks run in a fixed order: mobile empty, mobile pattern, code empty, password
        // empty. Only the first failure is shown; for example, a valid mobile with an empty code
        // and an empty password shows only the code message.
        if (TextUtils.isEmpty(mobile)) {
            view.showMessage("手机号不能为空");
            return;
        }
        if (!RegularUtils.isMobileExact(mobile)) {
            view.showMessage("手机号格式不对");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            view.showMessage("验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            view.showMessage("密码不能为空");
            return;
        }
        // The code is sent as typed, without any comparison to the one sendSmsCode received.
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("smsCode", smsCode);
        subscription = ApiClient.getService().updateMobile(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData value) {
                        if (value.getCode() == 200) {
                            view.onMobileUpdated();
                        } else {
                            view.showMessage(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        view.showMessage(errMsg);
                    }
                }));
    }
    public interface UpdateMobileView extends BaseView{
        void onSmsCode(String smsCode);
        void onMobileUpdated();
    }
}
