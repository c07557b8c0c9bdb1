/*
 * Converts a JSON string to a List of AddOn and a list back to JSON, both through the shared Gson
 * instance from JsonParserProvider.
 */
package com.calteria.database.room.converters;

import com.calteria.pojo.sku.AddOn;
import com.google.gson.reflect.TypeToken;

import in.calteria.di.JsonParserProvider;

import java.lang.reflect.Type;
import java.util.List;

public final class AddOnListTypeConverter {
    public final List<AddOn> fromJsonToAddOnList(String value) {
        if (value == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds AddOn objects instead of generic maps.
        Type listType = new TypeToken<List<? extends AddOn>>() {}.getType();
        return JsonParserProvider.INSTANCE.getGson().fromJson(value, listType);
    }

    public final String toJsonFromAddOnList(List<AddOn> list) {
        return JsonParserProvider.INSTANCE.getGson().toJson(list);
    }
}
