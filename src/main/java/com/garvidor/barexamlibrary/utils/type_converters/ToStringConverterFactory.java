/*
 * Lets Retrofit send and receive plain String bodies. For a String type each method returns a
 * converter; for any other type it returns null, so Retrofit asks the next registered factory.
 */
package com.garvidor.barexamlibrary.utils.type_converters;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ToStringConverterFactory extends Converter.Factory {


    /**
     * Parsed once, so every request built from a String carries a text/plain content type.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("text/plain");


    @Override
    public Converter<?, RequestBody> requestBodyConverter(@NotNull Type type, @NotNull Annotation[] parameterAnnotations, @NotNull Annotation[] methodAnnotations, @NotNull Retrofit retrofit) {
        if (String.class.equals(type)) {
            return (Converter<String, RequestBody>) value -> RequestBody.create(MEDIA_TYPE, value);
        }
        return null;
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(@NotNull Type type, @NotNull Annotation[] annotations, @NotNull Retrofit retrofit) {
        if (String.class.equals(type)) {
            // Reads the whole response body into one String, and ResponseBody.string() throws
            // IOException if the read fails.
            return (Converter<ResponseBody, String>) ResponseBody::string;
        }
        return null;
    }

}
