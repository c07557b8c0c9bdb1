/*
 * Converts RedefinedLocation to and from JSON through the Moshi instance held by
 * TrackingJsonMapper, building an adapter for each call; null input returns null in both
 * directions.
 */
package app.serialization

import app.tracking.TrackingJsonMapper
import `in`.calteria.extensions.isNull
import `in`.calteria.others.RedefinedLocation
import java.io.IOException

class RedefinedLocationJson {

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun fromJson(s: String?): RedefinedLocation? {
            // Both null and "" return null here, so Moshi only parses non-empty text, where
            // malformed JSON can raise the declared IOException.
            if(s.isNullOrEmpty()) return null
            return TrackingJsonMapper.instance.moshi.adapter(RedefinedLocation::class.java).fromJson(s)
        }

        @JvmStatic
        fun toJson(location: RedefinedLocation?): String?{
            if (location.isNull()) return null
            return TrackingJsonMapper.instance.moshi.adapter(RedefinedLocation::class.java).toJson(location)
        }
    }

}
