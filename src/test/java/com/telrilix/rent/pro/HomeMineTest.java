/*
 * Tests the home feed, the city picker, the mine tab and its entries, feedback, profile editing
 * and the in-app web page, each driven through Robolectric against the shared local server. Most
 * tests start MainActivity, switch tabs by clicking, find fragments in its fragment manager and
 * follow the intents it starts. Views inside RecyclerViews and lists are forced through measure
 * and layout by the layout helper so that rows exist to read and tap, and tap idles the main
 * looper so each click's posts run. Picker results and permission answers are fed back by hand
 * with pickImage and answerPermissions.
 */
package com.telrilix.rent.pro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.webkit.*;
import android.widget.*;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.orangegangsters.github.swipyrefreshlayout.library.*;
import com.telrilix.rent.pro.adapter.HomeAdapter;
import com.telrilix.rent.pro.base.BaseApplication;
import com.telrilix.rent.pro.model.HomeData;
import com.telrilix.rent.pro.model.entity.NewEnergysInfo;
import com.telrilix.rent.pro.ui.*;
import com.telrilix.rent.pro.ui.fragment.*;
import com.telrilix.rent.pro.ui.login.LoginActivity;
import com.telrilix.rent.pro.ui.mine.*;
import com.telrilix.rent.pro.ui.mine.order.OrderHomeActivity;
import com.telrilix.rent.pro.ui.mine.personal.PersonalActivity;
import com.telrilix.rent.pro.ui.mine.wallet.WalletActivity;
import com.telrilix.rent.pro.ui.rentcar.*;

import java.io.*;
import java.util.*;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import unnamed.HomeSectionType;

public class HomeMineTest extends AppTest {

    @Test
    public void homeFeedShowsSectionsAndRefreshStops() throws Exception {
        loginSeedUser();
        MainActivity main = start(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        HomeAdapter adapter = (HomeAdapter) list.getAdapter();
        // The feed is complete at seven sections, one per HomeSectionType value and in that order.
        waitUntil(() -> adapter.getItemCount() == 7);
        assertEquals(Arrays.asList(HomeSectionType.values()), types(adapter.getData()));
        // texts collects every visible text in the laid-out feed, so these values only need to
        // appear somewhere in it.
        assertTrue(texts(layout(list)).containsAll(Arrays.asList("违章查询", "行车记录仪", "199", "售价：21.98万元",
                "优惠：5000元", "车险", "交强险+商业险", "省30%", "丰田卡罗拉")));

        SwipyRefreshLayout refresh = main.findViewById(R.id.swipyrefreshlayout);
        refresh.setRefreshing(true);
        ((SwipyRefreshLayout.OnRefreshListener) field(refresh, "mListener")).onRefresh(SwipyRefreshLayoutDirection.TOP);
        // A refresh empties the feed at once and fills it again when the server answers, which
        // also stops the spinner.
        assertEquals(0, adapter.getItemCount());
        waitUntil(() -> adapter.getItemCount() == 7 && !refresh.isRefreshing());

        // Empty or missing lists leave their sections out; the four-tile menu always comes.
        adapter.getData().clear();
        // Called with nulls, an empty list and a one-element list, which also adds no section
        // here.
        fragment(main, HomeFragment.class).showHomeData(null, Collections.emptyList(),
                Collections.singletonList(new NewEnergysInfo()), null, null);
        assertEquals(Arrays.asList(HomeSectionType.CAR_MENU_ONE, HomeSectionType.CAR_MENU_TWO), types(adapter.getData()));
    }

    @Test
    public void homeContentOpensItsPages() {
        loginSeedUser();
        MainActivity main = start(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 7);
        // Only a type 1 banner opens a page (as it is, with no user id).
        ViewGroup pager = ((BGABanner) layout(list).findViewById(R.id.banner_guide)).getViewPager();
        List<Intent> opened = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            tap(pager.getChildAt(i));
            opened.add(shadowOf(main).getNextStartedActivity());
        }
        // At least one banner started nothing.
        assertTrue(opened.contains(null));
        WebViewActivity page = start(WebViewActivity.class, opened.stream().filter(Objects::nonNull).findFirst().get());
        // The page loads the banner's image path with "?from=home" appended and titles itself 广告.
        assertTrue(loaded(page).endsWith("/app/files/banner-1.png?from=home"));
        assertEquals("广告", text(page, R.id.tv_toolbar_title));

        // The menu banner's page is a RecyclerView, and its first tile opens the violation page of
        // type 13 for the current user.
        tap(((RecyclerView) ((BGABanner) main.findViewById(R.id.banner)).getItemView(0)).getChildAt(0));
        page = next(main, WebViewActivity.class);
        assertEquals("违章查询", text(page, R.id.tv_toolbar_title));
        assertTrue(loaded(page).endsWith("getHtml.wz?type=13&userId=" + user().getId()));

        // Section 3's more link and its buy button both open the 秒杀 page.
        tap(section(list, 3).findViewById(R.id.tv_more));
        assertEquals("秒杀", text(next(main, WebViewActivity.class), R.id.tv_toolbar_title));
        tap(section(list, 3).findViewById(R.id.btn_kill));
        assertEquals("秒杀", text(next(main, WebViewActivity.class), R.id.tv_toolbar_title));
        tap(section(list, 4).findViewById(R.id.btn_buy));
        page = next(main, WebViewActivity.class);
        assertEquals("比亚迪汉EV", text(page, R.id.tv_toolbar_title));
        // Section 4's buy button opens the car's page, titled with its name, with the car id and
        // user id in the URL.
        assertTrue(loaded(page).endsWith("/app/files/ne-1.png?id=1&userId=" + user().getId()));
        // The rent tile in section 2 opens the rental hub.
        tap(section(list, 2).findViewById(R.id.ll_zuche));
        next(main, RentCarActivity.class);
    }

