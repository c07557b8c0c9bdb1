/*
 * Converts PaymentPageMetadata to and from JSON objects with snake_case keys, passing the nested
 * dortarix value and the string list to adapters taken from the Moshi instance at construction.
 * fromJson reads each recognized key into a local and skips unknown keys. It rejects a missing or
 * null dortarix, then builds the object from dortarix alone and copies in only the optional fields
 * whose keys appeared, so absent keys keep the constructor defaults. toJson writes a name for all
 * three keys in a fixed order.
 */
package com.calteria.payment.v2.http.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiPaymentPageMetadataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PaymentPageMetadata>("KotshiJsonAdapter(PaymentPageMetadata)"){
    private val dortarixAdapter: JsonAdapter<Dortarix> = moshi.adapter<Dortarix>(Dortarix::class.java, emptySet(), "dortarix")
    private val userSupportedUpiAppsAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "userSupportedUpiApps")
    /**
     * Order must match the when-branch indices in fromJson: 0 is dortarix, 1 is
     * user_supported_upi_apps, 2 is is_money_flow_ready_to_pay.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dortarix", "user_supported_upi_apps", "is_money_flow_ready_to_pay")
    override fun fromJson(reader: JsonReader): PaymentPageMetadata? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var dortarix: Dortarix? = null
        var userSupportedUpiApps: List<String>? = null
        // The Set flags tell an absent key apart from one that was read: only a key that was read
        // replaces the constructor default in the copy below.
        var userSupportedUpiAppsSet: Boolean = false
        var isMoneyFlowReadyToPay: Boolean? = null
        var isMoneyFlowReadyToPaySet: Boolean = false
        var errorBuilder: StringBuilder? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> dortarix = dortarixAdapter.fromJson(reader)
                1 -> {
                    userSupportedUpiApps = userSupportedUpiAppsAdapter.fromJson(reader)
                    userSupportedUpiAppsSet = true
                }
                2 -> {
                    // An explicit null is skipped but still marks the key as set, so
                    // "is_money_flow_ready_to_pay": null makes the copy store null in place of the
                    // default.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else isMoneyFlowReadyToPay = reader.nextBoolean()
                    isMoneyFlowReadyToPaySet = true
                }
                -1 -> {
                    // Keys outside options give -1; both the name and its whole value, nested or
                    // not, are consumed so the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both a missing key and an explicit null for dortarix end up here and throw.
        if (dortarix == null) {
            errorBuilder = errorBuilder.appendNullableError("dortarix")
        }
        if (errorBuilder != null) {
            // The path is read after endObject, so it names where this object sits in the document
            // rather than a key inside it.
            throw JsonDataException("${errorBuilder} (at path ${reader.path})")
        }
        return PaymentPageMetadata(
            dortarix = dortarix!!
        ).let {
            // copy keeps dortarix from the constructor call and overrides only the flagged fields.
            it.copy(
                userSupportedUpiApps = if (userSupportedUpiAppsSet) userSupportedUpiApps else it.userSupportedUpiApps,
                isMoneyFlowReadyToPay = if (isMoneyFlowReadyToPaySet) isMoneyFlowReadyToPay else it.isMoneyFlowReadyToPay
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PaymentPageMetadata?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("dortarix")
        dortarixAdapter.toJson(writer, value.dortarix)
        writer.name("user_supported_upi_apps")
        userSupportedUpiAppsAdapter.toJson(writer, value.userSupportedUpiApps)
        writer.name("is_money_flow_ready_to_pay")
        // value(Boolean?) writes a JSON null when isMoneyFlowReadyToPay is null.
        writer.value(value.isMoneyFlowReadyToPay)
        writer.endObject()
    }
}
