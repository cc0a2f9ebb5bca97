/*
 * Shows the buy-car order detail screen, setting only the toolbar title and the act_buy_car_detail
 * layout.
 */
package com.telrilix.rent.pro.ui.mine.order;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity;

public class BuyCarDetailActivity extends ToolBarActivity {

    @Override
    protected void initViews() {
        setToolBarTitle("订单详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_buy_car_detail;
    }
}
