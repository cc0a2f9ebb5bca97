/*
 * Handles registration: sendRegisterSmsCode requests a verification code for a mobile number, and
 * register submits mobile, code and password. Both validate the mobile's emptiness and exact
 * format first, and register also requires a non-empty code and password. The first failed check
 * shows a message, and no request is made. Successful registration passes the returned user to the
 * view; unlike login, this class does not save it anywhere.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.utils.RegularUtils;
import com.telrilix.rent.pro.model.BaseData;
import com.telrilix.rent.pro.model.entity.UserInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterPresenter extends BasePresenter<RegisterPresenter.RegisterView> {

    public RegisterPresenter(RegisterView view) {
        super(view);
    }

    /**
     * 发送注册时的短信验证码(测试)
     *
     * @param mobile 手机号
     */
    public void sendRegisterSmsCode(String mobile) {
        // Empty input is rejected before the format check, so a blank field gets the not-empty
        // message rather than the format one.
        if (TextUtils.isEmpty(mobile)) {
            view.showMessage("手机号不能为空");
            return;
        }
        if (!RegularUtils.isMobileExact(mobile)) {
            view.showMessage("手机号格式不对");
            return;
        }
        RequestParams params = new RequestParams();
        // Sends type 0 to the shared getSmsCode endpoint. Login uses 1 and password reset uses 5.
        params.put("type", 0);
        params.put("mobile", mobile);
        subscription = ApiClient.getService().getSmsCode(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getCode() == 200) {
                            String smsCode = data.getStringData("smsCode");
                            // The code is read from the response and shown to the view directly.
                            view.showSmsCode(smsCode);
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

    /**
     * 注册
     *
     * @param mobile   手机号
     * @param smsCode  验证码
     * @param password 密码
     */
    public void register(String mobile, String smsCode, String password) {
        // Checks run in the order mobile, format, code, password; only the first failure is
        // reported.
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
        // Registration takes a single password; there is no confirmation field to compare against
        // here.
        if (TextUtils.isEmpty(password)) {
            view.showMessage("密码不能为空");
            return;
        }

        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("password", password);
        // The same three keys as the reset request: mobile, password and smsCode.
        params.put("smsCode", smsCode);
        subscription = ApiClient.getService().register(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getCode() == 200) {
                            // There is no try/catch around this parse, unlike login, so an
                            // exception from getResultInfo is not handled in this method.
                            UserInfo user = data.getResultInfo(UserInfo.class);
                            view.showUserInfo(user);
                        } else {
                            view.showMessage(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Errors show their message; the code is ignored.
                        view.showMessage(message);
                    }
                }));
    }

    /**
     * Screen contract. BaseView supplies showMessage, which every failure path above uses.
     */
    public interface RegisterView extends BaseView {

        //展示注册后返回的用户信息
        void showUserInfo(UserInfo userInfo);

        //展示短信验证码(测试)
        void showSmsCode(String smsCode);
    }
}
