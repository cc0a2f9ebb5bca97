/*
 * Drives the car-rental booking flow under Robolectric against the shared local API server: the
 * home tile, the four-tab hub, the booking form's time and store pickers, the place search, the
 * car list filter, the car detail, and the confirm screen with its payment popup and verification
 * gates. Every test logs in first, then walks from screen to screen with AppTest's start and next,
 * which replay the intent a screen last started. The private helpers build on one another (hub,
 * form, carList, confirm, payPopup). A finished picker's result is handed back with back. Server
 * replies arrive off the main thread, so checks wait with waitUntil or waitForToast.
 */
package com.telrilix.rent.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alipay.sdk.app.PayTask;
import com.telrilix.rent.pro.model.entity.CarSourceInfo;
import com.telrilix.rent.pro.model.entity.RentCarDto;
import com.telrilix.rent.pro.model.entity.UserInfo;
import com.telrilix.rent.pro.ui.MainActivity;
import com.telrilix.rent.pro.ui.mine.order.OrderHomeActivity;
import com.telrilix.rent.pro.ui.mine.order.RentSaleCarActivity;
import com.telrilix.rent.pro.ui.rentcar.*;
import com.telrilix.rent.pro.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.RegisterPresenter;

public class BookingTest extends AppTest {

    @Test
    public void homeTileOpensHubWithFourTabs() {
        loginSeedUser();
        RentCarActivity hub = hub();
        // The hub opens on the "fenshizu" tab; shown fails unless the fragment with that tag
        // exists and is visible.
        assertTrue(shown(hub, "fenshizu") instanceof FenShiZuFragment);
        click(hub, R.id.rb_normal);
        // The normal tab gets 1 in its arguments under the EXTRA_VALUE key, with the key string
        // spelled exactly as the app passes it.
        assertEquals(1, shown(hub, "normal").getArguments().getInt("com.qianseit.westore.EXTRA_VALUE"));
        assertTrue(shown(hub, "normal") instanceof RentCarNormalFragment);
        click(hub, R.id.rb_daijia);
        assertTrue(shown(hub, "daijia") instanceof DaiJiaFragment);
        click(hub, R.id.rb_hunqinzu);
        assertTrue(shown(hub, "hunqinzu") instanceof HunQinZuFragment);
    }

    @Test
    public void bookingFormSendsPickedTimesAndPlaces() {
        loginSeedUser();
        RentCarActivity hub = hub();
        View form = form(hub);
        BGABanner banner = form.findViewById(R.id.banner_guide);
        // The banner fills from the server asynchronously, so the test waits for its single item
        // before tapping it.
        waitUntil(() -> banner.getItemCount() == 1);
        banner.getItemImageView(0).performClick();
        // Tapping the banner image starts a page whose "url" extra is the image path with
        // "?from=rent" appended.
        assertTrue(shadowOf(hub).getNextStartedActivity().getStringExtra("url").endsWith("banner-3.png?from=rent"));
        // Before any pick, the pick-up area shows the located city.
        assertEquals("上海市", text(form, R.id.tv_from_area));
        // day(2, 9, 30) is two days from now at 09:30, and day(5, 18, 0) is five days from now at
        // 18:00.
        Calendar from = day(2, 9, 30), to = day(5, 18, 0);
        // The return is picked first so that the later pick-up never lands after the return on
        // screen, which the form refuses (see the next test).
        pickTime(form, R.id.ll_go, to);
        pickTime(form, R.id.ll_from, from);
        // From day 2 09:30 to day 5 18:00 is 3 days 8.5 hours, shown as 4天, so a part day counts
        // as a whole one.
        assertEquals("4天", text(form, R.id.tv_total_day));
        pickStore(hub, form, R.id.tv_from_address);
        pickStore(hub, form, R.id.tv_go_address);
        // Ticking this box is what makes dto.isDriver() true below.
        click(hub, R.id.cb_need_siji);
        click(hub, R.id.btn_rent_car);
        // next checks that the hub started RentCarListActivity and starts it with that intent; the
        // booking travels as a serialized RentCarDto under the EXTRA_DATA key.
        RentCarDto dto = (RentCarDto) next(hub, RentCarListActivity.class).getIntent().getSerializableExtra("com.qianseit.westore.EXTRA_DATA");
        // Both dates are compared in one string so a mismatch shows both; the DTO holds them as
        // minute-precision "yyyy-MM-dd HH:mm" text.
        assertEquals(format("yyyy-MM-dd HH:mm", from) + format(" yyyy-MM-dd HH:mm", to), dto.getFromDate() + " " + dto.getGoDate());
        // pickStore takes the first store of the first area, and this is its address.
        assertEquals("上海市黄浦区人民大道100号", dto.getGoAddress());
        assertTrue(dto.isDriver() && dto.getIsNorMalRent() && dto.getType() == 1);
    }

