/*
 * Wraps one shared Gson instance for converting JSON to beans and back. Its number deserializers
 * read a blank string as 0 for int, Integer, double and Double. Each public method passes its
 * input to that instance and catches any exception, returning null instead of throwing, so callers
 * must check for null. Nested generic targets such as RequestResultBean<List<Bean>> need a Type,
 * typically from a TypeToken, rather than a Class.
 */
package com.belrabex.travel.service.tools;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.RequestResultListBean;

import java.lang.reflect.Type;
import java.util.List;

public class GsonTransformUtil {
    /**
     * Each adapter reads the element as a string, trims it, and returns 0 when nothing is left;
     * otherwise it parses normally. For example, "" or "  " gives 0 and "3.5" gives 3.5. Boxed and
     * primitive types are registered separately because Gson looks adapters up by exact type.
     */
    private static Gson gson = new GsonBuilder().registerTypeAdapter(Double.class, new JsonDeserializer<Double>(){
        @Override
        public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return "".equals(json.getAsString().trim()) ? 0 : json.getAsDouble();
        }
    }).registerTypeAdapter(double.class, new JsonDeserializer<Double>(){
        @Override
        public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return "".equals(json.getAsString().trim()) ? 0 : json.getAsDouble();
        }
    }).registerTypeAdapter(int.class, new JsonDeserializer<Integer>(){
        @Override
        public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // "12" or 12 gives 12. A non-blank string that is not an integer, such as "1.5",
            // throws, and the wrapper methods catch that.
            return "".equals(json.getAsString().trim()) ? 0 : json.getAsInt();
        }
    }).registerTypeAdapter(Integer.class, new JsonDeserializer<Integer>(){
        @Override
        public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return "".equals(json.getAsString().trim()) ? 0 : json.getAsInt();
        }
    }).create();

    /**
     * A null string returns null without calling Gson. A parse failure is swallowed silently and
     * also yields null.
     */
    public static Object fromJson(String gsonStr, Class clazz){
        Object result = null;
        if(gsonStr != null){
            try{
                result = gson.fromJson(gsonStr, clazz);
            }catch(Exception e){
            }
        }
        return result;
    }

    /**
     * 解决gson对int的处理缺陷,格式工具类(解决gson特殊类型解析错误和无值解析默认为0)
     * @param json 需要转换的数组
     * @param type List<**>的type类型
     * @param <T>  指定transform的类型
     * @return T 类型的数据
     */
    public static <T>List<T> getListFromJsonString(String json, Type type) {
        List<T> t = null;
        try {
            // On failure the stack trace is printed and null is returned. type has to describe the
            // whole list, for example from a TypeToken of List<Bean>.
            t = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 通过泛型进行不同类型的转换 <br>
     * 泛型中的泛型不建议使用
     *
     * @param jsonString json串
     * @param type 待转换的object类型
     *             使用方式 RequestResultBean<List<Bean>> result = GsonTransformUtil.getObjectFromJson(jsonResult, new TypeToken<RequestResultBean<List<Bean>>>() {}.getType());
     * @return 对应的泛型
     */
    public static <T>RequestResultBean<T> getObjectFromJson(String jsonString, Type type) {
        RequestResultBean<T> requestResultBean = null;
        try {
            requestResultBean = gson.fromJson(jsonString, type);
        } catch (Exception e) {
            // The exception message is logged under the tag getObjectFromJson before null is
            // returned.
            Log.e("getObjectFromJson",e.getMessage());
            e.printStackTrace();
        }
        return requestResultBean;
    }

    /**
     * 转换列表数据 <br>
     * 将状态与数据列表一起转换
     *
     * @param jsonString json串
     * @param type 待转换的object类型
     * @return 对应的泛型
     */
    public static <T>RequestResultListBean<T> getObjectListFromJson(String jsonString, Type type) {
        RequestResultListBean<T> requestResultListBean = null;
        try {
            // Works like getObjectFromJson but targets RequestResultListBean; a failure prints a
            // stack trace and returns null.
            requestResultListBean = gson.fromJson(jsonString, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestResultListBean;
    }

    /**
     * A null object and a serialization failure both return null, so a null result cannot tell the
     * two apart.
     */
    public static String toJson(Object obj){
        String result = null;
        if(obj != null){
            try{
                result = gson.toJson(obj);
            }catch(Exception e){
            }
        }
        return result;
    }
}
