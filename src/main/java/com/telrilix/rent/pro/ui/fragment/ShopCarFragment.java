/*
 * Returns frag_shop_car as its layout id and leaves initViews and handleMessage empty, so no view
 * is set up and every message is ignored.
 */
package com.telrilix.rent.pro.ui.fragment;

import android.os.Message;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.BaseFragment;

/**
 * 购物车
 */
public class ShopCarFragment extends BaseFragment {

    @Override
    protected void handleMessage(int msgType, Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_shop_car;
    }

    @Override
    protected void initViews() {

    }
}
