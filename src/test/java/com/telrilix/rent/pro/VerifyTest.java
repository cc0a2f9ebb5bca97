/*
 * Robolectric tests for the identity verification flow, driven through the app's own screens.
 * RealNameActivity collects three card photos, a name and a card number, then starts
 * JiaShiVerifyActivity for a result, passing a VerifyDto in the intent; that activity's result
 * comes back to the card screen. An unverified user who taps 提交 on the rental confirmation is sent
 * to the licence screen, or to NetCarAuthActivity for 网约车. After a successful upload, the same tap
 * reports the review toast. The helpers reach these screens, answer camera, album and date dialogs
 * as the system would, and register fresh accounts so the confirmation sees an unverified user.
 */
package com.telrilix.rent.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.telrilix.rent.pro.base.BaseApplication;
import com.telrilix.rent.pro.model.entity.UserInfo;
import com.telrilix.rent.pro.model.entity.VerifyDto;
import com.telrilix.rent.pro.ui.MainActivity;
import com.telrilix.rent.pro.ui.rentcar.JiaShiVerifyActivity;
import com.telrilix.rent.pro.ui.rentcar.MoreStoreActivity;
import com.telrilix.rent.pro.ui.rentcar.NetCarAuthActivity;
import com.telrilix.rent.pro.ui.rentcar.RealNameActivity;
import com.telrilix.rent.pro.ui.rentcar.RentCarActivity;
import com.telrilix.rent.pro.ui.rentcar.RentCarListActivity;
import com.telrilix.rent.pro.ui.rentcar.RentCarNormalConfirmActivity;
import com.telrilix.rent.pro.ui.rentcar.RentCarNormalDetailActivity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.RegisterPresenter;

/**
 * Tests that need the confirmation to open a verification screen register a fresh user, whose
 * account is not yet verified. Tests that only open the card screen from the Mine tab log in the
 * seed user.
 */
public class VerifyTest extends AppTest {
    @Test
    public void identityCardUploadsOpenLicenceStepAndItsResultComesBack() throws IOException {
        loginSeedUser();
        RealNameActivity real = openRealName();
        ShadowActivity.IntentForResult next = cards(real);
        // The card step hands everything it gathered to the licence step in one serializable
        // VerifyDto under this extra key.
        VerifyDto dto = (VerifyDto) next.intent.getSerializableExtra("com.qianseit.westore.EXTRA_DATA");
        assertEquals("张三", dto.getName());
        assertEquals("310101199001011234", dto.getCardNo());
        // All three photo fields hold upload paths, so each photo was sent to the server before
        // 下一步 was allowed.
        for (String url : new String[]{dto.getCardFace(), dto.getCardReverse(), dto.getCardHold()}) {
            assertTrue(url, url.contains("/files/upload-"));
        }
        // The licence screen is started with the very intent the card screen sent. Then RESULT_OK
        // is delivered back to the card screen, which must finish and pass RESULT_OK on to its own
        // caller.
        start(JiaShiVerifyActivity.class, next.intent);
        shadowOf(real).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(real.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(real).getResultCode());
    }

    @Test
    public void licenceSubmitFromConfirmationLeavesVerificationInReview() throws Exception {
        newUser();
        RentCarNormalConfirmActivity confirm = openConfirm(false);
        RealNameActivity real = submitUnverified(confirm, RealNameActivity.class);
        JiaShiVerifyActivity licence = start(JiaShiVerifyActivity.class, cards(real).intent);
        // One camera photo and one album photo, so both ways of answering the picker are covered.
        pick(licence, R.id.iv_drivingLicense, true);
        pick(licence, R.id.iv_drivingCopy, false);
        // The validity field takes two dates in turn, a start and then an end, and shows them
        // joined by 至.
        click(licence, R.id.et_drivingValidity);
        date(licence, 2020, 0, 1);
        date(licence, 2026, 0, 1);
        assertEquals("2020-01-01至2026-01-01", text(licence.getWindow().getDecorView(), R.id.et_drivingValidity));
        click(licence, R.id.et_drivingFirstUse);
        // DatePickerDialog months are zero-based, so 5 here means June.
        date(licence, 2014, 5, 1);
        type(licence, R.id.et_drivingNo, "310000123456");
        // The first submit fails with no network. The loading indicator must be gone afterwards,
        // and the filled form must stay intact so that the second tap can succeed.
        offline(() -> click(licence, R.id.btn_submit));
        assertFalse(TimeShareTest.loading());
        click(licence, R.id.btn_submit);
        waitForToast("提交成功");
        assertTrue(licence.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(licence).getResultCode());
        // The account now has a pending submission, so the confirmation no longer opens a
        // verification screen and shows the review toast instead.
        click(confirm, R.id.btn_submit);
        waitForToast("认证审核中,请稍候尝试");
    }

