/*
 * Drives the home screen with two independent requests: one for the banners at a given position,
 * and one for the home content, which arrives as five separate lists in a single response. Neither
 * success path checks the response code before parsing, and only loadHomeData ends the view's
 * loading state.
 */
package unnamed;

import com.telrilix.rent.pro.model.BaseData;
import com.telrilix.rent.pro.model.entity.Banner;
import com.telrilix.rent.pro.model.entity.DirectSalesInfo;
import com.telrilix.rent.pro.model.entity.HomeCategory;
import com.telrilix.rent.pro.model.entity.InsurancesInfo;
import com.telrilix.rent.pro.model.entity.NewEnergysInfo;
import com.telrilix.rent.pro.model.entity.SecondKillsInfo;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePresenter extends BasePresenter<HomePresenter.HomeView> {
    public HomePresenter(HomeView homeView) {
        super(homeView);
    }

    public void loadBanners(int position) {
        RequestParams params = new RequestParams();
        params.put("position", position);
        // The position argument is sent as the request's position field, and the banner list is
        // read from the list key.
        subscription = ApiClient.getService().getAdList(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData value) {
                        // Parsing starts straight away, whatever code the server returned.
                        List<Banner> banners = value.getDataList("list", Banner.class);
                        view.showBanners(banners);
                    }

                    // Banner failures are dropped: the view is not told and keeps whatever banners
                    // it already had.
                    @Override
                    public void onError(int code, String errMsg) {

                    }
                }));
    }

    public void loadHomeData() {
        RequestParams params = new RequestParams();
        subscription = ApiClient.getService().getHomeList(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData value) {
                        // All five lists come from one response and reach the view in a single
                        // call.
                        List<HomeCategory> homeCategories = value.getDataList("functions", HomeCategory.class);
                        List<SecondKillsInfo> secondKills = value.getDataList("secondKills", SecondKillsInfo.class);
                        List<NewEnergysInfo> newEnergys = value.getDataList("newEnergys", NewEnergysInfo.class);
                        List<InsurancesInfo> insurances = value.getDataList("insurances", InsurancesInfo.class);
                        List<DirectSalesInfo> directSales = value.getDataList("directSales", DirectSalesInfo.class);
                        view.showHomeData(homeCategories, secondKills, newEnergys, insurances, directSales);
                        // finishLoading runs after showHomeData here and is also the only reaction
                        // to an error, so the loading state ends on both paths.
                        view.finishLoading();
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        view.finishLoading();
                    }
                }));
    }

    public interface HomeView extends BaseListView {
        void showHomeData(List<HomeCategory> homeCategories, List<SecondKillsInfo> secondKills, List<NewEnergysInfo> newEnergys, List<InsurancesInfo> insurances, List<DirectSalesInfo> directSales);

        void showBanners(List<Banner> banners);
    }
}
