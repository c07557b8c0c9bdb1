/*
 * Converts CouponAlertData to and from a JSON object with snake_case keys, and hands each nested
 * value to an adapter that Moshi supplies at construction. toJson writes all eight keys in a fixed
 * order. fromJson first collects the values into locals. It rejects the object when header or
 * title is missing. It then builds the instance from seven of the values and applies event_meta
 * through copy, so a missing key keeps the constructor default. In both directions, a JSON null
 * for the whole value maps to a Kotlin null.
 */
package `in`.calteria.couponCode.model

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.CtaActionButton
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import java.io.IOException

class KotshiCouponAlertDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CouponAlertData>("KotshiJsonAdapter(CouponAlertData)") {

    /**
     * Each field adapter is looked up once per adapter instance, with no qualifier annotations.
     * The last argument names the property in Moshi's error messages.
     */
    private val headerAdapter: JsonAdapter<HeaderStruct> = moshi.adapter(HeaderStruct::class.java, setOf(), "header")

    private val subHeaderAdapter: JsonAdapter<HeaderStruct?> = moshi.adapter(HeaderStruct::class.java, setOf(), "subHeader")

    private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, setOf(), "title")

    private val subtitleAdapter: JsonAdapter<SpanText?> = moshi.adapter(SpanText::class.java, setOf(), "subtitle")

    private val bodyAdapter: JsonAdapter<SpanText?> = moshi.adapter(SpanText::class.java, setOf(), "body")

    private val ctaActionButtonAdapter: JsonAdapter<CtaActionButton?> = moshi.adapter(CtaActionButton::class.java, setOf(), "ctaActionButton")

    private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

    /**
     * selectName returns the position of the matched key in this list, and the numbers in
     * fromJson's when branches depend on that order. Inserting a key in the middle would shift
     * every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header", "sub_header", "image_url", "title", "subtitle", "body", "action_button", "event_meta")

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, data: CouponAlertData?) {
        if (data == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()

        writer.name("header")
        headerAdapter.toJson(writer, data.header)

        writer.name("sub_header")
        subHeaderAdapter.toJson(writer, data.subHeader)

        writer.name("image_url")
        writer.value(data.imageUrl)

        writer.name("title")
        titleAdapter.toJson(writer, data.title)

        writer.name("subtitle")
        subtitleAdapter.toJson(writer, data.subtitle)

        writer.name("body")
        bodyAdapter.toJson(writer, data.body)

        writer.name("action_button")
        ctaActionButtonAdapter.toJson(writer, data.ctaActionButton)

        writer.name("event_meta")
        eventMetaAdapter.toJson(writer, data.eventMeta)

        writer.endObject()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CouponAlertData? {
        // A null token is consumed here and returned as a Kotlin null rather than read as an
        // object.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var _alertData: CouponAlertData? = null
        reader.beginObject()

        var header: HeaderStruct? = null

        var subHeader: HeaderStruct? = null

        var imageUrl: String? = null

        var title: SpanText? = null

        var subtitle: SpanText? = null

        var body: SpanText? = null

        var ctaActionButton: CtaActionButton? = null

        var eventMeta: Map<String, String>? = null
        // Records whether event_meta appeared at all. This separates an explicit null, as in
        // {"event_meta": null}, from a missing key. An explicit null replaces the default with
        // whatever the map adapter returns, while a missing key keeps the default.
        var eventMetaSet = false

        var missingPropMessage: StringBuilder? = null

        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    header = headerAdapter.fromJson(reader)
                }

                1 -> {
                    subHeader = subHeaderAdapter.fromJson(reader)
                }

                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        // A null image_url is consumed but leaves imageUrl null, which is the same
                        // result as a missing key.
                        reader.skipValue()
                    } else {
                        imageUrl = reader.nextString()
                    }
                }

                3 -> {
                    title = titleAdapter.fromJson(reader)
                }

                4 -> {
                    subtitle = subtitleAdapter.fromJson(reader)
                }

                5 -> {
                    body = bodyAdapter.fromJson(reader)
                }

                6 -> {
                    ctaActionButton = ctaActionButtonAdapter.fromJson(reader)
                }

                7 -> {
                    eventMeta = eventMetaAdapter.fromJson(reader)
                    eventMetaSet = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // header and title are required. Each one that is still null, whether missing or decoded
        // as null, is added to a single message. So an object lacking both reports both names in
        // one JsonDataException, followed by the reader's path.
        if (header == null) {
            missingPropMessage = missingPropMessage.appendNullableError("header")
        }
        if (title == null) {
            missingPropMessage = missingPropMessage.appendNullableError("title")
        }
        if (missingPropMessage != null) {
            throw JsonDataException(missingPropMessage.append(" (at path ").append(reader.path).append(')').toString())
        }
        // The not-null assertions cannot fail here, because the check above has already thrown if
        // either value was null.
        val result = header.let { headerNotNull ->
            title.let { titleNotNull ->
                CouponAlertData(headerNotNull!!, subHeader, imageUrl, titleNotNull!!, subtitle, body, ctaActionButton)
            }
        }

        _alertData = result

        // Without an "event_meta" entry the constructor's default is kept.
        _alertData = _alertData.copy(eventMeta = if (eventMetaSet) eventMeta else _alertData.eventMeta)
        return _alertData
    }
}
