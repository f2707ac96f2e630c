/*
 * Wraps one shared Gson instance and org.json to convert between JSON text, beans, maps and lists.
 * It also pulls nested values out by a path of key names. The lookup helpers differ on failure:
 * some return null, getString and getJsonObject throw JSONException, and getString tells a JSON
 * null apart from the string "null".
 */
package com.ixnomex.common.net.okhttp;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonManager {

    private static Gson gson;

    static {
        gson = new Gson();
    }

    /**
     * 默认的Gson实例
     */
    public static Gson getDefaultGson() {
        return gson;
    }

    /**
     * 不序列化名称包含指定字符串的成员属性
     */
    public static Gson getExposeGson(final String exp) {

        // Skips any field whose name contains exp as a substring. For example, exp "pass" drops
        // both password and passCode. A new Gson is built on each call.
        ExclusionStrategy exclusionStrategy = new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getName().contains(exp);
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        };

        return new GsonBuilder()
                .setExclusionStrategies(exclusionStrategy)
                .create();
    }

    /**
     * json转成bean
     *
     * @param jsonString json字符串
     * @param cls        bean 类
     * @return 转换的bean
     */
    public static <T> T parseJson2Bean(String jsonString, Class<T> cls) {
        return gson.fromJson(jsonString, cls);
    }

    /**
     * bean转成json
     *
     * @param obj bean
     * @param <T> 泛型
     * @return json字符串
     */
    public static <T> String parseBean2Json(T obj) {
        return gson.toJson(obj);
    }

    /**
     * type must describe the list, such as a TypeToken type for List of a bean. Passing the
     * element class alone does not give typed elements.
     */
    public static List<?> parseJson2List(String jsonString, Type type) {
        return gson.fromJson(jsonString, type);
    }

    public static Map<String, String> getMapFromTag(String jsonString, String name) {
        try {
            // Only malformed outer JSON reaches the catch and yields null. A missing name gives an
            // empty string from optString, and an object value comes back as its JSON text.
            JSONObject jsonObject = new JSONObject(jsonString);
            String jString = jsonObject.optString(name);
            return gson.fromJson(jString, new TypeToken<LinkedHashMap<String, String>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String parseMap2Json(LinkedHashMap<Integer, Integer> map) {
        return gson.toJson(map);
    }

    public static String parseMap2Json(Map<String, Object> map) {
        return gson.toJson(map);
    }

    public static <T> T parseMap2Entity(Map<String, Object> map, Class<T> cls) {
        // Round-trips through JSON text, so map keys must match the bean's field names.
        return gson.fromJson(parseBean2Json(map), cls);
    }

    public static LinkedHashMap<Integer, Integer> parseJson2Map(String json) {
        return gson.fromJson(json, new TypeToken<LinkedHashMap<Integer, Integer>>() {
        }.getType());
    }

    @Nullable
    public static JSONObject getOptionsObject(String json) {
        JSONObject jsonObject = null;
        try {
            JSONObject object = new JSONObject(json);
            jsonObject = object.getJSONObject("options");
        } catch (JSONException e) {
            return null;
        }

        return jsonObject;
    }

    @Nullable
    public static Integer getIntOptionsKey(String json, String key) {
        JSONObject jsonObject = getOptionsObject(json);
        if (jsonObject != null) {
            try {
                return jsonObject.getInt(key);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    @Nullable
    public static String getString(String json, String... nameList) throws JSONException {

        JSONObject parentObject = new JSONObject(json);
        String result = null;

        for (int i = 0; i < nameList.length; i++) {
            String jsonName = nameList[i];

            if (i == nameList.length - 1) {
                result = parentObject.getString(jsonName);

                // A value that reads as "null" may be a JSON null or the string "null". Only the
                // JSON null becomes a Java null. For example, {"a":{"b":null}} gives null, and
                // {"a":{"b":"null"}} gives "null".
                if (TextUtils.equals(result, "null")) {
                    if (!isStringNull(parentObject, jsonName)) {
                        result = null;
                    }
                }
                return result;
            } else {
                parentObject = parentObject.getJSONObject(jsonName);
            }

        }
        return "";
    }

    /**
     * True only when the value is a String whose text is "null", or when the key cannot be read.
     */
    private static boolean isStringNull(JSONObject jsonObject, String key) {
        boolean isStringNull = false;
        try {
            Object object = jsonObject.get(key);
            isStringNull = TextUtils.equals(object.toString(), "null");
            isStringNull = isStringNull && object instanceof String;
        } catch (JSONException e) {
            isStringNull = true;
        }
        return isStringNull;
    }

    /**
     * Follows each name into a nested object and returns the last one. With no names it returns
     * the parsed root.
     */
    public static JSONObject getJsonObject(String json, String... nameList) throws JSONException {

        JSONObject parentObject = new JSONObject(json);

        for (int i = 0; i < nameList.length; i++) {

            parentObject = parentObject.getJSONObject(nameList[i]);

        }
        return parentObject;
    }
}
