/*
 * Wraps Gson with three shared instances: GSON writes null fields, GSON_NO_NULLS leaves them out,
 * and GSON_EXPOSE writes nulls but only fields marked with @Expose. The fromJson, fromJson2 and
 * fromJsonMap readers return null on empty input or any parse error. fromJsonObject and
 * fromJsonList let exceptions reach the caller.
 */
package com.norsavan.android.app.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class JsonUtils {
    /**
     * Built once at class load; Gson instances are thread-safe, so all callers share them.
     */
    public static final Gson GSON = createDefaultGson(true);
    public static final Gson GSON_NO_NULLS = createDefaultGson(false);
    public static final Gson GSON_EXPOSE = createGson(true, true);

    public static Gson createDefaultGson(boolean serializeNulls) {
        return createGson(serializeNulls, false);
    }

    public static Gson createGson(boolean serializeNulls, boolean ignoreUnExposeFields) {
        GsonBuilder gsonBuilder = new GsonBuilder();

        if (serializeNulls) gsonBuilder.serializeNulls();

        if (ignoreUnExposeFields) gsonBuilder.excludeFieldsWithoutExposeAnnotation();

        return gsonBuilder.create();
    }

    public static Object fromJsonObject(String json, Class clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> List<T> fromJsonList(String gsonString, Class<T> cls) {
        Gson gson = new Gson();
        // The parameterized List type makes each element a cls instance. This uses a plain Gson
        // with default settings, not GSON.
        return gson.fromJson(gsonString, TypeToken.getParameterized(List.class, cls).getType());
    }

    public static String toJson2(Object object) {
        return toJsonWithNulls(object, true);
    }

    /**
     * Reads json as the given type (a Class or a generic Type); null for null or empty json and
     * for any exception thrown while parsing.
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            if (TextUtils.isEmpty(json)) return null;
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T fromJson2(String json, Class<T> cls) {
        try {
            if (TextUtils.isEmpty(json)) return null;
            return (T) GSON.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Map<String, String> fromJsonMap(String json) {
        try {
            if (TextUtils.isEmpty(json)) return null;
            return GSON.fromJson(json, Map.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toJsonWithType(Object src, Type typeOfSrc) {
        return toJsonWithTypeAndNulls(src, typeOfSrc, true);
    }

    public static String toJsonWithTypeAndNulls(Object src,
                                                Type typeOfSrc,
                                                boolean includeNulls) {

        // includeNulls picks the instance the same way as toJsonWithNulls. typeOfSrc keeps generic
        // element types for values such as a List of a class.
        Gson gson = includeNulls ? GSON : GSON_NO_NULLS;

        return gson.toJson(src, typeOfSrc);
    }

    public static String toJsonWithNulls(Object object, boolean includeNulls) {
        // Example: for an object whose name field is null, GSON gives {"name":null} while
        // GSON_NO_NULLS gives {}.
        Gson gson = includeNulls ? GSON : GSON_NO_NULLS;

        return gson.toJson(object);
    }

    public static String toJsonExpose(Object object) {
        return GSON_EXPOSE.toJson(object);
    }
}
