/*
 * Fetches the used-car list and the car-brand list, each with only the common RequestParams
 * fields, and hands the parsed lists to the view. Both read their list key as CarSourceInfo items.
 * A non-200 code, or any request error whatever its code, is reported through showMessage.
 */
package unnamed;

import com.telrilix.rent.pro.model.BaseData;
import com.telrilix.rent.pro.model.entity.CarSourceInfo;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarSourcePresenter extends BasePresenter<CarSourcePresenter.CarSourceView> {
    public CarSourcePresenter(CarSourceView carSourceView) {
        super(carSourceView);
    }

    public void loadUsedCars() {
        RequestParams params = new RequestParams();
        // Each load assigns subscription, so after calling both methods the field refers only to
        // whichever was called last.
        subscription = ApiClient.getService().getUsedCarList(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData value) {
                        if (value.getCode() == 200) {
                            // If parsing the list or showCars throws, the exception is only
                            // logged; the view gets no message and keeps what it showed.
                            try {
                                List<CarSourceInfo> cars = value.getDataList("list", CarSourceInfo.class);
                                view.showCars(cars);
                            } catch (Exception ex) {
                                Logger.logException(ex);
                            }
                        } else {
                            view.showMessage(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        view.showMessage(errMsg);
                    }
                }));
    }

    public void loadCarBrands() {
        RequestParams params = new RequestParams();
        subscription = ApiClient.getService().getCarBrandList(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData value) {
                        // Brands are read from the same list key and parsed into the same entity
                        // type as the used cars, with the same logging of any exception.
                        if (value.getCode() == 200) {
                            try {
                                List<CarSourceInfo> brands = value.getDataList("list", CarSourceInfo.class);
                                view.showCarBrands(brands);
                            } catch (Exception ex) {
                                Logger.logException(ex);
                            }
                        } else {
                            view.showMessage(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        // Unlike in the paged presenters, every error code is shown here, not only
                        // network errors.
                        view.showMessage(errMsg);
                    }
                }));

    }

    public interface CarSourceView extends BaseView {
        void showCars(List<CarSourceInfo> cars);
        void showCarBrands(List<CarSourceInfo> brands);
    }
}
