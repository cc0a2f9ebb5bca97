/*
 * Shows the order hub. initData sets the toolbar title, fills three counters from intent extras
 * and gives the buy-car and goods rows a WebViewClickListener, while the rent-car row reaches
 * onClick through the generated binder. The bound views must already be set when initData runs,
 * because it writes to them directly.
 */
package com.telrilix.rent.pro.ui.mine.order;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity;

import unnamed.WebViewClickListener;

public class OrderHomeActivity extends ToolBarActivity {


    @Bind(R.id.rel_rent_car)
    RelativeLayout relRentCar;
    @Bind(R.id.rel_buy_car)
    RelativeLayout relBuyCar;
    @Bind(R.id.rel_goods)
    RelativeLayout relGoods;
    @Bind(R.id.rent_order_num)
    TextView tx_rentOrder;
    @Bind(R.id.car_buy_num)
    TextView tx_carBuyOrder;
    @Bind(R.id.goods_order_num)
    TextView tx_goodsOrder;


    @Override
    protected void initData() {
        setToolBarTitle("订单");
        Intent intent = getIntent();
        // An absent extra reads as 0, so its counter shows "0"; a value of 3 shows as "3" through
        // the string concatenation below.
        int rentOrder = intent.getIntExtra("rentOrder",0);
        int carBuyOrder = intent.getIntExtra("carBuyOrder",0);
        int goodsOrder = intent.getIntExtra("goodsOrder",0);
        tx_rentOrder.setText(rentOrder+"");
        tx_carBuyOrder.setText(carBuyOrder+"");
        tx_goodsOrder.setText(goodsOrder+"");
        // Each assignment replaces any listener the row already had with one built from a number
        // and this activity.
        relBuyCar.setOnClickListener(new WebViewClickListener(14,this));
        relGoods.setOnClickListener(new WebViewClickListener(16,this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_home;
    }

    @OnClick(R.id.rel_rent_car)
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; an id not listed here does nothing.
        switch (v.getId()) {
            case R.id.rel_rent_car:
                startActivity(new Intent(this, RentSaleCarActivity.class));
                break;
            case R.id.rel_buy_car:
                startActivity(new Intent(this, BuyCarActivity.class));
                break;
            case R.id.rel_goods:
                startActivity(new Intent(this, OrderGoodsActivity.class));
                break;
        }
    }

}
