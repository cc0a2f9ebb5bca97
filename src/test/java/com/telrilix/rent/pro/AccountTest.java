/*
 * Drives the account screens through Robolectric from tap to server reply: SMS and password login,
 * registration, password reset, phone change, logout and the version update. setUp clears
 * ActivityUtil's activities list and tees System.out into a buffer, and restoreOut puts the real
 * stream back. getCode taps the screen's send button and then reads the latest SMS code for a
 * phone out of that buffer. deny refuses one runtime permission and hands the result to the
 * activity by hand, while assertMessage waits for an expected toast and then requires that no
 * loading dialog is still showing.
 */
package com.telrilix.rent.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.telrilix.rent.pro.base.BaseApplication;
import com.telrilix.rent.pro.ui.LaunchActivity;
import com.telrilix.rent.pro.ui.MainActivity;
import com.telrilix.rent.pro.ui.VersionUpdateActivity;
import com.telrilix.rent.pro.ui.login.ForgotPwdActivity;
import com.telrilix.rent.pro.ui.login.LoginActivity;
import com.telrilix.rent.pro.ui.login.LoginByPwdActivity;
import com.telrilix.rent.pro.ui.login.RegisterActivity;
import com.telrilix.rent.pro.ui.mine.EditPhoneActivity;
import com.telrilix.rent.pro.ui.mine.EditPhoneNewActivity;
import com.telrilix.rent.pro.ui.mine.SettingActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActivityUtil;
import unnamed.AppUtil;

