/*
 * Looks up a value and throws NoSuchElementException for an absent key instead of returning null.
 */
package json.util

import java.util.NoSuchElementException
import json.util.f0_2

public fun <K, V> Map<K, V>.getValueOrFail(key: K) : V {
    if (this is f0_2) return this.A(key)
    val value = this[key]
    if (value != null) return value
    // A null stored under a present key is returned.
    if (key in this) return value as V
    throw NoSuchElementException("Key $key is missing in the map.")
}
