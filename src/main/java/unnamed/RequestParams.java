/*
 * Builds the form-field map that each request sends, pre-filled with source 1, the device id and,
 * when present, the user id and token. int values are stored as their decimal strings.
 */
package unnamed;

import com.telrilix.rent.pro.base.BaseApplication;

import java.util.Map;
import java.util.TreeMap;

public class RequestParams {
    private Map<String, String> params;

    public RequestParams() {
        // A TreeMap keeps the keys sorted, and a repeated put overwrites the earlier value.
        params = new TreeMap<>();
        put("source", "1");
        put("deviceId", BaseApplication.getInstance().getDeviceUuid());
        Integer userId = BaseApplication.getInstance().getUserId();
        // A userId of -1 leaves the field out.
        if (userId != -1) {
            put("userId", userId);
        }
        String token = BaseApplication.getInstance().getToken();
        if (token != null) {
            put("token", token);
        }
    }

    public RequestParams put(String key, String value) {
        params.put(key, value);
        return this;
    }

    public RequestParams put(String key, int value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
