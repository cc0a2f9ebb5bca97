/*
 * Exercises the time-share rental flow under Robolectric: the store map and its markers, a store's
 * car list and search, reserving with verification and payment, the current order's remote
 * actions, and returning a car. Users, verification and reservations are made straight through the
 * API service with blocking calls that fail unless the answer code is 200. The tests set location
 * through two system properties, which resetLocation clears after each test. The static helpers
 * read the latest popup window, dialog and toast from Robolectric shadows and idle the main looper
 * after clicks, so each step sees the screen as the app left it.
 */
package com.telrilix.rent.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.core.PoiInfo;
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
import unnamed.ApiService;
import unnamed.RequestParams;

/** 分时租: the map, a store's cars, reserving, the current order, returning (seed stores; Guangzhou's for orders). */
public class TimeShareTest extends AppTest {

    @After
    public void resetLocation() {
        System.clearProperty("rental.location.lat");
        System.clearProperty("rental.location.lng");
    }

    @Test
    public void nearbyStoresShowWithCarCounts() throws Exception {
        loginSeedUser();
        RentCarActivity rent = rental(4);
        // 立即用车 with nothing loading marks the map as ready for a user with no current order.
        labelled(rent, "立即用车");
        // The first marker's icon view is a text view whose text is that store's car count.
        assertEquals("2", ((TextView) map(rent).getMarkers().get(0).getIcon().getView()).getText());
        offline(() -> click(rent, R.id.btn_use_car)); // the order check fails
        assertFalse(loading());
        locate("30.66", "104.06"); // no store in reach
        // Zero markers are awaited here; the failed car list shows as a toast instead.
        rental(0);
        waitForToast("获取网点汽车列表失败");
    }

    @Test
    public void storeCarsFromMarkerUseNowAndSearch() {
        loginSeedUser();
        RentCarActivity rent = rental(4);
        tapMarker(rent, 1);
        assertEquals("南京西路店", text(pop(), R.id.tv_name));
        // Each car row shows its battery as a percentage.
        assertEquals("75%", text(row(pop(), 0), R.id.tv_battery));

        popup().dismiss();
        click(rent, R.id.btn_use_car); // the store centred is the one whose cars are listed
        waitUntil(() -> popup().isShowing() && !loading());
        String listed = text(pop(), R.id.tv_name);
        // The centred store is found by matching the map target's latitude exactly against each
        // marker's. Tapping that marker must then list the same store that 立即用车 opened.
        double lat = map(rent).getMapStatus().target.latitude;
        Marker centred = map(rent).getMarkers().stream().filter(m -> m.getPosition().latitude == lat).findFirst().get();
        map(rent).performMarkerClick(centred);
        waitUntil(() -> !loading());
        assertEquals(listed, text(pop(), R.id.tv_name));

        popup().dismiss();
        click(rent, R.id.tv_search);
        View search = pop();
        // The search popup lists all four stores before any query.
        assertEquals(4, count(search));
        EditText input = search.findViewById(R.id.et_input);
        // A whitespace-only query counts as empty and gets a toast.
        input.setText(" ");
        enter(input);
        waitForToast("搜索内容不能为空");
        input.setText("陆家嘴");
        enter(input);
        waitUntil(() -> count(search) == 1 && !loading());
        // Picking a result replaces the search popup with that store's popup and recentres the map
        // on it.
        row(search, 0).performClick();
        waitUntil(() -> pop() != search && !loading());
        assertEquals("陆家嘴店", text(pop(), R.id.tv_name));
        assertEquals(31.2397, map(rent).getMapStatus().target.latitude, 1e-6);
    }

    @Test
    public void useNowOpensTheNearestStore() {
        loginSeedUser();
        locate("31.2285", "121.4585"); // a few hundred metres from 南京西路店
        RentCarActivity rent = rental(4);
        click(rent, R.id.btn_use_car);
        waitUntil(() -> popup() != null && popup().isShowing() && !loading());
        assertEquals("南京西路店", text(pop(), R.id.tv_name));
    }

