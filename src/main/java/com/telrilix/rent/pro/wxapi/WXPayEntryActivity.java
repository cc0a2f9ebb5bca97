/*
 * Receives the payment response through the SDK: handleIntent parses the launching intent and
 * calls onResp on this activity, which stores one result string and closes at once.
 */
package com.telrilix.rent.pro.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.telrilix.rent.pro.base.BaseApplication;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果页：把结果交给BaseApplication，由发起支付的界面在onResume里读取
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any code other than 0 and -2 is stored as a failure.
        if (resp.errCode == 0) {
            BaseApplication.getInstance().setPendingPushData("wechatsucc");
        } else if (resp.errCode == -2) {
            BaseApplication.getInstance().setPendingPushData("wechatcancel");
        } else {
            BaseApplication.getInstance().setPendingPushData("wechatfail");
        }
        finish();
    }
}
