/*
 * Converts DeliveryAddressWidgetData to and from JSON. The three SpanText values "title", "tag"
 * and "address" each go through a Moshi adapter, and "icon_url" is read as a plain string.
 * fromJson accepts the keys in any order and skips unknown ones. It requires title, address and
 * icon_url, while tag may be missing or null.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiDeliveryAddressWidgetDataJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<DeliveryAddressWidgetData>("KotshiJsonAdapter(DeliveryAddressWidgetData)") {
    /**
     * These three adapters share the same SpanText type; each is kept in its own field and is only
     * looked up once.
     */
    private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, emptySet(), "title")
    private val nullableTagAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, emptySet(), "tag")
    private val addressAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, emptySet(), "address")
    /**
     * The index order here sets the branches 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "tag", "address", "icon_url")

    override fun toJson(writer: JsonWriter, value: DeliveryAddressWidgetData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("tag")
        // tag may be null, and the adapter decides how a null value is written.
        nullableTagAdapter.toJson(writer, value.tag)
        writer.name("address")
        addressAdapter.toJson(writer, value.address)
        writer.name("icon_url")
        writer.value(value.iconUrl)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DeliveryAddressWidgetData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var _title: SpanText? = null
        var _tag: SpanText? = null
        var _address: SpanText? = null
        var _iconUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The SpanText adapters read null tokens themselves; a null title or address is
                // kept for now and rejected by the check below.
                0 -> _title = titleAdapter.fromJson(reader)
                1 -> _tag = nullableTagAdapter.fromJson(reader)
                2 -> _address = addressAdapter.fromJson(reader)
                // icon_url is read directly, and a JSON null is skipped so it leaves the value
                // unset.
                3 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    _iconUrl = reader.nextString()
                }
            }
        }
        reader.endObject()
        run {
            // tag has no check here, so {"title":…, "address":…, "icon_url":"u"} without a tag
            // still builds, with tag set to null.
            var missingProperty: StringBuilder? = null
            if (_title == null) {
                missingProperty = missingProperty.appendNullableError("title")
            }
            if (_address == null) {
                missingProperty = missingProperty.appendNullableError("address")
            }
            if (_iconUrl == null) {
                missingProperty = missingProperty.appendNullableError("iconUrl", "icon_url")
            }
            if (missingProperty != null) {
                throw JsonDataException("${missingProperty.toString()} (at path ${reader.path})")
            }
        }
        // _tag is passed as it is, while the three required values are known to be non-null at
        // this point.
        return DeliveryAddressWidgetData(_title!!, _tag, _address!!, _iconUrl!!)
    }
}
