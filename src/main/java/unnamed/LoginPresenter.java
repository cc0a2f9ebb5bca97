/*
 * Handles login: sendLoginSmsCode requests a verification code for a mobile number, and login
 * submits a type, mobile and password. Inputs are checked before any request, and the first failed
 * check shows a message and returns. Requests run on the io scheduler and report back on the main
 * thread. A successful login parses the user from the result, saves it in the application object,
 * and only then tells the view the user's id.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.utils.RegularUtils;
import com.telrilix.rent.pro.base.BaseApplication;
import com.telrilix.rent.pro.model.BaseData;
import com.telrilix.rent.pro.model.entity.UserInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<LoginPresenter.LoginView> {
    public LoginPresenter(LoginView view) {
        super(view);
    }

    /**
     * 发送登录时的短信验证码(测试)
     *
     * @param mobile 手机号
     */
    public void sendLoginSmsCode(String mobile) {
        // Emptiness is checked first, then the exact-mobile format, as in the other SMS senders.
        if (TextUtils.isEmpty(mobile)) {
            view.showMessage("手机号不能为空");
            return;
        }
        if (!RegularUtils.isMobileExact(mobile)) {
            view.showMessage("手机号格式不对");
            return;
        }
        RequestParams params = new RequestParams();
        // Sends type 1 to the shared getSmsCode endpoint. RegisterPresenter sends 0 and
        // ForgotPasswordPresenter sends 5.
        params.put("type", 1);
        params.put("mobile", mobile);
        subscription = ApiClient.getService().getSmsCode(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getCode() == 200) {
                            String smsCode = data.getStringData("smsCode");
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
     * 用户登录
     *
     * @param type     登录类型
     * @param mobile   手机号
     * @param password 密码
     */
    public void login(Integer type, String mobile, String password) {
        // type is a boxed Integer, so null has to be rejected explicitly. Unlike the SMS request,
        // login checks the mobile only for emptiness, not for format.
        if (null == type) {
            view.showMessage("请选择登录类型");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            view.showMessage("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            view.showMessage("密码不能为空");
            return;
        }

        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("mobile", mobile);
        // The password is sent as entered; no local length or format rule is applied.
        params.put("password", password);
        subscription = ApiClient.getService().login(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getCode() == 200) {
                            try {
                                // Parsing and saving happen before onLoginSuccess, so the view is
                                // called only after the user is stored. Any exception on the way
                                // is logged and reported as a login failure rather than thrown out
                                // of onSuccess. That includes a NullPointerException on getId if
                                // no user comes back.
                                UserInfo userInfo = data.getResultInfo(UserInfo.class);
                                BaseApplication.getInstance().saveUserInfo(userInfo);
                                view.onLoginSuccess(userInfo.getId());
                            } catch (Exception e) {
                                Logger.logException(e);
                                view.showMessage("登录异常");
                            }
                        } else {
                            view.showMessage(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Errors from ApiSubscriber show their message; the numeric code is not
                        // used.
                        view.showMessage(message);
                    }
                }));
    }

    public interface LoginView extends BaseView {

        //展示短信验证码(测试)
        void showSmsCode(String smsCode);

        //登录成功
        void onLoginSuccess(int userId);
    }
}
