/*
 * Room converters turn a nullable String-to-String map into Gson JSON text and back, creating a
 * new Gson on each call; a null value on either side stays null.
 */
package com.calteria.database.room.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

abstract class HashMapConverter {

    companion object {

        @TypeConverter
        @JvmStatic
        fun toJsonString(yourModel: Map<String, String>?): String? {
            return yourModel?.let {
                Gson().toJson(it)
            }
        }

        @TypeConverter
        @JvmStatic
        fun fromJsonString(yourModelString: String?): Map<String, String>? {
            return yourModelString?.let {
                // Reading targets HashMap, so the map that comes back is a HashMap.
                val type = object : TypeToken<HashMap<String, String>>() {}.type
                Gson().fromJson(it, type)
            }
        }
    }
}
