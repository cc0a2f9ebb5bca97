/*
 * Shows a rental order for confirmation and drives its payment. initData reads a RentCarDto from
 * the launching intent, fills the views and sums price and deposit into totalAmount. Tapping
 * submit first loads the user's verification status. Only a verified user gets the pay-method
 * popup, whose choice goes to submitOrder, which posts the order and hands the server's JSON to
 * handlePayResult. Balance payments report at once, Alipay through a callback, and WeChat later
 * through onResume reading a pending value from the application; every step after initData reads
 * the rentCarDto it stored.
 */
package com.telrilix.rent.pro.ui.rentcar;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.BaseApplication;
import com.telrilix.rent.pro.base.BasePayActivity;
import com.telrilix.rent.pro.model.BaseData;
import com.telrilix.rent.pro.model.entity.RentCarDto;
import com.telrilix.rent.pro.model.entity.WeChat;
import com.telrilix.rent.pro.widget.dialog.CommonDialogFragment;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ApiClient;
import unnamed.ApiSubscriber;
import unnamed.AlertDialogs;
import unnamed.AuthStatusPresenter;
import unnamed.Callback;
import unnamed.ConfirmCallback;
import unnamed.Logger;
import unnamed.PaySelectPopup;
import unnamed.RequestParams;
import unnamed.WebViewClickListener;

/**
 * 租车确认订单界面
 */
