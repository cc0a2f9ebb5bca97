/*
 * Starts payments through two providers. payByWeChat copies the server-supplied WeChat fields into
 * a PayReq and sends it to the WeChat app, and the outcome does not come back through this class.
 * payByAlipay runs PayTask.payV2 on an io thread and reports success or failure to a
 * PayResultCallback on the main thread.
 */
package com.telrilix.rent.pro.base;

import com.alipay.sdk.app.PayTask;
import com.telrilix.rent.pro.model.entity.WeChat;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import unnamed.BasePresenter;

/**
 * 支付界面基类：微信支付的结果由WXPayEntryActivity写入BaseApplication，支付宝的结果通过回调返回
 */
public abstract class BasePayActivity<P extends BasePresenter> extends ToolBarActivity<P> {

    public void payByWeChat(WeChat weChat, String tag) {
        PayReq req = new PayReq();
        req.appId = weChat.getAppid();
        req.partnerId = weChat.getPartnerid();
        req.prepayId = weChat.getPrepayid();
        req.packageValue = weChat.getPackageValue();
        req.nonceStr = weChat.getNoncestr();
        req.timeStamp = weChat.getTimestamp();
        req.sign = weChat.getSign();
        // The caller's tag rides in extData, which the WeChat SDK returns with the payment
        // response.
        req.extData = tag;
        WXAPIFactory.createWXAPI(this, weChat.getAppid()).sendReq(req);
    }

    public void payByAlipay(final String sign, final PayResultCallback callback) {
        // payV2 blocks until the user finishes paying, so it runs off the main thread. The true
        // argument asks the SDK to show its loading view.
        Observable.fromCallable(() -> new PayTask(this).payV2(sign, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Map<String, String> result) -> {
                    // Only resultStatus "9000" counts as success. Any other status, including a
                    // missing one, goes to onPayFailure.
                    if ("9000".equals(result.get("resultStatus"))) {
                        callback.onPaySuccess();
                    } else {
                        callback.onPayFailure();
                    }
                });
    }

    public interface PayResultCallback {
        void onPaySuccess();

        void onPayFailure();
    }
}
