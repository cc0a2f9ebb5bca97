/*
 * Drives the forgot-password flow: sendSmsCode asks the server for a verification code for a
 * mobile number, and resetPassword submits that code with a new password. Each method validates
 * its inputs in a fixed order and stops at the first failure with a message to the view, so bad
 * input never reaches the network. Valid input becomes a RequestParams map, the call runs on the
 * io scheduler, and results reach the ForgotPasswordView on the main thread. The two calls are
 * independent here; nothing in this class links the code received to the code submitted.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.utils.RegularUtils;
import com.telrilix.rent.pro.model.BaseData;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgotPasswordPresenter extends BasePresenter<ForgotPasswordPresenter.ForgotPasswordView> {
    public ForgotPasswordPresenter(ForgotPasswordView view) {
        super(view);
    }

    /**
     * 重置密码
     *
     * @param mobile          手机号
     * @param smsCode         验证码
     * @param newPassword     新密码
     * @param confirmPassword 确认密码
     */
    public void resetPassword(String mobile, String smsCode, String newPassword, String confirmPassword) {
        // The checks run in this order: empty mobile, mobile format, empty code, empty new
        // password, empty confirmation, then mismatch. The user only ever sees the first problem
        // found.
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
        if (TextUtils.isEmpty(newPassword)) {
            view.showMessage("新密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            view.showMessage("确认密码不能为空");
            return;
        }
        // TextUtils.equals compares by content, so "abc1" and "abc1 " differ and stop the reset
        // here.
        if (!TextUtils.equals(newPassword, confirmPassword)) {
            view.showMessage("2次输入密码不一致");
            return;
        }
        // Only the new password is sent. The confirmation serves just the local equality check
        // above.
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("password", newPassword);
        params.put("smsCode", smsCode);
        subscription = ApiClient.getService().forgetPass(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getCode() == 200) {
                            // On code 200 the view is told the reset succeeded; no field of the
                            // response body is read.
                            view.showResetSuccess();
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
     * 发送忘记密码时的短信验证码(测试)
     *
     * @param mobile 手机号
     */
    public void sendSmsCode(String mobile) {
        // Same two mobile checks as resetPassword, so an invalid number never triggers a code
        // request.
        if (TextUtils.isEmpty(mobile)) {
            view.showMessage("手机号不能为空");
            return;
        }
        if (!RegularUtils.isMobileExact(mobile)) {
            view.showMessage("手机号格式不对");
            return;
        }
        RequestParams params = new RequestParams();
        // The type value is what separates this request from the same getSmsCode call, which
        // LoginPresenter sends with 1 and RegisterPresenter with 0.
        params.put("type", 5);
        params.put("mobile", mobile);
        subscription = ApiClient.getService().getSmsCode(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getCode() == 200) {
                            // The code comes back in the response and is handed straight to the
                            // view through showSmsCode.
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
     * Screen contract for this flow. Validation and server errors still go through BaseView's
     * showMessage.
     */
    public interface ForgotPasswordView extends BaseView {

        //展示短信验证码(测试)
        void showSmsCode(String smsCode);

        //重置密码成功
        void showResetSuccess();
    }
}
