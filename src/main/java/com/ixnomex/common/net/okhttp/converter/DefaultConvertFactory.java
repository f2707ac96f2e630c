/*
 * Plugs the shared Gson from GsonManager into Retrofit as the body converter. Retrofit asks the
 * factory once per body or return type. For each type it looks up a Gson TypeAdapter and wraps it
 * in DefaultRequestConvert for request bodies or in DefaultResponseConvert for responses. The
 * constructor is private, so create() is the only way to get an instance.
 */
package com.ixnomex.common.net.okhttp.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.ixnomex.common.net.okhttp.GsonManager;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class DefaultConvertFactory extends Converter.Factory {
    private static Gson gson = GsonManager.getDefaultGson();


    private DefaultConvertFactory() {

    }

    /**
     * Create an instance that uses the shared {@link Gson} from {@link GsonManager} for conversion.
     */
    public static DefaultConvertFactory create() {
        return new DefaultConvertFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is fetched for the exact declared type, so generic types such as lists keep
        // their element type. The unchecked cast lets one converter class serve every type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new DefaultRequestConvert<Object>(gson, (TypeAdapter<Object>) adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new DefaultResponseConvert<>(gson, type, (TypeAdapter<Object>) adapter);
    }

}
