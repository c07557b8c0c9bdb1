/*
 * Converts OrderDetailHeader to and from JSON with Moshi. Only title is required; iconUrl and the
 * subtitle list may be absent. showSupportButton is handled separately so that an absent key keeps
 * the constructor's default. To do this, fromJson builds the header without that property and then
 * copies it, replacing showSupportButton only if the key appeared. toJson writes all four keys in
 * a fixed order.
 */
package `in`.calteria.revampedorderdetails.api

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiOrderDetailHeaderJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<OrderDetailHeader>("KotshiJsonAdapter(OrderDetailHeader)") {

    private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, setOf(), "title")

    private val subtitleAdapter: JsonAdapter<List<SpanText>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SpanText::class.java),
            setOf(),
            "subtitle")

    private val options: JsonReader.Options = JsonReader.Options.of(
        "icon_url",
        "title",
        "subtitle",
        "show_support_button")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): OrderDetailHeader? {
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
        var null_fields: StringBuilder? = null
        reader.beginObject()
        // The flag records whether the key was present, which is separate from its value. With
        // {"title":…,"show_support_button":null} the result gets null, while leaving the key out
        // keeps the default.
        var setter_show_support_button: Boolean = false
        var value_show_support_button: Boolean? = null
        var iconUrl: String? = null
        var title: SpanText? = null
        var subtitle: List<SpanText>? = null
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            when (index) {
                0 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        iconUrl = reader.nextString()
                    }
                }
                1 -> {
                    title = titleAdapter.fromJson(reader)
                }
                2 -> {
                    subtitle = subtitleAdapter.fromJson(reader)
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        value_show_support_button = reader.nextBoolean()
                    }
                    // The flag is set after both branches, so an explicit null still counts as
                    // supplied and overrides the default.
                    setter_show_support_button = true
                }
            }
        }

        reader.endObject()
        if (title == null) null_fields = null_fields.appendNullableError("title")
        if (null_fields != null) throw JsonDataException("$null_fields (at path ${reader.path})")
        // The constructor is called without showSupportButton, so its default value applies before
        // the copy below.
        var __result = OrderDetailHeader(iconUrl, title!!, subtitle)
        // copy changes only showSupportButton, so the fields already read are kept as they are.
        return __result.copy(
            showSupportButton = if (setter_show_support_button) value_show_support_button else __result.showSupportButton)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, src: OrderDetailHeader?) {
        if (src === null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("icon_url")
        writer.value(src.iconUrl)
        writer.name("title")
        titleAdapter.toJson(writer, src.title)
        writer.name("subtitle")
        subtitleAdapter.toJson(writer, src.subtitle)
        writer.name("show_support_button")
        writer.value(src.showSupportButton)
        writer.endObject()
    }
}
