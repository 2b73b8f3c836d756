/*
 * Wraps one shared Gson instance and turns parse errors into null, so callers check for null
 * instead of catching exceptions.
 */
package cn.ixsario.zhxy.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class GsonUtils {
    private static final Gson gson = new Gson();

    /**
     * Null for null or unparsable text.
     */
    public static <T> T jsonToBean(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