    @Test
    public void cityIsLocatedThenPickedByLetter() {
        // No login is needed for locating or picking a city.
        MainActivity main = start(MainActivity.class);
        BaseApplication app = BaseApplication.getInstance();
        waitUntil(() -> "上海市".equals(app.getLocationCity()));
        assertEquals("上海市", text(main, R.id.tv_location));

        ListView cities = cityList(main);
        waitUntil(() -> "上海市".equals(text(main.getSupportFragmentManager().findFragmentByTag("CityPicker").getView(), R.id.tv_located_city)));
        // texts walks each row's visible text views, so a row showing a letter header yields two
        // entries: row 0 is B 北京, row 2 is H 杭州, and 深圳 shares the S of 上海.
        assertEquals(Arrays.asList("B", "北京", "G", "广州", "H", "杭州", "L", "柳州", "S", "上海", "深圳"), texts(cities));
        cities.performItemClick(cities.getChildAt(2), 2, 2);
        waitUntil(() -> "杭州".equals(app.getLocationCity()));
        assertEquals("杭州", text(main, R.id.tv_location));
        // Picking a city also moves the stored coordinates.
        assertEquals(30.2741, app.getLatitude(), 1e-6);

        cities = cityList(main);
        cities.performItemClick(cities.getChildAt(0), 0, 0);
        waitUntil(() -> "北京".equals(app.getLocationCity()));
        assertEquals("北京", text(main, R.id.tv_location));
        assertEquals(116.4074, app.getLongitude(), 1e-6);
    }

