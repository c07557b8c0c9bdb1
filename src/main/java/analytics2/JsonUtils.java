/*
 * Turns org.json trees into plain Java collections. toMap and toList call each other recursively,
 * so nested objects become HashMaps and nested arrays become ArrayLists, while other values are
 * kept as they are. toMapOrEmpty wraps toMap for callers that must always get a map.
 */
package analytics2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils {

    /**
     * Returns an empty HashMap for a null object or on JSONException, never null.
     */
    public static Map toMapOrEmpty(JSONObject json) {
        Map map = null;
        if (json != null) {
            try {
                map = toMap(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(map == null) map = new HashMap();
        return map;
    }

    /**
     * Keeps array order; for example, [1,[2],{"a":3}] becomes [1, [2], {a=3}].
     */
    public static List toList(JSONArray array) throws JSONException {
        List list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    /**
     * JSONObject.NULL values stay as that sentinel object rather than becoming Java null.
     */
    public static Map toMap(JSONObject object) throws JSONException {
        Map map = new HashMap();
        Iterator keys = object.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Object value = object.get(key);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }
}
