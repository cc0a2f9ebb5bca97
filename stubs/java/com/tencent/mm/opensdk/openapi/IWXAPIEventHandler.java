// Stand-in for the WeChat SDK's result handler (the SDK is not served here).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
