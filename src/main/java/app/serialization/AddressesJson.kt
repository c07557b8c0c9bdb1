/*
 * Converts Addresses to and from JSON through the Moshi instance held by TrackingJsonMapper,
 * building an adapter for each call; parsing returns null for null or empty text.
 */
package app.serialization

import app.tracking.TrackingJsonMapper
import com.calteria.pojo.Addresses
import `in`.calteria.extensions.isNull
import java.io.IOException

class AddressesJson {

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun fromJson(s: String?): Addresses? {
            // Empty text is turned into null here, so only non-empty strings reach Moshi, where
            // malformed input can raise the declared IOException.
            if (s == null || s.isEmpty()) return null
            return TrackingJsonMapper.instance.moshi.adapter(Addresses::class.java).fromJson(s)
        }

        @JvmStatic
        fun toJson(addresses: Addresses?): String? {
            if (addresses.isNull()) return null
            return TrackingJsonMapper.instance.moshi.adapter(Addresses::class.java).toJson(addresses)
        }

    }

}
