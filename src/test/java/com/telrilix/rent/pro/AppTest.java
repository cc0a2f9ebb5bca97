package com.telrilix.rent.pro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telrilix.rent.pro.base.BaseApplication;
import com.telrilix.rent.pro.model.entity.UserInfo;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ApiServer;
import unnamed.LoginPresenter;

/**
 * Base of the app's tests: the local API server runs once per test JVM and the app points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** A user of the server's seed data. */
    public static final String SEED_MOBILE = "13800000000";
    public static final String SEED_PASSWORD = "123456";
    private static ApiServer server;
    private static int phones;

    @Before
    public void startServer() throws Exception {
        synchronized (AppTest.class) {
            if (server == null) {
                server = ApiServer.start(0);
                System.setProperty("rental.api.url", server.url());
            }
        }
        // FileProvider keeps the paths of the first app it served; each test has new data folders.
        ((java.util.Map<?, ?>) field(android.support.v4.content.FileProvider.class, "sCache")).clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A phone number no test has used yet. */
    public static synchronized String newPhone() {
        return String.format("1390000%04d", ++phones);
    }

    /** A field of the object's class, or a static one of the given class. */
    static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The step with the server down, as with no network: its request fails and the app says so. */
    public static void offline(Runnable step) throws Exception {
        server.pause();
        try {
            ShadowToast.reset();
            step.run();
            waitForToast("网络连接失败，请稍后重试");
        } finally {
            server.resume();
        }
    }

    /** Logs in through the app's own presenter, which saves the session. */
    public static void login(String mobile, String password) {
        AtomicReference<String> result = new AtomicReference<>();
        new LoginPresenter(new LoginPresenter.LoginView() {
            @Override
            public void showSmsCode(String smsCode) {
            }

            @Override
            public void onLoginSuccess(int userId) {
                result.set("ok");
            }

            @Override
            public void showError(String message) {
                result.set(message);
            }
        }).login(1, mobile, password);
        waitUntil(() -> result.get() != null);
        assertTrue(result.get(), "ok".equals(result.get()));
    }

    public static void loginSeedUser() {
        login(SEED_MOBILE, SEED_PASSWORD);
    }

    public static UserInfo user() {
        return BaseApplication.getInstance().getUserInfo();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Starts the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), type.getName().equals(intent.getComponent().getClassName()));
        return start(type, intent);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
