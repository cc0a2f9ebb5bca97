/*
 * Shows a goods order's details with the act_order_detail layout and opens CommentActivity from
 * its comment button.
 */
package com.telrilix.rent.pro.ui.mine.order;

import android.content.Intent;

import butterknife.OnClick;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity;

public class OrderGoodsDetailActivity extends ToolBarActivity {
    @Override
    protected void initViews() {
        setToolBarTitle("订单详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_detail;
    }

    /**
     * Reached through the view binder's listener on btn_comment; it takes no view argument because
     * only one button uses it.
     */
    @OnClick(R.id.btn_comment)
    public void onClick() {
        startActivity(new Intent(this, CommentActivity.class));
    }
}
