/*
 * Robolectric tests of the wallet screens: balances, recharge by WeChat and Alipay, withdrawal and
 * its checks, supported banks, withdrawal records and bills, each starting from a logged-in seed
 * user. Each screen is reached by clicking through from MainActivity or an earlier screen, then
 * built from the intent that screen started, through open() or next(). Server state is prepared
 * with blocking ApiClient calls checked by ok(). Where a request must wait, the IO scheduler is
 * swapped for a TestScheduler until the test runs it. Progress is judged by the latest dialog
 * (loading()) and the latest toast, so the helpers reset ShadowToast before any action whose toast
 * they check.
 */
package com.telrilix.rent.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.telrilix.rent.pro.model.BaseData;
import com.telrilix.rent.pro.ui.MainActivity;
import com.telrilix.rent.pro.ui.mine.wallet.BillRecordActivity;
import com.telrilix.rent.pro.ui.mine.wallet.PaymentActivity;
import com.telrilix.rent.pro.ui.mine.wallet.PaymentRecordActivity;
import com.telrilix.rent.pro.ui.mine.wallet.RechargeActivity;
import com.telrilix.rent.pro.ui.mine.wallet.SupportBankActivity;
import com.telrilix.rent.pro.ui.mine.wallet.WalletActivity;
import com.telrilix.rent.pro.ui.rentcar.RentCarActivity;
import com.telrilix.rent.pro.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.math.BigDecimal;
import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.Observable;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;
import unnamed.ApiClient;
import unnamed.RequestParams;

public class WalletTest extends AppTest {

    @Test
    public void walletShowsTheServersBalances() {
        loginSeedUser();
        WalletActivity wallet = wallet().get();
        // money() rounds the user's BigDecimal half-up to two places, so the screen must show
        // exactly two decimals, e.g. 12.5 as 12.50.
        assertEquals(money(user().getBalance()), text(wallet, R.id.tv_balance));
        assertEquals(money(user().getBond()), text(wallet, R.id.tv_bond));
    }

    @Test
    public void rechargeChecksAndUnpaidPayments() {
        loginSeedUser();
        WalletActivity wallet = wallet().get();
        click(wallet, R.id.rel_recharge);
        // The payment methods' request waits until the test lets it run.
        TestScheduler io = Schedulers.test();
        // Only Schedulers.io() calls made while this hook is set get io, so it is reset as soon as
        // the screen has opened and the test's later requests run normally.
        RxJavaHooks.setOnIOScheduler(s -> io);
        ActivityController<RechargeActivity> controller = open(wallet, RechargeActivity.class);
        RxJavaHooks.reset();
        RechargeActivity recharge = controller.get();
        assertEquals("余额充值", text(recharge, R.id.tv_toolbar_title));
        submit(recharge, "请输入金额");
        type(recharge, R.id.et_input, "50");
        // The payment methods are still held on io, so once an amount is typed the next check to
        // fail is the one on the method.
        submit(recharge, "支付方式有误");
        // Running the held request loads the payment methods; the wait then lets the loading
        // dialog close.
        io.triggerActions();
        waitUntil(() -> !loading());
        click(recharge, R.id.cb_wechat);
        // After the checkbox click the screen reports no method chosen; the row click on
        // rel_wechat below is what selects WeChat.
        submit(recharge, "请选择支付方式");
        type(recharge, R.id.et_input, "0");
        click(recharge, R.id.rel_wechat);
        // A zero amount is refused only after a wait, so submit() checks no toast and
        // waitForToast() picks it up; no loading dialog may be left showing.
        submit(recharge, null);
        waitForToast("请输入正确的金额");
        assertTrue(!loading());
        // Unpaid: WeChat's answer, through its result screen, is cancelled; Alipay's is a failure.
        type(recharge, R.id.et_input, "50");
        submit(recharge, null);
        payInWeChat(controller);
        waitForToast("支付取消");
        // No result was set through PayTask.setNextResult, so the Alipay answer ends in 支付失败.
        click(recharge, R.id.rel_alipay);
        submit(recharge, null);
        waitForToast("支付失败");
        // A cancelled or failed payment leaves the recharge screen open.
        assertTrue(!recharge.isFinishing());
    }

