/*
 * Serves as a point for the Baidu map clustering utility, holding a position, an optional Bundle
 * of extra data and an optional text marker view. The three-argument constructor inflates that
 * view and writes into it the car count read from the Bundle. getBitmapDescriptor then chooses the
 * marker image: the inflated view when one exists, otherwise a fixed drawable resource.
 */
package com.telrilix.rent.pro.model.entity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.telrilix.rent.pro.R;

public class BaiduItem implements ClusterItem {
    private final LatLng mPosition;
    // 坐标对象的bundle信息
    private Bundle extraInfo;
    // 显示车辆数的标记视图
    private TextView markerView;

    //仅设置坐标信息
    public BaiduItem(LatLng latLng) {
        mPosition = latLng;
    }

    // 设置坐标信息和该坐标的bundle对象
    public BaiduItem(LatLng latLng, Bundle extra) {
        mPosition = latLng;
        extraInfo = extra;
    }

    //设置坐标参数和聚合点的图标样式
    public BaiduItem(LatLng latLng, Context context, Bundle extra) {
        mPosition = latLng;
        extraInfo = extra;
        // Inflated with a null parent, so the view has no layout parent and is only rendered into
        // a bitmap later by getBitmapDescriptor.
        markerView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_baidu_marker, null);
        // extra must not be null here, since getSerializable is called on it directly; a missing
        // key or a value that is not a StoreListInfo changes what is read.
        StoreListInfo storeInfo = (StoreListInfo) extra.getSerializable("com.qianseit.westore.EXTRA_DATA");
        if (storeInfo != null) {
            // A null car count is shown as "0", so the marker never shows empty text.
            markerView.setText(storeInfo.getCarCount() == null ? "0" : storeInfo.getCarCount());
        } else {
            markerView.setText("0");
        }
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        // The first two constructors leave markerView null, so their items always get the fixed
        // icon; only items built with a Context show the count view.
        return markerView == null ? BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_gcoding) : BitmapDescriptorFactory
                .fromView(markerView);
    }

    @Override
    public Bundle getExtraInfo() {
        return extraInfo;
    }

}