    @Test
    public void bookingFormNeedsPlacesAndTimesInOrder() throws Exception {
        loginSeedUser();
        RentCarActivity hub = hub();
        View form = form(hub);
        // With nothing picked, submitting stops at the first missing field, the pick-up address.
        click(hub, R.id.btn_rent_car);
        waitForToast("请选择取车地址");
        pickStore(hub, form, R.id.tv_from_address);
        click(hub, R.id.btn_rent_car);
        waitForToast("请选择还车地址");
        // The return day on screen is kept so the check below can show that the refused pick
        // changed nothing.
        String goDay = text(form, R.id.tv_go_day);
        // A return of yesterday comes before the pick-up and is refused with a toast.
        pickTime(form, R.id.ll_go, day(-1, 10, 0));
        waitForToast("还车时间不能小于取车时间");
        assertEquals(goDay, text(form, R.id.tv_go_day));
        // A pick-up three days out lies after the return on screen, so it is refused as well.
        pickTime(form, R.id.ll_from, day(3, 10, 0));
        waitForToast("取车时间不能大于还车时间");
        // Refused picks move nothing: a pick-up before the shown return is taken.
        pickTime(form, R.id.ll_from, day(0, 23, 59));
        // The 23:59 pick-up is accepted.
        assertTrue(text(form, R.id.tv_from_time).endsWith(" 23:59"));
        // From today 23:59 to the return on screen counts as one day.
        assertEquals("1天", text(form, R.id.tv_total_day));
        // The return calendar is made a moment after the pick-up one: that moment adds no day.
        Calendar pickUp = (Calendar) field(shown(hub, "normal"), "pickUpCalendar");
        pickUp.set(Calendar.MILLISECOND, 0);
        ((Calendar) field(shown(hub, "normal"), "returnCalendar")).setTimeInMillis(pickUp.getTimeInMillis() + 1);
        // Day 1 10:00 to day 4 10:00 is three whole days, so the expected 3天 shows that the 1 ms
        // between the two calendars does not round up to 4天.
        pickTime(form, R.id.ll_go, day(4, 10, 0));
        pickTime(form, R.id.ll_from, day(1, 10, 0));
        assertEquals("3天", text(form, R.id.tv_total_day));
    }

