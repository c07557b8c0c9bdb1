/*
 * Each iteration asks the factory for a new iterator and indexes its elements.
 */
package json.util

internal class SequenceIterable<T>(private val iteratorFactory: () -> Iterator<T>) : Iterable<IndexedValue<T>> {
    override fun iterator(): Iterator<IndexedValue<T>> = iteratorFactory().withIndex()
}
