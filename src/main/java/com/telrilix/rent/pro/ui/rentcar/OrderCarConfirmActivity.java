/*
 * Drives the car-booking confirmation screen: it loads a store car's details through
 * OrderCarConfirmPresenter, lets the user pick a time and, for delivery orders, an address, then
 * checks real-name status before submitting. initData reads the car id and order type from the
 * intent, sets the labels, builds the popups and requests the car. onStoreCarInfoLoaded stores
 * storeCarInfo, which the submit path and onOrderSubmitted both read afterward. The confirm button
 * runs a fixed sequence: a time must be chosen, the agreement page opens once, the agreement box
 * must be checked, then auth status decides between submitting directly and choosing a deposit
 * payment. Payment outcomes arrive in onOrderSubmitted, in an Alipay callback, or for WeChat as a
 * value taken from the application in onResume.
 */
package com.telrilix.rent.pro.ui.rentcar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.BaseApplication;
import com.telrilix.rent.pro.base.BasePayActivity;
import com.telrilix.rent.pro.model.entity.StoreCarListInfo;
import com.telrilix.rent.pro.model.entity.WeChat;
import com.telrilix.rent.pro.ui.WebViewActivity;
import com.telrilix.rent.pro.widget.dialog.CommonDialogFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AlertDialogs;
import unnamed.AppUtil;
import unnamed.AuthStatusPresenter;
import unnamed.ConfirmCallback;
import unnamed.OrderCarConfirmPresenter;
import unnamed.OrderCarSuccPopup;
import unnamed.PaySelectPopup;
import unnamed.WebViewClickListener;

