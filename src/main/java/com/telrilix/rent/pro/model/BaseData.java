/*
 * Wrapper for a server reply. Gson fills the top-level fields directly and keeps result as a raw
 * JsonObject. Callers then decode result in whichever form they need: one object, a list under a
 * key, a single string, or an org.json object.
 */
package com.telrilix.rent.pro.model;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器返回的数据：{"code":200,"message":"","total":1,"isRent":0,"result":{...}}
 */
public class BaseData {
    /**
     * One Gson instance is shared by parse and every decode method.
     */
    private static final Gson gson = new Gson();

    private int code;
    private String message;
    private int total;
    private int isRent;
    private JsonObject result;

    public static BaseData parse(String body) {
        return gson.fromJson(body, BaseData.class);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * 分页时的总页数
     */
    public int getTotal() {
        return total;
    }

    public int getIsRent() {
        return isRent;
    }

    public JSONObject getResultJson() throws JSONException {
        // A missing result gives an empty object instead of an exception.
        return new JSONObject(result == null ? "{}" : result.toString());
    }

    public <T> T getResultInfo(Class<T> clazz) {
        // A null result makes Gson return null here.
        return gson.fromJson(result, clazz);
    }

    public <T> List<T> getDataList(String key, Class<T> clazz) {
        // Returns null, not an empty list, when result is missing or the key is absent or not an
        // array, so callers must check for null.
        if (result == null || !result.has(key) || !result.get(key).isJsonArray()) {
            return null;
        }
        JsonArray array = result.getAsJsonArray(key);
        List<T> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, clazz));
        }
        return list;
    }

    public String getStringData(String key) {
        if (result == null || !result.has(key) || result.get(key).isJsonNull()) {
            return null;
        }
        // Primitives come back as text, for example the number 3 gives "3".
        return result.get(key).getAsString();
    }
}
