/*
 * Maps DeliveryRequestCheckData to and from a flat JSON object of snake_case keys. Only "title"
 * must be present and non-null; the six other strings and the boolean pass through as nullable
 * values. There is no defaults overlay, so any key that is absent or null becomes null in the
 * model.
 */
package checkout.json

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import `in`.core.checkout.model.DeliveryRequestCheckData
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * No nested adapters are needed, so there is no Moshi parameter.
 */
class DeliveryRequestCheckDataJsonAdapter() : NamedJsonAdapter<DeliveryRequestCheckData>("KotshiJsonAdapter(DeliveryRequestCheckData)") {

    override fun fromJson(reader: JsonReader): DeliveryRequestCheckData? {
        if(reader.peek() == JsonReader.Token.NULL) return reader.nextNull<DeliveryRequestCheckData>()
        var title_ : String? = null
        var subtitle_ : String? = null
        var titleColor_ : String? = null
        var subtitleColor_ : String? = null
        var bgColor_ : String? = null
        var selectedState_ : Boolean? = null
        var requestKey_ : String? = null
        reader.beginObject()
        @Suppress("LoopToCallChain")
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                // Each branch peeks first because nextString and nextBoolean would throw on a JSON
                // null; skipping keeps the local at null.
                0 -> { if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else title_ = reader.nextString() }
                1 -> { if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else subtitle_ = reader.nextString() }
                2 -> { if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else titleColor_ = reader.nextString() }
                3 -> { if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else subtitleColor_ = reader.nextString() }
                4 -> { if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else bgColor_ = reader.nextString() }
                // selected_state must be a JSON boolean. A string such as "true" makes nextBoolean
                // throw.
                5 -> { if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else selectedState_ = reader.nextBoolean() }
                6 -> { if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else requestKey_ = reader.nextString() }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var _errorBuilder: StringBuilder? = null
        // title is the single required field. For example, {"subtitle":"x"} throws with only
        // "title" named in the message.
        if(title_ == null) _errorBuilder = _errorBuilder.appendNullableError("title")
        if(_errorBuilder != null) throw JsonDataException("${_errorBuilder.append(" (at path ").append(reader.path).append(")")}")

        // Every optional field is passed straight through, so an explicit null and a missing key
        // give the same result.
        var model = DeliveryRequestCheckData(
                title = title_!!,
                subtitle = subtitle_,
                titleColor = titleColor_,
                subtitleColor = subtitleColor_,
                bgColor = bgColor_,
                selectedState = selectedState_,
                requestKey = requestKey_
        )
        return model
    }

    /**
     * Writes every key in a fixed order. Under Moshi's default writer settings, null values and
     * their names are left out of the output.
     */
    override fun toJson(writer: JsonWriter, value: DeliveryRequestCheckData?) {
        if(value==null) { writer.nullValue(); return }
        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("subtitle")
        writer.value(value.subtitle)
        writer.name("title_color")
        writer.value(value.titleColor)
        writer.name("subtitle_color")
        writer.value(value.subtitleColor)
        writer.name("bg_color")
        writer.value(value.bgColor)
        writer.name("selected_state")
        writer.value(value.selectedState)
        writer.name("request_key")
        writer.value(value.requestKey)
        writer.endObject()
    }

    /**
     * Index order must match the seven when branches: title, subtitle, title_color,
     * subtitle_color, bg_color, selected_state, request_key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "title_color", "subtitle_color", "bg_color", "selected_state", "request_key")
}