    @Test
    public void paidWeChatRechargeClosesAndWalletShowsServerBalances() {
        loginSeedUser();
        ActivityController<WalletActivity> controller = wallet();
        WalletActivity wallet = controller.get();
        String balance = text(wallet, R.id.tv_balance);
        // Pausing the wallet makes resume() below run its refresh, which the final balance check
        // relies on.
        controller.pause();
        click(wallet, R.id.rel_recharge);
        ActivityController<RechargeActivity> recharge = open(wallet, RechargeActivity.class);
        waitUntil(() -> !loading());
        type(recharge.get(), R.id.et_input, "20");
        // Sets the result the next WeChat payment reports; with 0 the recharge ends in 支付成功.
        IWXAPI.setNextResult(0);
        submit(recharge.get(), null);
        payInWeChat(recharge);
        waitForToast("支付成功");
        assertTrue(recharge.get().isFinishing());
        controller.resume();
        waitUntil(() -> !loading());
        // The payment services confirm to the server, not to these stand-ins: the balance it keeps.
        assertEquals(balance, text(wallet, R.id.tv_balance));
    }

    @Test
    public void paidAlipayDepositRechargeFromTheRentalTip() {
        loginSeedUser();
        RentCarActivity rent = start(RentCarActivity.class);
        // The tip view only becomes visible once the rental screen has loaded, so the test waits
        // before clicking it.
        waitUntil(() -> rent.findViewById(R.id.rel_tip_view).getVisibility() == View.VISIBLE);
        click(rent, R.id.rel_tip_view);
        RechargeActivity recharge = next(rent, RechargeActivity.class);
        assertEquals("租车保证金充值", text(recharge, R.id.tv_toolbar_title));
        waitUntil(() -> !loading());
        type(recharge, R.id.et_input, "200");
        click(recharge, R.id.rel_alipay);
        // 9000 is the resultStatus of a paid Alipay order.
        PayTask.setNextResult("9000");
        submit(recharge, null);
        waitForToast("支付成功");
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void withdrawChecksSubmitAndLowerBalance() {
        loginSeedUser();
        ActivityController<WalletActivity> controller = wallet();
        WalletActivity wallet = controller.get();
        // Parsing the shown text as a BigDecimal keeps the later sums exact.
        BigDecimal balance = new BigDecimal(text(wallet, R.id.tv_balance));
        controller.pause();
        PaymentActivity payment = payment(wallet);
        // The label shows the balance as a double, e.g. 12.50 as 本次可提现:12.5, so the expected text
        // goes through doubleValue().
        assertEquals("本次可提现:" + balance.doubleValue(), text(payment, R.id.tv_useAmount));
        assertTrue(!loading());
        // The checks run in a fixed order (card number, holder, empty amount, zero amount,
        // unparsable amount), so each step fills the field the previous toast named and leaves the
        // next one wrong.
        type(payment, R.id.et_cardNo, "");
        submit(payment, "银行卡号不能为空");
        type(payment, R.id.et_cardNo, "6222020000004321");
        type(payment, R.id.et_input_name, "");
        submit(payment, "持卡人不能为空");
        type(payment, R.id.et_input_name, "张三");
        submit(payment, "提现金额不能为空");
        type(payment, R.id.et_amount, "0");
        submit(payment, "提现金额不能小于0");
        type(payment, R.id.et_amount, ".");
        submit(payment, "请输入正确的金额");
        click(payment, R.id.btn_use_all);
        assertEquals(String.valueOf(balance.doubleValue()), text(payment, R.id.et_amount));
        // One more than the balance, e.g. 13.50 for 12.50, passes the screen's own checks and is
        // refused only later with 可提现余额不足.
        type(payment, R.id.et_amount, balance.add(BigDecimal.ONE).toPlainString());
        submit(payment, null);
        waitForToast("可提现余额不足");
        assertTrue(!loading());
        type(payment, R.id.et_amount, "1.5");
        submit(payment, null);
        waitForToast("提交成功,待审核");
        assertTrue(payment.isFinishing());
        controller.resume();
        waitUntil(() -> !loading());
        // The wallet refreshes on resume, so with 12.50 shown the expected balance is 12.50 - 1.5
        // = 11.00.
        assertEquals(money(balance.subtract(new BigDecimal("1.5"))), text(wallet, R.id.tv_balance));
    }

    @Test
    public void supportedBanksShowNamesAndLogos() throws Exception {
        loginSeedUser();
        PaymentActivity payment = payment(wallet().get());
        click(payment, R.id.btn_support_card_list);
        RecyclerView list = next(payment, SupportBankActivity.class).findViewById(R.id.recyclerView);
        // Four supported banks are expected; the first row's logo loads later, hence the second
        // wait.
        waitUntil(() -> list.getChildCount() == 4);
        assertEquals("中国工商银行", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("招商银行", text(list.getChildAt(3), R.id.tv_name));
        waitUntil(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.iv_head)).getDrawable() != null);
        click(payment, R.id.btn_support_card_list);
        // Opening the bank list again inside offline() must not leave a loading dialog showing.
        offline(() -> next(payment, SupportBankActivity.class));
        assertTrue(!loading());
    }

