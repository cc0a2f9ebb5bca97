/*
 * Loads the banner list for the single ad position BANNER_POSITION on the IO scheduler and hands
 * it to View on the main thread. Code 200 yields the items under the list key; any other code, or
 * a transport error, yields a message.
 */
package unnamed;

import com.telrilix.rent.pro.model.BaseData;
import com.telrilix.rent.pro.model.entity.Banner;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RentCarNormalPresenter extends BasePresenter<RentCarNormalPresenter.View> {
    /**
     * 租车页的广告位（首页为0）
     */
    private static final int BANNER_POSITION = 1;

    public RentCarNormalPresenter(View view) {
        super(view);
    }

    /**
     * 加载租车页广告图
     */
    public void init() {
        RequestParams params = new RequestParams();
        params.put("position", BANNER_POSITION);
        subscription = ApiClient.getService().getAdList(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getCode() == 200) {
                            // The list is passed on as parsed, with no check for an empty list, so
                            // the view receives whatever came back.
                            List<Banner> banners = data.getDataList("list", Banner.class);
                            view.showBanners(banners);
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
        //展示广告图
        void showBanners(List<Banner> banners);
    }
}
