/*
 * Supports car rental: it checks for a time-share rental order using the given coordinates,
 * searches stores around a position, and loads the cars of a chosen store. All three calls share
 * the same pattern of RequestParams, io scheduling and main-thread delivery, and each replaces the
 * stored subscription. checkRentOrder is the only one that treats a non-200 code specially,
 * sending 404 to its own view method. loadStoreCars carries the selected StoreListInfo through to
 * the result, so the view receives the cars together with their store.
 */
package unnamed;

import com.telrilix.rent.pro.model.BaseData;
import com.telrilix.rent.pro.model.entity.CheckRentOrderInfo;
import com.telrilix.rent.pro.model.entity.StoreCarListInfo;
import com.telrilix.rent.pro.model.entity.StoreListInfo;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RentCarPresenter extends BasePresenter<RentCarPresenter.RentCarView> {
    public RentCarPresenter(RentCarView view) {
        super(view);
    }

    /**
     * 检查分时租用汽车订单
     *
     * @param longitude 经度
     * @param latitude  纬度
     */
    public void checkRentOrder(String longitude, String latitude) {
        RequestParams params = new RequestParams();
        // Coordinates are sent as the strings given, with no range or format check.
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        subscription = ApiClient.getService().checkRentOrder(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getCode() == 200) {
                            try {
                                CheckRentOrderInfo checkResult = data.getResultInfo(CheckRentOrderInfo.class);
                                // isRent is read from the response wrapper rather than from the
                                // parsed CheckRentOrderInfo, and passed alongside it.
                                view.showCheckResult(checkResult, data.getIsRent());
                            } catch (Exception e) {
                                Logger.logException(e);
                                // A parse failure is logged and turned into a message, so the view
                                // still hears that the check went wrong.
                                view.showMessage("检查分时租用汽车订单异常");
                            }
                        } else if (data.getCode() == 404) {
                            // Code 404 is not shown as an error but sent to a dedicated callback.
                            // Codes 200, 404 and all others thus lead to three different outcomes.
                            view.showRentOrderNotFound();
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
     * 搜索门店
     *
     * @param longitude 经度
     * @param latitude  纬度
     */
    public void searchStores(String longitude, String latitude, int type, String keyword) {
        RequestParams params = new RequestParams();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("type", type);
        // keyword is left out entirely when null, but an empty string is still sent as a keyword.
        if (keyword != null) params.put("keyword", keyword);
        subscription = ApiClient.getService().getStoreList(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getCode() == 200) {
                            try {
                                List<StoreListInfo> stores = data.getDataList("list", StoreListInfo.class);
                                view.showStores(stores);
                            } catch (Exception e) {
                                // A parse failure is only logged; the view gets neither stores nor
                                // a message.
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

    public void loadStoreCars(final StoreListInfo storeInfo) {
        RequestParams params = new RequestParams();
        // storeInfo must not be null: its id is read before any request, so a null throws here on
        // the caller's thread.
        params.put("storeId", storeInfo.getId());
        // storeInfo is final so the callback can hand the same object back to the view together
        // with its cars.
        this.subscription = ApiClient.getService().getStoreCarList(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getCode() == 200) {
                            try {
                                List<StoreCarListInfo> cars = data.getDataList("list", StoreCarListInfo.class);
                                view.showStoreCars(cars, storeInfo);
                            } catch (Exception e) {
                                // As in searchStores, a failure to read the list is only logged
                                // and the view gets no callback.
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
     * Screen contract covering all three requests. Failure text goes through BaseView's
     * showMessage.
     */
    public interface RentCarView extends BaseView {

        //展示分时租用汽车订单检查结果
        void showCheckResult(CheckRentOrderInfo checkResult, int isRent);

        //展示分时租用汽车订单找不到
        void showRentOrderNotFound();

        //展示门店集合
        void showStores(List<StoreListInfo> stores);

        //展示门店车辆集合
        void showStoreCars(List<StoreCarListInfo> cars, StoreListInfo storeInfo);

    }
}
