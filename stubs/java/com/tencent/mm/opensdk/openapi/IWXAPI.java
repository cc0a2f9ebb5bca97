// Stand-in for the WeChat app's payment (billing service, not rebuilt): like WeChat it returns to
// the app's <package>.wxapi.WXPayEntryActivity; the payment stays unpaid (cancelled) unless a test sets the result.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class IWXAPI {
    private static int nextErrCode = -2;
    private final Context context;

    IWXAPI(Context context) {
        this.context = context;
    }

    /** Only tests call this: the errCode the next payment answers with (0 paid). */
    public static void setNextResult(int errCode) {
        nextErrCode = errCode;
    }

    public boolean sendReq(PayReq req) {
        Intent intent = new Intent();
        intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("errCode", nextErrCode);
        context.startActivity(intent);
        nextErrCode = -2;
        return true;
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        handler.onResp(new BaseResp(intent.getIntExtra("errCode", -1)));
        return true;
    }
}
