/*
 * Holds app-wide session state behind a static instance that is set in onCreate. The login
 * identity (user_id, token) and the last city with its coordinates persist through
 * AppUtil.getSpUtils. userInfo, location and the pending payment result live only in memory. After
 * a restart, getUserId and getToken still return the saved values, but getUserInfo returns null
 * until something sets it again. saveUserInfo and clearUserInfo change the memory copy and the
 * stored keys together.
 */
package com.telrilix.rent.pro.base;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.blankj.utilcode.utils.SPUtils;
import com.telrilix.rent.pro.model.entity.UserInfo;

import java.util.UUID;

import unnamed.AppUtil;

/**
 * 应用入口：保存登录会话（userId、token、用户信息）和定位信息
 */
public class BaseApplication extends Application {
    /**
     * This is null until onCreate runs.
     */
    private static BaseApplication instance;

    private UserInfo userInfo;
    private BDLocation location;
    private String pendingPushData;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * 设备标识，第一次使用时生成并保存
     */
    public String getDeviceUuid() {
        SPUtils sp = AppUtil.getSpUtils();
        // The first call generates a random UUID and stores it. Every later call returns that same
        // value until the preferences are cleared.
        String deviceId = sp.getString("device_id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            sp.putString("device_id", deviceId);
        }
        return deviceId;
    }

    public int getUserId() {
        // -1 means no login is saved, for example after clearUserInfo.
        return AppUtil.getSpUtils().getInt("user_id", -1);
    }

    public String getToken() {
        return AppUtil.getSpUtils().getString("token", null);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * 登录成功后保存会话
     */
    public void saveUserInfo(UserInfo userInfo) {
        // userInfo must not be null, because its id and token are read below.
        this.userInfo = userInfo;
        AppUtil.getSpUtils().putInt("user_id", userInfo.getId());
        AppUtil.getSpUtils().putString("token", userInfo.getToken());
    }

    /**
     * 退出登录
     */
    public void clearUserInfo() {
        userInfo = null;
        AppUtil.getSpUtils().remove("user_id");
        AppUtil.getSpUtils().remove("token");
    }

    public BDLocation getLocation() {
        return location;
    }

    public void setLocation(BDLocation location) {
        this.location = location;
    }

    /**
     * 缓存当前城市位置
     */
    public void saveLocation(String city, double latitude, double longitude) {
        AppUtil.getSpUtils().putString("location_city", city);
        // Coordinates are stored as text and parsed back by getLatitude and getLongitude.
        AppUtil.getSpUtils().putString("location_latitude", String.valueOf(latitude));
        AppUtil.getSpUtils().putString("location_longitude", String.valueOf(longitude));
    }

    public String getLocationCity() {
        return AppUtil.getSpUtils().getString("location_city", null);
    }

    public double getLatitude() {
        // A missing key falls back to "0", so with no saved location this returns 0.0.
        return Double.parseDouble(AppUtil.getSpUtils().getString("location_latitude", "0"));
    }

    public double getLongitude() {
        return Double.parseDouble(AppUtil.getSpUtils().getString("location_longitude", "0"));
    }

    /**
     * 微信支付结果（wechatsucc / wechatfail / wechatcancel），由支付结果页写入
     */
    public void setPendingPushData(String pendingPushData) {
        this.pendingPushData = pendingPushData;
    }

    /**
     * 取出微信支付结果，取出后清空
     */
    public String takePendingPushData() {
        // Read and clear: each result is handed out once, and a second call returns null.
        String data = pendingPushData;
        pendingPushData = null;
        return data;
    }
}