    @Test
    public void routeAndPhotosOfAStore() {
        loginSeedUser();
        RentCarActivity rent = rental(4);
        tapMarker(rent, 2);
        View store = pop();
        tap(store, R.id.tv_img);
        assertTrue(pop().findViewById(R.id.banner_guide).isShown());
        tap(store, R.id.tv_distance);
        // Idles so the map-app chooser popup is built before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The chooser's first child holds one row per map app: Baidu Map first, then the second
        // app.
        ViewGroup apps = (ViewGroup) ((ViewGroup) pop()).getChildAt(0);
        apps.getChildAt(0).performClick();
        waitForToast("您未安装百度地图");
        // Registering the package with the shadow package manager makes the app count as
        // installed.
        install("com.autonavi.minimap");
        apps.getChildAt(1).performClick();
        // slat is the user's position, while dlat and dname are the chosen store's latitude and
        // address.
        Uri route = shadowOf(rent).getNextStartedActivity().getData();
        assertEquals("31.2304", route.getQueryParameter("slat"));
        assertEquals("31.2397", route.getQueryParameter("dlat"));
        assertEquals("上海市浦东新区陆家嘴环路1000号", route.getQueryParameter("dname"));

        guangzhou(); // 天河城店 has no photos
        tapMarker(rental(1), 0);
        tap(pop(), R.id.tv_img);
        waitForToast("该网点暂时没有实景图");
    }

    @Test
    public void reserveAStoreCarForPickup() throws Exception {
        newUser(true);
        guangzhou();
        RentCarActivity rent = rental(1);
        tapMarker(rent, 0);
        // Using the first car opens a pickup-mode dialog before the confirm screen.
        tap(row(pop(), 0), R.id.tv_use);
        pickItem(0); // 到店自提
        OrderCarConfirmActivity confirm = next(rent, OrderCarConfirmActivity.class);
        waitUntil(() -> !loading());
        // The store's name and address fill in once the loading dialog closes.
        assertEquals("天河城店 广州市天河区天河路208号", text(confirm, R.id.tv_mendian));
        click(confirm, R.id.tv_time);
        pickTime();
        click(confirm, R.id.btn_sure); // opens the agreement first
        ((CheckBox) confirm.findViewById(R.id.cb_xieyi)).setChecked(true);
        // With the agreement ticked, this second press submits. The popup that follows has the
        // next button and repeats the chosen time.
        click(confirm, R.id.btn_sure);
        waitUntil(() -> pop().findViewById(R.id.btn_next) != null && !loading());
        assertEquals(text(confirm, R.id.tv_time), text(pop(), R.id.tv_time));
        assertEquals("前到预约门店自提", text(pop(), R.id.tv_tag_2));
        tap(pop(), R.id.btn_next);
        // After the success popup a new RentCarActivity starts and shows the reservation under
        // 我的预约.
        RentCarActivity after = next(confirm, RentCarActivity.class);
        labelled(after, "我的预约");
        View order = pop();
        assertEquals("粤A·D6001", text(order, R.id.tv_plateNumber));
        tap(order, R.id.btn_cancel); // frees the car again
        // The cancel button going away marks that the cancel answer was applied.
        waitUntil(() -> order.findViewById(R.id.btn_cancel).getVisibility() == View.GONE);
    }

