/*
 * Reads and writes PayNowConfirmOrderData, with "action_type", "button_text" and "disabled"
 * required and the rest optional. The nested "quick_pay_request_data" object is handled by a
 * QuickPayInfo adapter from Moshi. fromJson collects keys into locals, reports every missing
 * required key in one JsonDataException, and then builds the model directly, with no defaults
 * overlay. toJson writes the same seven keys back.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.core.checkout.model.PayNowConfirmOrderData
import `in`.core.checkout.model.QuickPayInfo
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * The Moshi instance is used only to obtain the QuickPayInfo adapter.
 */
class PayNowConfirmOrderDataJsonAdapter(moshi : Moshi) : NamedJsonAdapter<PayNowConfirmOrderData>("KotshiJsonAdapter(PayNowConfirmOrderData)") {

    override fun fromJson(reader: JsonReader): PayNowConfirmOrderData? {
        if(reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PayNowConfirmOrderData>()
        var actionType_ : String? = null
        var buttonText_ : String? = null
        // The local is a non-null Boolean starting at false, so its presence can only be known
        // from disabled__isSet.
        var disabled_ : Boolean = false
        var disabled__isSet = false
        var keyHtml_ : String? = null
        var valueHtml_ : String? = null
        var samplingFlow_ : Boolean? = null
        var quickPayInfo_ : QuickPayInfo? = null
        reader.beginObject()
        @Suppress("LoopToCallChain")
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> { if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else actionType_ = reader.nextString() }
                1 -> { if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else buttonText_ = reader.nextString() }
                // Unlike the optional flags elsewhere, isSet is raised only after a real boolean
                // is read. A JSON null therefore counts as missing.
                2 -> { if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { disabled_ = reader.nextBoolean(); disabled__isSet = true } }
                3 -> { if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else keyHtml_ = reader.nextString() }
                4 -> { if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else valueHtml_ = reader.nextString() }
                // The JSON key "isSamplingFlow" is read into samplingFlow_ and passed to the
                // model's isSamplingFlow property.
                5 -> { if(reader.peek() == JsonReader.Token.NULL) reader.skipValue() else samplingFlow_ = reader.nextBoolean() }
                6 -> quickPayInfo_ = quickPayInfoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var _errorBuilder: StringBuilder? = null
        if(actionType_ == null) _errorBuilder = _errorBuilder.appendNullableError("actionType", "action_type")
        if(buttonText_ == null) _errorBuilder = _errorBuilder.appendNullableError("buttonText", "button_text")
        // Example: {"action_type":"a","button_text":"b","disabled":null} throws, naming disabled,
        // because the null left the flag false.
        if(!disabled__isSet) _errorBuilder = _errorBuilder.appendNullableError("disabled")
        if(_errorBuilder != null) throw JsonDataException("${_errorBuilder.append(" (at path ").append(reader.path).append(")")}")

        // disabled_ is passed as is. The check above guarantees it came from the JSON, so the
        // false initial value is never used silently.
        var model = PayNowConfirmOrderData(
                actionType = actionType_!!,
                buttonText = buttonText_!!,
                disabled = disabled_,
                keyHtml = keyHtml_,
                valueHtml = valueHtml_,
                isSamplingFlow = samplingFlow_,
                quickPayInfo = quickPayInfo_
        )
        return model
    }

    override fun toJson(writer: JsonWriter, value: PayNowConfirmOrderData?) {
        if(value==null) { writer.nullValue(); return }
        writer.beginObject()
        writer.name("action_type")
        writer.value(value.actionType)
        writer.name("button_text")
        writer.value(value.buttonText)
        writer.name("disabled")
        writer.value(value.disabled)
        writer.name("keyHtml")
        writer.value(value.keyHtml)
        writer.name("valueHtml")
        writer.value(value.valueHtml)
        writer.name("isSamplingFlow")
        writer.value(value.isSamplingFlow)
        // quickPayInfo is stored under "quick_pay_request_data", the key that options maps to
        // index 6.
        writer.name("quick_pay_request_data")
        quickPayInfoAdapter.toJson(writer, value.quickPayInfo)
        writer.endObject()
    }

    /**
     * Order sets the when indices: 0 action_type, 1 button_text, 2 disabled, 3 keyHtml, 4
     * valueHtml, 5 isSamplingFlow, 6 quick_pay_request_data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action_type", "button_text", "disabled", "keyHtml", "valueHtml", "isSamplingFlow", "quick_pay_request_data")
    private val quickPayInfoAdapter: JsonAdapter<QuickPayInfo> = moshi.adapter(QuickPayInfo::class.java, setOf(), "quickPayInfo")
}
