/*
 * Fetches the list of payable items for a type and submits a payment for one of them.
 * loadPaymentList reports failures through an AppUtil toast instead of the view, while pay sends
 * failures to the view's showError. A successful pay hands the raw result JSON to the view
 * together with the payId the call was made with; reading that JSON is left to the view.
 */
package unnamed;

import com.telrilix.rent.pro.model.BaseData;
import com.telrilix.rent.pro.model.entity.PaymentInfo;

import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaymentPresenter extends BasePresenter<PaymentPresenter.PaymentView> {

    public PaymentPresenter(PaymentView view) {
        super(view);
    }

    /**
     * 加载支付项目列表
     *
     * @param type 状态
     */
    public void loadPaymentList(int type) {
        RequestParams params = new RequestParams();
        // The type is passed through unchanged as the only filter on the list request.
        params.put("type", type);
        subscription = ApiClient.getService().getPayments(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getCode() == 200) {
                            // Items are read from the list field of the response and passed to the
                            // view as returned.
                            List<PaymentInfo> payments = data.getDataList("list", PaymentInfo.class);
                            view.showPaymentList(payments);
                        } else {
                            // Failures of the list request bypass the view and appear as a toast.
                            AppUtil.showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        AppUtil.showToast(message);
                    }
                }));
    }

    /**
     * 支付
     *
     * @param payId   支付项目ID
     * @param payType 支付类型
     * @param amount  支付金额
     */
    public void pay(final int payId, final int payType, String amount) {
        RequestParams params = new RequestParams();
        params.put("payId", payId);
        params.put("type", payType);
        // amount is forwarded as the caller's string; it is not parsed or validated here.
        params.put("amount", amount);
        subscription = ApiClient.getService().submitRecharge(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getCode() == 200) {
                            try {
                                JSONObject json = data.getResultJson();
                                // payId is final so the callback can capture it, and the view
                                // receives exactly the id this call was made with.
                                view.showPayResult(json, payId);
                            } catch (Exception e) {
                                // If reading the result JSON throws, the exception is only logged,
                                // and the view gets neither a result nor an error.
                                Logger.logException(e);
                            }
                        } else {
                            view.showError(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Transport-level errors also go to showError, so the payment screen sees
                        // both kinds of failure in one place.
                        view.showError(message);
                    }
                }));
    }

    public interface PaymentView extends BaseView {

        //展示支付项目列表
        void showPaymentList(List<PaymentInfo> payments);

        //展示支付结果
        void showPayResult(JSONObject result, int payId);
    }
}
