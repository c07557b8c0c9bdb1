/*
 * Converts TopStickySavingBannerWidget to and from JSON, handing the data object, action, event
 * metadata map and styling to nested Moshi adapters. fromJson requires "data" and passes data,
 * action and styling to the constructor. It then uses copy to set disabled, eventMeta and
 * viewTypeForBaseAdapter only when their keys appeared, so absent keys keep the constructor's
 * values. toJson writes all six keys with the same spellings that fromJson accepts.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.TopStickySavingBannerWidget
import `in`.core.checkout.model.TopStickySavingBannerWidgetData
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

public class TopStickySavingBannerWidgetJsonAdapter(moshi: Moshi): NamedJsonAdapter<TopStickySavingBannerWidget>("KotshiJsonAdapter(TopStickySavingBannerWidget)") {
    /**
     * The nested adapters are fetched once, when this adapter is constructed, and shared by every
     * fromJson and toJson call.
     */
    @JvmField
    public val dataAdapter: JsonAdapter<TopStickySavingBannerWidgetData> = moshi.adapter(TopStickySavingBannerWidgetData::class.java, setOf(), "data")

    @JvmField
    public val actionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter(HomeScreenAction::class.java, setOf(), "action")

    @JvmField
    public val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

    @JvmField
    public val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")

    /**
     * The JSON key is "disable" while the property is disabled. This name and the one in toJson
     * must match, or a written object no longer reads back the same.
     */
    @JvmField
    public val options: JsonReader.Options = JsonReader.Options.of("data", "disable", "action", "event_meta", "type", "styling")

    override fun fromJson(reader: JsonReader): TopStickySavingBannerWidget?  {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<TopStickySavingBannerWidget>()
        }

        reader.beginObject()
        var   dataValue_: TopStickySavingBannerWidgetData? = null
        var   disableValue_: Boolean? = null
        var   disableIsSet_: Boolean = false
        var   actionValue_: HomeScreenAction? = null
        var   eventMetaValue_: Map<String, String>? = null
        var   eventMetaIsSet_: Boolean = false
        var   typeValue_: String? = null
        var   typeIsSet_: Boolean = false
        var   stylingValue_: CustomStyling? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dataValue_ = dataAdapter.fromJson(reader)
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                         disableValue_ = reader.nextBoolean()
                    }
                    // The flag is set even when the value is a JSON null, so an explicit
                    // "disable": null overrides the constructor's value with null.
                    disableIsSet_ = true
                }
                2 -> {
                    // action and styling have no flag because they go to the constructor directly,
                    // so an absent key gives null.
                    actionValue_ = actionAdapter.fromJson(reader)
                }
                3 -> {
                    eventMetaValue_ = eventMetaAdapter.fromJson(reader)
                    eventMetaIsSet_ = true
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                         typeValue_ = reader.nextString()
                    }
                    typeIsSet_ = true
                }
                5 -> {
                    stylingValue_ = stylingAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var missingProperties_: StringBuilder? = null
        // data_ holds the parsed data, or null once its name has been added to the missing list.
        // For example, {"type":"banner"} throws a JsonDataException that names data and gives the
        // reader path.
        val   data_: TopStickySavingBannerWidgetData? 
        run {
            val __v = dataValue_

            data_ = if (__v == null) {
                missingProperties_ = missingProperties_.appendNullableError("data")
                null
            } else __v
        }
        if (missingProperties_ != null) {
            throw JsonDataException(missingProperties_.append(" (at path ").append(reader.path).append(')').toString())
        }
        // data_ is non-null here because the null case threw above.
        var result= TopStickySavingBannerWidget(
            data = data_!!,
            action = actionValue_,
            styling = stylingValue_
        )
        // With {"data":{},"event_meta":{"k":"v"}}, only eventMeta is replaced, and disabled and
        // viewTypeForBaseAdapter keep result's values.
        result = result.copy(
            disabled = if (disableIsSet_) disableValue_ else result.disabled,
            eventMeta = if (eventMetaIsSet_) eventMetaValue_ else result.eventMeta,
            viewTypeForBaseAdapter = if (typeIsSet_) typeValue_ else result.viewTypeForBaseAdapter
        )

        return result;
    }

    override fun toJson(writer: JsonWriter, value: TopStickySavingBannerWidget?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        // Written under "disable" to match the key that fromJson reads.
        writer.name("disable")
        writer.value(value.disabled)
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.name("event_meta")
        eventMetaAdapter.toJson(writer, value.eventMeta)
        writer.name("type")
        writer.value(value.viewTypeForBaseAdapter)
        writer.name("styling")
        stylingAdapter.toJson(writer, value.styling)
        writer.endObject()
    }
}
