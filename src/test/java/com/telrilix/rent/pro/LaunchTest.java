/*
 * Drives the launch screen under Robolectric through its three start paths. On a first run the
 * guide shows, and skipping it stores the first_launch flag. On a later run the splash waits
 * before login opens. With a stored session the start lands on the main screen, where the bottom
 * tabs swap fragments. Each test puts its preferences in place before starting the launch screen.
 */
package com.telrilix.rent.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.telrilix.rent.pro.ui.LaunchActivity;
import com.telrilix.rent.pro.ui.MainActivity;
import com.telrilix.rent.pro.ui.fragment.HomeFragment;
import com.telrilix.rent.pro.ui.fragment.MineFragment;
import com.telrilix.rent.pro.ui.fragment.ShopCarFragment;
import com.telrilix.rent.pro.ui.login.LoginActivity;

import java.time.Duration;

import org.junit.Test;

import unnamed.AppUtil;

public class LaunchTest extends AppTest {

    @Test
    public void firstStartShowsGuideAndSkipOpensLogin() {
        // This test sets no flag beforehand. It expects the guide banner, and skip must both open
        // login and leave first_launch stored as true.
        LaunchActivity launch = start(LaunchActivity.class);
        assertNotNull(launch.findViewById(R.id.banner_guide_content));
        click(launch, R.id.tv_guide_skip);
        next(launch, LoginActivity.class);
        assertTrue(AppUtil.getSpUtils().getBoolean("first_launch"));
    }

    @Test
    public void laterStartWaitsOnSplashThenOpensLogin() {
        AppUtil.getSpUtils().putBoolean("first_launch", true);
        LaunchActivity launch = start(LaunchActivity.class);
        assertNotNull(launch.findViewById(R.id.view_skip));
        // Advances the main looper three seconds so delayed work posted by the splash runs before
        // the next started activity is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        next(launch, LoginActivity.class);
    }

    @Test
    public void savedSessionStartsMainAndTabsSwitch() {
        // A stored login plus the first_launch flag is expected to send the splash to MainActivity
        // rather than login.
        loginSeedUser();
        AppUtil.getSpUtils().putBoolean("first_launch", true);
        LaunchActivity launch = start(LaunchActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainActivity main = next(launch, MainActivity.class);
        assertTrue(visible(main, HomeFragment.class));
        click(main, R.id.rb_mine);
        assertTrue(visible(main, MineFragment.class));
        assertTrue(!visible(main, HomeFragment.class));
        click(main, R.id.rb_shop_car);
        assertTrue(visible(main, ShopCarFragment.class));
        // Home and mine were each shown before shop car. They are expected to stay added but
        // hidden rather than be removed, which gives two hidden fragments.
        assertEquals(2, main.getSupportFragmentManager().getFragments().stream().filter(Fragment::isHidden).count());
    }

    /**
     * True only for a fragment of the given type that is both in the support manager's list and
     * visible, so a hidden one still in the list gives false.
     */
    private static boolean visible(MainActivity main, Class<? extends Fragment> type) {
        return main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.isVisible());
    }
}
