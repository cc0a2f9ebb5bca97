// Stand-in for the WeChat SDK's response (the SDK is not served here).
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    /** 0 paid, -1 failed, -2 cancelled */
    public int errCode;

    public BaseResp(int errCode) {
        this.errCode = errCode;
    }
}
