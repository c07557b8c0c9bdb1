/*
 * Converts QuickPayData to and from JSON using eight keys, of which only payment_method is
 * required. String fields are read inline, while payment_title, cardDataQP and meta_data go
 * through nested adapters from the supplied Moshi. fromJson builds the result with the constructor
 * and then applies cardDataQP and payText with copy only when their keys appeared, so absent keys
 * keep the constructor defaults. writeQuickPayData writes the same eight keys in the same order.
 */
package checkout.json

import com.calteria.newpayments.utils.CardDataQP
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.core.checkout.model.QuickPayData
import `in`.core.checkout.model.QuickPayExtraData
import `in`.core.checkout.model.TextComponent
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class QuickPayDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Any>("KotshiJsonAdapter(QuickPayData)") {
    private val paymentTitleAdapter: JsonAdapter<TextComponent?> =
        moshi.adapter(TextComponent::class.java, emptySet(), "paymentTitle")
    private val cardDataQPAdapter: JsonAdapter<CardDataQP?> =
        moshi.adapter(CardDataQP::class.java, emptySet(), "cardDataQP")
    private val extraDataAdapter: JsonAdapter<QuickPayExtraData?> =
        moshi.adapter(QuickPayExtraData::class.java, emptySet(), "extraData")
    /**
     * Indexes 0 to 7 in the when block follow this order; the names mix snake_case and camelCase
     * (cardDataQP, payText) and are matched exactly as written.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "payment_method", "payment_provider", "icon_url", "payment_title",
            "vpa_upi_id", "cardDataQP", "payText",
            "meta_data"
        )

    override fun fromJson(reader: JsonReader): QuickPayData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<QuickPayData>()
        }
        reader.beginObject()
        var paymentMethod: String? = null
        var paymentProvider: String? = null
        var iconUrl: String? = null
        var paymentTitle: TextComponent? = null
        var vpaUpiId: String? = null
        var cardDataQP: CardDataQP? = null
        // Only cardDataQP and payText track presence; the other optional fields go straight into
        // the constructor, so for them an absent key and a null value give the same result.
        var cardDataQPSet = false
        var payText: String? = null
        var payTextSet = false
        var extraData: QuickPayExtraData? = null

        var error: StringBuilder? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    paymentMethod = reader.nextString()
                }
                1 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    paymentProvider = reader.nextString()
                }
                2 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    iconUrl = reader.nextString()
                }
                3 -> {
                    paymentTitle = paymentTitleAdapter.fromJson(reader)
                }
                // vpa_upi_id feeds the fifth constructor argument, which writeQuickPayData reads
                // back as vpaUPI.
                4 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    vpaUpiId = reader.nextString()
                }
                5 -> {
                    cardDataQP = cardDataQPAdapter.fromJson(reader)
                    // Marked as seen even when the nested adapter returns null, so an explicit
                    // null replaces the default.
                    cardDataQPSet = true
                }
                6 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        payText = reader.nextString()
                    }
                    // Set outside the null check, so "payText": null overrides the default with
                    // null.
                    payTextSet = true
                }
                7 -> {
                    // The meta_data key fills extraData.
                    extraData = extraDataAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only payment_method is validated; a null value and a missing key both end in
        // JsonDataException carrying the reader path.
        if (paymentMethod == null) {
            error = error.appendNullableError("paymentMethod", "payment_method")
        }
        if (error != null) {
            throw JsonDataException(error.append(" (at path ").append(reader.getPath()).append(')').toString())
        }

        // The !! cannot throw because execution reaches here only when paymentMethod is non-null.
        var _result = QuickPayData(paymentMethod!!, paymentProvider, iconUrl, paymentTitle, vpaUpiId, extraData = extraData)

        // These copies run after construction, so key presence rather than value decides which
        // defaults are replaced; for example, a body with only payment_method keeps both defaults.
        if (cardDataQPSet) _result = _result.copy(cardDataQP = cardDataQP)
        if (payTextSet) _result = _result.copy(payText = payText)

        return _result

    }

    fun writeQuickPayData(writer: JsonWriter, value_: QuickPayData?) {
        if (value_ == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("payment_method")
            writer.value(value_.paymentMethod)
            writer.name("payment_provider")
            writer.value(value_.paymentProvider)
            writer.name("icon_url")
            writer.value(value_.iconUrl)
            writer.name("payment_title")
            paymentTitleAdapter.toJson(writer, value_.paymentTitle)
            writer.name("vpa_upi_id")
            writer.value(value_.vpaUPI)
            writer.name("cardDataQP")
            cardDataQPAdapter.toJson(writer, value_.cardDataQP)
            writer.name("payText")
            writer.value(value_.payText)
            writer.name("meta_data")
            extraDataAdapter.toJson(writer, value_.extraData)
            writer.endObject()
        }
    }

    /**
     * Throws ClassCastException for a non-null value of another type.
     */
    override fun toJson(writer: JsonWriter, value_: Any?) {
        writeQuickPayData(writer, value_ as QuickPayData?)
    }

}
