package app.serialization

import com.calteria.pojo.Media
import com.google.gson.Gson

/**
 * Room converter of a product's media data, stored as JSON like its siblings here.
 */
class MediaDataConverter {

    fun fromJson(s: String?): Media? = if (s != null) Gson().fromJson(s, Media::class.java) else null

    fun toJson(media: Media?): String? = if (media != null) Gson().toJson(media) else null
}
