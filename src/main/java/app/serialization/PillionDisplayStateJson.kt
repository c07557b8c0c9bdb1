/*
 * Converts PillionDisplayState to and from JSON with a new Gson on each call; null passes through
 * as null, and a non-null string, even an empty one, goes to Gson.
 */
package app.serialization

import com.calteria.dataclasses.PillionDisplayState
import com.google.gson.Gson

class PillionDisplayStateJson {

    companion object {
        @JvmStatic
        fun fromJson(s: String?): PillionDisplayState? {
            if (s == null) return null
            return Gson().fromJson(s, PillionDisplayState::class.java)
        }

        @JvmStatic
        fun toJson(state: PillionDisplayState?): String? {
            if (state == null) return null
            return Gson().toJson(state)
        }
    }
}
