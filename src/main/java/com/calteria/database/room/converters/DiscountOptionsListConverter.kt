/*
 * Room converters store a nullable list of DiscountOptions as a JSON string and read it back
 * through the Moshi instance held by TrackingJsonMapper; null passes straight through in both
 * directions.
 */
package com.calteria.database.room.converters

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import `in`.calteria.checkout.pojo.DiscountOptions
import app.tracking.TrackingJsonMapper

abstract class DiscountOptionsListConverter {
    companion object {
        @JvmStatic
        @TypeConverter
        fun toJsonString(discountOptions: List<DiscountOptions>?): String? {
            discountOptions ?: return null
            // The Gson TypeToken only supplies the generic ArrayList type for Moshi's adapter, and
            // the list is copied into an ArrayList to match it.
            val type = object : TypeToken<ArrayList<DiscountOptions?>?>() {}.type
            return TrackingJsonMapper.instance.moshi.adapter<ArrayList<DiscountOptions?>?>(type)
                .toJson(ArrayList(discountOptions))
        }

        @JvmStatic
        @TypeConverter
        fun fromJsonString(discountOptionsString: String?): List<DiscountOptions>? {
            discountOptionsString ?: return null
            val type = object : TypeToken<ArrayList<DiscountOptions>?>() {}.type
            return TrackingJsonMapper.instance.moshi.adapter<ArrayList<DiscountOptions>?>(type)
                .fromJson(discountOptionsString)?.toList()
        }
    }
}
