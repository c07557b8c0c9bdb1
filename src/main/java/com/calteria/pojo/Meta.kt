package com.calteria.pojo

import com.google.gson.Gson
import java.io.Serializable

/**
 * MutableMap calls go to an internal HashMap, separate from the map property.
 */
data class Meta(val map : Map<String, Any?> = HashMap() ) : MutableMap<String, Any?> by HashMap(), Serializable {
    /**
     * The address kept under key: an Addresses put there, or one read from the JSON object there.
     */
    fun getAddress(key: String): Addresses? = when (val value = get(key) ?: map[key]) {
        null -> null
        is Addresses -> value
        else -> Gson().run { fromJson(toJsonTree(value), Addresses::class.java) }
    }
}
