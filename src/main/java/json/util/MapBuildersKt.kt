/*
 * Creates read-only singleton maps from a pair or a map's first entry, builder maps, and a
 * hash-capacity estimate.
 */
package json.util

import kotlin.Pair
import ug.d_2

public fun <K, V> buildMap(builder: MutableMap<K, V>): Map<K, V> {
    return (builder as d_2<K, V>).i()
}

public fun <K, V> mapFromPair(pair: Pair<K, V>): Map<K, V> = java.util.Collections.singletonMap(pair.first, pair.second)

public fun <K, V> firstEntryAsMap(map: Map<K, V>): Map<K, V> {
    // The first entry is taken without a check, so an empty map makes next() throw
    // NoSuchElementException.
    val firstEntry = map.entries.iterator().next()
    return java.util.Collections.singletonMap(firstEntry.key, firstEntry.value)
}

@PublishedApi
internal fun <K, V> createMapBuilder(): MutableMap<K, V> = d_2()

@PublishedApi
internal fun <K, V> createMapBuilder(capacity: Int): MutableMap<K, V> = d_2(capacity)

// Hash map capacity for the expected number of entries at a 0.75 load factor; negative sizes pass through unchanged.
@PublishedApi
internal fun calculateInitialCapacity(expectedSize: Int): Int = when {
    expectedSize < 0 -> expectedSize
    expectedSize < 3 -> expectedSize + 1
    // For example, 12 gives 12 / 0.75 + 1 = 17, and the cutoff keeps the float result within Int
    // range.
    expectedSize < 1073741824 -> ((expectedSize / 0.75f) + 1.0f).toInt()
    else -> Int.MAX_VALUE
}
