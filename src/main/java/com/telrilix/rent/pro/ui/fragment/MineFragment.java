/*
 * Fills the profile tab from the cached UserInfo and routes taps to other screens. On resume,
 * refreshUserInfo reads the user from BaseApplication and fills the name, avatar, order total,
 * verification state, balance and bond. With no cached user it shows defaults and calls
 * loadUserInfo. That method fetches the user on an IO thread and, on code 200, caches it and calls
 * refreshUserInfo again. onClick maps view ids to activities, and most branches first pass
 * requireLogin, which opens LoginActivity when there is no user id. The three order counts are
 * kept from the last refresh and passed on to the order screen.
 */
package com.telrilix.rent.pro.ui.fragment;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import butterknife.Bind;
import butterknife.OnClick;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.BaseApplication;
import com.telrilix.rent.pro.base.BaseFragment;
import com.telrilix.rent.pro.model.BaseData;
import com.telrilix.rent.pro.model.entity.UserInfo;
import com.telrilix.rent.pro.ui.WebViewActivity;
import com.telrilix.rent.pro.ui.login.LoginActivity;
import com.telrilix.rent.pro.ui.mine.AddressActivity;
import com.telrilix.rent.pro.ui.mine.CouponActivity;
import com.telrilix.rent.pro.ui.mine.FeedbackActivity;
import com.telrilix.rent.pro.ui.mine.MessageActivity;
import com.telrilix.rent.pro.ui.mine.MyCollectActivity;
import com.telrilix.rent.pro.ui.mine.SettingActivity;
import com.telrilix.rent.pro.ui.mine.order.OrderHomeActivity;
import com.telrilix.rent.pro.ui.mine.personal.PersonalActivity;
import com.telrilix.rent.pro.ui.mine.wallet.WalletActivity;
import com.telrilix.rent.pro.ui.rentcar.RealNameActivity;

import java.net.URLDecoder;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ApiClient;
import unnamed.RequestParams;
import unnamed.ApiSubscriber;
import unnamed.Callback;
import unnamed.WebViewClickListener;
import unnamed.AvatarTransform;

/**
 * 个人展示界面
 */
