/*
 * Room converters store a list of ListingLocation objects as one Gson JSON array string and parse
 * it back, using a fresh default Gson per call; a null list or column maps to null.
 */
package com.calteria.database.room.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `in`.calteria.revampedorderlisting.data.remote.ListingLocation

abstract class ListingLocationListConverter {
    companion object {

        @TypeConverter
        @JvmStatic
        fun toJsonString(yourModel: List<ListingLocation>?): String? {
            return yourModel?.let {
                Gson().toJson(it)
            }
        }

        @TypeConverter
        @JvmStatic
        fun fromJsonString(yourModelString: String?): List<ListingLocation>? {
            return yourModelString?.let {
                // The generic TypeToken makes Gson build ListingLocation elements rather than
                // generic maps.
                val type = object : TypeToken<List<ListingLocation>>() {}.type
                Gson().fromJson(it, type)
            }
        }
    }
}
