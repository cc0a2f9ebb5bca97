/*
 * Loads the wallet information endpoint and hands the raw result JSON to the view as user data;
 * reading its fields is left to the view. The call runs on the io scheduler, and the view is
 * called on the main thread.
 */
package unnamed;

import com.telrilix.rent.pro.model.BaseData;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserDataPresenter extends BasePresenter<UserDataPresenter.UserDataView> {
    public UserDataPresenter(UserDataView view) {
        super(view);
    }

    /**
     * 加载用户数据
     */
    public void loadUserData() {
        RequestParams params = new RequestParams();
        // No parameters are added, so the request carries whatever an empty RequestParams
        // produces.
        subscription = ApiClient.getService().getWalletInfo(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getCode() == 200) {
                            try {
                                JSONObject json = data.getResultJson();
                                view.showUserData(json);
                            } catch (Exception e) {
                                // If reading the result JSON throws, the exception is only logged
                                // and the view gets no callback at all.
                                Logger.logException(e);
                            }
                        } else {
                            // Both non-200 codes and errors go to showError rather than
                            // showMessage.
                            view.showError(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        view.showError(message);
                    }
                }));
    }

    public interface UserDataView extends BaseView {

        //展示用户数据
        void showUserData(JSONObject userData);
    }
}