    @Test
    public void storePickerListsAreasAndSearchesStores() {
        loginSeedUser();
        RentCarActivity hub = hub();
        View form = form(hub);
        click(hub, R.id.tv_go_address);
        MoreStoreActivity stores = next(hub, MoreStoreActivity.class);
        // The right list starts with the one store of the default area, and the left list shows
        // four areas.
        waitUntil(() -> count(stores, R.id.recyclerView_right) == 1);
        assertEquals(4, count(stores, R.id.recyclerView_left));
        // Tapping the name in the second area row loads that area's stores, with 南京西路店 first.
        row(stores, R.id.recyclerView_left, 1).findViewById(R.id.tv_name).performClick();
        waitUntil(() -> "南京西路店".equals(text(row(stores, R.id.recyclerView_right, 0), R.id.tv_name)));
        // Searching "人民" with this area chosen returns no row, so the empty view appears.
        search(stores, "人民");
        waitUntil(() -> stores.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        search(stores, "南京");
        waitUntil(() -> count(stores, R.id.recyclerView_right) == 1);
        // Picking the found store finishes the picker; back hands its result to the hub, which
        // fills in the store's area and full address.
        row(stores, R.id.recyclerView_right, 0).performClick();
        back(hub, stores);
        assertEquals("静安区", text(form, R.id.tv_go_area));
        assertEquals("上海市静安区南京西路1266号", text(form, R.id.tv_go_address));
    }

    @Test
    public void storePickerOfACityWithoutAreasSearchesThemAll() {
        loginSeedUser();
        // Sets the located city for this test only; the finally block clears the property so later
        // tests in the same JVM see the default again.
        System.setProperty("rental.location.city", "成都市");
        try {
            RentCarActivity hub = hub();
            View form = form(hub);
            click(hub, R.id.tv_go_address);
            MoreStoreActivity stores = next(hub, MoreStoreActivity.class);
            // The search is typed only after TimeShareTest.loading() reports false.
            waitUntil(() -> !TimeShareTest.loading());
            // Even with no areas listed for this city, the keyword search finds the Shanghai
            // store.
            search(stores, "南京");
            waitUntil(() -> count(stores, R.id.recyclerView_right) == 1);
            row(stores, R.id.recyclerView_right, 0).performClick();
            back(hub, stores);
            assertEquals("上海市静安区南京西路1266号", text(form, R.id.tv_go_address));
        } finally {
            System.clearProperty("rental.location.city");
        }
    }

    @Test
    public void placePickerOffersCurrentPlaceAndSearchResults() {
        loginSeedUser();
        RentCarActivity hub = hub();
        View form = form(hub);
        // With this switch ticked, the pick-up address opens the place search instead of the store
        // picker.
        click(hub, R.id.cb_switch_from);
        click(hub, R.id.tv_from_address);
        SearchLocationActivity places = next(hub, SearchLocationActivity.class);
        // Before any search, the list's one row is the current place.
        waitUntil(() -> count(places, R.id.recyclerView) == 1);
        assertEquals("当前：人民广场", text(row(places, R.id.recyclerView, 0), R.id.tv_address));
        // An empty keyword is refused with a toast, and an unmatched one gets its own toast.
        click(places, R.id.tv_search);
        waitForToast("搜索内容不能为空");
        type(places, R.id.et_input, "火星");
        click(places, R.id.tv_search);
        waitForToast("没有找到相关地点");
        type(places, R.id.et_input, "虹桥");
        click(places, R.id.tv_search);
        // "虹桥" fills the list to three rows; the third is chosen, and its city and address fill
        // the pick-up fields.
        waitUntil(() -> count(places, R.id.recyclerView) == 3);
        row(places, R.id.recyclerView, 2).performClick();
        back(hub, places);
        assertEquals("上海市", text(form, R.id.tv_from_area));
        assertEquals("上海市长宁区虹桥路2550号", text(form, R.id.tv_from_address));
    }

    @Test
    public void carListFiltersByPriceTypeAndBrand() throws Exception {
        loginSeedUser();
        RentCarListActivity list = carList(false);
        // With no filter, the list shows five cars.
        assertEquals(5, count(list, R.id.recyclerView));
        View filter = filter(list);
        ListView brands = filter.findViewById(R.id.listView);
        waitUntil(() -> brands.getAdapter() != null);
        // One header letter is taken per brand row, so "ABBDFRT" means seven sorted brands, two of
        // them under B.
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < brands.getAdapter().getCount(); i++) {
            letters.append(((CarSourceInfo) brands.getAdapter().getItem(i)).getHeaderWord());
        }
        assertEquals("ABBDFRT", letters.toString());
        // The third price row narrows the list to a single car.
        row(filter, R.id.recyclerView_jiage, 2).performClick();
        confirmFilter(filter);
        waitUntil(() -> count(list, R.id.recyclerView) == 1);
        assertEquals("丰田卡罗拉", text(row(list, R.id.recyclerView, 0), R.id.tv_name));
        // filter reopens the popup and switches it to the car type tab; the sixth type row is then
        // picked on the view held in filter.
        filter(list).findViewById(R.id.rb_chexing).performClick();
        row(filter, R.id.recyclerView_chexing, 5).performClick();
        confirmFilter(filter);
        // Price and type together match no car, so the empty view shows.
        waitUntil(() -> list.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        // The first price row and brand row 6 (letter T, the last in "ABBDFRT") together leave
        // only the Tesla.
        row(filter(list), R.id.recyclerView_jiage, 0).performClick();
        // performItemClick needs a row view, so the adapter builds one with no view to reuse.
        brands.performItemClick(brands.getAdapter().getView(6, null, brands), 6, 6);
        confirmFilter(filter);
        waitUntil(() -> count(list, R.id.recyclerView) == 1);
        assertEquals("特斯拉Model Y", text(row(list, R.id.recyclerView, 0), R.id.tv_name));
        row(list, R.id.recyclerView, 0).performClick();
        // The detail starts while the server is down: its load fails with the network toast,
        // loading ends, and confirming with no car loaded starts nothing.
        offline(() -> {
            RentCarNormalDetailActivity detail = next(list, RentCarNormalDetailActivity.class);
            // The list hands the tapped car's value, 5 here, to the detail under EXTRA_VALUE.
            assertEquals(5, detail.getIntent().getIntExtra("com.qianseit.westore.EXTRA_VALUE", -1));
            waitForToast("网络连接失败，请稍后重试");
            assertFalse(TimeShareTest.loading());
            click(detail, R.id.btn_confirm); // no car to confirm
            assertNull(shadowOf(detail).getNextStartedActivity());
        });
    }

    @Test
    public void carDetailShowsCarAndConfirms() {
        loginSeedUser();
        RentCarListActivity list = carList(false);
        row(list, R.id.recyclerView, 1).performClick();
        RentCarNormalDetailActivity detail = next(list, RentCarNormalDetailActivity.class);
        waitUntil(() -> "丰田卡罗拉".equals(text(detail, R.id.tv_name)));
        // Plate, deposit and price are joined with spaces so that one assertion checks all three.
        assertEquals("沪B·10002 3000 /押金 198 /日均", text(detail, R.id.tv_plateNumber) + " "
                + text(detail, R.id.tv_deposit) + " " + text(detail, R.id.tv_price));
        assertEquals(3, count(detail, R.id.recyclerView_car_config));
        assertEquals(3, count(detail, R.id.recyclerView_recommend));
        assertEquals(1, ((BGABanner) detail.findViewById(R.id.banner_guide)).getItemCount());
        click(detail, R.id.btn_confirm);
        RentCarNormalConfirmActivity confirm = next(detail, RentCarNormalConfirmActivity.class);
        // The confirm screen puts daily price and deposit in one field, price first.
        assertEquals("198/日均3000/押金", text(confirm, R.id.tv_price_deposit));
        assertEquals("上海市黄浦区人民大道100号", text(confirm, R.id.tv_go_address));
    }

    @Test
    public void paymentsSucceedOnlyAsServerBalanceOrPayServiceDecides() throws Exception {
        // A second seed account, separate from SEED_MOBILE, whose balance the payments below use.
        login("13800000001", SEED_PASSWORD);
        Activity confirm = confirm(false).get();
        View pay = payPopup(confirm);
        pay.findViewById(R.id.btn_pay).performClick();
        // Paying before a method is chosen only toasts.
        waitForToast("请选择支付方式");
        assertEquals("2000元", text(pay, R.id.tv_price));
        choose(pay, R.id.rel_yue);
        // A successful balance payment turns the submit button off, so the same order can't be
        // paid again.
        waitForToast("支付成功");
        assertFalse(confirm.findViewById(R.id.btn_submit).isEnabled());

        // The paid order then appears first in the rent orders under the mine tab, with status
        // 预约成功.
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_mine);
        click(main, R.id.ll_order);
        OrderHomeActivity orders = next(main, OrderHomeActivity.class);
        click(orders, R.id.rel_rent_car);
        RentSaleCarActivity rentOrders = next(orders, RentSaleCarActivity.class);
        waitUntil(() -> count(rentOrders, R.id.recyclerView) > 0);
        View order = row(rentOrders, R.id.recyclerView, 0);
        assertEquals("大众捷达 预约成功 起点：上海市黄浦区人民大道100号", text(order, R.id.tv_name) + " "
                + text(order, R.id.tv_status) + " " + text(order, R.id.tv_rentAddress));

        // 1880 left, the order costs 2120
        ActivityController<RentCarNormalConfirmActivity> controller = confirm(false);
        confirm = controller.get();
        choose(payPopup(confirm), R.id.rel_yue);
        // The balance can't cover the order, so paying from it is refused.
        waitForToast("余额不足");
        View lastPay = payPopup(confirm);
        // A WeChat payment while the server is down ends in the network toast and leaves no
        // loading state.
        offline(() -> choose(lastPay, R.id.rel_wechat));
        assertFalse(TimeShareTest.loading());
        choose(payPopup(confirm), R.id.rel_wechat);
        // With no result set beforehand, the WeChat round trip ends in 支付取消.
        weChatReturns(controller);
        waitForToast("支付取消");
        // setNextResult(0) sets the code the next WeChat payment returns, and that run ends in
        // 支付成功.
        IWXAPI.setNextResult(0);
        choose(payPopup(confirm), R.id.rel_wechat);
        weChatReturns(controller);
        waitForToast("支付成功");
        choose(payPopup(confirm), R.id.rel_alipay);
        // An Alipay payment with no result set fails and leaves submit enabled; after
        // setNextResult("9000") the next one succeeds and turns submit off.
        waitForToast("支付失败");
        assertTrue(confirm.findViewById(R.id.btn_submit).isEnabled());
        PayTask.setNextResult("9000");
        choose(payPopup(confirm), R.id.rel_alipay);
        waitForToast("支付成功");
        assertFalse(confirm.findViewById(R.id.btn_submit).isEnabled());
    }

