/*
 * Pairs each element of the wrapped iterator with a zero-based position that this wrapper counts
 * itself.
 */
package json.util

import json.util.o_2

internal class IndexingIterator<T>(private val iterator: Iterator<T>) : Iterator<IndexedValue<T>> {
    private var index = 0
    override fun hasNext(): Boolean = iterator.hasNext()
    override fun next(): IndexedValue<T> {
        // Post-increment returns the old count, so the first element gets 0.
        val index = this.index++
        // A negative index means the counter has overflowed.
        if (index < 0) o_2.s()
        return IndexedValue(index, iterator.next())
    }
}
