package shield.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils {

    /**
     * Keeps only ASCII letters and digits, dropping spaces, punctuation and accented letters. For
     * example, "Ab-1 é" becomes "Ab1".
     */
    public static String stripNonBasicLatin(String s) {
        final StringBuilder stringBuilder = new StringBuilder();
        final char[] charArray = s.toCharArray();

        for (final char ch : charArray) {
            if (Character.isLetterOrDigit(ch) && Character.UnicodeBlock.of(ch) == Character.UnicodeBlock.BASIC_LATIN) {
                stringBuilder.append(ch);
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Flattens nested objects and arrays into dotted keys and returns them sorted by key
     */
    public static JSONObject flattenJson(JSONObject jsonObject, boolean stripNonBasicLatin) {
        final JSONObject targetObject = new JSONObject();
        try {
            flattenInto(jsonObject, targetObject, "", stripNonBasicLatin);
        } catch (Exception ignore) {

        }

        Map<String, Object> unsorted = new HashMap<>();
        for (Iterator<String> keys = targetObject.keys(); keys.hasNext(); ) {
            String key = keys.next();
            final Object obj;
            try {
                obj = targetObject.get(key);
                unsorted.put(key, obj);
            } catch (Exception ignore) {

            }
        }

        // TreeMap sorts keys by String order, so "10.x" comes before "2.x".
        Map<String, Object> sorted = new TreeMap<>(unsorted);

        // Keys are inserted in ascending order so that the returned object iterates sorted.
        final JSONObject jSortedObject = new JSONObject();
        for (Map.Entry<String, Object> ey : sorted.entrySet()) {
            try {
                jSortedObject.put(ey.getKey(), ey.getValue());
            } catch (Exception ignore) {

            }
        }

        return jSortedObject;
    }

    /**
     * Nested object keys get "." appended to the cursor. For example, {"a":{"b":1}} becomes "a.b".
     */
    public static void flattenInto(JSONObject input,
                                   JSONObject output,
                                   String cursor, boolean stripNonBasicLatin) throws JSONException {

        for (Iterator<String> keys = input.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = input.get(key);
            if (value instanceof JSONObject) {
                flattenInto((JSONObject) value, output, cursor + key + ".", stripNonBasicLatin);
            } else if (value instanceof JSONArray) {
                for (int i = 0; i < ((JSONArray) value).length(); i++) {
                    // Each array element is flattened under its index. For example, {"a":[{"b":1},2]}
                    // becomes "a.0.b" and "a.1".
                    flattenInto(new JSONObject().put(String.valueOf(i), ((JSONArray) value).get(i)),
                            output, cursor + key + ".", stripNonBasicLatin);
                }
            } else {
                // Only String values are stripped. Numbers, booleans and JSONObject.NULL pass
                // through unchanged.
                try {
                    if (stripNonBasicLatin && value instanceof String) {
                        String valueAsString = value.toString();
                        final String stripped = stripNonBasicLatin(valueAsString);
                        value = stripped;
                    }
                } catch (Throwable ignore) {

                }
                // When two paths produce the same key, the later one overwrites the earlier.
                output.put(cursor + key, value);
            }
        }
    }
}