    @Test
    public void unverifiedUsersAreSentToVerificationThenWaitForReview() {
        // A freshly registered account, which has not been verified.
        login(registered(), SEED_PASSWORD);
        Activity confirm = confirm(false).get();
        // Submitting checks the account first, so the test waits until the screen starts the next
        // activity.
        click(confirm, R.id.btn_submit);
        waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        // An unverified user booking an ordinary car is sent to real-name verification.
        next(confirm, RealNameActivity.class);

        // A net-car booking (the wangyue tab) sends the same user to the driver permit screen.
        Activity netConfirm = confirm(true).get();
        click(netConfirm, R.id.btn_submit);
        waitUntil(() -> shadowOf(netConfirm).peekNextStartedActivity() != null);
        NetCarAuthActivity permit = next(netConfirm, NetCarAuthActivity.class);
        // Tapping the photo starts an album pick, answered here with a generated PNG.
        click(permit, R.id.iv_head);
        Intent album = shadowOf(permit).getNextStartedActivity();
        shadowOf(permit).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        click(permit, R.id.btn_submit);
        waitForToast("提交成功");
        click(netConfirm, R.id.btn_submit);
        // After the permit is sent, a new submit reports that the review is still pending.
        waitForToast("认证审核中,请稍候尝试");
    }