    @Test
    public void reservationChecksVerificationThenPayment() throws Exception {
        newUser(false);
        // Starts the confirm screen directly with two int extras instead of reaching it through
        // the map.
        OrderCarConfirmActivity confirm = start(OrderCarConfirmActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderCarConfirmActivity.class).putExtra("com.qianseit.westore.EXTRA_VALUE", 1).putExtra("order", 1));
        waitUntil(() -> !loading());
        assertEquals("100元/车", text(confirm, R.id.tv_deposit));
        click(confirm, R.id.tv_mendian);
        PoiInfo place = new PoiInfo();
        place.address = "广州市天河区体育西路1号";
        // Feeds a PoiInfo back as if the place picker returned it, so its address becomes the
        // reservation's place.
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("com.qianseit.westore.EXTRA_DATA", place));
        assertEquals(place.address, text(confirm, R.id.tv_mendian));
        click(confirm, R.id.btn_sure);
        waitForToast("请选择时间");
        click(confirm, R.id.tv_time);
        pickTime();
        click(confirm, R.id.btn_sure);
        // The first valid press opens the agreement page and reveals the tick box instead of
        // submitting.
        assertStarted(confirm, WebViewActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.ll_xieyi).getVisibility());
        click(confirm, R.id.btn_sure);
        waitForToast("请选中安途出行用户协议后再确定预约");
        ((CheckBox) confirm.findViewById(R.id.cb_xieyi)).setChecked(true);
        click(confirm, R.id.btn_sure);
        waitUntil(() -> !loading());
        assertStarted(confirm, RealNameActivity.class);
        // After verify(), the next press is expected to report review in progress. Just over three
        // seconds later the press goes on to payment.
        verify();
        click(confirm, R.id.btn_sure);
        waitForToast("认证审核中,请稍候尝试");
        Thread.sleep(3100);
        click(confirm, R.id.btn_sure);
        // A new user has no balance, so wallet payment fails, and no loading dialog may be left
        // showing.
        pay(R.id.rel_yue);
        waitForToast("余额不足");
        assertFalse(loading());
        click(confirm, R.id.btn_sure);
        // Alipay fails by default here; after PayTask.setNextResult with the value below, the next
        // attempt reaches the success popup.
        pay(R.id.rel_alipay);
        waitForToast("支付失败");
        PayTask.setNextResult("9000");
        click(confirm, R.id.btn_sure);
        pay(R.id.rel_alipay);
        waitUntil(() -> pop().findViewById(R.id.btn_next) != null);
        // The delivery wording follows from the place picked earlier, unlike the pickup wording of
        // the store reservation test.
        assertEquals("前送到收车地", text(pop(), R.id.tv_tag_2));
    }

    @Test
    public void currentOrderActionsAndTheirFailures() throws Exception {
        newUser(false);
        guangzhou();
        // Books car 6 through the API, so the map opens on the current order.
        reserve(6);
        // -1 skips the marker wait, as the count is not what this test checks.
        RentCarActivity rent = rental(-1);
        labelled(rent, "我的预约");
        tap(pop(), R.id.btn_return_car); // 一键寻车
        waitForToast("寻车成功");
        call(api().cancelOrder(new RequestParams().getParams())); // cancelled on another device
        tap(pop(), R.id.btn_return_car);
        // Once the order is gone on the server, each remote action reports its own failure toast.
        waitForToast("寻车失败");
        tap(pop(), R.id.btn_open_car);
        waitForToast("开车门失败");
        tap(pop(), R.id.btn_cancel);
        waitForToast("取消订单失败");
        popup().dismiss();
        labelled(rent, "立即用车");
        // After dismissing, the map falls back to 立即用车 and the single Guangzhou store marker.
        waitUntil(() -> map(rent).getMarkers().size() == 1);
    }

    @Test
    public void returnCarWithPhotosReviewAndPayment() throws Exception {
        newUser(false);
        guangzhou();
        reserve(7);
        RentCarActivity rent = rental(-1);
        labelled(rent, "我的预约");
        View order = pop();
        tap(order, R.id.btn_open_car); // 开车门
        // After unlocking, the same button turns into 门店还车.
        waitUntil(() -> "门店还车".equals(text(order, R.id.btn_return_car)));
        tap(order, R.id.btn_return_car); // 门店还车, right after unlocking
        UploadReturnImgActivity upload = next(rent, UploadReturnImgActivity.class);
        click(upload, R.id.btn_submit);
        waitForToast("请上传还车照片");
        // Tapping the first photo slot starts a picker, whose result is faked below with a file
        // URI.
        tap(row(upload.getWindow().getDecorView(), 0), R.id.iv_head);
        File photo = new File(upload.getCacheDir(), "car.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a 40 by 30 PNG into the cache directory for the picker result.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitForToast("上传成功");
        click(upload, R.id.btn_submit);
        waitForToast("提交成功");
        assertTrue(upload.isFinishing());

        click(rent, R.id.btn_use_car); // 我的租车 shows the order again
        labelled(rent, "我的租车");
        // While the return is under review a wait toast shows. Just over three seconds later the
        // test expects the return screen to open.
        tap(order, R.id.btn_return_car);
        waitForToast("还车审核中，请耐心等待！");
        Thread.sleep(3100);
        click(rent, R.id.btn_use_car);
        labelled(rent, "我的租车");
        tap(order, R.id.btn_return_car);
        ReturnCarActivity back = next(rent, ReturnCarActivity.class);
        // Waits until the return screen has its store text and the loading dialog is gone.
        waitUntil(() -> "天河城店 广州市天河区天河路208号".equals(text(back, R.id.tv_mendian)) && !loading());
        assertEquals("门店还车", text(back, R.id.tv_toolbar_title));
        click(back, R.id.btn_sure);
        waitForToast("请选择还车时间");
        click(back, R.id.tv_time);
        pickTime();
        click(back, R.id.btn_sure);
        pay(R.id.rel_yue);
        waitForToast("余额不足");
        assertFalse(loading());
        PayTask.setNextResult("9000");
        click(back, R.id.btn_sure);
        pay(R.id.rel_alipay);
        waitForToast("支付成功");
        // A successful payment finishes the return screen.
        assertTrue(back.isFinishing());
    }

    @Test
    public void verificationTipOpensDepositOrRealName() throws Exception {
        loginSeedUser(); // verified, which the tip reads as "no deposit yet"
        RentCarActivity rent = tip("您未充值押金,点击前往充值押金页面");
        click(rent, R.id.rel_tip_view);
        Intent recharge = assertStarted(rent, RechargeActivity.class);
        // chargeType 1 and the deposit title are what the recharge screen is started with for a
        // deposit.
        assertEquals(1, recharge.getIntExtra("chargeType", 0));
        assertEquals("租车保证金充值", recharge.getStringExtra("title"));
        click(rent, R.id.btn_close);
        assertEquals(View.GONE, rent.findViewById(R.id.rel_tip_view).getVisibility());

        newUser(false);
        RentCarActivity fresh = tip("您尚未进行用车身份认证，点击前往认证");
        click(fresh, R.id.rel_tip_view);
        assertStarted(fresh, RealNameActivity.class);
        // Following the tip to real-name also hides the tip.
        assertEquals(View.GONE, fresh.findViewById(R.id.rel_tip_view).getVisibility());

        verify();
        RentCarActivity review = tip("认证审核中,请耐心等待");
        click(review, R.id.rel_tip_view);
        // While review is pending, the tip opens nothing.
        assertNull(shadowOf(review).getNextStartedActivity());
    }

    @Test
    public void chargingPilesOpenTheChosenMapApp() {
        loginSeedUser();
        RentCarActivity rent = rental(4);
        // The charging button offers two map apps, and each choice toasts while its app is not
        // installed.
        click(rent, R.id.btn_chongdian);
        pickItem(0);
        waitForToast("您未安装百度地图");
        click(rent, R.id.btn_chongdian);
        pickItem(1);
        waitForToast("您未安装高德地图");
        install("com.baidu.BaiduMap");
        install("com.autonavi.minimap");
        click(rent, R.id.btn_chongdian);
        pickItem(0);
        // The Baidu Map intent searches for charging piles within the city region.
        Uri search = shadowOf(rent).getNextStartedActivity().getData();
        assertEquals("充电桩", search.getQueryParameter("query"));
        assertEquals("上海市", search.getQueryParameter("region"));
        click(rent, R.id.btn_chongdian);
        pickItem(1);
        Uri nearby = shadowOf(rent).getNextStartedActivity().getData();
        // The second app's intent uses its nearby-search host with the user's latitude.
        assertEquals("arroundpoi", nearby.getHost());
        assertEquals("31.2304", nearby.getQueryParameter("lat"));
        assertEquals("充电桩", nearby.getQueryParameter("keywords"));
    }

    @Test
    public void orderRecordsShowWhatTheAdapterHolds() throws Exception {
        newUser(false);
        reserve(6);
        // Cancelling before the order screen opens leaves exactly one order in the list.
        call(api().cancelOrder(new RequestParams().getParams()));
        RentSaleCarActivity orders = start(RentSaleCarActivity.class);
        waitUntil(() -> count(orders.getWindow().getDecorView()) == 1);
        row(orders.getWindow().getDecorView(), 0).performClick();
        RentCarOrderDetailActivity detail = next(orders, RentCarOrderDetailActivity.class);
        waitUntil(() -> "小鹏P7".equals(text(detail, R.id.tv_name)));
        click(detail, R.id.ben_order_record);
        assertTrue(popup().isShowing());
        // The record popup's list holds 10 entries for this one order, counted from its adapter.
        assertEquals(10, count(pop()));
    }

    static void newUser(boolean verified) throws Exception {
        // Registers a new number with the SMS code read from the server's JSON answer, then logs
        // in.
        String phone = newPhone();
        JSONObject sms = call(api().getSmsCode(new RequestParams().put("type", 0).put("mobile", phone).getParams()));
        call(api().register(new RequestParams().put("mobile", phone).put("password", "123456")
                .put("smsCode", sms.getJSONObject("result").getString("smsCode")).getParams()));
        login(phone, "123456");
        if (verified) {
            verify();
            // The tests expect review to clear after about three seconds, so verified users sleep
            // just past that.
            Thread.sleep(3100);
        }
    }

    static void verify() throws Exception {
        // Submits a name and ID number for real-name review; both go through call(), so a non-200
        // answer fails the test.
        call(api().toAuthentication(new RequestParams().put("name", "李四").put("cardNo", "440101199001011234").getParams()));
    }

    /** Reserves a store car for the user, as another device of the user would. */
    static void reserve(int carId) throws Exception {
        // Uses the Guangzhou store's name as the address and a fixed time; call() fails the test
        // unless the server accepts.
        call(api().submitOrder(new RequestParams().put("type", 0).put("payId", 0).put("carId", carId)
                .put("address", "天河城店").put("time", "2030-01-01 10:00").getParams()));
    }

    static ApiService api() {
        return ApiClient.getService();
    }

    static JSONObject call(Observable<String> request) throws Exception {
        // Blocks for the first emitted string and parses it as JSON; the whole answer becomes the
        // failure message when code is not 200.
        JSONObject answer = new JSONObject(request.toBlocking().first());
        assertEquals(answer.toString(), 200, answer.getInt("code"));
        return answer;
    }

    static void guangzhou() {
        // Places the user near the Guangzhou store, which is why callers then await one marker.
        locate("23.1322", "113.3220");
    }

    static void locate(String lat, String lng) {
        // The values are kept as strings and last JVM-wide until resetLocation clears them.
        System.setProperty("rental.location.lat", lat);
        System.setProperty("rental.location.lng", lng);
    }

    /** 租车 on the home screen; waits for that many store markers (-1: none awaited). */
    static RentCarActivity rental(int markers) {
        MainActivity main = start(MainActivity.class);
        waitUntil(() -> main.findViewById(R.id.ll_zuche) != null);
        click(main, R.id.ll_zuche);
        RentCarActivity rent = next(main, RentCarActivity.class);
        // A negative count ends the wait at once, for callers that do not count markers.
        waitUntil(() -> markers < 0 || map(rent).getMarkers().size() == markers);
        return rent;
    }

    /** Waits until the use-car button reads label and nothing loads. */
    static void labelled(RentCarActivity rent, String label) {
        waitUntil(() -> label.equals(text(rent, R.id.btn_use_car)) && !loading());
    }

    static RentCarActivity tip(String text) {
        RentCarActivity rent = rental(-1);
        // Waits for the tip bar to show before reading its text.
        waitUntil(() -> rent.findViewById(R.id.rel_tip_view).getVisibility() == View.VISIBLE);
        assertEquals(text, text(rent, R.id.tv_tip));
        return rent;
    }

    static BaiduMap map(RentCarActivity rent) {
        return ((MapView) rent.findViewById(R.id.mapView)).getMap();
    }

    static void tapMarker(RentCarActivity rent, int index) {
        map(rent).performMarkerClick(map(rent).getMarkers().get(index));
        // A marker tap counts as done when a popup is showing and no progress dialog remains.
        waitUntil(() -> popup() != null && popup().isShowing() && !loading());
    }

    static android.widget.PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static View pop() {
        return popup().getContentView();
    }

    static boolean loading() {
        // Only a showing ProgressDialog counts as loading; any other latest dialog counts as idle.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof ProgressDialog && dialog.isShowing();
    }

    static void pickItem(int index) {
        // Idles so the dialog is shown, clicks the item by position, with the id equal to the
        // position, then idles so its handler runs.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pickTime() {
        // Presses the positive button of the latest dialog twice, idling after each, since picking
        // a time takes two dialogs in a row.
        for (int i = 0; i < 2; i++) {
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void pay(int way) {
        // The pay button marks the payment popup, which must be up and idle before a payment way
        // is chosen.
        waitUntil(() -> popup() != null && popup().isShowing() && pop().findViewById(R.id.btn_pay) != null && !loading());
        pop().findViewById(way).performClick();
        tap(pop(), R.id.btn_pay);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent assertStarted(Activity from, Class<?> type) {
        // Takes the next started intent from the shadow, so each call consumes one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static void enter(View view) {
        // Sends a single key-down Enter, then idles so the handling it triggers runs.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static int count(View root) {
        return ((RecyclerView) root.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    static View row(View root, int position) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // Lays the list out at a fixed 1080 by 1920 so its view holders exist before the lookup by
        // position.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
