/*
 * Converts ScheduleInfoData to and from JSON with a new Gson on each call; a null argument returns
 * null in both directions, and other strings, blank ones included, reach Gson.
 */
package app.serialization

import com.google.gson.Gson
import `in`.calteria.revampedorderlisting.data.remote.ScheduleInfoData

class ScheduleInfoDataJson {

    companion object {
        @JvmStatic
        fun toJson(data: ScheduleInfoData?): String? {
            if (data == null) return null
            return Gson().toJson(data)
        }

        @JvmStatic
        fun fromJson(s: String?): ScheduleInfoData? {
            if (s == null) return null
            return Gson().fromJson(s, ScheduleInfoData::class.java)
        }
    }

}
