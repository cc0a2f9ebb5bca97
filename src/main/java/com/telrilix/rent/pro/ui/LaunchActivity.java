/*
 * Decides between a timed splash and a swipeable three-page guide, then opens the login or main
 * screen. getLayoutId reads the stored flag and picks the layout, and the permission callback
 * later branches on that value. The splash path posts a delayed message that checks the saved
 * session. The guide path ends in goToLoginPage, which stores the flag so later launches show the
 * splash.
 */
package com.telrilix.rent.pro.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGABannerUtil;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.BaseActivity;
import com.telrilix.rent.pro.base.BaseApplication;
import com.telrilix.rent.pro.ui.login.LoginActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

import unnamed.AppUtil;

/**
 * 启动界面
 */
public class LaunchActivity extends BaseActivity implements View.OnClickListener {

    private boolean firstLaunch;

    private RxPermissions rxPermissions;

    @Override
    protected int getLayoutId() {
        // A true flag means the guide was finished before, because goToLoginPage stores true, so
        // the short splash layout is used.
        firstLaunch = AppUtil.getSpUtils().getBoolean("first_launch");
        return firstLaunch ? R.layout.launch_activity : R.layout.guide_activity;
    }

    @Override
    protected void initViews() {
        // 设置状态栏透明
        StatusBarCompat.translucentStatusBar(this);
        rxPermissions = RxPermissions.getInstance(this);
        requestLocationPermission();
    }

    private void requestLocationPermission() {
        // The callback never reads granted, so either answer continues into setup; views are
        // looked up here because only the chosen layout contains them.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (firstLaunch) {
                        findViewWithClick(R.id.view_skip, this);
                        // Message 2 fires after 3000 ms and runs the session check, unless the
                        // skip view or onDestroy clears it first.
                        handler.sendEmptyMessageDelayed(2, 3000);
                    } else {
                        guideBanner = findViewById(R.id.banner_guide_content);
                        skipText = (TextView) findViewWithClick(R.id.tv_guide_skip, this);
                        enterButton = (Button) findViewWithClick(R.id.btn_guide_enter, this);
                        setupGuideBanner();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The splash's skip goes where its timer would go; the guide's buttons open login.
        if (v.getId() == R.id.view_skip) {
            // Clearing the pending timer first keeps the session check from running twice, once
            // now and again after 3 seconds.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(2);
            return;
        }
        goToLoginPage();
    }

    public void goToLoginPage() {
        handler.removeCallbacksAndMessages(null);
        // Once this is stored, the next launch picks the splash layout instead of the guide.
        AppUtil.getSpUtils().putBoolean("first_launch", true);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                finish();
                overridePendingTransition(0, 0);
            } else if (msg.what == 1) {
                startActivity(new Intent(LaunchActivity.this, LoginActivity.class));
                finish();
                overridePendingTransition(0, 0);
            } else if (msg.what == 2) {
                // Login opens only when the user id is -1 and the token is null; if either one is
                // set, the main screen opens.
                if (BaseApplication.getInstance().getUserId() == -1
                        && BaseApplication.getInstance().getToken() == null) {
                    startActivity(new Intent(LaunchActivity.this, LoginActivity.class));
                    finish();
                    overridePendingTransition(0, 0);
                } else {
                    startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        }
    };

    /**
     * 软件引导轮播
     */
    private void setupGuideBanner() {
        guideBanner.setIsNeedShowIndicatorOnOnlyOnePage(true);
        guideBanner.setOverScrollMode(View.OVER_SCROLL_NEVER);
        List<View> views = new ArrayList<>();
        views.add(BGABannerUtil.getItemImageView(LaunchActivity.this, R.mipmap.icon_luanch_1, ImageView.ScaleType.FIT_XY));
        views.add(BGABannerUtil.getItemImageView(LaunchActivity.this, R.mipmap.icon_luanch_2, ImageView.ScaleType.FIT_XY));
        views.add(BGABannerUtil.getItemImageView(LaunchActivity.this, R.mipmap.icon_luanch_3, ImageView.ScaleType.FIT_XY));
        guideBanner.setData(views);
        guideBanner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // On the second-to-last page the button and text crossfade with the swipe: at
                // offset 0.3 the button has alpha 0.3 and the text 0.7, and the text stays shown;
                // past 0.5, for example 0.6, the button shows and the text hides.
                if (position == guideBanner.getItemCount() - 2) {
                    ViewCompat.setAlpha(enterButton, positionOffset);
                    ViewCompat.setAlpha(skipText, 1.0f - positionOffset);
                    if (positionOffset > 0.5f) {
                        enterButton.setVisibility(View.VISIBLE);
                        skipText.setVisibility(View.GONE);
                    } else {
                        enterButton.setVisibility(View.GONE);
                        skipText.setVisibility(View.VISIBLE);
                    }
                } else if (position == guideBanner.getItemCount() - 1) {
                    skipText.setVisibility(View.GONE);
                    enterButton.setVisibility(View.VISIBLE);
                    ViewCompat.setAlpha(enterButton, 1.0f);
                } else {
                    skipText.setVisibility(View.VISIBLE);
                    ViewCompat.setAlpha(skipText, 1.0f);
                    enterButton.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * These are assigned only on the guide path and stay null on the splash layout, which is why
     * onResume checks guideBanner.
     */
    BGABanner guideBanner;
    TextView skipText;
    Button enterButton;

    @Override
    protected void onResume() {
        super.onResume();
        if (guideBanner != null) {
            guideBanner.setBackgroundResource(android.R.color.white);
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping the pending delayed message stops it from starting a screen after this activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
