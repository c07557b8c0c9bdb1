package com.calteria.utils

import com.squareup.moshi.JsonAdapter

object FraudDataAdapterFactory {
    /**
     * Creates an adapter that writes the fraud data
     * from the specified [fraudDataSupplier].
     */
    fun createFraudDataAdapter(fraudDataSupplier: () -> String): JsonAdapter<FraudDataAdapterFactory> {
        // The supplier is called again on every write, so each serialization gets a fresh value.
        return FraudDataJsonAdapter(fraudDataSupplier)
    }
}