public class AccountTest extends AppTest {
    /**
     * Collects every byte printed during a test; JUnit creates a new instance for each test
     * method, so the buffer starts empty and getCode only sees this test's output.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void setUp() throws Exception {
        // Activities of earlier tests are never destroyed: only this test's are running.
        ((List<?>) field(ActivityUtil.class, "activities")).clear();
        // The server prints the SMS codes it sends; keep a copy of the output to read them.
        stdout = System.out;
        // Every byte goes to both the original stream and the buffer, so the console still shows
        // the output while getCode can search it.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                stdout.write(b);
                out.write(b);
            }
        }, true));
    }

    @After
    public void restoreOut() {
        // Without restoring, later tests would keep writing through this test's tee into its
        // buffer.
        System.setOut(stdout);
    }

    @Test
    public void smsCodeLoginSavesSessionAndOpensMain() {
        LoginActivity login = openLogin();
        type(login, R.id.et_phone, SEED_MOBILE);
        type(login, R.id.et_sms_code, getCode(login, R.id.btn_sms_code, SEED_MOBILE));
        // The button text ending in the countdown suffix shows that the code request succeeded and
        // the resend timer started.
        assertTrue(text(login, R.id.btn_sms_code).endsWith("秒后重新获取"));
        click(login, R.id.btn_login);
        waitForToast("登录成功");
        next(login, MainActivity.class);
        // The session's user id must equal the id of the account user() returns, and a token must
        // be stored.
        assertEquals(user().getId().intValue(), BaseApplication.getInstance().getUserId());
        assertNotNull(BaseApplication.getInstance().getToken());
    }

    @Test
    public void smsCodeLoginChecksShowMessageAndEndLoading() {
        LoginActivity login = openLogin();
        // The checks run in the order empty phone, malformed phone, wrong code, and each
        // assertMessage also requires the loading dialog to be gone.
        click(login, R.id.btn_sms_code);
        assertMessage("手机号不能为空");
        type(login, R.id.et_phone, "11100000000");
        click(login, R.id.btn_sms_code);
        assertMessage("手机号格式不对");
        type(login, R.id.et_phone, SEED_MOBILE);
        type(login, R.id.et_sms_code, "1");
        click(login, R.id.btn_login);
        assertMessage("验证码错误");
        // A refused login leaves the stored user id at -1, the same value logout leaves behind.
        assertEquals(-1, BaseApplication.getInstance().getUserId());
        // Refusing the phone-state grant sends nothing.
        deny(login, R.id.btn_sms_code, Manifest.permission.READ_PHONE_STATE);
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordLoginShowsServerMessageThenOpensMain() {
        LoginActivity login = openLogin();
        type(login, R.id.et_phone, SEED_MOBILE);
        click(login, R.id.btn_pwd_login);
        // The phone typed on the SMS screen must carry over to the password screen.
        LoginByPwdActivity byPwd = next(login, LoginByPwdActivity.class);
        assertEquals(SEED_MOBILE, text(byPwd, R.id.et_phone));
        type(byPwd, R.id.et_pwd, "wrong");
        click(byPwd, R.id.btn_login);
        assertMessage("密码错误");
        type(byPwd, R.id.et_pwd, SEED_PASSWORD);
        click(byPwd, R.id.btn_login);
        waitForToast("登录成功");
        next(byPwd, MainActivity.class);
    }

    @Test
    public void registerKeepsPhoneForLogin() {
        LaunchActivity launch = start(LaunchActivity.class);
        click(launch, R.id.tv_guide_skip);
        // The login activity is built from the exact intent the launch screen started, and its
        // controller is kept so the screen can be paused and resumed around registration.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(launch).getNextStartedActivity()).setup();
        shadowOf(login.get()).clickMenuItem(R.id.menu_register);
        // Pausing here and resuming after registration makes the login screen go through onResume
        // again, where the test expects it to refill the phone field from what registration saved
        // under login_username.
        login.pause();
        RegisterActivity register = next(login.get(), RegisterActivity.class);
        click(register, R.id.tv_xieyi);
        // The agreement link must start a screen with the int extra type set to 0; the default of
        // -1 would mean the extra is missing.
        assertEquals(0, shadowOf(register).getNextStartedActivity().getIntExtra("type", -1));
        String phone = newPhone();
        register(register, phone, "pwd123");
        login.resume();
        assertEquals(phone, text(login.get(), R.id.et_phone));
    }

    @Test
    public void registerChecksShowMessageAndEndLoading() {
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.et_phone, SEED_MOBILE);
        type(register, R.id.et_pwd, "pwd123");
        // The missing code is reported first; with a valid code, SEED_MOBILE is then refused as
        // already registered and the screen stays open.
        click(register, R.id.btn_register);
        assertMessage("验证码不能为空");
        type(register, R.id.et_sms_code, getCode(register, R.id.btn_sms_code, SEED_MOBILE));
        click(register, R.id.btn_register);
        assertMessage("手机号已注册");
        assertTrue(!register.isFinishing());
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        // The test relies on newPhone returning a number that is not yet registered, so that
        // registration succeeds.
        String phone = newPhone();
        register(start(RegisterActivity.class), phone, "old123");
        LoginActivity login = openLogin();
        click(login, R.id.btn_pwd_login);
        LoginByPwdActivity byPwd = next(login, LoginByPwdActivity.class);
        click(byPwd, R.id.btn_forget_pwd);
        ForgotPwdActivity forgot = next(byPwd, ForgotPwdActivity.class);
        type(forgot, R.id.et_phone, phone);
        type(forgot, R.id.et_sms_code, getCode(forgot, R.id.btn_sms_code, phone));
        type(forgot, R.id.et_new_pwd, "new123");
        // A mismatching second entry must be refused with a message; the matching pair then saves
        // and closes the screen.
        type(forgot, R.id.et_new_pwd_again, "new124");
        click(forgot, R.id.btn_save);
        assertMessage("2次输入密码不一致");
        type(forgot, R.id.et_new_pwd_again, "new123");
        click(forgot, R.id.btn_save);
        waitForToast("保存成功");
        assertTrue(forgot.isFinishing());
        // Closing the reset screen returns to the password screen with the reset phone already
        // filled in.
        assertEquals(phone, text(byPwd, R.id.et_phone));
        type(byPwd, R.id.et_pwd, "old123");
        click(byPwd, R.id.btn_login);
        waitForToast("密码错误");
        type(byPwd, R.id.et_pwd, "new123");
        click(byPwd, R.id.btn_login);
        waitForToast("登录成功");
        // Settings' change-password entry opens the same screen for a signed-in user.
        SettingActivity settings = openSettings();
        click(settings, R.id.rel_edit_pwd);
        next(settings, ForgotPwdActivity.class);
    }

    @Test
    public void changedPhoneIsUsedForNextLogin() {
        String phone = newPhone();
        register(start(RegisterActivity.class), phone, "pwd123");
        login(phone, "pwd123");
        SettingActivity settings = openSettings();
        assertEquals(phone, text(settings, R.id.tv_phone));
        click(settings, R.id.rel_edit_phone);
        EditPhoneActivity edit = next(settings, EditPhoneActivity.class);
        click(edit, R.id.btn_next);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        String newPhone = newPhone();
        type(edit, R.id.tv_pwd, "pwd123");
        click(edit, R.id.btn_next);
        EditPhoneNewActivity editNew = next(edit, EditPhoneNewActivity.class);
        type(editNew, R.id.et_phone, newPhone);
        type(editNew, R.id.et_vcode, getCode(editNew, R.id.btn_vcode, newPhone));
        click(editNew, R.id.btn_submit);
        waitForToast("修改成功");
        assertTrue(editNew.isFinishing());
        // Logging in with the new number and the same password shows the account moved, and user()
        // must report the new mobile.
        login(newPhone, "pwd123");
        assertEquals(newPhone, user().getMobile());
    }

    @Test
    public void logoutClearsSessionAndNextStartGoesToLogin() throws Exception {
        loginSeedUser();
        SettingActivity settings = openSettings();
        // The first logout runs inside offline(...); it must leave no loading dialog and keep the
        // screen open, unlike the second logout below.
        offline(() -> click(settings, R.id.btn_logout));
        assertMessage(null);
        assertTrue(!settings.isFinishing());
        click(settings, R.id.btn_logout);
        waitUntil(settings::isFinishing);
        assertEquals(-1, BaseApplication.getInstance().getUserId());
        assertEquals(null, BaseApplication.getInstance().getToken());
        // With first_launch set and no session left, the launch screen must end on login; idleFor
        // runs the main looper's tasks due within the next 3 seconds.
        AppUtil.getSpUtils().putBoolean("first_launch", true);
        LaunchActivity launch = start(LaunchActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        next(launch, LoginActivity.class);
    }

    @Test
    public void versionUpdateCancelsOrDownloadsFromServer() throws Exception {
        SettingActivity settings = openSettings();
        // tv_version must show 1.0.0, the versionName that is later raised to 1.1.0 below.
        assertEquals("1.0.0", text(settings, R.id.tv_version));
        click(settings, R.id.rel_version);
        // The update screen opens only after the version check answers, so the test waits for the
        // start instead of reading it at once.
        VersionUpdateActivity update = waitForNext(settings, VersionUpdateActivity.class);
        click(update, R.id.btn_cancel);
        assertTrue(update.isFinishing());
        click(settings, R.id.rel_version);
        update = waitForNext(settings, VersionUpdateActivity.class);
        assertTrue(text(update, R.id.tv_update).contains("新增门店还车"));
        // Refusing the storage grant downloads nothing.
        deny(update, R.id.btn_update, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals("未开启存储权限，请到应用配置开启权限", ShadowToast.getTextOfLatestToast());
        // Once storage is granted, the same button must download, close the screen and start an
        // install intent for an APK.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(update, R.id.btn_update);
        waitUntil(update::isFinishing);
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download is read back from update.apk in the cache directory as a zip, and its
        // version.txt entry must hold the expected text.
        try (ZipFile apk = new ZipFile(new File(update.getCacheDir(), "update.apk"))) {
            assertEquals("files/rental-1.1.0.apk", new String(apk.getInputStream(apk.getEntry("version.txt")).readAllBytes(), StandardCharsets.UTF_8));
        }
        // The installed version is the server's.
        shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName()).versionName = "1.1.0";
        click(settings, R.id.rel_version);
        // With the versionName now matching, the same tap must report being up to date.
        assertMessage("已经是最新版本");
        // Phone edits need a signed-in user.
        click(settings, R.id.rel_edit_phone);
        next(settings, LoginActivity.class);
    }

    /** The login screen a first start leads to: the guide, then skip. */
    private static LoginActivity openLogin() {
        LaunchActivity launch = start(LaunchActivity.class);
        click(launch, R.id.tv_guide_skip);
        return next(launch, LoginActivity.class);
    }

