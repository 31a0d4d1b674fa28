package ir.welnevo.dictionarymodule.utils.type_converters;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Sends String request bodies as text/plain and returns String responses as raw text. Other types
 * are left to other factories.
 */
public class ToStringConverterFactory extends Converter.Factory
{


    private static final MediaType MEDIA_TYPE = MediaType.parse("text/plain");

    @Override
    public Converter<?, RequestBody> requestBodyConverter(@NotNull Type type,
                                                          @NotNull Annotation[] parameterAnnotations, @NotNull Annotation[] methodAnnotations,
                                                          @NotNull Retrofit retrofit) {

        // Returning null for non-String types lets Retrofit fall through to the next converter
        // factory.
        if (String.class.equals(type)) {
            return (Converter<String, RequestBody>) value -> RequestBody.create(MEDIA_TYPE, value);
        }
        return null;
    }

    /**
     * Create a Converter for String responses
     *
     * @param type          a Type
     * @param annotations   annotations of the service method
     * @param retrofit      the Retrofit instance
     * @return a Converter, or null if type is not String
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(@NotNull Type type, @NotNull Annotation[] annotations,
                                                            @NotNull Retrofit retrofit) {
        if (String.class.equals(type)) {
            // Reads the entire body into memory at once.
            return (Converter<ResponseBody, String>) ResponseBody::string;
        }
        return null;
    }

}
