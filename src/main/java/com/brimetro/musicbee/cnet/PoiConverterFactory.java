package com.brimetro.musicbee.cnet;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Reader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads answers of services that send nested objects as JSON text inside a string (for example
 * {"code":"000","data":"{\"code\":\"000\",\"data\":{...}}"}): wherever the declared type is an
 * object or a list and the answer holds a string, the string is read as JSON of that type. Added
 * ahead of the Gson converter, it reads every answer; request bodies are left to the next
 * converter.
 */
public class PoiConverterFactory extends Converter.Factory {

    private final Gson mGson;

    public PoiConverterFactory() {
        mGson = new GsonBuilder().registerTypeAdapterFactory(new StringEncodedJsonFactory()).create();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final TypeAdapter<?> adapter = mGson.getAdapter(TypeToken.get(type));
        return (Converter<ResponseBody, Object>) body -> {
            try (Reader reader = body.charStream()) {
                JsonReader jsonReader = mGson.newJsonReader(reader);
                return adapter.read(jsonReader);
            }
        };
    }

    /**
     * Lets every object and list adapter also take its value as JSON text in a string.
     */
    private static class StringEncodedJsonFactory implements TypeAdapterFactory {

        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> raw = type.getRawType();
            if (raw.isPrimitive() || raw == String.class || raw == Object.class || Number.class.isAssignableFrom(raw)
                    || raw == Boolean.class || raw == Character.class || raw.isEnum()
                    || CharSequence.class.isAssignableFrom(raw)) {
                return null;
            }
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.STRING) {
                        String text = in.nextString().trim();
                        if (text.isEmpty()) {
                            return null;
                        }
                        return delegate.fromJson(text);
                    }
                    return delegate.read(in);
                }
            };
        }
    }
}