public class RentCarNormalConfirmActivity extends BasePayActivity {

    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_plateNumber)
    TextView tvPlateNumber;
    @Bind(R.id.tv_tags)
    TextView tvTags;
    @Bind(R.id.tv_price_deposit)
    TextView tvPriceDeposit;
    @Bind(R.id.iv1)
    ImageView iv1;
    @Bind(R.id.tv_from_day)
    TextView tvFromDay;
    @Bind(R.id.ll1)
    LinearLayout ll1;
    @Bind(R.id.tv_from_time)
    TextView tvFromTime;
    @Bind(R.id.tv_from_address)
    TextView tvFromAddress;
    @Bind(R.id.iv2)
    ImageView iv2;
    @Bind(R.id.tv_go_day)
    TextView tvGoDay;
    @Bind(R.id.ll2)
    LinearLayout ll2;
    @Bind(R.id.tv_go_time)
    TextView tvGoTime;
    @Bind(R.id.tv_go_address)
    TextView tvGoAddress;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.tv_feeScale)
    TextView tvFeeScale;
    @Bind(R.id.tv_deposit)
    TextView tvDeposit;
    @Bind(R.id.tv_xieyi)
    TextView tvXieyi;

    /**
     * Order details supplied by the caller; read for display, for the submit request, and to
     * choose between the two verification flows.
     */
    private RentCarDto rentCarDto;

    /**
     * Starts at zero so the sum still works when price is empty, e.g. empty price plus deposit
     * "2000" gives 2000.
     */
    private BigDecimal totalAmount = BigDecimal.ZERO;
    /**
     * Created once in initData and reused for each submit tap.
     */
    private PaySelectPopup payHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.act_rent_car_normal_confirm;
    }

    @Override
    protected void initData() {
        setToolBarTitle("租车确认订单");
        payHelper = new PaySelectPopup(this);
        // The extra must hold a RentCarDto with non-null RentCarInfo and RentCarListInfo, since
        // the lines below dereference them without checks.
        rentCarDto = (RentCarDto) getIntent().getSerializableExtra("com.qianseit.westore.EXTRA_DATA");
        tvName.setText(rentCarDto.getRentCarInfo().getName());
        tvPlateNumber.setText(rentCarDto.getRentCarInfo().getPlateNumber());
        tvTags.setText(rentCarDto.getRentCarInfo().getTags());
        // Price and deposit are shown as raw text, e.g. "300" and "2000" give "300/日均2000/押金".
        tvPriceDeposit.setText(rentCarDto.getRentCarInfo().getPrice() + "/日均"
                + rentCarDto.getRentCarInfo().getDeposit() + "/押金");
        tvGoDay.setText(rentCarDto.getGoDay());
        tvGoTime.setText(rentCarDto.getGoTime());
        tvGoAddress.setText(rentCarDto.getGoAddress());
        tvFromDay.setText(rentCarDto.getFromDay());
        tvFromTime.setText(rentCarDto.getFromTime());
        tvFromAddress.setText(rentCarDto.getFromAddress());
        try {
            // The image URL is stored URL-encoded and decoded as UTF-8 before Glide loads it into
            // the header image; UTF-8 is a standard charset, so the catch is not reached in
            // practice.
            Glide.with(this).load(URLDecoder.decode(rentCarDto.getRentCarListInfo().getImageUrl(),"utf-8")).into(ivHead);
        } catch (UnsupportedEncodingException e) {
        }

        // Price and deposit are each added only when non-empty, since BigDecimal rejects empty
        // text with NumberFormatException. For example, "300" plus "2000" gives 2300.
        if (!TextUtils.isEmpty(rentCarDto.getRentCarInfo().getPrice())) {
            totalAmount = new BigDecimal(rentCarDto.getRentCarInfo().getPrice());
        }
        if (!TextUtils.isEmpty(rentCarDto.getRentCarInfo().getDeposit())) {
            totalAmount = totalAmount.add(new BigDecimal(rentCarDto.getRentCarInfo().getDeposit()));
        }

        // An empty amount shows "无", otherwise the amount plus "元", e.g. "300元"; the deposit label
        // text is later passed to the pay popup as shown.
        tvFeeScale.setText(TextUtils.isEmpty(rentCarDto.getRentCarInfo().getPrice()) ? "无" : rentCarDto.getRentCarInfo().getPrice() + "元");
        tvDeposit.setText(TextUtils.isEmpty(rentCarDto.getRentCarInfo().getDeposit()) ? "无" : rentCarDto.getRentCarInfo().getDeposit() + "元");

        tvXieyi.setOnClickListener(new WebViewClickListener(0, this));
    }

    /**
     * The loading indicator stays up until the presenter reports a status or an error. The rental
     * type flag picks the status request here and the verification screen in the callback, so both
     * always follow the same flow.
     */
    @OnClick(R.id.btn_submit)
    @Override
    public void onClick(View view) {
        showLoading();
        AuthStatusPresenter authStatusPresenter = new AuthStatusPresenter(new AuthStatusPresenter.AuthStatusView() {
            @Override
            public void showStatus(int status) {
                hideLoading();
                // 1: 审核中, 2: 已认证, 3: 审核未通过, 其他: 去认证
                if (status == 1) {
                    showToast("认证审核中,请稍候尝试");
                } else if (status == 2) {
                    // The popup receives the deposit label text, e.g. "2000元" or "无", and on
                    // selection sends the chosen pay id together with the car's list id, driver
                    // flag, both addresses and both dates.
                    payHelper.show(tvDeposit.getText().toString(), 1, new PaySelectPopup.PayCallback() {
                        @Override
                        public void onPaySelected(int payId) {
                            try {
                                submitOrder(payId, rentCarDto.getRentCarListInfo().getId().intValue(), rentCarDto.isDriver(),
                                        rentCarDto.getFromAddress(), rentCarDto.getGoAddress(), rentCarDto.getFromDate(), rentCarDto.getGoDate());
                            } catch (UnsupportedEncodingException e) {
                                // An encoding failure while building the request is reported as a
                                // failed booking instead of propagating out of the popup callback.
                                showToast("预约失败");
                            }
                        }
                    });
                } else if (status == 3) {
                    showReauthDialog();
                } else {
                    // Any status other than 1, 2 or 3 means the user has not applied yet, so they
                    // are sent to the verification screen for this rental type.
                    if(rentCarDto.getIsNorMalRent()) {
                        startActivity(new Intent(RentCarNormalConfirmActivity.this, RealNameActivity.class));
                    }else{
                        startActivity(new Intent(RentCarNormalConfirmActivity.this, NetCarAuthActivity.class));
                    }
                }
            }

            @Override
            public void showError(String msg) {
                hideLoading();
                showToast(msg);
            }
        });
        // The request starts only after the presenter and its callback exist, so the result always
        // has a view to report to.
        if(rentCarDto.getIsNorMalRent()) {
            authStatusPresenter.loadStatus();
        }else{
            authStatusPresenter.loadAuthStatus();
        }
    }

    /**
     * Confirming opens the same verification screen as the unverified branch in onClick;
     * cancelling only closes the dialog.
     */
    private void showReauthDialog() {
        AlertDialogs.showConfirmDialog(getSupportFragmentManager(), "您的认证审核未通过，是否重新申请?", new ConfirmCallback<Integer>() {
            @Override
            public void onConfirm(Integer data) {
                if(rentCarDto.getIsNorMalRent()) {
                    startActivity(new Intent(RentCarNormalConfirmActivity.this, RealNameActivity.class));
                }else{
                    startActivity(new Intent(RentCarNormalConfirmActivity.this, NetCarAuthActivity.class));
                }
            }
        }, true, new CommonDialogFragment.CancelListener() {
            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Builds the order parameters, runs the request on the io scheduler and handles the reply on
     * the main thread so views and toasts can be touched. Addresses are URL-encoded as UTF-8, e.g.
     * a space becomes "+", while dates are sent unchanged.
     */
    public void submitOrder(final int payId, int contId, boolean isDriver, String pickAddress, String returnAddress, String startDate, String endDate) throws UnsupportedEncodingException {
        showLoading();
        RequestParams params = new RequestParams();
        params.put("payId", payId);
        params.put("contId", contId);
        params.put("pickAddress", URLEncoder.encode(pickAddress,"utf-8"));
        params.put("returnAddress", URLEncoder.encode(returnAddress,"utf-8"));
        // The driver flag is sent as 1 or 0 rather than as a boolean.
        if (isDriver) {
            params.put("isDriver", 1);
        } else {
            params.put("isDriver", 0);
        }
        params.put("startDate", startDate);
        params.put("endDate", endDate);

        ApiClient.getService().submitRentOrder(params.getParams())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        hideLoading();
                        // Only code 200 moves on to payment; any other code shows the server's
                        // message. Loading is hidden before either branch, so a failure inside
                        // handlePayResult is logged without leaving the spinner up.
                        if (data.getCode() == 200) {
                            try {
                                handlePayResult(data.getResultJson(), payId);
                            } catch (Exception e) {
                                Logger.logException(e);
                            }
                        } else {
                            showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        hideLoading();
                        showToast(errorMsg);
                    }
                }));
    }

    /**
     * The type field picks the channel: 0 is balance, 1 is WeChat and 2 is Alipay; other types do
     * nothing. A missing type reads as 0 through optInt, so it is handled as a balance payment.
     */
    private void handlePayResult(JSONObject jsonObject, int payId) {
        int type = jsonObject.optInt("type");
        if (type == 0) {
            // Status defaults to -1, so a balance reply without status shows no message.
            int status = jsonObject.optInt("status", -1);
            if (status == 0) {
                showToast("余额不足");
            } else if (status == 1) {
                showToast("支付成功");
                // Submit is disabled after a successful payment so the order cannot be paid again
                // from this screen.
                btnSubmit.setEnabled(false);
            } else if (status == 2) {
                showToast("支付失败");
            }
        } else if (type == 1) {
            // The whole reply is serialized back to text and mapped onto WeChat's fields by Gson.
            WeChat weChat = new Gson().fromJson(jsonObject.toString(), WeChat.class);
            payByWeChat(weChat, "order_car");
        } else if (type == 2) {
            String sign = jsonObject.optString("sign");
            payByAlipay(sign, new PayResultCallback() {
                @Override
                public void onPaySuccess() {
                    showToast("支付成功");
                    btnSubmit.setEnabled(false);
                }

                @Override
                public void onPayFailure() {
                    showToast("支付失败");
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WeChat result is left as a pending value on the application and read when this
        // screen returns to the foreground.
        // 结果只取一次，再按值分支
        String payResult = BaseApplication.getInstance().takePendingPushData();
        // TextUtils.equals accepts null, so when nothing is pending none of the branches match and
        // no toast appears.
        if (TextUtils.equals("wechatsucc", payResult)) {
            showToast("支付成功");
        } else if (TextUtils.equals("wechatfail", payResult)) {
            showToast("支付失败");
        } else if (TextUtils.equals("wechatcancel", payResult)) {
            showToast("支付取消");
        }
    }
}