    @Test
    public void withdrawalRecordsPageToTheEndAndShowStatus() throws Exception {
        loginSeedUser();
        // 21 withdrawals of 0.01 ensure a second page, since the first load shows 20 rows.
        withdraw(21);
        // A review passes after the server's review time.
        Thread.sleep(3100);
        PaymentActivity payment = payment(wallet().get());
        menu(payment, R.id.paymnet_record);
        PaymentRecordActivity records = next(payment, PaymentRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("0.01", text(list.getChildAt(0), R.id.tv_balance));
        assertEquals("提现至银行卡（尾号9999）", text(list.getChildAt(0), R.id.tv_source));
        // In record rows the status text and its color sit in the tv_amount view.
        assertStatus(list.getChildAt(0), "已完成", "#ffff6124");
        pageToTheEnd(records, list);
        withdraw(1);
        // After one more withdrawal, a pull from the top reloads the first page: the new record,
        // still under review, comes first, ahead of a completed one.
        pull(records, SwipyRefreshLayoutDirection.TOP);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        assertStatus(list.getChildAt(0), "审核中", "#666666");
        assertStatus(list.getChildAt(1), "已完成", "#ffff6124");
    }

    @Test
    public void billsByTabWithSignsAndPaging() throws Exception {
        loginSeedUser();
        // A store car's deposit paid from the balance comes back when the booking is cancelled.
        ok(ApiClient.getService().cancelOrder(new RequestParams().getParams()));
        RequestParams order = new RequestParams();
        order.put("type", 0);
        order.put("payId", 1);
        // Cars 1, 3 and 4 are tried in turn until a booking is accepted with code 200; if none is,
        // there is no refund and the bill check below fails.
        for (int car : new int[]{1, 3, 4}) {
            order.put("carId", car);
            if (BaseData.parse(ApiClient.getService().submitOrder(order.getParams()).toBlocking().first()).getCode() == 200) break;
        }
        ok(ApiClient.getService().cancelOrder(new RequestParams().getParams()));
        withdraw(21);
        WalletActivity wallet = wallet().get();
        menu(wallet, R.id.menu_zhangdan);
        ActivityController<BillRecordActivity> screen = open(wallet, BillRecordActivity.class);
        BillRecordActivity bills = screen.get();
        RecyclerView list = bills.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // The refund depends on which car was booked, so +100, +200 or +300 are all accepted.
        assertTrue(text(list.getChildAt(0), R.id.tv_amount).matches("\\+[1-3]00"));
        assertEquals("定金退还", text(list.getChildAt(0), R.id.tv_source));
        click(bills, R.id.rb_outcome);
        // The outcome tab holds the 21 withdrawals, of which the first page shows 20, each signed
        // with a minus.
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("-0.01", text(list.getChildAt(0), R.id.tv_amount));
        assertEquals("提现", text(list.getChildAt(0), R.id.tv_source));
        assertTrue(text(list.getChildAt(0), R.id.tv_balance).startsWith("余额："));
        pageToTheEnd(bills, list);
        // Both tabs tapped, then the screen left: the first tab's bills come after it is gone.
        leaveBeforeAnswers(() -> {
            click(bills, R.id.rb_income);
            click(bills, R.id.rb_outcome);
            return screen;
        });
        // The rows loaded before the screen was left are still there after the late answers.
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    /** The taps' requests are answered only after the screen is destroyed; it shows nothing then. */
    static void leaveBeforeAnswers(Supplier<ActivityController<?>> taps) {
        TestScheduler io = Schedulers.test();
        RxJavaHooks.setOnIOScheduler(s -> io);
        ActivityController<?> screen;
        // The hook is reset in finally so that a tap that throws can't leave every later IO
        // request of the run waiting on io.
        try {
            screen = taps.get();
        } finally {
            RxJavaHooks.reset();
        }
        // The screen is fully destroyed before any held request runs, which is the case under
        // test.
        screen.pause().stop().destroy();
        // Earlier toasts are cleared so the final check sees only toasts raised by the late
        // answers.
        ShadowToast.reset();
        io.triggerActions();
        // Results posted to the main thread are delivered only when its looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    /**
     * The color is compared as the parsed ARGB int, e.g. #666666 becomes 0xFF666666 and #ffff6124
     * keeps its given alpha.
     */
    private static void assertStatus(View row, String text, String color) {
        assertEquals(text, text(row, R.id.tv_amount));
        assertEquals(Color.parseColor(color), ((TextView) row.findViewById(R.id.tv_amount)).getCurrentTextColor());
    }

    static void pageToTheEnd(Activity activity, RecyclerView list) throws Exception {
        // A load-more that fails, offline or after a login elsewhere, leaves its page to the next.
        SwipyRefreshLayout.OnRefreshListener pulls = (SwipyRefreshLayout.OnRefreshListener) field(activity.findViewById(R.id.swipyrefreshlayout), "mListener");
        offline(() -> pulls.onRefresh(SwipyRefreshLayoutDirection.BOTTOM));
        // Logging the seed user in again through the API, outside the app, makes the app's next
        // load answer 请先登录.
        ok(ApiClient.getService().login(new RequestParams().put("type", 1).put("mobile", user().getMobile()).put("password", SEED_PASSWORD).getParams()));
        pull(activity, SwipyRefreshLayoutDirection.BOTTOM);
        waitForToast("请先登录");
        // login() restores the app's session before paging continues.
        login(user().getMobile(), SEED_PASSWORD);
        int before = 0;
        // Each pull must add rows until the server answers 没有更多数据了; a toast other than that, with
        // no new rows, makes the next shown > before check fail.
        while (!"没有更多数据了".equals(ShadowToast.getTextOfLatestToast())) {
            int shown = list.getAdapter().getItemCount();
            assertTrue(shown > before);
            before = shown;
            pull(activity, SwipyRefreshLayoutDirection.BOTTOM);
            waitUntil(() -> list.getAdapter().getItemCount() > shown || ShadowToast.getTextOfLatestToast() != null);
        }
        // More than one page (over 20 rows) must have been shown, and the final pull must have
        // added none.
        assertTrue(before > 20 && list.getAdapter().getItemCount() == before);
        assertTrue(!((SwipyRefreshLayout) activity.findViewById(R.id.swipyrefreshlayout)).isRefreshing());
    }

    /** A pull on the list, as the swipe layout reports it to its listener. */
    static void pull(Activity activity, SwipyRefreshLayoutDirection direction) throws Exception {
        // Toasts are cleared first so the caller can wait for the toast this pull causes.
        ShadowToast.reset();
        SwipyRefreshLayout layout = activity.findViewById(R.id.swipyrefreshlayout);
        // The refreshing flag is set as a real swipe would set it, so a screen that clears it when
        // loading ends can be checked through isRefreshing().
        layout.setRefreshing(true);
        ((SwipyRefreshLayout.OnRefreshListener) field(layout, "mListener")).onRefresh(direction);
        // Posted results reach the list only when the main looper idles.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Submits n withdrawals of 0.01 to the card ending 9999 through the API, each required to
     * return 200; e.g. n = 21 takes 0.21 from the balance.
     */
    private static void withdraw(int n) {
        RequestParams params = new RequestParams();
        params.put("username", "张三");
        params.put("cardNo", "6222020000009999");
        params.put("amount", "0.01");
        for (int i = 0; i < n; i++) {
            ok(ApiClient.getService().submitCash(params.getParams()));
        }
    }

    /**
     * Blocks for the first response and asserts code 200, failing with the server's message
     * otherwise.
     */
    static void ok(Observable<String> call) {
        BaseData data = BaseData.parse(call.toBlocking().first());
        assertEquals(data.getMessage(), 200, data.getCode());
    }

    /**
     * Returns the controller rather than the activity so that tests can pause and resume the
     * wallet around other screens; it returns only once the loading dialog has closed.
     */
    private static ActivityController<WalletActivity> wallet() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_mine);
        click(main, R.id.ll_wallet);
        ActivityController<WalletActivity> wallet = open(main, WalletActivity.class);
        waitUntil(() -> !loading());
        return wallet;
    }

    private static PaymentActivity payment(WalletActivity wallet) {
        click(wallet, R.id.rel_payment);
        PaymentActivity payment = next(wallet, PaymentActivity.class);
        // The amount label is filled only when the balance has loaded, so this waits for its text.
        waitUntil(() -> text(payment, R.id.tv_useAmount).startsWith("本次可提现"));
        return payment;
    }

    /** WeChat returns to its result screen, which hands the answer to the paying screen's onResume. */
    private static void payInWeChat(ActivityController<RechargeActivity> recharge) {
        // Waits until the recharge screen has started the WeChat result screen.
        waitUntil(() -> shadowOf(recharge.get()).peekNextStartedActivity() != null);
        // Pausing first lets the resume below run onResume, where the answer is handed over.
        recharge.pause();
        assertTrue(next(recharge.get(), WXPayEntryActivity.class).isFinishing());
        recharge.resume();
    }

    private static void submit(Activity activity, String toast) {
        ShadowToast.reset();
        click(activity, R.id.btn_submit);
        // A null toast means the outcome arrives later, and the caller checks it with
        // waitForToast().
        if (toast != null) {
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
    }

    private static void menu(Activity activity, int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean loading() {
        // Only the latest dialog counts; an older dialog still showing is not seen.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    private static String text(Activity activity, int id) {
        // Searching the whole decor view also finds views in the toolbar, such as its title.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String money(BigDecimal value) {
        // HALF_UP to two places, e.g. 12.345 gives 12.35 and 7 gives 7.00.
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** Like next(), keeping the controller to pause and resume the screen. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // Fails, naming both classes, if the next started intent is for another screen.
        assertEquals(type.getName(), shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so a later open() or next() from
        // the same screen sees only newer intents.
        ActivityController<T> controller = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup();
        // Lets work the new screen posted while starting run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }
}
