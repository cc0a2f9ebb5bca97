/*
 * Loads one store car's details and submits a reservation for it, on the IO scheduler, with
 * results delivered on the main thread to OrderCarConfirmView. Success needs both code 200 and a
 * result that can be read: an exception while reading is logged and turned into a fixed message
 * instead of a view callback. submitOrder passes payId back together with the JSON result, so the
 * view can pick its next step from the value it sent without keeping its own copy.
 */
package unnamed;

import com.telrilix.rent.pro.model.BaseData;
import com.telrilix.rent.pro.model.entity.StoreCarListInfo;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 预约门店车辆：门店自提或送车上门
 */
public class OrderCarConfirmPresenter extends BasePresenter<OrderCarConfirmPresenter.OrderCarConfirmView> {
    public OrderCarConfirmPresenter(OrderCarConfirmView view) {
        super(view);
    }

    /**
     * 加载预约车辆信息
     *
     * @param carId 门店车辆ID
     */
    public void loadStoreCar(int carId) {
        RequestParams params = new RequestParams();
        params.put("carId", carId);
        subscription = ApiClient.getService().getOrderCarInfo(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getCode() == 200) {
                            // Anything thrown while converting the result to StoreCarListInfo
                            // stays inside this callback, is logged and becomes a readable
                            // message, so onStoreCarInfoLoaded runs only after the conversion
                            // returned.
                            try {
                                StoreCarListInfo storeCarInfo = data.getResultInfo(StoreCarListInfo.class);
                                view.onStoreCarInfoLoaded(storeCarInfo);
                            } catch (Exception e) {
                                Logger.logException(e);
                                view.showMessage("获取车辆信息失败");
                            }
                        } else {
                            view.showMessage(data.getMessage());
                        }
                    }

                    // The error code is dropped; the view shows the message as given.
                    @Override
                    public void onError(int code, String message) {
                        view.showMessage(message);
                    }
                }));
    }

    /**
     * 提交预约订单
     *
     * @param orderType      0预约门店自提 1预约送车上门
     * @param payId          支付项目ID，免费预约为0
     * @param carId          门店车辆ID
     * @param addressOrStore 门店地址或送车上门地址
     * @param time           预约时间
     */
    public void submitOrder(int orderType, final int payId, Integer carId, String addressOrStore, String time) {
        // Every key is put even when its value is null, unlike searchStores in MoreStorePresenter,
        // which skips null values.
        RequestParams params = new RequestParams();
        params.put("type", orderType);
        params.put("payId", payId);
        params.put("carId", carId);
        params.put("address", addressOrStore);
        params.put("time", time);
        // The subscription is kept in the inherited field, replacing whatever loadStoreCar stored
        // there.
        subscription = ApiClient.getService().submitOrder(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getCode() == 200) {
                            try {
                                JSONObject result = data.getResultJson();
                                // payId is declared final so the anonymous callback can capture it
                                // and return the same value the order was placed with.
                                view.onOrderSubmitted(result, payId);
                            } catch (Exception e) {
                                Logger.logException(e);
                                view.showMessage("预约失败");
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

    public interface OrderCarConfirmView extends BaseView {
        //展示预约车辆信息
        void onStoreCarInfoLoaded(StoreCarListInfo storeCarInfo);

        //展示预约结果（含支付信息）
        void onOrderSubmitted(JSONObject result, int payId);
    }
}