    @Test
    public void netCarPermitFromConfirmationIsUploadedAndInReview() throws Exception {
        newUser();
        // Choosing 网约车 makes the confirmation ask for the ride-hailing permit rather than the card
        // step.
        RentCarNormalConfirmActivity confirm = openConfirm(true);
        NetCarAuthActivity permit = submitUnverified(confirm, NetCarAuthActivity.class);
        // Tapping the photo here goes straight to the album with ACTION_PICK, with no camera or
        // album chooser first.
        click(permit, R.id.iv_head);
        ShadowActivity.IntentForResult album = shadowOf(permit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // The album's answer is a content Uri in the result data; image writes a real PNG at that
        // Uri first, so the app has something to decode.
        shadowOf(permit).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(image(permit, null)));
        ImageView head = (ImageView) permit.findViewById(R.id.iv_head);
        waitUntil(() -> head.getDrawable() instanceof TransitionDrawable); // the placeholder fades into the photo
        // Same offline-then-online pattern as the licence test: a failed upload must clear the
        // loading state and leave the photo in place for a retry.
        offline(() -> click(permit, R.id.btn_submit));
        assertFalse(TimeShareTest.loading());
        click(permit, R.id.btn_submit);
        waitForToast("提交成功");
        assertTrue(permit.isFinishing());
        click(confirm, R.id.btn_submit);
        waitForToast("认证审核中,请稍候尝试");
    }

    @Test
    public void netCarPermitNeedsGrantsAndPhoto() throws IOException {
        newUser();
        RentCarNormalConfirmActivity confirm = openConfirm(true);
        NetCarAuthActivity permit = submitUnverified(confirm, NetCarAuthActivity.class);
        // Submitting with no photo is rejected before any upload.
        submit(permit, R.id.btn_submit, "上传图片不能为空");

        // The shadow only records the permission request and never answers it. So the results are
        // computed from checkSelfPermission, which now reports CAMERA as denied, and handed to the
        // activity by hand.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        click(permit, R.id.iv_head);
        ShadowActivity.PermissionsRequest request = shadowOf(permit).getLastRequestedPermission();
        int[] results = Arrays.stream(request.requestedPermissions).mapToInt(permit::checkSelfPermission).toArray();
        permit.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // The denial toast is posted to the main looper, so it runs before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未获取权限,请到应用中设置", ShadowToast.getTextOfLatestToast());

        // Granted, but the album pick is cancelled: still no photo.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(permit, R.id.iv_head);
        // A cancelled pick carries no data, so the photo slot stays empty.
        shadowOf(permit).receiveResult(shadowOf(permit).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        submit(permit, R.id.btn_submit, "上传图片不能为空");
    }

    @Test
    public void cardAndLicenceFormsCheckInOrder() throws IOException {
        loginSeedUser();
        RealNameActivity real = openRealName();
        // Each submit asserts the first missing item. The sequence therefore pins the order of the
        // checks: face, reverse, hold, name, card number.
        submit(real, R.id.btn_next, "请上传身份证正面");
        pick(real, R.id.iv_cardFace, true);
        submit(real, R.id.btn_next, "请上传身份证反面");
        pick(real, R.id.iv_cardReverse, false);
        submit(real, R.id.btn_next, "请上传手持身份证照片");
        pick(real, R.id.iv_cardHold, false);
        // A name of only a space is rejected just like an empty one.
        type(real, R.id.et_name, " ");
        submit(real, R.id.btn_next, "请输入姓名");
        type(real, R.id.et_name, "张三");
        type(real, R.id.et_cardNo, "");
        submit(real, R.id.btn_next, "请输入身份证号");
        type(real, R.id.et_cardNo, "310101199001011234");
        click(real, R.id.btn_next);

        // The licence screen is started by hand with the intent the card screen queued.
        JiaShiVerifyActivity licence = start(JiaShiVerifyActivity.class, shadowOf(real).getNextStartedActivityForResult().intent);
        submit(licence, R.id.btn_submit, "请上传驾驶证");
        pick(licence, R.id.iv_drivingLicense, false);
        submit(licence, R.id.btn_submit, "请上传驾驶证副本");
        pick(licence, R.id.iv_drivingCopy, true);
        // The date checks come after both photos: validity first, then first-use date, then the
        // archive number.
        submit(licence, R.id.btn_submit, "请选择驾驶证有效期日期");
        click(licence, R.id.et_drivingValidity);
        date(licence, 2020, 0, 1);
        date(licence, 2026, 0, 1);
        submit(licence, R.id.btn_submit, "请选择驾驶证初次领用日期");
        click(licence, R.id.et_drivingFirstUse);
        date(licence, 2014, 5, 1);
        submit(licence, R.id.btn_submit, "请输入档案编号");
    }

    /** Mine tab, the verification row, and the screen it opened. */
    private RealNameActivity openRealName() {
        // Mine tab, then the verification row; next returns the activity that row started.
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_mine);
        click(main, R.id.rel_verify_id);
        return next(main, RealNameActivity.class);
    }

