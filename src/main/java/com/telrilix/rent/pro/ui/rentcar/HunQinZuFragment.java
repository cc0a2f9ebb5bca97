/*
 * Supplies only the layout for the 婚庆租 tab; its view setup and message handling do nothing.
 */
package com.telrilix.rent.pro.ui.rentcar;

import android.os.Message;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.base.BaseFragment;

/**
 * 婚庆租
 */
public class HunQinZuFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.frag_hunqinzu;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void handleMessage(int msgCode, Message msg) {

    }
}
