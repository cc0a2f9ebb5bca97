// Stand-in for the WeChat SDK's payment request (the SDK is not served here).
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    public String extData;
}
