/*
 * Converts a JSON string to a List of AddOnType and a list back to JSON, both through the Gson
 * instance held by JsonParserProvider.
 */
package com.calteria.database.room.converters;

import com.calteria.pojo.sku.AddOnType;
import com.google.gson.reflect.TypeToken;

import in.calteria.di.JsonParserProvider;

import java.lang.reflect.Type;
import java.util.List;

public final class AddOnTypeListTypeConverter {
    public final List<AddOnType> fromJsonToAddOnTypeList(String value) {
        // A null input returns null at once, without calling Gson.
        if (value == null) {
            return null;
        }
        // Without this captured type, Gson would fill the list with maps rather than AddOnType
        // objects.
        Type listType = new TypeToken<List<? extends AddOnType>>() {}.getType();
        return JsonParserProvider.INSTANCE.getGson().fromJson(value, listType);
    }

    public final String toJsonFromAddOnTypeList(List<AddOnType> list) {
        return JsonParserProvider.INSTANCE.getGson().toJson(list);
    }
}
