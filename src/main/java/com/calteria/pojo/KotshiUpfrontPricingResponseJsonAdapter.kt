/*
 * Converts UpfrontPricingResponse to and from a JSON object with three string IDs, a double amount
 * and a list of payment modes; the list is delegated to a Moshi list adapter. toJson writes the
 * five keys in a fixed order. fromJson fills locals and skips unknown keys. It then checks every
 * required key and throws one JsonDataException naming all that are absent or null, and only after
 * that constructs the response with named arguments.
 */
package com.calteria.pojo

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiUpfrontPricingResponseJsonAdapter(moshi: com.squareup.moshi.Moshi) : NamedJsonAdapter<UpfrontPricingResponse>("KotshiJsonAdapter(UpfrontPricingResponse)") {
    /**
     * Resolved once per adapter instance from the Moshi passed in, and reused for both reading and
     * writing.
     */
    private val allowedPaymentModesAdapter: com.squareup.moshi.JsonAdapter<List<PaymentModeObject>?> = moshi!!.adapter<List<PaymentModeObject>?>(com.squareup.moshi.Types.newParameterizedType(List::class.java, PaymentModeObject::class.java), emptySet(), "allowedPaymentModes")

    /**
     * The indexes 0 to 4 used in fromJson follow this order, so reordering the keys here requires
     * reordering the branches.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of(
        "task_id",
        "user_id",
        "option_id",
        "amount",
        "allowedPaymentModes")

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: UpfrontPricingResponse?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("task_id")
        writer.value(value_.task_id)
        writer.name("user_id")
        writer.value(value_.user_id)
        writer.name("option_id")
        writer.value(value_.option_id)
        writer.name("amount")
        // Moshi's JsonWriter rejects NaN and infinite doubles unless it is lenient, so such an
        // amount makes toJson throw.
        writer.value(value_.amount)
        writer.name("allowedPaymentModes")
        allowedPaymentModesAdapter.toJson(writer, value_.allowedPaymentModes)
        writer.endObject()
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): UpfrontPricingResponse? {
        if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) {
            return reader.nextNull<UpfrontPricingResponse>()
        }
        reader.beginObject()
        var task_id: String? = null
        var user_id: String? = null
        var option_id: String? = null
        // A primitive Double has no null state and 0.0 is a legal amount, so only tmp_amount
        // records whether a number was read.
        var amount: Double = 0.0
        var allowedPaymentModes: List<PaymentModeObject>? = null
        var tmp_amount = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() != com.squareup.moshi.JsonReader.Token.NULL) {
                        task_id = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                1 -> {
                    if (reader.peek() != com.squareup.moshi.JsonReader.Token.NULL) {
                        user_id = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                2 -> {
                    if (reader.peek() != com.squareup.moshi.JsonReader.Token.NULL) {
                        option_id = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                3 -> {
                    // An explicit "amount": null is skipped without setting the flag, so it is
                    // treated as missing.
                    if (reader.peek() != com.squareup.moshi.JsonReader.Token.NULL) {
                        amount = reader.nextDouble()
                        tmp_amount = true
                    } else {
                        reader.skipValue()
                    }
                }
                4 -> {
                    // If the list adapter yields null, for example for a JSON null, the check
                    // below reports allowedPaymentModes as missing.
                    allowedPaymentModes = allowedPaymentModesAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"task_id":"t","user_id":"u","option_id":"o","allowedPaymentModes":[]} has
        // no amount, so the message names amount only, followed by the reader's path.
        var missingProperty: StringBuilder? = null
        if (task_id == null) {
            missingProperty = missingProperty.appendNullableError("task_id")
        }
        if (user_id == null) {
            missingProperty = missingProperty.appendNullableError("user_id")
        }
        if (option_id == null) {
            missingProperty = missingProperty.appendNullableError("option_id")
        }
        if (!tmp_amount) {
            missingProperty = missingProperty.appendNullableError("amount")
        }
        if (allowedPaymentModes == null) {
            missingProperty = missingProperty.appendNullableError("allowedPaymentModes")
        }
        if (missingProperty != null) {
            throw com.squareup.moshi.JsonDataException(
                missingProperty.append(" (at path ").append(reader.path).append(")").toString()
            )
        }
        // The non-null assertions cannot fail here, since every null case threw above.
        return UpfrontPricingResponse(
            task_id = task_id!!,
            user_id = user_id!!,
            option_id = option_id!!,
            amount = amount,
            allowedPaymentModes = allowedPaymentModes!!
        )
    }
}
