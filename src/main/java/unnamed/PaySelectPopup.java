/*
 * Lets the user pick balance, WeChat or Alipay to pay a shown price, then hands the matching
 * payment id to a callback. show fills in the price and the user's balance and stores the
 * callback. It then either fetches the payment list and opens the popup when the list arrives, or
 * opens at once if a list is already cached. Each option row clears the previous id, searches the
 * cached list for the server type of that option and records the choice. The pay button checks
 * that a choice and an id both exist before calling back and dismissing.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.BaseActivity;
import com.telrilix.rent.pro.base.BaseApplication;
import com.telrilix.rent.pro.model.BaseData;
import com.telrilix.rent.pro.model.entity.PaymentInfo;
import com.telrilix.rent.pro.model.entity.UserInfo;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.SimpleAnimationUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaySelectPopup extends BasePopupWindow {

    /**
     * Kept as a BaseActivity so loadPaymentList can show and hide its loading indicator.
     */
    private BaseActivity activity;
    private PayCallback callback;

    private RadioButton balanceRadio;
    private RadioButton wechatRadio;
    private RadioButton alipayRadio;
    private Button payButton;
    private TextView priceText;
    private TextView balanceText;

    /**
     * Payment choice in the UI: 0 is none yet, 1 balance, 2 WeChat and 3 Alipay. It drives
     * updateRadios and the pay button's first check.
     */
    private int selectedType;
    /**
     * Server id of the chosen method, or null when no cached entry matched the choice. It is boxed
     * so that null can mean the method is unsupported.
     */
    private Integer selectedPaymentId;
    /**
     * Loaded once and then reused by every later show call.
     */
    private List<PaymentInfo> paymentList;

    public PaySelectPopup(BaseActivity context) {
        super(context);
        activity = context;
        setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        this.setBlurBackgroundEnable(true);
        balanceRadio = findViewById(R.id.cb_yue);
        wechatRadio = findViewById(R.id.cb_wechat);
        alipayRadio = findViewById(R.id.cb_alipay);
        payButton = findViewById(R.id.btn_pay);
        priceText = findViewById(R.id.tv_price);
        balanceText = findViewById(R.id.tv_yue);

        findViewById(R.id.rel_yue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so a choice with no matching entry can't keep the id from an
                // earlier choice.
                PaySelectPopup.this.selectedPaymentId = null;
                if (paymentList!=null) {
                    for (PaymentInfo item: paymentList) {
                        if (item.getType() == 0) {
                            // UI choice maps to server type minus one, e.g. tapping WeChat sets
                            // selectedType 2 and looks for getType() == 1. If several entries
                            // match, the last wins. If none do, no id is selected.
                            PaySelectPopup.this.selectedPaymentId = item.getId();
                        }
                    }
                }
                PaySelectPopup.this.selectedType = 1;
                updateRadios();
            }
        });

        findViewById(R.id.rel_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaySelectPopup.this.selectedPaymentId = null;
                if (paymentList!=null) {
                    for (PaymentInfo item: paymentList) {
                        if (item.getType() == 1) {
                            PaySelectPopup.this.selectedPaymentId = item.getId();
                        }
                    }
                }
                PaySelectPopup.this.selectedType = 2;
                updateRadios();
            }
        });

        findViewById(R.id.rel_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaySelectPopup.this.selectedPaymentId = null;
                if (paymentList!=null) {
                    for (PaymentInfo item: paymentList) {
                        if (item.getType() == 2) {
                            PaySelectPopup.this.selectedPaymentId = item.getId();
                        }
                    }
                }
                PaySelectPopup.this.selectedType = 3;
                updateRadios();
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order of checks matters: with no choice yet the user is asked to choose;
                // with a choice whose type isn't in the list the method is reported as
                // unsupported; only then is the id passed on and the popup closed.
                if (PaySelectPopup.this.selectedType == 0) {
                    AppUtil.showToast("请选择支付方式");
                } else if (PaySelectPopup.this.selectedPaymentId == null) {
                    AppUtil.showToast("不支持当前支付方式");
                } else {
                    // The id is unboxed only on this branch, where it is non-null. The callback is
                    // the one from the most recent show call.
                    PaySelectPopup.this.callback.onPaySelected(selectedPaymentId);
                    PaySelectPopup.this.dismiss();
                }
            }
        });
    }

    /**
     * payTypeFilter reaches the server only on the first load. Once paymentList is cached, later
     * calls open the popup at once and ignore the filter value. A null balance is shown as 0.
     */
    public void show(String price, int payTypeFilter, PayCallback callback) {
        UserInfo info = BaseApplication.getInstance().getUserInfo();
        priceText.setText(price);
        String balance = info.getBalance() == null ? "0" : info.getBalance().toString();
        balanceText.setText("（余额：" + balance + "元）");
        this.callback = callback;
        if (paymentList == null) {
            loadPaymentList(payTypeFilter, true);
        } else {
            PaySelectPopup.this.showPopupWindow();
        }
    }

    /**
     * Clears all three radios and then checks the one for selectedType, so exactly one is checked
     * for values 1 to 3 and none for 0.
     */
    private void updateRadios() {
        balanceRadio.setChecked(false);
        alipayRadio.setChecked(false);
        wechatRadio.setChecked(false);

        if (selectedType == 1) {
            balanceRadio.setChecked(true);
        } else if (selectedType == 2) {
            wechatRadio.setChecked(true);
        } else if (selectedType == 3) {
            alipayRadio.setChecked(true);
        }
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_pay_select);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(1f, 0f, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(0f, 1f, 500);
    }

    /**
     * Shows the activity's loading indicator, requests payments of the given type and hides the
     * indicator on both success and error. On code 200 the entries under "list" replace
     * paymentList, and the popup opens if showAfterLoad is true. Otherwise the server's message is
     * shown and paymentList is left unchanged.
     */
    public void loadPaymentList(int payTypeFilter, final boolean showAfterLoad) {
        activity.showLoading();
        RequestParams params = new RequestParams();
        params.put("type", payTypeFilter);
        ApiClient.getService()
                .getPayments(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        activity.hideLoading();
                        if (data.getCode() == 200) {
                            paymentList = data.getDataList("list", PaymentInfo.class);
                            if (showAfterLoad) {
                                PaySelectPopup.this.showPopupWindow();
                            }
                        } else {
                            AppUtil.showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String errorMessage) {
                        activity.hideLoading();
                        AppUtil.showToast(errorMessage);
                    }
                }));
    }

    /**
     * Receives the server id of the chosen payment method once the user confirms with the pay
     * button.
     */
    public interface PayCallback {
        void onPaySelected(int paymentId);
    }
}
