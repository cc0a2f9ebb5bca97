/*
 * Shipping-address screen with a toolbar title and an add button. Tapping add opens
 * AddressEditActivity with an empty intent, and no result is awaited.
 */
package com.telrilix.rent.pro.ui.mine;

import android.content.Intent;

import butterknife.OnClick;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.ToolBarActivity;

public class AddressActivity extends ToolBarActivity {

    @Override
    protected void initViews() {
        setToolBarTitle("收货地址");
    }

    @OnClick(R.id.btn_add)
    public void onClick() {
        Intent intent = new Intent(AddressActivity.this, AddressEditActivity.class);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_address;
    }
}
