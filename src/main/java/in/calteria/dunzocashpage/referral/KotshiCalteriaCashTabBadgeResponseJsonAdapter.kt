/*
 * Maps a tab badge between JSON and CalteriaCashTabBadgeResponse. fromJson reads keys in any order
 * and builds the value from text, bgColor and textColor. It then copies in dismissible and iconUrl
 * only when their keys appeared, and otherwise leaves the constructor's values in place. toJson
 * writes all five properties in a fixed order.
 */
package `in`.calteria.dunzocashpage.referral

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Reads and writes a CalteriaCashTabBadgeResponse. No field is required, so fromJson never throws for
 * a missing key.
 */
class KotshiCalteriaCashTabBadgeResponseJsonAdapter : NamedJsonAdapter<CalteriaCashTabBadgeResponse>("KotshiJsonAdapter(CalteriaCashTabBadgeResponse)") {

    /**
     * Positions here are the indexes that the when branches in fromJson test.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "dismissible",
        "text",
        "bgColor",
        "textColor",
        "iconUrl")

    override fun fromJson(reader: JsonReader): CalteriaCashTabBadgeResponse? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<CalteriaCashTabBadgeResponse>()
        }
        reader.beginObject()
        var dismissible: Boolean? = null
        var text: String? = null
        var bgColor: String? = null
        var textColor: String? = null
        var iconUrl: String? = null
        // These flags record that a key was present at all, not that it held a value, so the copy
        // below can tell an absent key from an explicit null.
        var dismissibleSet = false
        var iconUrlSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    dismissible = reader.nextBoolean()
                }
                        // The flag is set outside the if/else, so {"dismissible": null} marks the
                        // key as seen and the copy replaces the constructor's dismissible with
                        // null; iconUrl behaves the same way.
                        dismissibleSet = true
                }
                // text, bgColor and textColor have no flags: a null value and a missing key both
                // leave the local null, and that null goes to the constructor unchanged.
                1 -> { if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    text = reader.nextString()
                } }
                2 -> { if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    bgColor = reader.nextString()
                } }
                3 -> { if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    textColor = reader.nextString()
                } }
                4 -> { if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    iconUrl = reader.nextString()
                }
                        iconUrlSet = true
                }
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields absent from the JSON keep the constructor's defaults.
        val result = CalteriaCashTabBadgeResponse(text = text, bgColor = bgColor, textColor = textColor)
        // result supplies the constructor's values for dismissible and iconUrl, and copy keeps
        // each one unless its flag is set.
        return result.copy(
                dismissible = if (dismissibleSet) dismissible else result.dismissible,
                iconUrl = if (iconUrlSet) iconUrl else result.iconUrl)
    }

    override fun toJson(writer: JsonWriter, value: CalteriaCashTabBadgeResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("dismissible")
        // dismissible is nullable, so a null here is written as JSON null or dropped, depending on
        // the writer's serializeNulls setting.
        writer.value(value.dismissible)
        writer.name("text")
        writer.value(value.text)
        writer.name("bgColor")
        writer.value(value.bgColor)
        writer.name("textColor")
        writer.value(value.textColor)
        writer.name("iconUrl")
        writer.value(value.iconUrl)
        writer.endObject()
    }
}
