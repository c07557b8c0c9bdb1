/*
 * Room converters, called through an instance rather than static methods, store a list of
 * SponsoredData as JSON via the Moshi instance in TrackingJsonMapper and read it back; null in
 * either direction gives null.
 */
package com.calteria.database.room.converters

import androidx.room.TypeConverter
import com.calteria.pojo.sku.SponsoredData
import com.google.gson.reflect.TypeToken
import app.tracking.TrackingJsonMapper

class SponsoredDataConverter {
    @TypeConverter
    fun fromSponsoredDataList(sponsoredData: List<SponsoredData>?): String? {
        sponsoredData ?: return null

        val type = object : TypeToken<List<SponsoredData?>?>() {}.type
        return TrackingJsonMapper.instance.moshi.adapter<Any>(type)
            .toJson(sponsoredData)
    }

    @TypeConverter
    fun toSponsoredDataList(sponsoredDataString: String?): List<SponsoredData>? {
        sponsoredDataString ?: return null

        val type = object : TypeToken<List<SponsoredData>?>() {}.type
        // The adapter is typed as Any, so the parsed value is cast back to a list.
        return TrackingJsonMapper.instance.moshi.adapter<Any>(type).fromJson(
            sponsoredDataString
        ) as List<SponsoredData>?
    }
}
