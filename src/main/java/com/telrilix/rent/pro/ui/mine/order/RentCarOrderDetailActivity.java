/*
 * Shows the details of one rent-car order. initData sets the title, builds the order-record popup
 * and requests the order whose id comes from the intent. The request runs on an IO thread and its
 * answer is handled on the main thread, where a 200 code fills the cost, distance, time, plate and
 * name views. Tapping the order-record view shows the popup, which exists only after initData has
 * run.
 */
package com.telrilix.rent.pro.ui.mine.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity;
import com.telrilix.rent.pro.model.BaseData;
import com.telrilix.rent.pro.model.entity.OrderCarInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ApiClient;
import unnamed.RequestParams;
import unnamed.ApiSubscriber;
import unnamed.Callback;
import unnamed.OrderRecordPopup;

public class RentCarOrderDetailActivity extends ToolBarActivity {

    @Bind(R.id.tv_totalTime)
    TextView tvTotalTime;
    @Bind(R.id.tv_plateNumber)
    TextView tvPlateNumber;
    @Bind(R.id.tv_totalKilometre)
    TextView tvTotalKilometre;
    @Bind(R.id.tv_rentCost)
    TextView tvRentCost;
    @Bind(R.id.tv_serviceCost)
    TextView tvServiceCost;
    @Bind(R.id.tv_discount)
    TextView tvDiscount;
    @Bind(R.id.tv_amount)
    TextView tvAmount;
    @Bind(R.id.ben_order_record)
    TextView benOrderRecord;
    @Bind(R.id.tv_name)
    TextView tvName;

    private OrderRecordPopup popupWindow ;
    @Override
    protected void initData() {
        setToolBarTitle("订单详情");
        popupWindow = new OrderRecordPopup(this);
        // A missing extra yields -1, and that value is still sent as the orderId.
        loadOrderDetail(getIntent().getIntExtra("com.qianseit.westore.EXTRA_VALUE", -1));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_rent_car_order_detail;
    }

    @OnClick({R.id.ben_order_record})
    @Override
    public void onClick(View v) {
        popupWindow.showPopupWindow();
    }

    /**
     * orderId must not be null, because it is unboxed before the request is built; callers passing
     * an int are autoboxed.
     */
    public void loadOrderDetail(Integer orderId) {
        // The loading indicator is shown before the request goes out and is hidden when onSuccess
        // runs.
        showLoading();
        RequestParams params = new RequestParams();
        params.put("orderId", orderId.intValue());
        ApiClient.getService().getOrderDetails(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(new Callback<BaseData>() {

                    @Override
                    public void onSuccess(BaseData data) {
                        hideLoading();
                        // unbind sets the views to null: the answer can arrive after the screen is gone.
                        if (tvAmount == null) {
                            return;
                        }
                        // Any code other than 200 shows the server's message as a toast instead of
                        // filling the views.
                        if (data.getCode() == 200) {
                            OrderCarInfo rentCarInfo = data.getResultInfo(OrderCarInfo.class);
                            // An empty or null amount displays as "￥0", and an amount of "35"
                            // displays as "￥35".
                            tvAmount.setText("￥" + (TextUtils.isEmpty(rentCarInfo.getAmount()) ? "0" : rentCarInfo.getAmount()));
                            // Plate, time and name are set exactly as returned, with no default.
                            tvPlateNumber.setText(rentCarInfo.getPlateNumber());
                            tvTotalTime.setText(rentCarInfo.getTotalTime());
                            tvName.setText(rentCarInfo.getName());
                            // The same empty check supplies defaults with units: an empty distance
                            // shows "0km", and a discount of "5" shows "5元".
                            tvTotalKilometre.setText((TextUtils.isEmpty(rentCarInfo.getTotalKilometre()) ? "0" : rentCarInfo.getTotalKilometre()) + "km");
                            tvDiscount.setText((TextUtils.isEmpty(rentCarInfo.getDiscount()) ? "0" : rentCarInfo.getDiscount()) + "元");
                            tvRentCost.setText((TextUtils.isEmpty(rentCarInfo.getRentCost()) ? "0" : rentCarInfo.getRentCost()) + "元");
                            tvServiceCost.setText((TextUtils.isEmpty(rentCarInfo.getServiceCost()) ? "0" : rentCarInfo.getServiceCost()) + "元");
                        } else {
                            showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // Errors go through showMessage, separate from the toast used for a
                        // non-200 code.
                        showMessage(message);
                    }
                }));
    }

}