    @Test
    public void mineShowsAccountOrGuestAndGuardsEntries() {
        MainActivity guest = start(MainActivity.class);
        View mine = mine(guest);
        assertEquals("会员", text(mine, R.id.tv_name));
        // For a guest, each of these entries opens the login screen instead.
        for (int id : new int[]{R.id.tv_feed_back, R.id.tv_shiyongzhinan, R.id.tv_lianxikefu, R.id.tv_collect, R.id.tv_zuji,
                R.id.ll_order, R.id.iv_message, R.id.ll_wallet, R.id.rel_head, R.id.rel_verify_id}) {
            tap(mine.findViewById(id));
            assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        }

        loginSeedUser();
        // Dropping the cached user makes the new MainActivity load the account from the server.
        BaseApplication.getInstance().setUserInfo(null);
        MainActivity main = start(MainActivity.class);
        View view = mine(main);
        waitUntil(() -> "体验用户".equals(text(view, R.id.tv_name)));
        assertEquals("¥500", text(view, R.id.tv_wallet));
        assertEquals("已认证", text(view, R.id.tv_renzheng));
        // The name falls back from nickname to name to account.
        user().setNickname(null);
        fragment(main, MineFragment.class).refreshUserInfo();
        assertEquals("张三", text(view, R.id.tv_name));
        // An empty name falls back just like a null nickname.
        user().setName("");
        fragment(main, MineFragment.class).refreshUserInfo();
        assertEquals(SEED_MOBILE, text(view, R.id.tv_name));
    }

    @Test
    public void mineMenuOpensItsScreens() {
        loginSeedUser();
        MainActivity main = start(MainActivity.class);
        View mine = mine(main);
        // An entry opens a web page of its type, or a screen.
        Object[] entries = {R.id.tv_yaoqingyoujiang, 2, R.id.tv_shiyongzhinan, 1, R.id.tv_lianxikefu, 3, R.id.tv_question, 1,
                R.id.tv_jianjie, 2, R.id.tv_shoucang, 4, R.id.tv_zuji, 5, R.id.tv_address, 8, R.id.tv_coupon, 9,
                R.id.tv_wodefabu, 10, R.id.tv_weizhang, 13, R.id.tv_feed_back, FeedbackActivity.class,
                R.id.tv_collect, MyCollectActivity.class, R.id.iv_message, MessageActivity.class, R.id.ll_wallet,
                WalletActivity.class, R.id.rel_head, PersonalActivity.class, R.id.iv_setting, SettingActivity.class,
                R.id.rel_verify_id, RealNameActivity.class, R.id.ll_order, OrderHomeActivity.class};
        Intent intent = null;
        for (int i = 0; i < entries.length; i += 2) {
            tap(mine.findViewById((Integer) entries[i]));
            intent = shadowOf(main).getNextStartedActivity();
            // An int pair means WebViewActivity with that value in the "type" extra; a Class pair
            // means that screen.
            Object target = entries[i + 1] instanceof Class ? entries[i + 1] : WebViewActivity.class;
            assertEquals(((Class<?>) target).getName(), intent.getComponent().getClassName());
            // target equals the entry only when the entry is a Class, and then no type extra is
            // expected (-1).
            assertEquals(target == entries[i + 1] ? -1 : entries[i + 1], intent.getIntExtra("type", -1));
        }
        // The loop ends on the orders entry, so the last intent carries the user's three order
        // counts.
        assertEquals(user().getRentOrder(), intent.getIntExtra("rentOrder", -1));
        assertEquals(user().getBuyCarOrder(), intent.getIntExtra("carBuyOrder", -1));
        assertEquals(user().getGoodsOrder(), intent.getIntExtra("goodsOrder", -1));
    }