    /**
     * Home's 租车, the 普通租车 tab (网约车 when asked), a store to pick up and to return at, 立即租车, the first car,
     * and its 立即预订: the confirmation whose 提交 checks the verification.
     */
    private static RentCarNormalConfirmActivity openConfirm(boolean netCar) {
        MainActivity main = start(MainActivity.class);
        // The home layout is waited for, since the 租车 entry may not be inflated yet.
        waitUntil(() -> main.findViewById(R.id.ll_zuche) != null);
        click(main, R.id.ll_zuche);
        RentCarActivity rent = next(main, RentCarActivity.class);
        // Store picking runs only once the application has recorded a location.
        waitUntil(() -> BaseApplication.getInstance().getLocation() != null);
        rent.findViewById(R.id.radioGroup).findViewById(R.id.rb_normal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The normal-rental form lives in a fragment tagged "normal", found only after the tab
        // click has been idled through.
        View form = rent.getSupportFragmentManager().findFragmentByTag("normal").getView();
        if (netCar) {
            form.findViewById(R.id.rb_wangyue).performClick();
        }
        // Pickup and return stores are chosen the same way. The form starts MoreStoreActivity for
        // a result, and the test starts that activity itself with the queued intent and taps its
        // first store. Its result code and intent are then handed back to the rent screen as the
        // system would.
        for (int id : new int[]{R.id.tv_from_address, R.id.tv_go_address}) {
            form.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult request = shadowOf(rent).getNextStartedActivityForResult();
            MoreStoreActivity stores = start(MoreStoreActivity.class, request.intent);
            firstRow(stores, R.id.recyclerView_right);
            shadowOf(rent).receiveResult(request.intent, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        }
        form.findViewById(R.id.btn_rent_car).performClick();
        RentCarListActivity list = next(rent, RentCarListActivity.class);
        firstRow(list, R.id.recyclerView);
        RentCarNormalDetailActivity detail = next(list, RentCarNormalDetailActivity.class);
        // The detail screen loads asynchronously; confirming before the name appears would book
        // with no car data.
        waitUntil(() -> !text(detail.getWindow().getDecorView(), R.id.tv_name).isEmpty());
        click(detail, R.id.btn_confirm);
        return next(detail, RentCarNormalConfirmActivity.class);
    }

    private static void firstRow(Activity activity, int id) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        // Rows arrive from an asynchronous load, so the list is polled until it has at least one
        // child.
        waitUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 提交 on the confirmation of a user not yet verified: the verification screen it opens. */
    private static <T extends Activity> T submitUnverified(RentCarNormalConfirmActivity confirm, Class<T> type) {
        // getNextStartedActivity consumes the queue. Draining it here drops the store pickers
        // started on the way, so next after the tap finds only the verification screen.
        while (shadowOf(confirm).getNextStartedActivity() != null) {
            // screens the way here started (the store pickers) are not the one looked for
        }
        click(confirm, R.id.btn_submit);
        // The verification check is asynchronous. peek waits for the start without consuming it,
        // so next can still take it.
        waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        return next(confirm, type);
    }

    /** A small PNG written by the picking app: the album's file, or the camera's output Uri. */
    private static Uri image(Activity activity, Uri out) throws IOException {
        // The camera path passes the EXTRA_OUTPUT Uri the app supplied and expects filled; the
        // album path passes null and gets a file in the cache directory.
        Uri uri = out != null ? out : Uri.fromFile(new File(activity.getCacheDir(), "album.png"));
        try (OutputStream stream = activity.getContentResolver().openOutputStream(uri)) {
            // A 64×48 gray bitmap saved as PNG is enough to decode and upload; PNG is lossless, so
            // the quality argument of 100 has no effect.
            Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return uri;
    }

    /** The three card photos (the face one recognised by the server) and "下一步": the licence step it starts. */
    private static ShadowActivity.IntentForResult cards(RealNameActivity real) throws IOException {
        pick(real, R.id.iv_cardFace, true);
        pick(real, R.id.iv_cardReverse, false);
        pick(real, R.id.iv_cardHold, false);
        click(real, R.id.btn_next);
        ShadowActivity.IntentForResult next = shadowOf(real).getNextStartedActivityForResult();
        // 下一步 must have started the licence step for a result, not some other screen.
        assertEquals(JiaShiVerifyActivity.class.getName(), next.intent.getComponent().getClassName());
        return next;
    }

    /** Taps a photo, chooses camera or album, and answers with a real image as the other app would. */
    private static void pick(FragmentActivity activity, int id, boolean camera) throws IOException {
        click(activity, id);
        // The chooser is a DialogFragment tagged "SelCamera", shown synchronously by the click.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SelCamera");
        dialog.getView().findViewById(camera ? R.id.btn_camera : R.id.btn_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Album intents carry no EXTRA_OUTPUT, so the extra is null and a cache file is used
        // instead.
        Uri uri = image(activity, started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // Toasts are cleared so that waitForToast matches this upload's 上传成功, not one left from an
        // earlier pick.
        ShadowToast.reset();
        // A camera result carries no data; the app reads the output Uri it gave the camera. Album
        // results carry the picked Uri as data.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, camera ? null : new Intent().setData(uri));
        waitForToast("上传成功");
    }

    /** Sets and confirms the date picker on screen. */
    private static void date(FragmentActivity activity, int year, int month, int day) {
        // The picker is a DialogFragment tagged "date" wrapping a DatePickerDialog. Pressing its
        // positive button delivers the date to the field the last click opened.
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("date");
        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asserts the latest toast right after the click, so validation must run synchronously on that
     * click.
     */
    private static void submit(Activity activity, int id, String message) {
        click(activity, id);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** A fresh account through the app's own presenter, then logged in. */
    private static void newUser() {
        // The one-element array lets the anonymous view call register on the same presenter once
        // the SMS code arrives. Registration therefore chains send-code, register and user info
        // without the test supplying a code. showError fails the test; only showUserInfo sets
        // done, which is awaited before logging in with the new phone.
        String phone = newPhone();
        AtomicBoolean done = new AtomicBoolean();
        RegisterPresenter[] presenter = new RegisterPresenter[1];
        presenter[0] = new RegisterPresenter(new RegisterPresenter.RegisterView() {
            @Override
            public void showSmsCode(String smsCode) {
                presenter[0].register(phone, smsCode, SEED_PASSWORD);
            }

            @Override
            public void showUserInfo(UserInfo userInfo) {
                done.set(true);
            }

            @Override
            public void showError(String message) {
                throw new AssertionError(message);
            }
        });
        presenter[0].sendRegisterSmsCode(phone);
        waitUntil(done::get);
        login(phone, SEED_PASSWORD);
    }
}
