package com.telrilix.rent.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.telrilix.rent.pro.ui.MainActivity;
import com.telrilix.rent.pro.ui.WebViewActivity;
import com.telrilix.rent.pro.ui.mine.order.RentCarOrderDetailActivity;
import com.telrilix.rent.pro.ui.mine.order.RentSaleCarActivity;
import com.telrilix.rent.pro.ui.mine.wallet.RechargeActivity;
import com.telrilix.rent.pro.ui.rentcar.OrderCarConfirmActivity;
import com.telrilix.rent.pro.ui.rentcar.RealNameActivity;
import com.telrilix.rent.pro.ui.rentcar.RentCarActivity;
import com.telrilix.rent.pro.ui.rentcar.ReturnCarActivity;
import com.telrilix.rent.pro.ui.rentcar.UploadReturnImgActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rx.Observable;
import unnamed.ApiClient;
import unnamed.RequestParams;

public class TimeShareTest extends AppTest {

    @After
    public void resetLocation() {
        System.clearProperty("rental.location.lat");
        System.clearProperty("rental.location.lng");
    }

    @Test
    public void nearbyStoresShowWithCarCounts() {
        loginSeedUser();
        RentCarActivity rent = rental();
        waitUntil(() -> map(rent).getMarkers().size() == 4);
        assertEquals("立即用车", text(rent.getWindow().getDecorView(), R.id.btn_use_car));
        assertEquals("2", ((TextView) map(rent).getMarkers().get(0).getIcon().getView()).getText().toString());
        assertFalse(loading());

        locate("30.66", "104.06"); // no store within reach
        rental();
        waitForToast("获取网点汽车列表失败");
    }

    @Test
    public void storeCarsFromMarkerUseNowAndSearch() {
        loginSeedUser();
        RentCarActivity rent = rental();
        waitUntil(() -> map(rent).getMarkers().size() == 4);
        map(rent).performMarkerClick(map(rent).getMarkers().get(1));
        waitUntil(() -> popup() != null && !loading());
        assertEquals("南京西路店", text(popup().getContentView(), R.id.tv_name));
        assertEquals("特斯拉Model 3", text(row(popup().getContentView(), 0), R.id.tv_name));
        assertEquals("75%", text(row(popup().getContentView(), 0), R.id.tv_battery));

        // 立即用车: the store the map centres on is the one whose cars are listed
        close(popup());
        click(rent, R.id.btn_use_car);
        waitUntil(() -> popup().isShowing() && !loading());
        String name = text(popup().getContentView(), R.id.tv_name);
        Marker centred = map(rent).getMarkers().stream().filter(m -> m.getPosition().latitude == map(rent).getMapStatus().target.latitude).findFirst().get();
        map(rent).performMarkerClick(centred);
        waitUntil(() -> !loading());
        assertEquals(name, text(popup().getContentView(), R.id.tv_name));

        // 搜索网点: blank input, then a keyword, then a row
        close(popup());
        click(rent, R.id.tv_search);
        View search = popup().getContentView();
        assertEquals(4, count(search));
        EditText input = search.findViewById(R.id.et_input);
        input.setText("  ");
        enter(input);
        waitForToast("搜索内容不能为空");
        input.setText("陆家嘴");
        enter(input);
        waitUntil(() -> !loading());
        assertEquals(1, count(search));
        row(search, 0).performClick();
        waitUntil(() -> popup().getContentView() != search && !loading());
        assertEquals("陆家嘴店", text(popup().getContentView(), R.id.tv_name));
        assertEquals(31.2397, map(rent).getMapStatus().target.latitude, 1e-6);
    }

    @Test
    public void routeAndPhotosOfAStore() {
        loginSeedUser();
        RentCarActivity rent = rental();
        waitUntil(() -> map(rent).getMarkers().size() == 4);
        map(rent).performMarkerClick(map(rent).getMarkers().get(2));
        waitUntil(() -> popup() != null && !loading());
        View store = popup().getContentView();
        store.findViewById(R.id.tv_img).performClick();
        assertTrue(popup().getContentView() != store && popup().getContentView().findViewById(R.id.banner_guide) != null);
        close(popup());

        store.findViewById(R.id.tv_distance).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup choices = (ViewGroup) ((ViewGroup) popup().getContentView()).getChildAt(0);
        choices.getChildAt(0).performClick();
        waitForToast("您未安装百度地图");
        install("com.autonavi.minimap");
        choices.getChildAt(1).performClick();
        Uri route = shadowOf(rent).getNextStartedActivity().getData();
        assertEquals("31.2304", route.getQueryParameter("slat"));
        assertEquals("31.2397", route.getQueryParameter("dlat"));
        assertEquals("上海市浦东新区陆家嘴环路1000号", route.getQueryParameter("dname"));

        locate("23.1322", "113.3220"); // 天河城店 has no photos
        RentCarActivity guangzhou = rental();
        waitUntil(() -> map(guangzhou).getMarkers().size() == 1);
        map(guangzhou).performMarkerClick(map(guangzhou).getMarkers().get(0));
        waitUntil(() -> popup() != null && !loading());
        popup().getContentView().findViewById(R.id.tv_img).performClick();
        waitForToast("该网点暂时没有实景图");
    }

    static void locate(String lat, String lng) {
        System.setProperty("rental.location.lat", lat);
        System.setProperty("rental.location.lng", lng);
    }

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static RentCarActivity rental() {
        MainActivity main = start(MainActivity.class);
        waitUntil(() -> main.findViewById(R.id.ll_zuche) != null);
        click(main, R.id.ll_zuche);
        return next(main, RentCarActivity.class);
    }

    static BaiduMap map(RentCarActivity rent) {
        return ((MapView) rent.findViewById(R.id.mapView)).getMap();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void close(PopupWindow popup) {
        popup.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean loading() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof ProgressDialog && dialog.isShowing();
    }

    static void enter(View view) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int count(View root) {
        return ((RecyclerView) root.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    static View row(View root, int position) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