    @Test
    public void feedbackChecksUploadsAndSends() throws Exception {
        loginSeedUser();
        MainActivity main = start(MainActivity.class);
        tap(mine(main).findViewById(R.id.tv_feed_back));
        FeedbackActivity feedback = next(main, FeedbackActivity.class);
        // Submitting checks the text first and then the contact.
        click(feedback, R.id.btn_submit);
        waitForToast("请输入反馈内容");
        type(feedback, R.id.et_input, "希望增加门店");
        click(feedback, R.id.btn_submit);
        waitForToast("请输入联系方式");

        RecyclerView grid = feedback.findViewById(R.id.recyclerView);
        // With the camera denied, the first grid cell asks for permissions; the first answer is a
        // denial, so the app toasts that it has none.
        shadowOf(feedback.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        tap(layout(grid).getChildAt(0).findViewById(R.id.iv_head));
        answerPermissions(feedback, -1, 0, 0);
        waitForToast("未获取权限,请到应用中设置");
        shadowOf(feedback.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The grid holds one cell to start with, and each pick adds one, taking it to 2 and then
        // 3.
        for (int count = 2; count <= 3; count++) {
            tap(layout(grid).getChildAt(0).findViewById(R.id.iv_head));
            pickImage(feedback, 0);
            int expected = count;
            waitUntil(() -> grid.getAdapter().getItemCount() == expected);
        }
        // Deleting the second cell leaves 2 cells, so only one picture remains to send.
        tap(layout(grid).getChildAt(1).findViewById(R.id.iv_delete));
        assertEquals(2, grid.getAdapter().getItemCount());

        type(feedback, R.id.et_contract, "13800000000");
        // A submit while the server is down fails, leaves no loading state and keeps the screen
        // open.
        offline(() -> click(feedback, R.id.btn_submit));
        assertFalse(WalletTest.loading() || feedback.isFinishing());
        click(feedback, R.id.btn_submit);
        waitForToast("提交成功");
        assertTrue(feedback.isFinishing());
        assertEquals("体验用户", user().getNickname());
        // Reads the server's stored proposals by reflection (AppTest.server, then its backend
        // field); the last one is this feedback.
        List<?> proposals = (List<?>) field(field(field(AppTest.class, "server"), "backend"), "proposals");
        String sent = proposals.get(proposals.size() - 1).toString();
        assertTrue(sent, sent.contains("希望增加门店") && sent.contains("13800000000"));
        // Splitting on "upload-" into two pieces means exactly one uploaded file was sent, not the
        // deleted one.
        assertEquals(sent, 2, sent.split("upload-").length);
        assertFalse(sent, sent.contains("open"));
    }

    @Test
    public void profileChangesShowOnMine() throws Exception {
        loginSeedUser();
        // The controller is kept so the screen can be paused and resumed after editing.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View mine = mine(controller.get());
        tap(mine.findViewById(R.id.rel_head));
        PersonalActivity personal = next(controller.get(), PersonalActivity.class);
        assertEquals("体验用户", text(personal, R.id.tv_nickname));
        assertEquals("男", text(personal, R.id.tv_sex));

        click(personal, R.id.rel_nickname);
        // An empty nickname is refused.
        answer("");
        waitForToast("内容不能为空");
        click(personal, R.id.rel_nickname);
        answer("小王");
        waitUntil(() -> "小王".equals(user().getNickname()));
        click(personal, R.id.rel_sign);
        answer("周末自驾");
        waitUntil(() -> "周末自驾".equals(user().getSign()));
        click(personal, R.id.rel_sex);
        // The sex choices show in a list dialog held by the DialogFragment tagged "list"; row 1 is
        // 女.
        ListView sexes = ((android.support.v7.app.AlertDialog) ((DialogFragment) personal.getSupportFragmentManager()
                .findFragmentByTag("list")).getDialog()).getListView();
        sexes.performItemClick(sexes.getChildAt(1), 1, 1);
        waitUntil(() -> "女".equals(text(personal, R.id.tv_sex)));
        click(personal, R.id.rel_avatar);
        tap(personal.getSupportFragmentManager().findFragmentByTag("SelCamera").getView().findViewById(R.id.btn_album));
        // pickImage checks that the album was started with request code 1102 before answering.
        pickImage(personal, 1102);
        waitForToast("上传成功");

        // Pausing and resuming MainActivity shows the new nickname on the mine tab.
        controller.pause().resume();
        assertEquals("小王", text(mine, R.id.tv_name));
        // Dropping the cached user and reloading it from the server shows that each change was
        // saved; 女 comes back as sex 2.
        BaseApplication.getInstance().setUserInfo(null);
        fragment(controller.get(), MineFragment.class).loadUserInfo();
        waitUntil(() -> user() != null);
        assertEquals("小王/周末自驾/2", user().getNickname() + "/" + user().getSign() + "/" + user().getSex());
        assertTrue(user().getUserPhoto(), user().getUserPhoto().contains("/app/files/upload-"));
    }

    @Test
    public void webPageShowsTitleUrlLinksAndFileChooser() throws Exception {
        loginSeedUser();
        MainActivity main = start(MainActivity.class);
        tap(mine(main).findViewById(R.id.tv_question));
        WebViewActivity page = next(main, WebViewActivity.class);
        assertEquals("使用指南", text(page, R.id.tv_toolbar_title));
        // The page loads the full help URL with type=1 and the user's id.
        assertEquals("http://www.carportal.example:8080/wzqc/api/system/getHtml.wz?type=1&userId=" + user().getId(), loaded(page));

        WebView web = page.findViewById(R.id.webView_detail);
        // A tel: link is taken over by the page and started as its own intent, while an http link
        // loads in the same view.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
        assertEquals(Uri.parse("tel:10086"), shadowOf(page).getNextStartedActivity().getData());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.carportal.example/next.html");
        assertEquals("http://www.carportal.example/next.html", loaded(page));

        AtomicReference<Uri[]> chosen = new AtomicReference<>();
        ValueCallback<Uri[]> callback = chosen::set;
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, null);
        // The negative button opens the album (request code 1), and the picked file comes back
        // through the chooser callback.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(Uri.fromFile(pickImage(page, 1)), chosen.get()[0]);

        // The camera asks for its permission first, then opens once it is granted.
        shadowOf(page.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, null);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // Granting the camera permission starts the capture intent.
        answerPermissions(page, 0);
        ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera returns no data, so the chooser gets the app's own file ending in
        // "_upload.png".
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertTrue(chosen.get()[0].getPath().endsWith("_upload.png"));
    }

    /** Answers the picker the screen started last (with this request code) with a PNG file. */
    private static File pickImage(Activity activity, int requestCode) throws Exception {
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Fails unless the screen's latest started activity used this request code.
        assertEquals(requestCode, pick.requestCode);
        // nanoTime keeps file names apart across repeated picks.
        File png = new File(activity.getCacheDir(), "pick" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadowOf(Looper.getMainLooper()).idle();
        return png;
    }

    /** The user's answer (0 granted, -1 denied) to the permission request the screen made last. */
    private static void answerPermissions(Activity activity, int... results) {
        // The answers are matched to the permissions in the order they were requested.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void answer(String text) {
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(text);
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** A tap, and the posts it makes (ButterKnife takes the next tap only after its post ran). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView cityList(MainActivity main) {
        click(main, R.id.ll_location);
        // The list is laid out before it is returned so its rows exist to read and click.
        return layout(main.getSupportFragmentManager().findFragmentByTag("CityPicker").getView().findViewById(R.id.lv_city));
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static View mine(MainActivity main) {
        click(main, R.id.rb_mine);
        return fragment(main, MineFragment.class).getView();
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        // Takes the first fragment of that class among those MainActivity's fragment manager
        // holds.
        return type.cast(main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private static View section(RecyclerView list, int position) {
        return layout(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String loaded(WebViewActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.webView_detail)).getLastLoadedUrl();
    }

    private static List<HomeSectionType> types(List<HomeData> data) {
        return data.stream().map(HomeData::getType).collect(Collectors.toList());
    }

    private static <V extends View> V layout(V view) {
        // Pending posts run before measuring, and the 1080×20000 size is large enough for the
        // whole feed to bind its rows.
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
        return view;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only visible TextViews are collected, but children of hidden groups are still visited.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
