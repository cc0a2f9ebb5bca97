/*
 * Screen for returning a rented car and paying the charges. initData reads the title and order id
 * from the launching intent, derives the return type from the title and asks the presenter for the
 * bill. The presenter answers through showReturnCarInfo, showError or handlePayResult. The confirm
 * button checks the time and address, opens the payment chooser with the total and submits the
 * chosen payment. A successful payment closes the screen either directly, through an Alipay
 * callback, or through a WeChat marker read in onResume.
 */
package com.telrilix.rent.pro.ui.rentcar;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.BaseApplication;
import com.telrilix.rent.pro.base.BasePayActivity;
import com.telrilix.rent.pro.model.entity.ReturnCarInfo;
import com.telrilix.rent.pro.model.entity.WeChat;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONObject;

import unnamed.AppUtil;
import unnamed.Logger;
import unnamed.PaySelectPopup;
import unnamed.ReturnCarPresenter;

public class ReturnCarActivity extends BasePayActivity<ReturnCarPresenter> implements ReturnCarPresenter.View {

    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_select_location)
    TextView tvSelectLocation;
    @Bind(R.id.tv_mendian)
    TextView tvMendian;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.rel_time)
    RelativeLayout relTime;
    @Bind(R.id.tv_totalTime)
    TextView tvTotalTime;
    @Bind(R.id.tv_totalTimeCost)
    TextView tvTotalTimeCost;
    @Bind(R.id.tv_totalMileage)
    TextView tvTotalMileage;
    @Bind(R.id.tv_totalMileageCost)
    TextView tvTotalMileageCost;
    @Bind(R.id.tv_serviceCost)
    TextView tvServiceCost;
    @Bind(R.id.tv_totalCost)
    TextView tvTotalCost;
    @Bind(R.id.btn_sure)
    Button btnSure;
    private PaySelectPopup payTypeDialog;
    /**
     * Order id from the intent, or -1 when the extra is absent; it is sent both when loading the
     * bill and when submitting.
     */
    private Integer orderId;
    /**
     * Set to 1 for the home-return title and 0 for the store title; any other title leaves the
     * field's default of 0.
     */
    private int returnType;//还车类型
    /**
     * Bill last shown by showReturnCarInfo; the confirm button reads its total for the payment
     * chooser.
     */
    private ReturnCarInfo returnCarInfo ;


    @Override
    protected int getLayoutId() {
        return R.layout.act_return_car;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        orderId = intent.getIntExtra("com.qianseit.westore.EXTRA_VALUE", -1);
        setToolBarTitle( title);
        // The title decides both the label and returnType; a title matching neither leaves the
        // label as the layout set it.
        if (TextUtils.equals(title, "预约上门还车")) {
            tvSelectLocation.setText("地址");
            returnType = 1;
        } else if (TextUtils.equals(title, "门店还车")) {
            tvSelectLocation.setText("门店");
            returnType = 0;
        }
        presenter = new ReturnCarPresenter(this);
        payTypeDialog = new PaySelectPopup(this);
        // The loading indicator stays up until the presenter calls back into showReturnCarInfo or
        // showError, both of which hide it.
        showLoading();
        presenter.loadReturnCarInfo(orderId);
    }

    @Override
    @OnClick({R.id.btn_sure, R.id.tv_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // Validation compares the shown text with placeholder strings, so it relies on the
                // views still holding exactly those texts. Once the bill is loaded, tvMendian
                // holds the address or "无", so the address check then passes.
                if (TextUtils.equals("请选择还车时间", tvTime.getText().toString())) {
                    showToast("请选择还车时间");
                    return;
                }
                if (TextUtils.equals("请选择还车地址", tvMendian.getText().toString())) {
                    showToast("请选择还车地址");
                    return;
                }
                // The chooser gets the raw total from the bill, without the appended 元; the submit
                // then sends the visible address and time strings as they are.
                payTypeDialog.show(returnCarInfo.getTotalCost(),
                        1, new PaySelectPopup.PayCallback() {
                            @Override
                            public void onPaySelected(int paymentType) {
                                showLoading();
                                presenter.submitReturnCar(returnType, paymentType, orderId, tvMendian.getText().toString(), tvTime.getText().toString());
                            }
                        });
                break;
            case R.id.tv_time:
                AppUtil.showDateTimePicker(this, new AppUtil.DateTimeCallback() {
                    @Override
                    public void onDateTimePicked(String date, String time, String weekDay, long timestamp) {
                        // Only date and time are shown; weekday and timestamp are dropped, so the
                        // submitted value is e.g. "2030-01-01 10:00".
                        tvTime.setText(date+" "+time);
                    }
                });
                break;
        }
    }


    //显示还车信息
    @Override
    public void showReturnCarInfo(ReturnCarInfo returnCarInfo) {
        hideLoading();
        this.returnCarInfo = returnCarInfo;
        tvTotalTime.setText(returnCarInfo.getTotalTime());
        // An empty cost shows as "0元"; any other value gets 元 appended, so a cost of "35" shows
        // "35元".
        tvTotalTimeCost.setText(TextUtils.isEmpty(returnCarInfo.getTotalTimeCost()) ? "0元" : returnCarInfo.getTotalTimeCost() + "元");
        tvTotalCost.setText(TextUtils.isEmpty(returnCarInfo.getTotalCost()) ? "0元" : returnCarInfo.getTotalCost() + "元");
        tvTotalMileage.setText(returnCarInfo.getTotalMileage());
        tvTotalMileageCost.setText(TextUtils.isEmpty(returnCarInfo.getTotalMileageCost()) ? "0元" : returnCarInfo.getTotalMileageCost() + "元");
        tvServiceCost.setText(TextUtils.isEmpty(returnCarInfo.getServiceCost()) ? "0元" : returnCarInfo.getServiceCost() + "元");
        tvTotalCost.setText(TextUtils.isEmpty(returnCarInfo.getTotalCost()) ? "0元" : returnCarInfo.getTotalCost() + "元");
        tvMendian.setText(TextUtils.isEmpty(returnCarInfo.getAddress()) ? "无" : returnCarInfo.getAddress());

        try {
            // The image URL is URL-decoded as UTF-8 before loading; if decoding throws, the error
            // is only logged and the head image stays unset.
            Glide.with(this).load(URLDecoder.decode(returnCarInfo.getImageUrl(), "utf-8")).into(ivHead);
        } catch (UnsupportedEncodingException e) {
            Logger.logException(e);
        }

    }


    @Override
    public void handlePayResult(JSONObject response, int payType) {
        hideLoading();
        // type picks the payment channel: 0 settles directly and reports through status, 1 carries
        // WeChat parameters and 2 carries an Alipay sign. Any other type only hides the loading
        // indicator.
        int type = response.optInt("type");
        if (type == 0) {
            // A missing status reads as -1 and matches no branch, so no toast appears and the
            // screen stays open.
            int result = response.optInt("status", -1);
            if (result == 0) {
                showToast("余额不足");
            } else if (result == 1) {
                showToast("支付成功");
                finish();
            } else if (result == 2) {
                showToast("支付失败");
            }
        } else if (type == 1) {
            // The whole response is parsed into WeChat; that payment's outcome is picked up later
            // in onResume, not here.
            WeChat weChat = new Gson().fromJson(response.toString(),WeChat.class);
            payByWeChat(weChat, "order_car");
        } else if (type == 2) {
            payByAlipay(response.optString("sign"), new BasePayActivity.PayResultCallback() {
                @Override
                public void onPaySuccess() {
                    showToast("支付成功");
                    finish();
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
        // The WeChat result appears as a marker string when this screen resumes. Only "wechatsucc"
        // closes it.
        // 结果只取一次，再按值分支
        String payResult = BaseApplication.getInstance().takePendingPushData();
        // Any other value leaves the screen unchanged.
        if (TextUtils.equals("wechatsucc", payResult)) {
            showToast("支付成功");
            finish();
        } else if (TextUtils.equals("wechatfail", payResult)) {
            showToast("支付失败");
        } else if (TextUtils.equals("wechatcancel", payResult)) {
            showToast("支付取消");
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Hides the loading indicator shown before a load or submit, then shows the presenter's
        // message.
        hideLoading();
        showToast(errorMsg);
    }
}
