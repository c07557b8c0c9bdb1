/*
 * Converts org.json objects and arrays into plain Java maps and lists, all the way down, and
 * serializes the result with Gson. toJsonString goes through toMapOrEmpty to jsonObjectToMap. For
 * nested values, jsonObjectToMap and jsonArrayToList call each other.
 */
package com.calteria.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JsonUtils {
    public static Gson gson = new Gson();

    /**
     * Returns an empty string for a null object, for an object that yields an empty map, and for
     * any failure in conversion or serialization.
     */
    public static String toJsonString(JSONObject obj) {
        if (obj == null) return "";
        String metaDataJsonString = "";
        try {

            Map<String, Object> map = toMapOrEmpty(obj);

            if (!StringUtils.isMapEmpty(map)) {
                metaDataJsonString = gson.toJson(map, Map.class);
            }
        } catch (Exception e) {

        }
        return metaDataJsonString;
    }

    public static Map<String, Object> toMapOrEmpty(JSONObject obj) {
        Map<String, Object> retMap = new HashMap<String, Object>();

        if (obj != null) {
            retMap = jsonObjectToMap(obj);
        }
        return retMap;
    }

    /**
     * For {"a":[1,{"b":2}]}, the map holds a mapped to the list [1, {b=2}]. JSONObject.names() is
     * null for an object with no keys, so that case ends in the caught exception and returns an
     * empty map. A failure part way through keeps the entries already added.
     */
    public static Map<String, Object> jsonObjectToMap(JSONObject jsonObject) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONArray keys = jsonObject.names();
            for (int i = 0; i < keys.length(); i++) {
                String key = keys.getString(i);
                Object value = jsonObject.get(key);
                if (value instanceof JSONArray) {
                    value = jsonArrayToList((JSONArray) value);
                } else if (value instanceof JSONObject) {
                    value = jsonObjectToMap((JSONObject) value);
                }

                map.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    public static List<Object> jsonArrayToList(JSONArray jsonArray) {
        List<Object> list = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                Object value = jsonArray.get(i);
                if (value instanceof JSONArray) {
                    value = jsonArrayToList((JSONArray) value);
                } else if (value instanceof JSONObject) {
                    value = jsonObjectToMap((JSONObject) value);
                }
                list.add(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Unlike toMapOrEmpty, this returns null, not an empty map, for null, empty or unparseable
     * input.
     */
    public static Map<String, Object> parseJsonToMap(String jsonObj) {
        Map<String, Object> objectMap = null;
        try {
            if (!TextUtils.isEmpty(jsonObj)) {
                objectMap = jsonObjectToMap(new JSONObject(jsonObj));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objectMap;
    }
}
