/*
 * Room converters store a single ListingLocation as Gson JSON text and rebuild it on read; null
 * passes through unchanged, and each conversion creates a fresh Gson instance with default
 * settings.
 */
package com.calteria.database.room.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `in`.calteria.revampedorderlisting.data.remote.ListingLocation

abstract class ListingLocationConverter {
    companion object {

        @TypeConverter
        @JvmStatic
        fun toJsonString(yourModel: ListingLocation?): String? {
            return yourModel?.let {
                Gson().toJson(it)
            }
        }

        @TypeConverter
        @JvmStatic
        fun fromJsonString(yourModelString: String?): ListingLocation? {
            return yourModelString?.let {
                // Gson fills the object's fields by reflection from the matching JSON keys.
                val type = object : TypeToken<ListingLocation>() {}.type
                Gson().fromJson(it, type)
            }
        }
    }
}
