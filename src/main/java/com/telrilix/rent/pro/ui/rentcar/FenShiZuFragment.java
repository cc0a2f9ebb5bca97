/*
 * Runs the time-share rental map: it shows the user's position and heading on a Baidu map,
 * clusters rental stores as markers and drives renting through RentCarPresenter. After the first
 * location fix, refreshOrderState asks for the current order. showCheckResult then either shows
 * the order popup or, like showRentOrderNotFound, searches stores, and showStores clusters the
 * result. Tapping a marker or calling showStore loads that store's cars, and showStoreCars shows
 * them in CarListPopup. Latitude, longitude, heading and accuracy are shared fields that every map
 * move and location-dot redraw reads.
 */
package com.telrilix.rent.pro.ui.rentcar;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.BaseApplication;
import com.telrilix.rent.pro.base.BaseFragment;
import com.telrilix.rent.pro.model.entity.BaiduItem;
import com.telrilix.rent.pro.model.entity.CheckRentOrderInfo;
import com.telrilix.rent.pro.model.entity.StoreCarListInfo;
import com.telrilix.rent.pro.model.entity.StoreListInfo;
import com.telrilix.rent.pro.ui.mine.wallet.RechargeActivity;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AlertDialogs;
import unnamed.AppUtil;
import unnamed.AuthStatusPresenter;
import unnamed.CarListPopup;
import unnamed.ConfirmCallback;
import unnamed.GetUseCarPopup;
import unnamed.LocationHelper;
import unnamed.MapNavigator;
import unnamed.RentCarPresenter;

/**
 * 分时租车界面
 */
