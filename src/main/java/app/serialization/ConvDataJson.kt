/*
 * Converts ConvData to and from JSON with a new Gson on each call; a null argument in either
 * direction returns null before any Gson is created.
 */
package app.serialization

import com.calteria.pojo.ConvData
import com.google.gson.Gson

class ConvDataJson {
    companion object {
        @JvmStatic
        fun toJson(data: ConvData?): String? {
            if (data == null) return null;
            return Gson().toJson(data);
        }

        @JvmStatic
        fun fromJson(s: String?): ConvData? {
            return when {
                s == null -> null
                else -> Gson().fromJson(s, ConvData::class.java);
            }
        }
    }
}