public class MineFragment extends BaseFragment {
    /**
     * These start at 0 and are overwritten from UserInfo on each refresh that has a user; the
     * ll_order branch of onClick sends them as extras.
     */
    private int rentOrderCount;
    private int carBuyOrderCount;
    private int goodsOrderCount;
    /**
     * Filled by the ViewBinder's bind and set back to null by its unbind, so these views are
     * usable only while the fragment is bound.
     */
    @Bind(R.id.iv_header)
    ImageView ivHeader;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.rel_verify_id)
    RelativeLayout relVerifyId;
    @Bind(R.id.tv_question)
    TextView tvQuestion;
    @Bind(R.id.tv_jianjie)
    TextView tvJianjie;
    @Bind(R.id.tv_collect)
    TextView tvCollect;
    @Bind(R.id.tv_shoucang)
    LinearLayout tvShoucang;
    @Bind(R.id.tv_zuji)
    LinearLayout tvZuji;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.tv_wodefabu)
    TextView tvWodefabu;
    @Bind(R.id.tv_weizhang)
    TextView tvWeizhang;
    @Bind(R.id.tv_wallet)
    TextView tv_wallet;
    @Bind(R.id.tv_bond)
    TextView tv_bond;
    @Bind(R.id.tv_renzheng)
    TextView tv_renzheng;
    @Bind(R.id.order_num)
    TextView tv_order_num;

    /**
     * No message types are handled; every message delivered here is ignored.
     */
    @Override
    protected void handleMessage(int msgType, Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_mine;
    }

    @Override
    protected void initViews() {

        // Each of these views gets a WebViewClickListener built from a number and the host
        // activity. None of them has an onClick binding, so this is its only click listener.
        tvQuestion.setOnClickListener(new WebViewClickListener(1, activity));
        tvJianjie.setOnClickListener(new WebViewClickListener(2, activity));
        tvShoucang.setOnClickListener(new WebViewClickListener(4, activity));
        tvAddress.setOnClickListener(new WebViewClickListener(8, activity));
        tvCoupon.setOnClickListener(new WebViewClickListener(9, activity));
        tvWodefabu.setOnClickListener(new WebViewClickListener(10, activity));
        tvWeizhang.setOnClickListener(new WebViewClickListener(13, activity));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is placed on the ScrollView itself on every resume, so it sits there rather than
        // on one of its children.
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();

        // Fragment.isVisible is false while the fragment is hidden or has no attached view, so a
        // hidden tab skips the refresh here.
        if (isVisible()) {
            refreshUserInfo();
        }

    }

    /**
     * Reads only the cached UserInfo, with no network call. A null cache shows logged-out defaults
     * and hands off to loadUserInfo, which calls back into this method once a user is fetched.
     */
    public void refreshUserInfo() {

        UserInfo userInfo = BaseApplication.getInstance().getUserInfo();
        if (userInfo != null) {


            // The photo URL is decoded as UTF-8, then center-cropped before AvatarTransform runs.
            // The placeholder icon shows while loading and again on error. Any exception here,
            // such as decoding a malformed or null URL, is caught and ignored, so the rest of the
            // refresh still runs.
            try {
                Glide.with(context).load(URLDecoder.decode(userInfo.getUserPhoto(), "utf-8")).placeholder(R.mipmap.icon_touxiang).transform(
                        new BitmapTransformation[]{new CenterCrop(context), new AvatarTransform(context)}
                )
                        .dontAnimate().error(R.mipmap.icon_touxiang).into(ivHeader);
            } catch (Exception e) {
            }

            // Concatenating with "" makes the argument a String, so setText uses its text
            // overload.
            tv_order_num.setText(userInfo.getTotalOrder()+ "");

            rentOrderCount = userInfo.getRentOrder();
            carBuyOrderCount = userInfo.getBuyCarOrder();
            goodsOrderCount = userInfo.getGoodsOrder();

            // TextUtils.isEmpty treats null and "" alike. For example, with a null nickname and an
            // empty name, the account is shown.
            if (!TextUtils.isEmpty(userInfo.getNickname())) {
                tvName.setText(userInfo.getNickname());
            } else if (!TextUtils.isEmpty(userInfo.getName())) {
                tvName.setText(userInfo.getName());
            } else {
                tvName.setText(userInfo.getAccount());
            }

            // States 0 and 3 show the verify entry and any other value hides it. The chain below
            // labels 0 to 3 as not verified, under review, verified and rejected, and leaves the
            // label unchanged for any other value.
            if (userInfo.getIsAuthentication() == 0 || userInfo.getIsAuthentication() == 3) {
                this.relVerifyId.setVisibility(View.VISIBLE);
            } else{
                this.relVerifyId.setVisibility(View.GONE);
            }


            if (userInfo.getIsAuthentication() == 0) {
                tv_renzheng.setText("未认证");
            }else if(userInfo.getIsAuthentication() == 1){
                tv_renzheng.setText("认证审核中");
            }else if(userInfo.getIsAuthentication() == 2){
                tv_renzheng.setText("已认证");
            }else if(userInfo.getIsAuthentication() == 3){
                tv_renzheng.setText("认证未通过");
            }

            // Balance and bond are shown with a yuan sign in front, exactly as the getters return
            // them; no formatting happens here.
            tv_wallet.setText("¥"+userInfo.getBalance());

             tv_bond.setText("¥"+userInfo.getBond());

        } else {
            // Logged-out defaults. loadUserInfo returns at once when the user id is -1, so a fetch
            // happens only for a user with an id but no cached profile.
            tv_bond.setText("¥0.00");
             tv_wallet.setText("¥0.00");
            ivHeader.setImageResource(R.mipmap.icon_touxiang);
            tvName.setText("会员");
            tv_order_num.setText("0");
            tv_renzheng.setText("未认证");
            this.relVerifyId.setVisibility(View.VISIBLE);
            loadUserInfo();
        }

    }


    /**
     * The ids listed here are the ones the ViewBinder wires to this method. A branch that calls
     * requireLogin returns as soon as login has been opened.
     */
    @Override
    @OnClick({

            R.id.tv_yaoqingyoujiang,
            R.id.tv_shiyongzhinan,
            R.id.tv_lianxikefu,
            R.id.iv_message,
            R.id.ll_wallet,
            R.id.rel_verify_id,
            R.id.ll_order,
            R.id.iv_setting,
            R.id.rel_head,
            R.id.tv_feed_back,
            R.id.tv_collect,
            R.id.tv_zuji,
    })
    public void onClick(View view) {
        switch (view.getId()) {

            // Opens WebViewActivity with a type number and a title as extras. This branch and the
            // settings branch open without a login check.
            case R.id.tv_yaoqingyoujiang:// 邀请有奖
                Intent invite = new Intent(activity, WebViewActivity.class);
                invite.putExtra("type", 2);
                invite.putExtra("title", "邀请有奖");
                startActivity(invite);
                break;

            case R.id.tv_feed_back: // 帮助与反馈

                // return rather than break: once LoginActivity has been started, the target screen
                // must not also open.
                if (requireLogin()) return;

                startActivity(new Intent(activity, FeedbackActivity.class));
                break;

            case R.id.tv_shiyongzhinan: // 使用指南

                if (requireLogin()) return;
                Intent guide = new Intent(activity, WebViewActivity.class);
                guide.putExtra("type", 1);
                guide.putExtra("title", "使用指南");
                startActivity(guide);
                break;

            case R.id.tv_lianxikefu:// 联系客服

                if (requireLogin()) return;

                Intent service = new Intent(activity, WebViewActivity.class);
                service.putExtra("type", 3);
                service.putExtra("title", "联系客服");
                startActivity(service);
                break;

            case R.id.tv_coupon:// 优惠券

                if (requireLogin()) return;

                startActivity(new Intent(activity, CouponActivity.class));
                break;

            case R.id.tv_collect:// 我的收藏

                if (requireLogin()) return;

                startActivity(new Intent(activity, MyCollectActivity.class));
                break;

            case R.id.tv_address:// 地址管理

                if (requireLogin()) return;

                startActivity(new Intent(activity, AddressActivity.class));
                break;

            case R.id.tv_zuji :// 足迹
                if (requireLogin()) return;
                Intent footprint = new Intent(activity, WebViewActivity.class);
                footprint.putExtra("type", 5);
                footprint.putExtra("title", "我的足迹");
                startActivity(footprint);
                break;
            // Passes the counts from the last refresh, which are 0 if no user has been shown yet.
            case R.id.ll_order:// 我的订单

                if (requireLogin()) return;

                Intent intent = new Intent(activity, OrderHomeActivity.class);
                intent.putExtra("rentOrder", rentOrderCount);
                intent.putExtra("carBuyOrder", carBuyOrderCount);
                intent.putExtra("goodsOrder", goodsOrderCount);
                startActivity(intent);
                break;
            case R.id.iv_message:// 消息中心

                if (requireLogin()) return;

                startActivity(new Intent(activity, MessageActivity.class));
                break;
            case R.id.ll_wallet: // 我的钱包

                if (requireLogin()) return;

                startActivity(new Intent(activity, WalletActivity.class));
                break;

            case R.id.rel_head: // 个人资料

                if (requireLogin()) return;

                startActivity(new Intent(activity, PersonalActivity.class));
                break;

            case R.id.iv_setting:// 设置

                // Settings opens even when no user is signed in.
                startActivity(new Intent(activity, SettingActivity.class));
                break;

            case R.id.rel_verify_id:

                if (requireLogin()) return;

                startActivity(new Intent(activity, RealNameActivity.class));
                break;
        }


    }

    /**
     * 是否需要登陆，未登录时跳转登录页
     */
    private boolean requireLogin() {

        // A user id of -1 means no signed-in user. Returning true tells the caller that
        // LoginActivity is already starting and it should stop.
        if( BaseApplication.getInstance().getUserId() == -1)
        {
            startActivity(new Intent(activity,LoginActivity.class));
            return  true;
        }

        return false;
    }


    /**
     * Returns early when there is no user or a profile is already cached, so a fetch runs only for
     * a signed-in user without cached data.
     */
    public void loadUserInfo() {
        if (BaseApplication.getInstance().getUserId() == -1) {
            return;
        }

        if(BaseApplication.getInstance().getUserInfo() != null){
            return;
        }

        RequestParams params = new RequestParams();
        // The request runs on an IO thread and the callback runs on the main thread, where
        // refreshUserInfo can touch views.
        ApiClient.getService().getUserInfo(params.getParams()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData result) {
                        // Only code 200 updates anything; other codes, and onError, leave the
                        // defaults on screen.
                        if (result.getCode() == 200) {
                            UserInfo userInfo = result.getResultInfo(UserInfo.class);

                            // The user is cached before refreshing because refreshUserInfo reads
                            // from BaseApplication, not from this local variable.
                            BaseApplication.getInstance().setUserInfo(userInfo);

                            refreshUserInfo();

                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                }));


    }
}
