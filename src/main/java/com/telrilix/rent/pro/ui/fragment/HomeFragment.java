/*
 * Home screen that builds a list of sections from presenter callbacks and keeps the current city
 * shown in a label. Loading is chained. initViews sets up the list and asks for banners.
 * showBanners puts the banner section on top and then asks for the rest, and showHomeData appends
 * one section for each non-empty list. Pulling down from the top clears the adapter and starts
 * that chain again. The city comes from the value cached in BaseApplication, from a location fix
 * when nothing is cached, or from the picker, whose choice is geocoded and saved back to the
 * application.
 */
package com.telrilix.rent.pro.ui.fragment;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.adapter.HomeAdapter;
import com.telrilix.rent.pro.base.BaseApplication;
import com.telrilix.rent.pro.base.BaseFragment;
import com.telrilix.rent.pro.model.HomeData;
import com.telrilix.rent.pro.model.entity.Banner;
import com.telrilix.rent.pro.model.entity.DirectSalesInfo;
import com.telrilix.rent.pro.model.entity.HomeCategory;
import com.telrilix.rent.pro.model.entity.InsurancesInfo;
import com.telrilix.rent.pro.model.entity.NewEnergysInfo;
import com.telrilix.rent.pro.model.entity.SecondKillsInfo;
import com.telrilix.rent.pro.widget.SpaceItemDecoration;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.HomeSectionType;
import unnamed.HomePresenter;
import unnamed.CityGeocoder;
import unnamed.AppUtil;
import unnamed.LocationHelper;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import unnamed.CityPicker;
import unnamed.CityPickListener;
import unnamed.CityItem;
import unnamed.CityInfo;
import unnamed.LocationInfo;

