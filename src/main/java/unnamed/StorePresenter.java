/*
 * Searches stores by position, type and an optional keyword, and shows the resulting list on a
 * StoreListView. The request runs on the io scheduler and the result arrives on the main thread. A
 * 200 response is parsed from its list field; other codes show the server message, and errors show
 * their message text. Each call replaces the subscription held in the inherited field.
 */
package unnamed;

import com.telrilix.rent.pro.model.BaseData;
import com.telrilix.rent.pro.model.entity.StoreListInfo;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StorePresenter extends BasePresenter<StorePresenter.StoreListView> {

    public StorePresenter(StoreListView view) {
        super(view);
    }

    /**
     * 搜索门店
     *
     * @param longitude 经度
     * @param latitude  纬度
     */
    public void searchStores(String longitude, String latitude, int type, String keyword) {
        RequestParams params = new RequestParams();
        // Longitude and latitude are sent as the strings given; type is always sent.
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("type", type);
        // A null keyword is omitted from the request, while an empty string is still sent.
        if (keyword != null) params.put("keyword", keyword);
        subscription = ApiClient.getService().getStoreList(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getCode() == 200) {
                            try {
                                // Stores come from the response's list field in the order the
                                // server returned them.
                                List<StoreListInfo> stores = data.getDataList("list", StoreListInfo.class);
                                view.showStores(stores);
                            } catch (Exception e) {
                                // If reading the list throws, the exception is only logged, and
                                // the view receives neither stores nor a message.
                                Logger.logException(e);
                            }
                        } else {
                            view.showMessage(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Errors show only their message; the code is not checked.
                        view.showMessage(message);
                    }
                }));
    }

    public interface StoreListView extends BaseView {

        //展示门店集合
        void showStores(List<StoreListInfo> stores);
    }
}
