/*
 * Asks the server for the user's authentication progress and passes the returned integer status to
 * an AuthStatusView. Both request methods build an empty RequestParams, run the call on the RxJava
 * io scheduler and deliver the result on the Android main thread. Each stores its subscription in
 * the inherited field, so a later call replaces the one held there. The two methods differ only in
 * the service endpoint they call; success, non-200 codes and errors go to the same view methods in
 * both.
 */
package unnamed;

import com.telrilix.rent.pro.model.BaseData;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthStatusPresenter extends BasePresenter<AuthStatusPresenter.AuthStatusView> {
    public AuthStatusPresenter(AuthStatusView view) {
        super(view);
    }

    /**
     * 获取认证申请步骤
     */
    public void loadStatus() {
        RequestParams params = new RequestParams();
        // Calls checkAuthentication with no parameters. A code of 200 means the result JSON should
        // carry an int named status.
        subscription = ApiClient.getService().checkAuthentication(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getCode() == 200) {
                            try {
                                // getInt throws if status is missing or not a number. The catch
                                // only logs it, so the view then gets neither a status nor a
                                // message.
                                int status = data.getResultJson().getInt("status");
                                view.showStatus(status);
                            } catch (Exception e) {
                                Logger.logException(e);
                            }
                        } else {
                            // Any code other than 200 shows the server's own message text.
                            view.showMessage(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Failures that reach ApiSubscriber's onError path ignore the code and
                        // show only the message.
                        view.showMessage(message);
                    }
                }));
    }

    /**
     * 获取认证申请步骤
     */
    public void loadAuthStatus() {
        RequestParams params = new RequestParams();
        // Same flow as loadStatus but against checkNetCarAuth. Both results arrive through the
        // same showStatus, so the view cannot tell which call produced a given status.
        subscription = ApiClient.getService().checkNetCarAuth(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getCode() == 200) {
                            try {
                                int status = data.getResultJson().getInt("status");
                                view.showStatus(status);
                            } catch (Exception e) {
                                Logger.logException(e);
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

    /**
     * Contract the hosting screen implements. showMessage, used above, comes from BaseView.
     */
    public interface AuthStatusView extends BaseView {
        //展示认证申请步骤
        void showStatus(int status);
    }
}