    /** Settings, from the 我的 tab of the main screen. */
    private static SettingActivity openSettings() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_mine);
        click(main, R.id.iv_setting);
        return next(main, SettingActivity.class);
    }

    private static <T extends Activity> T waitForNext(Activity from, Class<T> type) {
        // Polls until a start is recorded; peek does not remove the intent, leaving it for next.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /** Registers through the register screen. */
    private void register(RegisterActivity register, String phone, String password) {
        type(register, R.id.et_phone, phone);
        type(register, R.id.et_sms_code, getCode(register, R.id.btn_sms_code, phone));
        type(register, R.id.et_pwd, password);
        click(register, R.id.btn_register);
        waitForToast("注册成功");
        // Registration must also save the phone under login_username, which the login screen's
        // refill depends on.
        assertEquals(phone, AppUtil.getSpUtils().getString("login_username", null));
    }

    /** Taps the screen's get-code button and returns the code the server sent. */
    private String getCode(Activity activity, int button, String phone) {
        click(activity, button);
        // The button turning disabled marks the send as done; assertMessage(null) then checks that
        // no loading dialog remains.
        waitUntil(() -> !activity.findViewById(button).isEnabled());
        assertMessage(null);
        // Searches all of this test's output; the loop keeps the last match, so after codes 1234
        // and then 5678 for the same phone it returns 5678, and it returns null if the phone got
        // none.
        Matcher m = Pattern.compile("SMS to " + phone + ": (\\d+)").matcher(out.toString());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** Taps the button and refuses the permission in the system dialog it opens. */
    private static void deny(Activity activity, int button, String permission) {
        // Denying first makes the activity's own check fail so that it asks; the shadow records
        // the request without answering it, so the result is built here and delivered by hand.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permission);
        click(activity, button);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        // Only the named permission is refused and any other asked alongside it is granted, so [A,
        // READ_PHONE_STATE] yields [GRANTED, DENIED] when READ_PHONE_STATE is denied.
        for (int i = 0; i < asked.length; i++) {
            results[i] = asked[i].equals(permission) ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, results);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The message shows, and no loading view stays up. */
    private static void assertMessage(String message) {
        // A null message skips the toast wait and only checks that the most recent dialog is
        // missing or hidden.
        if (message != null) {
            waitForToast(message);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("loading still shown", dialog == null || !dialog.isShowing());
    }
}
