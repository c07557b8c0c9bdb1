/*
 * Converts ShareAction to and from a JSON object with the keys type, funnelId and share_text, the
 * last holding the shareText property. toJson writes the three keys in a fixed order, and fromJson
 * accepts them in any order while skipping unknown ones. type and shareText must be present and
 * non-null. funnelId may be absent or null, in which case it passes through as null.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiShareActionJsonAdapter : NamedJsonAdapter<ShareAction>("KotshiJsonAdapter(ShareAction)") {
    /**
     * Indexes 0, 1 and 2 here match the when branches. Renaming a JSON key means changing the
     * string here, not the Kotlin property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "funnelId", "share_text")

    override fun toJson(writer: JsonWriter, shareaction: ShareAction?) {
        if (shareaction == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("type")
        writer.value(shareaction.type)
        writer.name("funnelId")
        writer.value(shareaction.funnelId)
        writer.name("share_text")
        writer.value(shareaction.shareText)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ShareAction? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var type: String? = null
        var funnelId: String? = null
        var shareText: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        type = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        funnelId = reader.nextString()
                    }
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        shareText = reader.nextString()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Errors accumulate, so a body missing both type and share_text reports both problems in
        // one exception instead of stopping at the first.
        var errors: StringBuilder? = null
        if (type == null) {
            errors = errors.appendNullableError("type")
        }
        if (shareText == null) {
            errors = errors.appendNullableError("shareText", "share_text")
        }
        if (errors != null) {
            throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
        }
        // The non-null assertions cannot fail here, because the checks above already threw if
        // either value was null. funnelId needs no assertion since it stays nullable.
        return ShareAction(
            type = type!!,
            funnelId = funnelId,
            shareText = shareText!!
        )
    }
}