public class OrderCarConfirmActivity extends BasePayActivity<OrderCarConfirmPresenter> implements OrderCarConfirmPresenter.OrderCarConfirmView {

    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.mendian)
    TextView mendian;
    @Bind(R.id.tv_xieyi)
    TextView tvXieyi;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.tv_mendian)
    TextView tvMendian;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_feeScale)
    TextView tvFeeScale;
    @Bind(R.id.tv_deposit)
    TextView tvDeposit;
    @Bind(R.id.cb_xieyi)
    CheckBox cbXieyi;
    @Bind(R.id.tv_xieyi_time)
    TextView tvXieYiTime;
    @Bind(R.id.tv_xieyi_msg)
    TextView tv_xieyi_msg;
    @Bind(R.id.ll_xieyi)
    LinearLayout ll_xieyi;

    /**
     * 预约成功后弹窗
     */
    private OrderCarSuccPopup successPopup;

    /**
     * Asks for the deposit payment method; its callback submits the order with the chosen pay
     * type.
     */
    private PaySelectPopup depositPayer;

    /**
     * The Order type.0预约门店自提  1预约送车上门
     */
    private int orderType;


    /**
     * The Store car info.
     */
    private StoreCarListInfo storeCarInfo;

    /**
     * 首次点击确定时先打开协议页
     */
    private boolean agreementPending = true;

    /**
     * Counts down in one-second steps: a what-1 message carries the remaining seconds as an
     * Integer in obj, shows them, and reposts with one less until the count reaches zero, then
     * unlocks the checkbox and confirm button. For example, obj 3 shows 3s, 2s and 1s one second
     * apart; after 1s the decremented value is 0, so the controls unlock instead of reposting. The
     * starting count must be at least 1 for the count to reach zero.
     */
    @SuppressLint("HandlerLeak")
    protected final Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int time = (int) msg.obj;
                    tvXieYiTime.setText(time + "s");
                    time--;

                    if (time != 0) {
                        Message pending = new Message();
                        pending.what = 1;
                        pending.obj = time;

                        // A new Message is built each step because the Looper recycles the message
                        // being handled once handleMessage returns.
                        countdownHandler.sendMessageDelayed(pending, 1000);
                    } else {
                        tv_xieyi_msg.setText("确定预约即代表同意");
                        tvXieYiTime.setVisibility(View.GONE);
                        cbXieyi.setEnabled(true);
                        cbXieyi.setClickable(true);
                        btnSure.setEnabled(true);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_car_confirm;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing car id reads as 0 and is still passed to loadStoreCar.
        final int id = intent.getIntExtra("com.qianseit.westore.EXTRA_VALUE", 0);
        // Any value other than 0 is handled as delivery.
        orderType = intent.getIntExtra("order", 0);//type 0预约门店自提  1送车上门
        if (orderType == 0) {//门店自提
            setToolBarTitle("预约门店自提");
        } else {
            setToolBarTitle("预约送车上门");
            // In delivery mode the store row is relabelled as an address row, and its prompt text
            // is replaced until an address is picked.
            mendian.setText("地址");
            tvMendian.setText("请选择送车上门地址");
        }

        successPopup = new OrderCarSuccPopup(this);
        // Dismissing the success popup disables the confirm button and hides the agreement row, so
        // the same booking cannot be confirmed again from this screen.
        successPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                btnSure.setEnabled(false);
                ll_xieyi.setVisibility(View.GONE);
            }
        });
        depositPayer = new PaySelectPopup(this);
        // The presenter must exist before loadStoreCar; its answer comes back in
        // onStoreCarInfoLoaded or showError, and both of them hide the loading view.
        presenter = new OrderCarConfirmPresenter(this);
        showLoading();
        presenter.loadStoreCar(id);
        // The agreement text opens through WebViewClickListener with 0, the same type value the
        // confirm button passes to WebViewActivity.
        tvXieyi.setOnClickListener(new WebViewClickListener(0, this));
        // INVISIBLE hides the agreement row but keeps its space in the layout until the confirm
        // button reveals it.
        ll_xieyi.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Pending countdown messages are removed so the handler does not touch views after the
        // activity is destroyed.
        countdownHandler.removeMessages(1);
        super.onDestroy();
    }

    @Override
    public void onStoreCarInfoLoaded(StoreCarListInfo storeInfo) {
        hideLoading();
        storeCarInfo = storeInfo;
        // An empty fee or deposit shows the placeholder; a non-empty deposit gets a per-car unit
        // suffix.
        tvFeeScale.setText(TextUtils.isEmpty(storeInfo.getFeeScale()) ? "无" : storeInfo.getFeeScale());
        //TextView显示订金
        tvDeposit.setText(TextUtils.isEmpty(storeInfo.getDeposit()) ? "无" : storeInfo.getDeposit() + "元/车");
        tvMendian.setText(storeInfo.getAddress());
        try {
            // The image URL is URL-decoded as UTF-8 before Glide loads it; Java always supports
            // UTF-8, so the empty catch is not expected to run.
            Glide.with(this)
                    .load(URLDecoder.decode(storeInfo.getImageUrl(), "utf-8"))
                    .into(ivHead);
        } catch (UnsupportedEncodingException e) {
        }
    }

    @Override
    public void onOrderSubmitted(JSONObject jsonObject, int type) {
        hideLoading();
        // optInt returns 0 when type is absent, so such a response takes the status branch.
        int statu = jsonObject.optInt("type");
        if (storeCarInfo.getIsPay() == 0) {//是否需要定金 0-不需要
            successPopup.show(tvTime.getText().toString(), orderType);
        } else {//需要支付，支付是否成功
            if (statu == 0) {
                statu = jsonObject.optInt("status", -1);
                if (statu == 0) {
                    //余额不足
                    showToast("余额不足");
                } else if (statu == 1) {
                    //成功
                    successPopup.show(tvTime.getText().toString(), orderType);
                } else if (statu == 2) {
                    showToast("支付失败");
                    //失败
                }
            } else if (statu == 1) {
                // The whole response is parsed as WeChat pay parameters; the WeChat outcome does
                // not return here but is read in onResume.
                WeChat weChat = new Gson().fromJson(jsonObject.toString(), WeChat.class);
                //微信支付
                payByWeChat(weChat, "order_car");
            } else if (statu == 2) {
                //支付宝支付
                payByAlipay(jsonObject.optString("sign"), new PayResultCallback() {
                    @Override
                    public void onPaySuccess() {
                        successPopup.show(tvTime.getText().toString(), orderType);
                    }

                    @Override
                    public void onPayFailure() {
                        showToast("支付失败");
                    }
                });
            }
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The WeChat result is not delivered here; it is read from the application when the user
        // returns to this screen.
        // 结果只取一次，再按值分支
        String payResult = BaseApplication.getInstance().takePendingPushData();
        if (TextUtils.equals("wechatsucc", payResult)) {
            successPopup.show(tvTime.getText().toString(), orderType);
        } else if (TextUtils.equals("wechatfail", payResult)) {
            showToast("支付失败");
        } else if (TextUtils.equals("wechatcancel", payResult)) {
            showToast("支付取消");
        }
    }


    @Override
    public void showError(String message) {
        hideLoading();
        showToast(message);
    }


    @OnClick({R.id.tv_mendian, R.id.tv_time, R.id.btn_sure})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // The time field still holding its prompt text means no time has been picked yet.
                if (TextUtils.equals("请选择时间", tvTime.getText().toString().trim())) {
                    showToast("请选择时间");
                } else if (agreementPending) {//预约协议是否未查看
                    Intent intent = new Intent(OrderCarConfirmActivity.this, WebViewActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    agreementPending = false;
                    ll_xieyi.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ll_xieyi.setVisibility(View.VISIBLE);
                        }
                    }, 1000);
                } else if (!cbXieyi.isChecked()) {
                    showToast("请选中安途出行用户协议后再确定预约");
                } else {
                    showLoading();
                    // A new AuthStatusPresenter fetches real-name status: 1 shows a wait message,
                    // 2 continues to booking, 3 offers to reapply, and any other value opens
                    // RealNameActivity.
                    new AuthStatusPresenter(new AuthStatusPresenter.AuthStatusView() {
                        @Override
                        public void showStatus(int status) {
                            hideLoading();
                            if (status == 1) {
                                showToast("认证审核中,请稍候尝试");
                            } else if (status == 2) {//已实名认证
                                // A free car is submitted with pay type 0; otherwise the deposit
                                // popup submits with the type the user picks.
                                if (storeCarInfo.getIsPay() == 0) {//免费
                                    showLoading();
                                    presenter.submitOrder(orderType, 0, storeCarInfo.getId(),
                                            tvMendian.getText().toString(), tvTime.getText().toString());
                                } else {
                                    //付款
                                    depositPayer.show(storeCarInfo.getDeposit(), 1, new PaySelectPopup.PayCallback() {
                                        @Override
                                        public void onPaySelected(int type) {
                                            showLoading();
                                            presenter.submitOrder(orderType, type, storeCarInfo.getId(),
                                                    tvMendian.getText().toString(), tvTime.getText().toString());
                                        }
                                    });
                                }
                            } else if (status == 3) {
                                showRealNameDialog();
                            } else {
                                startActivity(new Intent(OrderCarConfirmActivity.this, RealNameActivity.class));
                            }
                        }

                        @Override
                        public void showError(String message) {
                            hideLoading();
                            showToast(message);
                        }
                    }).loadStatus();
                }
                break;
            case R.id.tv_mendian:
                // For store pickup the address comes from the loaded store, so a tap does nothing.
                if (orderType == 0) {//门店自提
                } else {//送车上门
                    Intent location = new Intent(context, SearchLocationActivity.class);
                    // Request code 2001 is the one onActivityResult matches to read the chosen
                    // location.
                    startActivityForResult(location, 2001);
                }
                break;
            case R.id.tv_time:
                AppUtil.showDateTimePicker(this, new AppUtil.DateTimeCallback() {
                    @Override
                    public void onDateTimePicked(String date, String startTime, String endTime, long timestamp) {
                        // Only the date and start time are kept; this text is what submitOrder
                        // later sends as the booking time.
                        tvTime.setText(date + " " + startTime);
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the 2001 code and RESULT_OK are required; the returned PoiInfo's address replaces
        // the address text that submitOrder sends.
        if (requestCode == 2001 && resultCode == RESULT_OK) {
            PoiInfo info = data.getParcelableExtra("com.qianseit.westore.EXTRA_DATA");
            tvMendian.setText(info.getAddress());
        }
    }

    /**
     * 实名认证未通过,是否重新申请
     */
    private void showRealNameDialog() {
        // Confirming restarts the real-name application; cancelling leaves the screen as it is.
        AlertDialogs.showConfirmDialog(getSupportFragmentManager(), "您的身份认证审核未通过，是否重新申请?", new ConfirmCallback<Integer>() {
            @Override
            public void onConfirm(Integer value) {
                startActivity(new Intent(OrderCarConfirmActivity.this, RealNameActivity.class));
            }
        }, true, new CommonDialogFragment.CancelListener() {
            @Override
            public void onCancel() {
                //取消
            }
        });
    }
}
