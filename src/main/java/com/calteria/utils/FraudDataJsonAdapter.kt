package com.calteria.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import logging.CrashlyticsLogger

/**
 * A [JsonAdapter] capable of serializing *only* the fraud data
 * provided by a given [fraudDataSupplier].
 *
 * This adapter is not capable of reading [FraudDataAdapterFactory] from JSON, so it always returns null.
 */
class FraudDataJsonAdapter(private val fraudDataSupplier: () -> String) : JsonAdapter<FraudDataAdapterFactory>() {

    override fun toJson(writer: JsonWriter, value: FraudDataAdapterFactory?) {
        writeFraudData(writer, value)
    }

    override fun fromJson(reader: JsonReader): FraudDataAdapterFactory? {
        // Every read attempt is logged, and null is returned.
        CrashlyticsLogger.log("We aren't reading fraud data from JSON within the app yet.")
        return null
    }

    fun writeFraudData(writer: JsonWriter, value: FraudDataAdapterFactory?) {
        // The supplier's string is written as a bare JSON string in place of the object; a null
        // value writes JSON null without calling the supplier.
        if (value != null) writer.value(fraudDataSupplier()) else writer.nullValue()
    }
}
