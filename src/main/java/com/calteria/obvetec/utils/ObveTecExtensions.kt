/*
 * Small null and Android helpers: a null-skipping merge of two string maps, version-aware readers
 * of Parcelable and Serializable extras from Intents and Bundles, null and empty checks, and a
 * rounded-corner view outline. The compat readers use the typed getters on API 33 (Tiramisu) and
 * later. On older versions they call the deprecated untyped getter and apply a safe cast, so a
 * value of the wrong type yields null rather than an exception.
 */
package com.calteria.obvetec.utils

import android.content.Intent
import android.graphics.Outline
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewOutlineProvider
import java.io.Serializable

/**
 * Merges both maps into a new map, skipping entries whose value is null.
 */
fun addValueNullable(first: Map<String, String?>?, second: Map<String, String?>?): Map<String, String> {
    // Keys from second overwrite those from first, and LinkedHashMap keeps the order in which keys
    // were first inserted. For example, {a=1, b=null} merged with {a=2} gives {a=2}.
    val result = LinkedHashMap<String, String>()
    if (first != null) {
        for (entry in first.entries) {
            if (isNotNull(entry) && isNotNull(entry.value)) {
                result[entry.key] = entry.value!!
            }
        }
    }
    if (second != null) {
        for (entry in second.entries) {
            if (isNotNull(entry) && isNotNull(entry.value)) {
                result[entry.key] = entry.value!!
            }
        }
    }
    return result
}

inline fun <reified T : Parcelable> Intent.getParcelableCompat(
    key: String,
    mClass: Class<T>
): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, mClass)
    } else {
        @Suppress("DEPRECATION") getParcelableExtra(key) as? T
    }
}

inline fun <reified T : Serializable> Intent.getSerializableCompat(
    key: String,
    mClass: Class<T>
): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializableExtra(key, mClass)
    } else {
        @Suppress("DEPRECATION")
        getSerializableExtra(key) as? T
    }
}

inline fun <reified T : Parcelable> Bundle.getParcelableCompat(
    key: String,
    mClass: Class<T>
): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, mClass)
    } else {
        @Suppress("DEPRECATION") getParcelable(key) as? T
    }
}

inline fun <reified T : Serializable> Bundle.getSerializableCompat(
    key: String,
    mClass: Class<T>
): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, mClass)
    } else {
        @Suppress("DEPRECATION") getSerializable(key) as? T
    }
}

fun isNotNull(`object`: Any?): Boolean {
    return !isNull(`object`)
}

fun isNull(`object`: Any?): Boolean {
    return `object` == null
}

fun isNotNullAndNotEmpty(s: String?): Boolean {
    return !isNullOrEmpty(s)
}


/**
 * Only the zero-length string counts as empty; a string of spaces is treated as content.
 */
fun isNullOrEmpty(str: String?): Boolean {
    return str == null || str.isEmpty()
}

fun View.setRoundedOutlineBounds(radiusPx: Float) {
    // The outline is recomputed from the view's current width and height whenever it is requested,
    // so it follows later size changes. It clips drawing only when clipToOutline is set on the
    // view.
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(v: View?, outline: Outline?) {
            v?.let { view ->
                outline?.setRoundRect(0, 0, view.width, view.height, radiusPx)
            }
        }
    }
}
