/*
 * A Room converter parses a JSON string into a String-to-String map with the shared Gson from
 * JsonParserProvider; its parameter is non-nullable.
 */
package com.calteria.database.room.converters

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import `in`.calteria.di.JsonParserProvider

class MapTypeConverter {
    @TypeConverter
    fun fromString(value: String): Map<String, String> {
        val mapType = object : TypeToken<Map<String, String>>() {

        }.type
        return JsonParserProvider.gson.fromJson<Map<String, String>>(value, mapType)
    }

}
