/*
 * Converts StaleCartBottomSheetAction to and from a JSON object with the keys imageUrl,
 * addressIconUrl, title, description and type. toJson calls name and value for all five keys in
 * that order, including the nullable ones. fromJson reads keys in any order and skips unknown
 * ones. Only title and description are required; imageUrl, addressIconUrl and type may be absent
 * or null and are passed to the constructor as null.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiStaleCartBottomSheetActionJsonAdapter : NamedJsonAdapter<StaleCartBottomSheetAction>("KotshiJsonAdapter(StaleCartBottomSheetAction)") {
    /**
     * The order here fixes the numbers 0 to 4 that the when branches test, so inserting a key
     * shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "addressIconUrl", "title", "description", "type")

    override fun toJson(writer: JsonWriter, stalecartbottomsheetaction: StaleCartBottomSheetAction?) {
        if (stalecartbottomsheetaction == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("imageUrl")
        writer.value(stalecartbottomsheetaction.imageUrl)
        writer.name("addressIconUrl")
        writer.value(stalecartbottomsheetaction.addressIconUrl)
        writer.name("title")
        writer.value(stalecartbottomsheetaction.title)
        writer.name("description")
        writer.value(stalecartbottomsheetaction.description)
        writer.name("type")
        writer.value(stalecartbottomsheetaction.type)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): StaleCartBottomSheetAction? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var imageUrl: String? = null
        var addressIconUrl: String? = null
        var title: String? = null
        var description: String? = null
        var type: String? = null
        // A repeated key keeps its last non-null value, because each match assigns and a null
        // match only skips.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        imageUrl = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        addressIconUrl = reader.nextString()
                    }
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        description = reader.nextString()
                    }
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        type = reader.nextString()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only title and description are checked. An object such as {"title":"t"} fails naming
        // description, while {"title":"t","description":"d"} succeeds with the other three fields
        // null.
        var errors: StringBuilder? = null
        if (title == null) {
            errors = errors.appendNullableError("title")
        }
        if (description == null) {
            errors = errors.appendNullableError("description")
        }
        if (errors != null) {
            // The path is read after endObject, so it refers to where this object sat in the
            // document, which helps locate a bad entry in a larger payload.
            throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
        }
        // Only title and description use the non-null assertion, and the checks above guarantee
        // neither is null at this point.
        return StaleCartBottomSheetAction(imageUrl = imageUrl, addressIconUrl = addressIconUrl,
                title = title!!,
                description = description!!,
                type = type)
    }
}
