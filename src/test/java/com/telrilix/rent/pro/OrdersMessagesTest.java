/*
 * Checks the order hub, the rental order list, order detail and the message screens for a freshly
 * registered user. That user's orders are created through the API client with blocking calls
 * before any screen opens. userWithOrders leaves 21 cancelled store bookings and one unpaid
 * rental, so the totals below are 22. The first page of a list holds 20 rows, and paging brings it
 * to 22. Screens are reached from the main screen's mine tab, and list checks wait on adapter
 * counts rather than fixed delays.
 */
package com.telrilix.rent.pro;

import static com.telrilix.rent.pro.WalletTest.ok;
import static com.telrilix.rent.pro.WalletTest.pageToTheEnd;
import static com.telrilix.rent.pro.WalletTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.telrilix.rent.pro.model.BaseData;
import com.telrilix.rent.pro.model.entity.UserInfo;
import com.telrilix.rent.pro.ui.MainActivity;
import com.telrilix.rent.pro.ui.WebViewActivity;
import com.telrilix.rent.pro.ui.mine.MessageActivity;
import com.telrilix.rent.pro.ui.mine.MessageDetaillActivity;
import com.telrilix.rent.pro.ui.mine.MessageListActivity;
import com.telrilix.rent.pro.ui.mine.order.OrderHomeActivity;
import com.telrilix.rent.pro.ui.mine.order.RentCarOrderDetailActivity;
import com.telrilix.rent.pro.ui.mine.order.RentSaleCarActivity;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiClient;
import unnamed.RegisterPresenter;
import unnamed.RequestParams;

public class OrdersMessagesTest extends AppTest {

    @Test
    public void orderHubShowsCountsAndOpensItsRows() {
        userWithOrders();
        OrderHomeActivity hub = mine(R.id.ll_order, OrderHomeActivity.class);
        // 22 is the 21 bookings plus the one rental, all counted as rentals; the buy and goods
        // categories stay at zero.
        assertEquals("22", text(hub, R.id.rent_order_num));
        assertEquals("0", text(hub, R.id.car_buy_num));
        assertEquals("0", text(hub, R.id.goods_order_num));
        click(hub, R.id.rel_rent_car);
        next(hub, RentSaleCarActivity.class);
        // Each pair is a row id and the type expected in the web page URL; type 14 goes with the
        // buy-car title and 16 with the goods title.
        int[][] pages = {{R.id.rel_buy_car, 14}, {R.id.rel_goods, 16}};
        for (int[] page : pages) {
            click(hub, page[0]);
            WebViewActivity web = next(hub, WebViewActivity.class);
            assertEquals(page[1] == 14 ? "买车订单" : "商品订单", text(web, R.id.tv_toolbar_title));
            // The last URL loaded into the shadow web view carries the page type and the logged-in
            // user's id.
            String url = shadowOf((WebView) web.findViewById(R.id.webView_detail)).getLastLoadedUrl();
            assertEquals("http://www.carportal.example:8080/wzqc/api/system/getHtml.wz?type=" + page[1] + "&userId=" + user().getId(), url);
        }
    }

