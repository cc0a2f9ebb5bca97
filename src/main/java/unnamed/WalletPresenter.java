/*
 * Reads the cash info and submits a cash request for the wallet screen. Both requests send the
 * common RequestParams fields and report non-200 replies and request errors of any code through
 * showError. Both also wrap their success handling, so an exception there is logged instead of
 * propagating.
 */
package unnamed;

import com.telrilix.rent.pro.model.BaseData;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WalletPresenter extends BasePresenter<WalletPresenter.WalletView> {

    public WalletPresenter(WalletView walletView){
        super(walletView);
    }

    public void loadCashInfo() {
        RequestParams params = new RequestParams();
        subscription = ApiClient.getService().getCashInfo(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData value) {
                        if (value.getCode() == 200) {
                            try {
                                // The whole result object goes to the view as a JSONObject; if
                                // reading it or showCashInfo throws, the exception is logged and
                                // the view is not told.
                                JSONObject cashInfo = value.getResultJson();
                                view.showCashInfo(cashInfo);
                            } catch (Exception ex) {
                                Logger.logException(ex);
                            }
                        } else {
                            view.showError(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        view.showError(errMsg);
                    }
                }));
    }

    public void submitCash(String username, String cardNo, String amount) {
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("cardNo", cardNo);
        // The three values are sent exactly as given, with no local empty or format checks, unlike
        // in SmsCodePresenter.
        params.put("amount", amount);
        subscription = ApiClient.getService().submitCash(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData value) {
                        if (value.getCode() == 200) {
                            try {
                                // Even this single view call is guarded, so an exception from
                                // onCashSubmitted is logged rather than thrown.
                                view.onCashSubmitted();
                            } catch (Exception ex) {
                                Logger.logException(ex);
                            }
                        } else {
                            view.showError(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        view.showError(errMsg);
                    }
                }));
    }

    public interface WalletView extends BaseView {
        void showCashInfo(JSONObject cashInfo);

        void onCashSubmitted();
    }
}
