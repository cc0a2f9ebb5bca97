/*
 * Parses each response string in onNext and passes it to the callback. A parse exception is routed
 * through onError, so a malformed body reaches the callback as NETWORK_ERROR with the same message
 * as a failed connection. errorCode is static, so it holds the outcome of the latest response from
 * any instance.
 */
package unnamed;

import com.telrilix.rent.pro.model.BaseData;

import rx.Subscriber;

/**
 * 把服务器返回的字符串解析成BaseData交给回调
 */
public class ApiSubscriber extends Subscriber<String> {
    public static final int NETWORK_ERROR = -1;
    public static int errorCode;

    private Callback<BaseData> callback;

    public ApiSubscriber(Callback<BaseData> callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.logException(e);
        errorCode = NETWORK_ERROR;
        callback.onError(NETWORK_ERROR, "网络连接失败，请稍后重试");
    }

    @Override
    public void onNext(String body) {
        BaseData data;
        try {
            data = BaseData.parse(body);
        } catch (Exception e) {
            onError(e);
            return;
        }
        errorCode = data.getCode();
        callback.onSuccess(data);
    }
}
