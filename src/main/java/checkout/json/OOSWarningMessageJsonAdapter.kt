/*
 * Converts OOSWarningMessage to and from JSON. title, imageUrl, warningType and affected_items are
 * required, while subtitle may be missing or null. Reading makes one pass that matches keys by
 * index, reads the two string fields directly and hands the SpanText and list values to Moshi
 * adapters. After the object closes, every missing required property is reported together in one
 * JsonDataException. Writing emits all five keys in a fixed order through writeMessage.
 */
package checkout.json

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.OOSAffectedItems
import `in`.core.checkout.model.OOSWarningMessage
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class OOSWarningMessageJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<OOSWarningMessage>("KotshiJsonAdapter(OOSWarningMessage)") {
    val titleAdapter: JsonAdapter<SpanText?> = moshi.adapter(
        SpanText::class.java, emptySet(), "title"
    )
    /**
     * This adapter differs from titleAdapter only in the property name passed to the lookup, which
     * labels lookup errors.
     */
    val subtitleAdapter: JsonAdapter<SpanText?> = moshi.adapter(
        SpanText::class.java, emptySet(), "subtitle"
    )
    /**
     * A MutableList parameterised with OOSAffectedItems gives Moshi's collection adapter for the
     * affected_items array.
     */
    val affectedItemsAdapter: JsonAdapter<List<OOSAffectedItems>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            OOSAffectedItems::class.java
        ),
        emptySet(), "affectedItems"
    )
    /**
     * The keys mix camelCase and snake_case and are matched exactly, so "image_url" would be
     * skipped as unknown and then reported as a missing imageUrl.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "title", "subtitle",
        "imageUrl",
        "warningType", "affected_items"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): OOSWarningMessage? {
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var title: SpanText? = null
        var subtitle: SpanText? = null
        var imageUrl: String? = null
        var warningType: String? = null
        var affectedItems: List<OOSAffectedItems>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = titleAdapter.fromJson(reader)
                // Subtitle is never validated, so both a JSON null and an absent key leave it
                // null.
                1 -> subtitle = subtitleAdapter.fromJson(reader)
                2 -> {
                    // A null imageUrl is consumed without being stored, so it fails the required
                    // check just as an absent key would.
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue()
                    else imageUrl = reader.nextString()
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue()
                    else warningType = reader.nextString()
                }
                4 -> affectedItems = affectedItemsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Subtitle is deliberately absent from these checks because the model accepts null for it.
        var builder: StringBuilder? = null
        if (title == null) {
            builder = null.appendNullableError("title")
        }
        if (imageUrl == null) {
            builder = builder.appendNullableError("imageUrl")
        }
        if (warningType == null) {
            builder = builder.appendNullableError("warningType")
        }
        if (affectedItems == null) {
            // The two-argument form names both the property and its JSON key where they differ.
            // The one-argument calls above are used where the two names match.
            builder = builder.appendNullableError("affectedItems", "affected_items")
        }
        if (builder != null) {
            throw JsonDataException(builder.append(" (at path ").append(reader.path).append(')').toString())
        }
        // The `!!` operators cannot fail here, because any null required value has already thrown.
        return OOSWarningMessage(title!!, subtitle, imageUrl!!, warningType!!, affectedItems!!)
    }

    @Throws(IOException::class)
    fun writeMessage(writer: JsonWriter, message: OOSWarningMessage?) {
        if (message == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, message.title)
        writer.name("subtitle")
        subtitleAdapter.toJson(writer, message.subtitle)
        writer.name("imageUrl")
        writer.value(message.imageUrl)
        writer.name("warningType")
        writer.value(message.warningType)
        writer.name("affected_items")
        affectedItemsAdapter.toJson(writer, message.affectedItems)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: OOSWarningMessage?) {
        writeMessage(writer, value)
    }
}