/**
 * Serves as the presenter's view: the presenter calls showBanners, showHomeData, finishLoading and
 * showError back into this fragment.
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomePresenter.HomeView {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipyrefreshlayout)
    SwipyRefreshLayout swipyrefreshlayout;

    @Bind(R.id.tv_location)
    TextView tvLocation;
    /**
     * Created in initRecyclerView; holds the sections in display order, with the banner section
     * inserted at index 0.
     */
    private HomeAdapter homeAdapter;

    /**
     * Built on the first picker request and reused afterwards, so its city list and listener are
     * fixed at that first build.
     */
    private CityPicker cityPicker;
    /**
     * Replaced on each onResume; stopped in onStop, or by its own callback once a first fix has
     * been saved.
     */
    private LocationHelper locationWatcher;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home;
    }

    @Override
    protected void handleMessage(int what, Message message) {

    }

    @Override
    protected void initViews() {
        // The presenter must exist before requestHomeData, which calls it straight away.
        presenter = new HomePresenter(this);
        initRecyclerView();
        requestHomeData();
    }

    @Override
    @OnClick({R.id.ll_location, R.id.iv_scan})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_location) {
            showCityPicker();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new SpaceItemDecoration(AppUtil.dp2px(2.0F)));
        recyclerView.setLayoutManager(manager);

        swipyrefreshlayout.setColorSchemeResources(R.color.refresh_color);
        // Only a pull down from the top starts a refresh.
        swipyrefreshlayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swipyrefreshlayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    // The adapter is emptied first because showBanners inserts and showHomeData
                    // appends, so reloading on top of the old sections would duplicate every one
                    // of them.
                    homeAdapter.getData().clear();
                    homeAdapter.notifyDataSetChanged();
                    requestHomeData();
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                }
            }
        });
        homeAdapter = new HomeAdapter(activity);
        recyclerView.setAdapter(homeAdapter);
    }

    private void requestHomeData() {
        // Only the banner request starts here; the request for the other sections is made from
        // showBanners, so they are asked for only after the banners arrive.
        presenter.loadBanners(0);
    }

    @Override
    public void showBanners(List<Banner> banners) {
        // Inserted at index 0 so the banner section comes first even if other sections are already
        // present.
        HomeData homeData = new HomeData(HomeSectionType.BANNER_TYPE);
        homeData.setBanners(banners);
        homeAdapter.insertData(homeData, 0);
        presenter.loadHomeData();
    }

    @Override
    public void showHomeData(List<HomeCategory> homeCategories, List<SecondKillsInfo> secondKillsInfos,
                             List<NewEnergysInfo> newEnergysInfos, List<InsurancesInfo> insurancesInfos,
                             List<DirectSalesInfo> directSalesInfos) {
        // Sections are gathered here and handed to the adapter in one addData call. A data section
        // is added only when its list is non-null and non-empty. Example: with categories and
        // insurances filled and the other three lists empty, the result is classification, car
        // menu one, insurance.
        List<HomeData> homeDatas = new ArrayList<>();
        if (null != homeCategories && homeCategories.size() > 0) {
            HomeData homeData = new HomeData(HomeSectionType.CLASSIFICATION_TYPE);
            homeData.setCategorys(homeCategories);
            homeDatas.add(homeData);
        }
        // Added with no data list and no condition, so it appears even when every list passed in
        // is empty.
        homeDatas.add(new HomeData(HomeSectionType.CAR_MENU_ONE));

        if (null != secondKillsInfos && secondKillsInfos.size() > 0) {
            HomeData homeData = new HomeData(HomeSectionType.SECOND_KILL);
            homeData.setSecondKillsInfos(secondKillsInfos);
            homeDatas.add(homeData);
        }
        if (null != newEnergysInfos && newEnergysInfos.size() > 0) {
            HomeData homeData = new HomeData(HomeSectionType.CAR_MENU_TWO);
            homeData.setNewEnergysInfos(newEnergysInfos);
            homeDatas.add(homeData);
        }
        if (null != insurancesInfos && insurancesInfos.size() > 0) {
            HomeData homeData = new HomeData(HomeSectionType.BAO_XIAN);
            homeData.setInsurancesInfos(insurancesInfos);
            homeDatas.add(homeData);
        }
        if (null != directSalesInfos && directSalesInfos.size() > 0) {
            HomeData homeData = new HomeData(HomeSectionType.CAR_MENU_THREE);
            homeData.setDirectSalesInfos(directSalesInfos);
            homeDatas.add(homeData);
        }
        homeAdapter.addData(homeDatas);
    }

    @Override
    public void finishLoading() {
        activity.hideLoading();
        // The layout may already be null after unbind, and the spinner is stopped only if it is
        // currently spinning.
        if (null != swipyrefreshlayout && swipyrefreshlayout.isRefreshing()) {
            swipyrefreshlayout.setRefreshing(false);
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Ends both the loading overlay and any refresh spinner before the message, so a failed
        // request leaves neither running.
        finishLoading();
        showToast(errorMsg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new helper is created on every resume. Its callback fills in the location only while
        // no city is cached, and then stops itself, so a city that was saved earlier or chosen in
        // the picker is not overwritten.
        locationWatcher = new LocationHelper(activity, false,
                new LocationHelper.LocationCallback() {
                    @Override
                    public void onLocation(BDLocation location, LocationHelper helper) {
                        if (null == location) {
                            return;
                        }
                        if (null == BaseApplication.getInstance().getLocationCity()) {
                            // Stores the city and coordinates in the cache and also sets the live
                            // location object. A fix with a null city shows the placeholder text
                            // in the label.
                            BaseApplication.getInstance().saveLocation(location.getCity(),
                                    location.getLatitude(), location.getLongitude());
                            BaseApplication.getInstance().setLocation(location);
                            tvLocation.setText(null == location.getCity() ? "未知" : location.getCity());
                            locationWatcher.stop();
                        }
                    }
                });

        // 读取缓存中的城市位置
        String city = BaseApplication.getInstance().getLocationCity();
        // With a cached city, a BDLocation is rebuilt from the saved latitude, longitude and city,
        // so the application's current location matches the label.
        if (null != city) {
            tvLocation.setText(city);
            BDLocation location = new BDLocation();
            location.setLatitude(BaseApplication.getInstance().getLatitude());
            location.setLongitude(BaseApplication.getInstance().getLongitude());
            Address.Builder builder = new Address.Builder();
            builder.city(city);
            location.setAddr(builder.build());
            BaseApplication.getInstance().setLocation(location);
        } else {
            tvLocation.setText("未知");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The helper exists only after the first onResume, hence the null check; stopping it here
        // ends location updates once the fragment is no longer visible.
        if (null != locationWatcher) {
            locationWatcher.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showCityPicker() {
        // The offered cities are rebuilt on every call, but only the first build of the picker
        // uses them.
        List<CityInfo> cityInfos = new ArrayList<>();
        cityInfos.add(new CityInfo("北京", "北京", "101010100"));
        cityInfos.add(new CityInfo("上海", "上海", "101020100"));
        cityInfos.add(new CityInfo("广州", "广东", "101280101"));
        cityInfos.add(new CityInfo("深圳", "广东", "101280601"));
        cityInfos.add(new CityInfo("杭州", "浙江", "101210101"));
        cityInfos.add(new CityInfo("柳州", "广西", "101210113"));
        // The label text becomes the picker's current location unless it is empty or the
        // placeholder, in which case null is passed.
        String location_city = tvLocation.getText().toString().trim();
        LocationInfo locationInfo = null;
        if (!TextUtils.isEmpty(location_city) && !TextUtils.equals("未知", location_city)) {
            locationInfo = new LocationInfo(location_city, "", "");
        }

        if (null == cityPicker) {
            // Because the picker is built only once, the listener and city list carry over to
            // every later show; the location info is set again on each call below.
            cityPicker = CityPicker.newBuilder()
                    .setFragmentManager(getFragmentManager())
                    .setCanLocate(true)
                    .setCityList(cityInfos)
                    .setListener(new CityPickListener() {
                        @Override
                        public void onCitySelected(int position, CityItem city) {
                            // The keyboard is hidden first, even when the selection is null and
                            // nothing else happens.
                            AppUtil.hideKeyboard(activity);
                            if (null != city) {
                                locateCity(city.getName());
                            }
                        }

                        @Override
                        public void onLocate() {
                            // A fresh helper answers the picker's locate request: it passes the
                            // fix's city and province to the picker and then stops itself.
                            LocationHelper locationHelper = new LocationHelper(activity, false,
                                    new LocationHelper.LocationCallback() {
                                        @Override
                                        public void onLocation(BDLocation location, LocationHelper helper) {
                                            if (null == location) {
                                                return;
                                            }
                                            LocationInfo locationInfo = new LocationInfo(location.getCity(),
                                                    location.getProvince(), "");
                                            // Refers to the field, which is already assigned by
                                            // the time the picker can be shown and asked to
                                            // locate.
                                            cityPicker.setLocationInfo(locationInfo);
                                            helper.stop();
                                        }
                                    });
                        }
                    });
        }
        cityPicker.setLocationInfo(locationInfo);
        cityPicker.show();
    }

    private void locateCity(final String city) {
        // The overlay shown here is hidden in both the success and the failure callback.
        activity.showLoading();
        // Both results are moved onto the UI thread because they touch views. The callback gives
        // longitude before latitude, while saveLocation takes latitude first.
        CityGeocoder.getInstance().geocode(city, new CityGeocoder.GeoCallback() {
            @Override
            public void onSuccess(final double longitude, final double latitude) {
                AppUtil.logInfo(longitude + "=" + latitude);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Saving does not depend on the view, so the chosen city and its
                        // coordinates are stored even when unbind has cleared the label.
                        BaseApplication.getInstance().saveLocation(city, latitude, longitude);
                        activity.hideLoading();
                        // unbind sets tvLocation to null when the answer comes after the view is gone.
                        if (null != tvLocation) {
                            tvLocation.setText(city);
                        }
                        // Builds a BDLocation of the same shape that onResume builds from the
                        // cache, so the application location looks the same whichever path set it.
                        BDLocation location = new BDLocation();
                        location.setLatitude(latitude);
                        location.setLongitude(longitude);
                        Address.Builder builder = new Address.Builder();
                        builder.city(city);
                        location.setAddr(builder.build());
                        BaseApplication.getInstance().setLocation(location);
                    }
                });
            }

            @Override
            public void onFailure() {
                // On failure nothing is saved: the overlay is hidden and the label shows the
                // placeholder, while any city cached earlier stays stored.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.hideLoading();
                        showToast("获取经纬度失败");
                        if (null != tvLocation) {
                            tvLocation.setText("未知");
                        }
                    }
                });
            }
        });
    }
}
