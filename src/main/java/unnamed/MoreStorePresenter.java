/*
 * Fetches a city's areas and an area's stores for MoreStoreView: each call builds request
 * parameters, runs the service call on the IO scheduler and delivers the reply on the Android main
 * thread. A response with code 200 has its list read from the list key and passed to the matching
 * show method. Any other code, or a transport error, reaches the view only as a message through
 * showMessage. Both methods write the inherited subscription field, so it refers to whichever
 * request was started last.
 */
package unnamed;

import com.telrilix.rent.pro.model.BaseData;
import com.telrilix.rent.pro.model.entity.AreaInfo;
import com.telrilix.rent.pro.model.entity.MStoreListInfo;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoreStorePresenter extends BasePresenter<MoreStorePresenter.MoreStoreView> {
    public MoreStorePresenter(MoreStoreView view) {
        super(view);
    }

    /**
     * 加载城市的区域列表
     *
     * @param city 城市名
     */
    public void loadAreas(String city) {
        RequestParams params = new RequestParams();
        params.put("city", city);
        subscription = ApiClient.getService().getAreaList(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        // Only code 200 counts as success and has its list parsed from the list
                        // key; for any other code the server's own message is shown instead.
                        if (data.getCode() == 200) {
                            List<AreaInfo> areas = data.getDataList("list", AreaInfo.class);
                            view.showAreaList(areas);
                        } else {
                            view.showMessage(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // The error code is ignored; only the message reaches the view.
                        view.showMessage(message);
                    }
                }));
    }

    /**
     * 搜索区域内的门店
     *
     * @param areaId  区域ID
     * @param keyword 关键字，为null时不按关键字搜索
     */
    public void searchStores(Integer areaId, String keyword) {
        RequestParams params = new RequestParams();
        // A null area or keyword leaves its key out altogether, so searchStores(null, null) sends
        // no parameters at all.
        if (areaId != null) params.put("areaId", areaId);
        if (keyword != null) params.put("keyword", keyword);
        subscription = ApiClient.getService().getMStoreList(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getCode() == 200) {
                            List<MStoreListInfo> stores = data.getDataList("list", MStoreListInfo.class);
                            view.showStoreList(stores);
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

    public interface MoreStoreView extends BaseView {
        //展示区域内的门店
        void showStoreList(List<MStoreListInfo> stores);

        //展示城市的区域
        void showAreaList(List<AreaInfo> areas);
    }
}
