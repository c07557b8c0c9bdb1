package app.serialization

import app.tracking.TrackingJsonMapper
import `in`.calteria.extensions.isNull
import `in`.calteria.store.data.UserLocation

/**
 * Stores a UserLocation as its JSON text in one column. The DAO holds one instance for its life.
 */
class UserLocationConverter {

    fun fromJson(s: String?): UserLocation? {
        // Null or empty input returns null; malformed JSON surfaces from Moshi as IOException.
        if (s.isNullOrEmpty()) return null
        return TrackingJsonMapper.instance.moshi.adapter(UserLocation::class.java).fromJson(s)
    }

    fun toJson(location: UserLocation?): String? {
        if (location.isNull()) return null
        return TrackingJsonMapper.instance.moshi.adapter(UserLocation::class.java).toJson(location)
    }
}
