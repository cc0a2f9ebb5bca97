/*
 * Loads the cost details for returning a rented car and submits the return, both as IO-thread
 * requests whose results land on the main thread in View. For either call, code 200 with a result
 * that can be read goes to the view, and a failure while reading is logged and shown as a fixed
 * message. Other codes and transport errors show the server's message. submitReturnCar hands payId
 * back with the JSON result through handlePayResult.
 */
package unnamed;

import com.telrilix.rent.pro.model.BaseData;
import com.telrilix.rent.pro.model.entity.ReturnCarInfo;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 还车：费用信息和提交还车（含支付）
 */
public class ReturnCarPresenter extends BasePresenter<ReturnCarPresenter.View> {
    public ReturnCarPresenter(View view) {
        super(view);
    }

    /**
     * 加载还车费用信息
     *
     * @param orderId 订单ID
     */
    public void loadReturnCarInfo(Integer orderId) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        subscription = ApiClient.getService().getReturnCarInfo(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getCode() == 200) {
                            // Anything thrown while converting the result to ReturnCarInfo is
                            // logged and replaced by a fixed message, so showReturnCarInfo runs
                            // only after a conversion that returned.
                            try {
                                ReturnCarInfo returnCarInfo = data.getResultInfo(ReturnCarInfo.class);
                                view.showReturnCarInfo(returnCarInfo);
                            } catch (Exception e) {
                                Logger.logException(e);
                                view.showMessage("获取还车信息失败");
                            }
                        } else {
                            view.showMessage(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Only the message is shown; the error code goes unused.
                        view.showMessage(message);
                    }
                }));
    }

    /**
     * 提交还车并支付
     *
     * @param returnType 0门店还车 1预约上门还车
     * @param payId      支付项目ID
     * @param orderId    订单ID
     * @param address    还车门店或地址
     * @param time       还车时间
     */
    public void submitReturnCar(int returnType, final int payId, Integer orderId, String address, String time) {
        // All five keys are put unconditionally, including a null orderId or address.
        RequestParams params = new RequestParams();
        params.put("type", returnType);
        params.put("payId", payId);
        params.put("orderId", orderId);
        params.put("address", address);
        params.put("time", time);
        // This request's subscription replaces the one loadReturnCarInfo left in the shared field.
        subscription = ApiClient.getService().submitReturnCar(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getCode() == 200) {
                            try {
                                JSONObject result = data.getResultJson();
                                // payId is final so the callback can return it; the view receives
                                // the same id the return was submitted with, next to the parsed
                                // JSON.
                                view.handlePayResult(result, payId);
                            } catch (Exception e) {
                                Logger.logException(e);
                                view.showMessage("还车失败");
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

    public interface View extends BaseView {
        //展示还车费用信息
        void showReturnCarInfo(ReturnCarInfo returnCarInfo);

        //处理支付结果
        void handlePayResult(JSONObject result, int payId);
    }
}
