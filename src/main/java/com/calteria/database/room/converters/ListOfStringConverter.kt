/*
 * Room converters store a nullable list of strings as a Gson JSON array string and parse it back,
 * returning null for null input in either direction.
 */
package com.calteria.database.room.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

abstract class ListOfStringConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun toJsonString(yourModel: List<String>?): String? {
            return yourModel?.let {
                Gson().toJson(it)
            }
        }

        @TypeConverter
        @JvmStatic
        fun fromJsonString(yourModelString: String?): List<String>? {
            return yourModelString?.let {
                // The TypeToken keeps the List<String> element type that erasure would otherwise
                // lose.
                val listType = object : TypeToken<List<String>?>() {}.type
                Gson().fromJson(it, listType)
            }
        }
    }
}
