/*
 * Turns a response body into the declared type by unwrapping the server's envelope. The body must
 * be a JSON object with a "common" object holding an int "status" plus optional "desc" and
 * "reset", and an "options" object. When status equals ApiCode.CODE_SUCCESS, Gson reads only
 * "options" into the target type. Any other status becomes an ApiException, and a body that does
 * not fit this shape becomes a JsonParseException.
 */
package com.ixnomex.common.net.okhttp.converter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.orhanobut.logger.Logger;
import com.ixnomex.common.net.exception.ApiException;
import com.ixnomex.common.net.okhttp.ApiCode;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class DefaultResponseConvert<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;
    private final TypeAdapter<T> adapter;


    public DefaultResponseConvert(Gson gson, Type type, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // Reads the whole body into memory as one string before any parsing.
        String responseStr = value.string();

        try {
            JSONObject obj = new JSONObject(responseStr);

            // getJSONObject and getInt throw JSONException when "common", "options" or "status"
            // are missing or of the wrong kind, so all three are required. "desc" and "reset" fall
            // back to empty strings.
            JSONObject common = obj.getJSONObject("common");
            int statusCode = common.getInt("status");
            String desc = common.optString("desc");
            String reset = common.optString("reset");

            JSONObject options = obj.getJSONObject("options");
            Logger.d(options.toString());

            // The options object is turned back into text so that Gson, rather than org.json,
            // produces the typed result.
            return dealCode(statusCode, reset, desc, options.toString());

        } catch (JSONException e) {
            // BaseSubscriber.dealError sends this exception to onParseError and then to
            // onNetError.
            throw new JsonParseException("Response body parse fail,maybe response body is not json format");
        }
    }

    private T dealCode(int statusCode, String resetinfos, String desc, String options) throws IOException {
        if (statusCode == ApiCode.CODE_SUCCESS) {
            // Only the "options" part is given to the adapter, so the target type describes that
            // inner object, not the whole envelope.
            JsonReader jsonReader = gson.newJsonReader(new InputStreamReader(new ByteArrayInputStream(options.getBytes("UTF-8"))));
            return adapter.read(jsonReader);
        } else {
            // The exception carries the reset text, the desc and null. BaseSubscriber.dealError
            // passes its code, message and data to onApiError.
            throw new ApiException(resetinfos, desc, null);
        }
    }

    private boolean isBaseType() {
        // Compares the Type by identity with String and with each primitive and its wrapper class.
        return type == String.class ||
                type == Boolean.class ||
                type == Boolean.TYPE ||
                type == Byte.class ||
                type == Byte.TYPE ||
                type == Character.class ||
                type == Character.TYPE ||
                type == Double.class ||
                type == Double.TYPE ||
                type == Float.class ||
                type == Float.TYPE ||
                type == Integer.class ||
                type == Integer.TYPE ||
                type == Long.class ||
                type == Long.TYPE ||
                type == Short.class ||
                type == Short.TYPE;
    }

    private Object dealBaseType(String responseStr) throws IOException {
        // Parses the raw string into the matching type. The numeric valueOf calls throw
        // NumberFormatException on text that is not a number, and the result is null when no
        // listed type matches.
        if (type == String.class) {
            return responseStr;
        } else if (type == Boolean.class || type == Boolean.TYPE) {
            return Boolean.valueOf(responseStr);
        } else if (type == Byte.class || type == Byte.TYPE) {
            return Byte.valueOf(responseStr);
        } else if (type == Character.class || type == Character.TYPE) {
            // Example: a body "ab" has length 2 and is rejected, while "a" yields the char 'a'.
            if (responseStr.length() != 1) {
                throw new IOException("Expected body of length 1 for Character conversion but was " + responseStr.length());
            }
            return responseStr.charAt(0);
        } else if (type == Double.class || type == Double.TYPE) {
            return Double.valueOf(responseStr);
        } else if (type == Float.class || type == Float.TYPE) {
            return Float.valueOf(responseStr);
        } else if (type == Integer.class || type == Integer.TYPE) {
            return Integer.valueOf(responseStr);
        } else if (type == Long.class || type == Long.TYPE) {
            return Long.valueOf(responseStr);
        } else if (type == Short.class || type == Short.TYPE) {
            return Short.valueOf(responseStr);
        }

        return null;
    }
}