    @Test
    public void rentalOrdersByTypeWithTextsAndPaging() throws Exception {
        userWithOrders();
        RentSaleCarActivity orders = orders();
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        // Row 0 is expected to be the rental submitted last, after all bookings, so the newest
        // order comes first; row 1 is a cancelled booking.
        View row = list.getChildAt(0);
        assertEquals("大众捷达", text(row, R.id.tv_name));
        assertEquals("普通", text(row, R.id.tv_type));
        assertEquals("提交成功待付款", text(row, R.id.tv_status));
        assertEquals("￥2120.00", text(row, R.id.tv_amount));
        assertEquals("时长：1天", text(row, R.id.tv_totalTime));
        assertEquals("总公里：0km", text(row, R.id.tv_totalKilometre));
        assertEquals("起点：人民广场", text(row, R.id.tv_rentAddress));
        assertEquals("终点：虹桥机场", text(row, R.id.tv_returnAddress));
        // The unpaid rental keeps its cancel bar hidden; only a live booking shows it.
        assertEquals(View.GONE, row.findViewById(R.id.ll_view).getVisibility());
        row = list.getChildAt(1);
        assertEquals("分时", text(row, R.id.tv_type));
        assertEquals("已取消", text(row, R.id.tv_status));
        // A cancelled booking has no duration, so the placeholder shows in place of a day count.
        assertEquals("时长：无", text(row, R.id.tv_totalTime));
        // Pages until the adapter stops growing, past the 20-row first page.
        pageToTheEnd(orders, list);
        assertEquals(22, list.getAdapter().getItemCount());
        // The filter sends the type the rows are labelled with.
        int[][] filters = {{R.id.rb_fenshi, 21}, {R.id.rb_putong, 1}, {R.id.rb_xianshi, 0}, {R.id.rb_shangwu, 0}, {R.id.rb_hunqin, 0}};
        // After a filter switch only the first page loads, so each expected count is capped at 20.
        // For example, 21 time-share rows show 20, the one normal rental shows 1, and a type with
        // no orders shows the empty view.
        for (int[] filter : filters) {
            click(orders, filter[0]);
            // Waits for the progress dialog to close so the adapter holds the filtered page.
            waitUntil(() -> !WalletTest.loading());
            assertEquals(Math.min(filter[1], 20), list.getAdapter().getItemCount());
            assertEquals(filter[1] == 0 ? View.VISIBLE : View.GONE, orders.findViewById(R.id.empty_view).getVisibility());
        }
        click(orders, R.id.rb_all);
        // Returning to all types must reload the 20-row first page before the new booking is
        // added.
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        // A reserved booking shows after a pull down, with its cancel bar.
        book();
        // The finally block cancels the booking even when an assertion fails, so a car is free
        // again for later book() calls.
        try {
            pull(orders, SwipyRefreshLayoutDirection.TOP);
            waitUntil(() -> list.getAdapter().getItemCount() == 20);
            // The new booking is now newest, taking row 0 while the page stays at 20 rows.
            assertEquals("预约成功", text(list.getChildAt(0), R.id.tv_status));
            assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ll_view).getVisibility());
            // Its cancel button takes the cancel branch, not the row's detail screen.
            list.getChildAt(0).findViewById(R.id.btn_cancel).performClick();
            assertEquals("cancel", ShadowToast.getTextOfLatestToast());
            // With no started activity, the click did not reach the row's detail handler.
            assertEquals(null, shadowOf(orders).getNextStartedActivity());
        } finally {
            ok(ApiClient.getService().cancelOrder(new RequestParams().getParams()));
        }
    }

    @Test
    public void rentalOrderDetailAndItsRecordPopup() throws Exception {
        userWithOrders();
        RentSaleCarActivity orders = orders();
        View row = ((RecyclerView) orders.findViewById(R.id.recyclerView)).getChildAt(0);
        // Without network the detail says so and stops loading; left before its answer, it shows nothing.
        row.performClick();
        // The detail request fails under offline(), and the check below expects no progress dialog
        // left showing.
        offline(() -> next(orders, RentCarOrderDetailActivity.class));
        assertTrue(!WalletTest.loading());
        WalletTest.leaveBeforeAnswers(() -> {
            row.performClick();
            return WalletTest.open(orders, RentCarOrderDetailActivity.class);
        });
        row.performClick();
        RentCarOrderDetailActivity detail = next(orders, RentCarOrderDetailActivity.class);
        // The fields start empty and fill from the detail answer, so a non-empty amount marks that
        // the answer was applied.
        waitUntil(() -> !text(detail, R.id.tv_amount).isEmpty());
        assertEquals("￥2120.00", text(detail, R.id.tv_amount));
        assertEquals("大众捷达", text(detail, R.id.tv_name));
        assertEquals("沪B·10001", text(detail, R.id.tv_plateNumber));
        assertEquals("1天", text(detail, R.id.tv_totalTime));
        assertEquals("0km", text(detail, R.id.tv_totalKilometre));
        // Rent, discount and service figures carry a 元 suffix, unlike the total, which has a
        // currency sign and two decimals.
        assertEquals("120.00元", text(detail, R.id.tv_rentCost));
        assertEquals("0元", text(detail, R.id.tv_discount));
        assertEquals("0元", text(detail, R.id.tv_serviceCost));
        click(detail, R.id.ben_order_record);
        // The record popup is read from the application shadow as the latest popup window shown
        // anywhere in the app.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.iv_close).performClick();
        // One second of looper time lets posted dismiss work run before the popup is checked
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(!popup.isShowing());
    }

    @Test
    public void messagesByCategoryAndPaging() throws Exception {
        userWithOrders();
        MessageActivity messages = mine(R.id.iv_message, MessageActivity.class);
        int[] rows = {R.id.rel_order, R.id.rel_zuche, R.id.rel_pingtai, R.id.rel_yueche};
        // Each entry is the toolbar title expected for that category row, then the title of its
        // first message.
        String[][] expected = {{"订单消息", "订单须知"}, {"租车消息", "租车小贴士"}, {"平台消息", "平台公告"}, {"约车消息", "预约成功"}};
        for (int i = 0; i < rows.length; i++) {
            RecyclerView list = messageList(messages, rows[i]);
            assertEquals(expected[i][0], text((Activity) list.getContext(), R.id.tv_toolbar_title));
            assertEquals(expected[i][1], text(list.getChildAt(0), R.id.tv_title));
            // The first three categories hold one seeded message each. Booking messages fill a
            // full 20-row page because 21 bookings were made on top of the seeded one.
            assertEquals(i < 3 ? 1 : 20, list.getAdapter().getItemCount());
        }
        // 约车消息: the seeded one and one per booking.
        RecyclerView list = messageList(messages, R.id.rel_yueche);
        // The newest booking message ends with the pickup place and time that book() sent.
        assertTrue(text(list.getChildAt(0), R.id.tv_content).endsWith("，门店自提 2024-06-01 10:00。"));
        pageToTheEnd((Activity) list.getContext(), list);
        // 1 seeded message plus 21 booking messages gives 22 once paging reaches the end.
        assertEquals(22, list.getAdapter().getItemCount());
    }

    @Test
    public void messageDetailShowsDateTitleAndContent() throws Exception {
        userWithOrders();
        MessageActivity messages = mine(R.id.iv_message, MessageActivity.class);
        RecyclerView list = messageList(messages, R.id.rel_yueche);
        View row = list.getChildAt(0);
        row.performClick();
        MessageDetaillActivity detail = next((Activity) list.getContext(), MessageDetaillActivity.class);
        waitUntil(() -> !text(detail, R.id.tv_title).isEmpty());
        assertEquals("预约成功", text(detail, R.id.tv_title));
        // Time and content must match the list row the detail was opened from.
        assertEquals(text(row, R.id.tv_time), text(detail, R.id.tv_time));
        assertEquals(text(row, R.id.tv_content), text(detail, R.id.tv_content));
        assertTrue(text(detail, R.id.tv_content).contains("门店自提 2024-06-01"));
        row.performClick();
        // Opening the same row again while offline checks that the failure path leaves no progress
        // dialog.
        offline(() -> next((Activity) list.getContext(), MessageDetaillActivity.class));
        assertTrue(!WalletTest.loading());
    }

    /**
     * Opens one category and waits until its list holds at least one row, so callers can read row
     * 0 at once.
     */
    private static RecyclerView messageList(MessageActivity messages, int row) {
        click(messages, row);
        RecyclerView list = next(messages, MessageListActivity.class).findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** A new user with 21 cancelled time-share bookings and 1 unpaid normal rental, logged in afresh. */
    private static void userWithOrders() {
        String mobile = newPhone();
        // Stays null until registration answers, then holds "ok" or the error message; waitUntil
        // polls it.
        AtomicReference<String> done = new AtomicReference<>();
        // The one-slot array lets the anonymous view call back into the presenter it is passed to,
        // since that presenter does not exist yet while the view is built.
        RegisterPresenter[] register = new RegisterPresenter[1];
        register[0] = new RegisterPresenter(new RegisterPresenter.RegisterView() {
            @Override
            public void showUserInfo(UserInfo userInfo) {
                done.set("ok");
            }

            @Override
            public void showSmsCode(String smsCode) {
                // Registration starts only once the SMS code arrives, so the two requests run in
                // order through the view callbacks.
                register[0].register(mobile, smsCode, SEED_PASSWORD);
            }

            @Override
            public void showError(String message) {
                done.set(message);
            }
        });
        register[0].sendRegisterSmsCode(mobile);
        waitUntil(() -> done.get() != null);
        // Logs in before the API calls below so the bookings and the rental belong to this user.
        login(mobile, SEED_PASSWORD);
        // Each booking is cancelled at once. This leaves 21 cancelled rows and keeps a car free
        // for the next book().
        for (int i = 0; i < 21; i++) {
            book();
            ok(ApiClient.getService().cancelOrder(new RequestParams().getParams()));
        }
        RequestParams rent = new RequestParams();
        rent.put("payId", 2);
        rent.put("contId", 1);
        // The addresses are sent URL-encoded; the rental row later shows them as plain text after
        // 起点 and 终点.
        rent.put("pickAddress", URLEncoder.encode("人民广场"));
        rent.put("returnAddress", URLEncoder.encode("虹桥机场"));
        rent.put("isDriver", 0);
        rent.put("startDate", "2024-06-01 10:00");
        rent.put("endDate", "2024-06-02 10:00");
        ok(ApiClient.getService().submitRentOrder(rent.getParams()));
        // The second login leaves the app with a session taken after all orders exist.
        login(mobile, SEED_PASSWORD);
    }

    /** Books a free store car (whichever is not taken) to pick up at the store. */
    private static void book() {
        // Tries car 2, then car 5. The first answer with code 200 returns; if neither gets one,
        // the test fails.
        for (int car : new int[]{2, 5}) {
            RequestParams params = new RequestParams();
            params.put("type", 0);
            params.put("payId", 0);
            params.put("carId", car);
            params.put("address", "门店");
            params.put("time", "2024-06-01 10:00");
            // toBlocking().first() waits for the Observable's first answer, so the booking is
            // settled before the code is read.
            if (BaseData.parse(ApiClient.getService().submitOrder(params.getParams()).toBlocking().first()).getCode() == 200) {
                return;
            }
        }
        throw new AssertionError("no free store car");
    }

    private static RentSaleCarActivity orders() {
        OrderHomeActivity hub = mine(R.id.ll_order, OrderHomeActivity.class);
        click(hub, R.id.rel_rent_car);
        RentSaleCarActivity orders = next(hub, RentSaleCarActivity.class);
        // Ready once the first page holds 20 rows, which the 22 seeded orders fill.
        waitUntil(() -> ((RecyclerView) orders.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 20);
        return orders;
    }

    /** Mine tab, then the entry with the given id. */
    private static <T extends Activity> T mine(int id, Class<T> type) {
        // Each call starts a new MainActivity, so callers get a fresh screen each time.
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_mine);
        click(main, id);
        return next(main, type);
    }

    /**
     * Finds the id under the window's decor view and reuses the view-based text helper.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