public class FenShiZuFragment extends BaseFragment<RentCarPresenter> implements
        RentCarPresenter.RentCarView, SensorEventListener, BaiduMap.OnMapLoadedCallback {

    //---------------------------------地图控制相关属性------------------------
    @Bind(R.id.mapView)
    MapView mapView;
    private BaiduMap baiduMap; // 百度地图操作类
    private SensorManager sensorManager; // 传感器管理类
    private MyLocationData locationData; // 自定义位置的信息
    private LocationHelper locationHelper; // 位置获取管理

    private ClusterManager<BaiduItem> clusterManager; // 网点集群管理器
    private Double lastSensorValue = 0.0; //百度地图传感器监听变化值
    /**
     * Heading as whole degrees from the orientation sensor; every MyLocationData built here uses
     * it.
     */
    private int direction = 0;
    /**
     * Stays 0 until the first fix, so an order check made before then sends "0.0" for both
     * coordinates.
     */
    private double latitude = 0;// 当前定位的纬度
    private double longitude = 0;// 当前定位的经度
    /**
     * Accuracy used for location-dot redraws until a fix reports its own radius.
     */
    private float accuracyRadius = 180;// 当前定位资源的精度
    /**
     * The first location callback clears this. Until then onResume skips its order refresh,
     * because that callback makes the first check itself.
     */
    boolean firstLocate = true;
    private boolean showOrderPopup = true; // 有订单时是否展示订单弹出框

    //---------------------------------选中网点弹出框相关属性----------------------
    private CarListPopup storeCarPopup; // 网点车辆列表
    private GetUseCarPopup orderPopup; // 订单取车Popup
    /**
     * Optional observer that receives each non-empty store list before clustering; set through
     * setStoreListListener.
     */
    private StoresLoadedListener storesListener;


    //---------------------------------立即用车按钮相关属性-----------------------
    @Bind(R.id.btn_use_car)
    TextView btnUseCar; // 查看订单按钮

    // ---------------------------------------------------
    /**
     * 没有预约订单并途中选中网点启动用车时会赋值
     */
    private BaiduItem pendingItem; // 待使用车辆的网点
    /**
     * 立即用车时检查有无订单时的标识位
     */
    private boolean pendingUseCar = false;

    private boolean needLocation = true;

    @Bind(R.id.rel_tip_view)
    RelativeLayout relTipView;
    /**
     * Last status from AuthStatusPresenter. It decides what a tap on the tip banner does: 1 does
     * nothing, 2 opens the bond top-up, and anything else opens identity verification.
     */
    private int tipType;
    @Bind(R.id.tv_tip)
    TextView tvTip;

    @Override
    @OnClick({R.id.rel_tip_view,R.id.btn_close,
            R.id.btn_use_car, R.id.btn_location, R.id.btn_chongdian})
    public void onClick(View v) {
        if( v.getId() == R.id.rel_tip_view )
        {
            // 处理提示框跳转
            if( tipType == 1 )
                return;
            else if( tipType == 2 )
            {
                // 跳转充值保证金
                Intent intent = new Intent(activity, RechargeActivity.class);
                // chargeType 1 together with this title opens the bond top-up; the wallet screen
                // sends 0 for a balance top-up.
                intent.putExtra("chargeType", 1);
                intent.putExtra("title", "租车保证金充值");
                getContext().startActivity(intent);
            }
            else if( tipType == 3 )
            {
                // Status 3 and every other status both hide the banner and open identity
                // verification; only their tip texts differ.
                relTipView.setVisibility(View.GONE);
                startActivity(new Intent(activity,RealNameActivity.class));
            }
            else
            {
                relTipView.setVisibility(View.GONE);
                startActivity(new Intent(activity,RealNameActivity.class));
            }
            // 3 认证未通过
        }
        else if( v.getId() == R.id.btn_close )
            relTipView.setVisibility(View.GONE);
        else if (v.getId() == R.id.btn_use_car) {
            // The button text holds the order state that showCheckResult sets, so these strings
            // must match the ones set there. Both order texts re-check the order and show its
            // popup again.
            if (TextUtils.equals("我的预约", btnUseCar.getText().toString().trim())) {
                refreshOrderState(true);
            } else if (TextUtils.equals("我的租车", btnUseCar.getText().toString().trim())) {
                refreshOrderState(true);
            } else if (TextUtils.equals("立即用车", btnUseCar.getText().toString().trim())) {
                // Marks the request so that, when no order exists, showStores selects the first
                // store and loads its cars instead of only drawing markers.
                pendingUseCar = true;
                activity.showLoading();
                presenter.checkRentOrder(longitude + "", latitude + "");
            }
        } else if (v.getId() == R.id.btn_location) {
            // Centres on the last fix at zoom 15. Before any fix both coordinates are 0, so
            // moveToWithZoom returns and the map does not move.
            moveTo(latitude, longitude);
        } else if (v.getId() == R.id.btn_chongdian) {
            String[] mapApps = new String[]{"百度地图", "高德地图"};
            AlertDialogs.showList(getFragmentManager(), "搜索充电桩", mapApps, new ConfirmCallback<Integer>() {
                @Override
                public void onConfirm(Integer value) {
                    // value is the index in mapApps: 0 is the first entry, anything else the second.
                    if (value == 0) // 百度地图
                    {

                        // The app is checked by package name before it is launched, so a missing
                        // app gives a toast and no intent is started.
                        if (MapNavigator.isAppInstalled(activity, "com.baidu.BaiduMap")) {
                            MapNavigator.openBaiduMap(activity, "充电桩", BaseApplication.getInstance().getLocationCity());
                        } else
                            showToast("您未安装百度地图");
                    } else // 高德
                    {
                        if (MapNavigator.isAppInstalled(activity, "com.autonavi.minimap")) {
                            // Reads the location saved on the application, not this fragment's
                            // fields. A null means no fix was ever stored, and the search is
                            // abandoned with a toast.
                            BDLocation location = BaseApplication.getInstance().getLocation();
                            if (location == null) {
                                showToast("定位失败，请选择其他工具");
                                return;
                            }
                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                            // Searches charging stations around the saved location.
                            MapNavigator.openAmapNearby(activity, "充电桩", latitude, longitude);
                        } else
                            showToast("您未安装高德地图");
                    }
                }
            }, true);
        }
    }

    /**
     * 刷新订单状态
     *
     * @param showOrderPopup 有订单时是否展示订单弹出框
     */
    public void refreshOrderState(boolean showOrderPopup) {
        // The flag is kept until the next call. The 立即用车 path calls checkRentOrder directly and so
        // reuses whatever value was stored last.
        this.showOrderPopup = showOrderPopup;
        // This loading indicator is hidden later by showCheckResult, showStores or showError. On
        // the no-order path it stays visible through the store search.
        activity.showLoading();
        presenter.checkRentOrder(longitude + "", latitude + "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_fenshizu;
    }

    @Override
    protected void initViews() {
        relTipView.setVisibility(View.GONE);

        presenter = new RentCarPresenter(this);
        storeCarPopup = new CarListPopup(activity);
        orderPopup = new GetUseCarPopup(activity);
        // When the order popup closes and consumeCancelled reports true, the order is checked
        // again without reopening the popup. If the order is gone, this resets the button and
        // reloads the stores.
        orderPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (orderPopup.consumeCancelled()) {
                    refreshOrderState(false);
                }
            }
        });
        if (BaseApplication.getInstance().getLocation() != null)
            needLocation = false;
        // 加载地图
        initMap();
        // The tip banner stays hidden until the auth status arrives, and only then is it shown.
        initAuthTip();
    }

    @Override
    protected void handleMessage(int msgCode, Message msg) {

    }

    @Override
    public void showCheckResult(CheckRentOrderInfo order, int errCode) {
        // An order is used only when it is not null and errCode is not 0. A null order or errCode
        // 0 takes the no-order path.
        if (order != null && errCode != 0) {
            // The store car list and the order popup are never left open together: the car list
            // closes first.
            if (storeCarPopup.isShowing()) {
                storeCarPopup.dismissWithOutAnimate();
            }
            // Status 1 sets 我的预约, 2 to 4 set 我的租车, and anything else sets 立即用车. onClick chooses
            // its branch from these texts.
            if (order.getStatus() == 1) // 预约中
                btnUseCar.setText("我的预约");
            else if (order.getStatus() == 2 || order.getStatus() == 3 || order.getStatus() == 4)
                btnUseCar.setText("我的租车");
            else
                btnUseCar.setText("立即用车");
            activity.hideLoading();
            // The order is bound every time, so an open popup is refreshed in place; it is only
            // opened when it is hidden and the stored flag allows it.
            orderPopup.bindOrder(order);
            if (!orderPopup.isShowing() && showOrderPopup)
                orderPopup.showPopupWindow();
        } else {
            // On the no-order path the button is reset, the popup is closed and stores near the
            // current fix are searched. Loading ends in showStores or showError.
            btnUseCar.setText("立即用车");
            if (orderPopup.isShowing())
                orderPopup.dismiss();
            // 加载站点信息
            presenter.searchStores(longitude + "", latitude + "", 0, null);
        }
    }

    @Override
    public void showRentOrderNotFound() {
        // Same steps as the no-order branch of showCheckResult, for a server reply that says no
        // order was found.
        btnUseCar.setText("立即用车");
        if (orderPopup.isShowing())
            orderPopup.dismiss();
        // 加载站点信息
        presenter.searchStores(longitude + "", latitude + "", 0, null);
    }

    @Override
    public void showStores(List<StoreListInfo> storeInfos) {
        activity.hideLoading();
        // An empty or null list only shows a toast, and the markers from the previous search stay
        // on the map.
        if (storeInfos == null || storeInfos.isEmpty()) {
            // 获取网点汽车列表失败
            AppUtil.showToast("获取网点汽车列表失败");
        } else {
            // 获取网点数据，填充地图
            if (storesListener != null)
                storesListener.onStoresLoaded(storeInfos);
            List<BaiduItem> baiduItems = new ArrayList<>();
            for (int i = 0; i < storeInfos.size(); i++) {
                StoreListInfo storeInfo = storeInfos.get(i);
                // A store missing either coordinate is skipped. It never becomes a marker or the
                // pending store.
                if (storeInfo.getLatitude() != null && storeInfo.getLongitude() != null) {
                    // Double.valueOf throws NumberFormatException for a coordinate string that is
                    // not a number.
                    LatLng storeLocation = new LatLng(Double.valueOf(storeInfo.getLatitude()),
                            Double.valueOf(storeInfo.getLongitude()));
                    Bundle bundle = new Bundle();
                    // The store goes into the item's bundle under the key that the marker click
                    // handler and the pending-use step below read it back with.
                    bundle.putSerializable("com.qianseit.westore.EXTRA_DATA", storeInfo);
                    BaiduItem item = new BaiduItem(storeLocation, activity, bundle);
                    // While pendingUseCar is set, pendingItem is the first store that has
                    // coordinates, the nearest as the server lists them.
                    if (pendingUseCar && baiduItems.isEmpty())
                        pendingItem = item;
                    baiduItems.add(item);
                }
            }
            // Markers and cluster items are cleared and then added again as a whole, so each
            // search replaces the old stores instead of adding to them.
            baiduMap.clear(); // 重新搜索了就清除所有标注
            clusterManager.clearItems();
            clusterManager.addItems(baiduItems);
            clusterManager.cluster();
            // The flag is cleared only once a store was picked. If a search yields no usable
            // store, the request stays pending for the next search.
            if (pendingUseCar && pendingItem != null) {
                pendingUseCar = false;
                moveTo(pendingItem.getPosition().latitude, pendingItem.getPosition().longitude);
                StoreListInfo storeInfo = (StoreListInfo) pendingItem.getExtraInfo().getSerializable("com.qianseit.westore.EXTRA_DATA");
                activity.showLoading();
                presenter.loadStoreCars(storeInfo);
            }
        }
    }

    @Override
    public void showStoreCars(List<StoreCarListInfo> storeCars, StoreListInfo storeInfo) {
        activity.hideLoading();
        // The list content is set first, and the popup is opened only if it is hidden, so tapping
        // another store while it is open just swaps the list.
        storeCarPopup.showStoreCars(storeCars, storeInfo);
        if (!storeCarPopup.isShowing())
            storeCarPopup.showPopupWindow();
    }

    /**
     * 根据网点信息移动到地图相应网点
     *
     * @param storeInfo 网点信息
     */
    public void showStore(StoreListInfo storeInfo) {
        String strLatitude = storeInfo.getLatitude();
        String strLongitude = storeInfo.getLongitude();
        // Coordinates are optional here: without them the map stays where it is, but the cars
        // still load.
        if (strLatitude != null && strLongitude != null) {
            // parseDouble throws NumberFormatException for text that is not a number.
            double latitude = Double.parseDouble(strLatitude);
            double longitude = Double.parseDouble(strLongitude);
            moveTo(latitude, longitude);
        }
        // 加载网点汽车列表
        activity.showLoading();
        presenter.loadStoreCars(storeInfo);
    }

    @Override
    public void showError(String message) {
        activity.hideLoading();
        showToast(message);
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // 地图初始化
        baiduMap = mapView.getMap();
        baiduMap.getUiSettings().setCompassEnabled(false);
        // NORMAL mode with direction enabled and the default icon: the dot shows the heading, but
        // the map neither follows nor rotates.
        baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        // 获取传感器管理服务
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);

        //------------------地图设置---------------
        baiduMap.setMyLocationEnabled(true);

        // onMapLoaded centres the map once the map has finished loading.
        baiduMap.setOnMapLoadedCallback(this);

        //------------------标记点集群---------------
        // 创建聚类管理器
        clusterManager = new ClusterManager<BaiduItem>(activity, baiduMap);

        // 设置地图监听，当地图状态发生改变时，进行聚类计算
        baiduMap.setOnMapStatusChangeListener(clusterManager);
        // 当点击聚类中心点时，自动移动地图到合适的可视范围
        baiduMap.setOnMarkerClickListener(clusterManager);
        // Tapping a cluster zooms to level 14 around its centre; a centre with a 0 coordinate is
        // ignored by moveToWithZoom.
        clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<BaiduItem>() {
            @Override
            public boolean onClusterClick(Cluster<BaiduItem> cluster) {
                LatLng ll = cluster.getPosition();
                moveToWithZoom(ll.latitude, ll.longitude, 14);
                return false;
            }
        });
        clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener() {
            @Override
            public boolean onClusterItemClick(ClusterItem clusterItem) {
                return handleItemClick((BaiduItem) clusterItem);
            }

            // Tapping a single store loads its cars, and the result arrives in showStoreCars.
            // Returning false marks the click as not consumed.
            public boolean handleItemClick(BaiduItem item) {
                Bundle bundle = item.getExtraInfo();
                StoreListInfo storeInfo = (StoreListInfo) bundle.getSerializable("com.qianseit.westore.EXTRA_DATA");
                activity.showLoading();
                presenter.loadStoreCars(storeInfo);
                return false;
            }
        });

        //------------------定位请求---------------
        locationHelper = new LocationHelper(activity, false, new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(BDLocation location, LocationHelper locationHelper) {
                // Fixes that arrive after onDestroy has nulled mapView are dropped.
                if (mapView == null)
                    return;
                if (location == null)
                    return;
                // Every fix updates the shared coordinates and accuracy, which the sensor and move
                // methods read.
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                accuracyRadius = location.getRadius();
                locationData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                                // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(direction)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude())
                        .build();
                // 如果已在最近的页面获取过位置，则取消地图上的展示刷新
                if (BaseApplication.getInstance().getLocation() == null) {
                    // Only the first fix held by the app is saved and drawn here. Later fixes only
                    // update the fields, and the dot moves with the next sensor redraw or map
                    // move.
                    BaseApplication.getInstance().setLocation(location);
                    baiduMap.setMyLocationData(locationData);
                }
                // The first fix centres the map and checks for an order with the popup allowed.
                if (firstLocate) {
                    firstLocate = false;
                    moveToLocation(location);
                    refreshOrderState(true);
                }
            }
        });
    }

    /**
     * 移动地图到用户定位出
     *
     * @param bdLocation 应用中尚无保存的位置时使用的定位
     */
    private void moveToLocation(BDLocation bdLocation) {
        // A location saved on the application wins and is shown at zoom 15. The passed fix is only
        // a fallback, shown at zoom 18. With neither, the map does not move; onMapLoaded passes
        // null, so it moves only when a location is saved.
        BDLocation location = BaseApplication.getInstance().getLocation();
        if (location != null) {
            LatLng latlng = new LatLng(location.getLatitude(),
                    location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latlng).zoom(15.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        } else if (bdLocation != null) {
            LatLng latlng = new LatLng(bdLocation.getLatitude(),
                    bdLocation.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latlng).zoom(18.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    /**
     * 移动到地图上相应位置，同时指定缩放级别
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param zoom      缩放级别
     */
    private void moveToWithZoom(double latitude, double longitude, float zoom) {
        // A 0 coordinate means there is no fix yet; moveTo(0, 31.2), for example, returns here
        // without moving.
        if (latitude == 0 || longitude == 0)
            return;
        // 此处设置开发者获取到的方向信息，顺时针0-360
        locationData = new MyLocationData.Builder().accuracy(accuracyRadius)
                .direction(direction).latitude(this.latitude)
                .longitude(this.longitude).build();
        // Moving also redraws the location dot at the user's last fix, with the current accuracy
        // and heading.
        baiduMap.setMyLocationData(locationData);
        // The camera target is the argument, which differs from the user's fix used for the dot
        // above.
        LatLng ll = new LatLng(latitude, longitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(zoom);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * 移动到地图上相应位置，默认使用缩放级别为15
     *
     * @param latitude  地图上定位用户当前位置的纬度
     * @param longitude 地图上定位用户当前位置的经度
     */
    private void moveTo(double latitude, double longitude) {
        moveToWithZoom(latitude, longitude, 15.0f);
    }

    @Override
    public void onPause() {
        // The MapView lifecycle calls follow the fragment's own pause, resume and destroy, as the
        // map SDK needs.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        // The sensor listener is removed in onStop and registered again on every onResume.
        sensorManager.unregisterListener(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
        // 为系统的方向传感器注册监听器
        sensorManager.registerListener(this,
                sensorManager
                        .getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
        // Coming back to a visible fragment checks the order again, but only after the first fix
        // has done its own check.
        if (this.isVisible() && !firstLocate)
            refreshOrderState(true);
    }

    @Override
    public void onDestroy() {
        // Location updates stop and the my-location layer is turned off before the map view is
        // destroyed and released.
        locationHelper.stop();
        baiduMap.setMyLocationEnabled(false);
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        // With a saved location the map centres there at zoom 15. Otherwise the fragment's fields
        // are used, and they are 0 before a fix, so the map does not move.
        if (BaseApplication.getInstance().getLocation() != null)
            moveToLocation(null);
        else
            moveTo(latitude, longitude);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For the orientation sensor, DATA_X is the azimuth in degrees.
        double x = event.values[SensorManager.DATA_X];
        // The dot is redrawn only on a change of more than 1 degree since the last redraw, e.g.
        // 90.4 to 91.2 does not redraw, so slow turns still redraw once they add up.
        if (Math.abs(x - lastSensorValue) > 1.0) {
            lastSensorValue = x;
            // The cast truncates, so 91.8 becomes 91.
            direction = (int) x;
            // 此处设置开发者获取到的方向信息，顺时针0-360
            locationData = new MyLocationData.Builder()
                    .accuracy(accuracyRadius)
                    .direction(direction).latitude(latitude)
                    .longitude(longitude).build();
            baiduMap.setMyLocationData(locationData);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Holds one listener only; a new call replaces the old one, and null turns notification off.
     */
    public void setStoreListListener(StoresLoadedListener listener) {
        storesListener = listener;
    }

    public interface StoresLoadedListener {
        void onStoresLoaded(List<StoreListInfo> storeInfos);
    }

    private void initAuthTip()
    {
        // The status arrives asynchronously. Every status, 0 and unknown values included, shows
        // the banner, while an error leaves it hidden.
        new AuthStatusPresenter(new AuthStatusPresenter.AuthStatusView() {
            @Override
            public void showStatus(int authStatus) {
                relTipView.setVisibility(View.VISIBLE);
                // onClick reads this stored status to choose where a tap on the banner leads.
                tipType = authStatus;
                if( authStatus == 1 )
                    tvTip.setText("认证审核中,请耐心等待");
                else if( authStatus == 2 )
                    tvTip.setText("您未充值押金,点击前往充值押金页面");
                else if( authStatus == 3 )
                    tvTip.setText("您的用车身份认证不通过,点击重新认证");
                else
                    tvTip.setText("您尚未进行用车身份认证，点击前往认证");
            }

            @Override
            public void showError(String msg) {

            }
        }).loadStatus();
    }
}
