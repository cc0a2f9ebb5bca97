/*
 * Shows a rental order in a bottom popup and offers actions that depend on the order status.
 * bindOrder stores the order and fills the text fields. updateButtons then shows or hides and
 * relabels the three buttons and recolours two progress lines for that status. Click handlers
 * choose their action from a button's current label and the stored status: they start a return
 * screen, show a toast, or send an unlock, find-car or cancel request whose main-thread result can
 * switch the buttons to another status layout. orderCancelled records a cancel tap until
 * consumeCancelled reads and clears it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.model.BaseData;
import com.telrilix.rent.pro.model.entity.CheckRentOrderInfo;
import com.telrilix.rent.pro.ui.rentcar.ReturnCarActivity;
import com.telrilix.rent.pro.ui.rentcar.UploadReturnImgActivity;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.SimpleAnimationUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetUseCarPopup extends BasePopupWindow {
    private TextView distanceText;
    private View lineLeft;
    private View lineRight;
    private TextView carNameText;
    private TextView plateNumberText;
    private TextView useKilometreText;
    private TextView remarkText;
    private TextView totalTimeText;
    private TextView totalCostText;
    private TextView returnCarButton;
    private TextView cancelButton;
    private TextView openCarButton;

    /**
     * Set by bindOrder; every handler that reads the order's status needs bindOrder to have run
     * first.
     */
    private CheckRentOrderInfo orderInfo;
    /**
     * Raised as soon as cancel is tapped, before the request's result is known, and lowered only
     * by consumeCancelled.
     */
    private boolean orderCancelled;

    public GetUseCarPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        this.setBlurBackgroundEnable(true);

        lineLeft = findViewById(R.id.view_car_line_left);
        lineRight = findViewById(R.id.view_car_line_right);
        carNameText = findViewById(R.id.tv_car_name);
        plateNumberText = findViewById(R.id.tv_plateNumber);
        useKilometreText = findViewById(R.id.tv_useKilometre);
        remarkText = findViewById(R.id.tv_remark);
        totalTimeText = findViewById(R.id.tv_totalTime_Kilometre);
        totalCostText = findViewById(R.id.tv_totalCost);
        returnCarButton = findViewById(R.id.btn_return_car);
        cancelButton = findViewById(R.id.btn_cancel);
        openCarButton = findViewById(R.id.btn_open_car);
        distanceText = findViewById(R.id.tv_distance);

        openCarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing by label works because updateButtons sets this text together with the
                // status: 开车门 for status 1 and 上门还车 for statuses 2 to 4.
                String text = openCarButton.getText().toString();
                if (TextUtils.equals("开车门", text)) {
                    unlockCar();
                } else if (TextUtils.equals("上门还车", text)) {
                    // Status 2 opens the return-photo upload screen, status 3 only shows a
                    // review-in-progress toast, and status 4 opens the return screen titled for
                    // door-step return. Any other status does nothing. Both screens receive the
                    // order id under the same extra key.
                    if (orderInfo.getStatus() == 2) {
                        Intent intent = new Intent(getContext(), UploadReturnImgActivity.class);
                        intent.putExtra("com.qianseit.westore.EXTRA_VALUE", orderInfo.getId());
                        getContext().startActivity(intent);
                    } else if (orderInfo.getStatus() == 3) {
                        AppUtil.showToast("还车审核中，请耐心等待！");
                    } else if (orderInfo.getStatus() == 4) {
                        Intent intent = new Intent(getContext(), ReturnCarActivity.class);
                        intent.putExtra("title", "预约上门还车");
                        intent.putExtra("com.qianseit.westore.EXTRA_VALUE", orderInfo.getId());
                        getContext().startActivity(intent);
                    }
                }
            }
        });

        returnCarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same label routing as the open button: 门店还车 runs the store-return flow with the
                // same 2/3/4 status mapping, titled 门店还车 for status 4, and 一键寻车 leads to find-car.
                String text = returnCarButton.getText().toString();
                if (TextUtils.equals("门店还车", text)) {
                    if (orderInfo.getStatus() == 2) {
                        Intent intent = new Intent(getContext(), UploadReturnImgActivity.class);
                        intent.putExtra("com.qianseit.westore.EXTRA_VALUE", orderInfo.getId());
                        getContext().startActivity(intent);
                    } else if (orderInfo.getStatus() == 3) {
                        AppUtil.showToast("还车审核中，请耐心等待！");
                    } else if (orderInfo.getStatus() == 4) {
                        Intent intent = new Intent(getContext(), ReturnCarActivity.class);
                        intent.putExtra("title", "门店还车");
                        intent.putExtra("com.qianseit.westore.EXTRA_VALUE", orderInfo.getId());
                        getContext().startActivity(intent);
                    }
                } else if (TextUtils.equals("一键寻车", text)) {
                    //一键寻车
                    if (orderInfo.getStatus() == 1) {
                        findCar();
                    }
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderCancelled = true;
                cancelOrder();
            }
        });

        findViewById(R.id.ll_distance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Must run before any button is tapped. A null or empty distance shows 0m and an empty cost
     * shows 0元, so a cost of "35" displays as "35元". Other fields are set as given.
     */
    public void bindOrder(CheckRentOrderInfo info) {
        this.orderInfo = info;
        updateButtons(info.getStatus());
        carNameText.setText(info.getName());
        distanceText.setText(TextUtils.isEmpty(info.getDistance()) ? "0m" : info.getDistance());
        plateNumberText.setText(info.getPlateNumber());
        useKilometreText.setText(info.getUseKilometre());
        remarkText.setText(info.getRemark());
        // Total time and total kilometres share one view, separated by three spaces.
        totalTimeText.setText(info.getTotalTime() + "   " + info.getTotalKilometre());
        totalCostText.setText(TextUtils.isEmpty(info.getTotalCost()) ? "0元" : info.getTotalCost() + "元");
    }

    /**
     * Status 0 hides all three buttons and sets both lines to #455A77. Status 1 shows cancel, 开车门
     * and 一键寻车, with only the left line set to #FF7979. Statuses 2, 3 and 4 hide cancel, show 门店还车
     * and 上门还车, and set both lines to #FF7979. Any other value changes nothing.
     */
    private void updateButtons(int status) {
        if (status == 0) {
            cancelButton.setVisibility(View.GONE);
            returnCarButton.setVisibility(View.GONE);
            openCarButton.setVisibility(View.GONE);
            lineLeft.setBackgroundColor(Color.parseColor("#455A77"));
            lineRight.setBackgroundColor(Color.parseColor("#455A77"));
        } else if (status == 1) {
            cancelButton.setVisibility(View.VISIBLE);
            openCarButton.setVisibility(View.VISIBLE);
            openCarButton.setText("开车门");
            returnCarButton.setVisibility(View.VISIBLE);
            returnCarButton.setText("一键寻车");
            lineLeft.setBackgroundColor(Color.parseColor("#FF7979"));
            lineRight.setBackgroundColor(Color.parseColor("#455A77"));
        } else if (status == 2 || status == 3 || status == 4) {
            cancelButton.setVisibility(View.GONE);
            returnCarButton.setVisibility(View.VISIBLE);
            returnCarButton.setText("门店还车");
            openCarButton.setVisibility(View.VISIBLE);
            openCarButton.setText("上门还车");
            lineLeft.setBackgroundColor(Color.parseColor("#FF7979"));
            lineRight.setBackgroundColor(Color.parseColor("#FF7979"));
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_get_use_car);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(1f, 0f, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(0f, 1f, 500);
    }

    // 开车门
    private void unlockCar() {
        // No fields are added to the parameters before the request is sent.
        RequestParams params = new RequestParams();
        // The request runs on the IO scheduler and the callback on the main thread, so onSuccess
        // may update views directly.
        ApiClient.getService()
                .openCar(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getCode() == 200) {
                            try {
                                // The result's status decides the outcome: 0 shows a failure
                                // toast, 1 moves the order to status 2, and other values change
                                // nothing. Any exception while reading is logged and shown as
                                // failure.
                                int status = data.getResultJson().optInt("status");
                                if (status == 0) {
                                    AppUtil.showToast("开车门失败");
                                } else if (status == 1) {
                                    // The car is in use: the return handlers route by status 2.
                                    orderInfo.setStatus(2);
                                    // The buttons are relabelled to 门店还车 and 上门还车 without calling
                                    // bindOrder again.
                                    updateButtons(2);
                                }
                            } catch (Exception e) {
                                Logger.logException(e);
                                AppUtil.showToast("开车门失败");
                            }
                        } else {
                            // Any code other than 200 shows the server's message as given.
                            AppUtil.showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String errorMessage) {
                        AppUtil.showToast(errorMessage);
                    }
                }));
    }

    // 寻车
    private void findCar() {
        RequestParams params = new RequestParams();
        ApiClient.getService()
                .findCar(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getCode() == 200) {
                            try {
                                // Any nonzero status counts as success here, unlike unlock, which
                                // acts only on 1.
                                int status = data.getResultJson().optInt("status");
                                if (status == 0) {
                                    AppUtil.showToast("寻车失败");
                                } else {
                                    AppUtil.showToast("寻车成功");
                                }

                            } catch (Exception e) {
                                Logger.logException(e);
                                AppUtil.showToast("寻车失败");
                            }
                        } else {
                            AppUtil.showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String errorMessage) {
                        AppUtil.showToast(errorMessage);
                    }
                }));
    }

    // 撤销订单
    private void cancelOrder() {
        RequestParams params = new RequestParams();
        ApiClient.getService()
                .cancelOrder(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.getCode() == 200) {
                            try {
                                int status = data.getResultJson().optInt("status");
                                if (status == 0) {
                                    AppUtil.showToast("取消订单失败");
                                } else {
                                    // On success only the buttons switch to the status-0 layout;
                                    // the stored order keeps its previous status.
                                    updateButtons(0);
                                }
                            } catch (Exception e) {
                                Logger.logException(e);
                                AppUtil.showToast("取消订单失败");
                            }
                        } else {
                            AppUtil.showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String errorMessage) {
                        AppUtil.showToast(errorMessage);
                    }
                }));
    }

    /**
     * Reports whether cancel was tapped since the last call and then resets the flag, so each tap
     * is reported once. Example: after one tap, two calls return true and then false.
     */
    public boolean consumeCancelled() {
        boolean cancelled = orderCancelled;
        orderCancelled = false;
        return cancelled;
    }
}