    // ---- helpers

    private static RentCarActivity hub() {
        MainActivity main = start(MainActivity.class);
        // The tile is clicked only once it is in the view tree.
        waitUntil(() -> main.findViewById(R.id.ll_zuche) != null);
        click(main, R.id.ll_zuche);
        return next(main, RentCarActivity.class);
    }

    private static Fragment shown(RentCarActivity hub, String tag) {
        Fragment fragment = hub.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag, fragment != null && fragment.isVisible());
        return fragment;
    }

    private static View form(RentCarActivity hub) {
        // The normal tab is selected first so its form is the visible one.
        click(hub, R.id.rb_normal);
        return shown(hub, "normal").getView();
    }

    /**
     * Only day, hour and minute are set, so seconds and milliseconds keep the values of now.
     */
    private static Calendar day(int days, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return calendar;
    }

    private static String format(String pattern, Calendar calendar) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    /** Picks the day, then the time, in the dialogs the row opens. */
    private static void pickTime(View form, int rowId, Calendar at) {
        // The row opens a date dialog and confirming it opens a time dialog; idling after each
        // click makes the new dialog the latest one before it is cast.
        form.findViewById(rowId).performClick();
        idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        time.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Picks the first store of the first area. */
    private static void pickStore(RentCarActivity hub, View form, int placeId) {
        // The address row opens the store picker; the first row on the right is taken once any has
        // loaded.
        form.findViewById(placeId).performClick();
        MoreStoreActivity stores = next(hub, MoreStoreActivity.class);
        waitUntil(() -> count(stores, R.id.recyclerView_right) > 0);
        row(stores, R.id.recyclerView_right, 0).performClick();
        back(hub, stores);
    }

    private static void search(MoreStoreActivity stores, String keyword) {
        EditText input = stores.findViewById(R.id.et_input);
        input.setText(keyword);
        // The search runs on the Enter key in the input field, not on a button.
        input.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    /** Hands the finished picker's result back. */
    private static void back(Activity caller, Activity picker) {
        // The picker must have finished; its own intent is passed so the result matches the
        // request that started it.
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    private static RentCarListActivity carList(boolean netCar) {
        RentCarActivity hub = hub();
        View form = form(hub);
        if (netCar) {
            // The net-car tab is chosen before the stores are picked.
            click(hub, R.id.rb_wangyue);
        }
        pickStore(hub, form, R.id.tv_from_address);
        pickStore(hub, form, R.id.tv_go_address);
        click(hub, R.id.btn_rent_car);
        RentCarListActivity list = next(hub, RentCarListActivity.class);
        waitUntil(() -> count(list, R.id.recyclerView) > 0);
        return list;
    }

    /** The confirmation of the list's first car (大众捷达: 120 a day, 2000 deposit). */
    private static ActivityController<RentCarNormalConfirmActivity> confirm(boolean netCar) {
        // Returns the controller so callers can pause and resume the screen, as weChatReturns
        // does.
        RentCarListActivity list = carList(netCar);
        row(list, R.id.recyclerView, 0).performClick();
        RentCarNormalDetailActivity detail = next(list, RentCarNormalDetailActivity.class);
        waitUntil(() -> !text(detail, R.id.tv_name).isEmpty());
        click(detail, R.id.btn_confirm);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        // The confirm screen is built here instead of through next, because next would give only
        // the activity and not its controller.
        ActivityController<RentCarNormalConfirmActivity> controller = Robolectric.buildActivity(RentCarNormalConfirmActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static View filter(RentCarListActivity list) {
        click(list, R.id.tv_shaixuan);
        // The filter popup is told apart from other popups by its btn_sure view.
        return latestPopup(R.id.btn_sure).getContentView();
    }

    private static void confirmFilter(View filter) {
        filter.findViewById(R.id.btn_sure).performClick();
        idle();
    }

    private static View payPopup(Activity confirm) {
        click(confirm, R.id.btn_submit);
        // latestPopup is null while the latest popup lacks a pay button, so the wait lasts until
        // the pay popup is both created and showing.
        waitUntil(() -> latestPopup(R.id.btn_pay) != null && latestPopup(R.id.btn_pay).isShowing());
        return latestPopup(R.id.btn_pay).getContentView();
    }

    private static void choose(View pay, int rowId) {
        // A payment row is ticked and then the pay button pressed.
        pay.findViewById(rowId).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        idle();
    }

    private static PopupWindow latestPopup(int viewId) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Returns null when no popup exists or the latest one lacks the view, so payPopup won't
        // take the filter popup.
        return popup != null && popup.getContentView().findViewById(viewId) != null ? popup : null;
    }

    /** WeChat answers through WXPayEntryActivity, then the paying screen resumes. */
    private static void weChatReturns(ActivityController<RentCarNormalConfirmActivity> controller) {
        // The payment result comes back through WXPayEntryActivity, which must finish at once;
        // only after the pause and resume of the confirm screen is the result toasted.
        waitUntil(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        assertTrue(next(controller.get(), WXPayEntryActivity.class).isFinishing());
        controller.pause().resume();
        idle();
    }

    private static File picture() {
        // A 40×30 PNG in the app's cache folder stands in for the album photo.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "permit.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    private static String registered() {
        String mobile = newPhone();
        String[] state = new String[1];
        // The SMS code and then "ok" share the one slot: the first wait takes the code, the second
        // waits for registration.
        RegisterPresenter presenter = new RegisterPresenter(new RegisterPresenter.RegisterView() {
            @Override
            public void showUserInfo(UserInfo userInfo) {
                state[0] = "ok";
            }

            @Override
            public void showSmsCode(String smsCode) {
                state[0] = smsCode;
            }

            @Override
            public void showError(String message) {
                // Any error from the server fails the test.
                throw new AssertionError(message);
            }
        });
        presenter.sendRegisterSmsCode(mobile);
        waitUntil(() -> state[0] != null);
        presenter.register(mobile, state[0], SEED_PASSWORD);
        waitUntil(() -> "ok".equals(state[0]));
        return mobile;
    }

    private static View row(Activity activity, int id, int position) {
        return row(activity.getWindow().getDecorView(), id, position);
    }

    private static View row(View root, int id, int position) {
        RecyclerView list = root.findViewById(id);
        // RecyclerView builds row holders only after measure and layout, so the list is measured
        // 1080 wide with no height limit and laid out 4000 tall before a holder is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static int count(Activity activity, int id) {
        // Counts 0 while no adapter is set, so waitUntil can poll before the list is filled.
        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(id)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
