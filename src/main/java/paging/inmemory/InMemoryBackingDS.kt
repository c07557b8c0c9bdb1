/*
 * Holds an in-memory list of items that the paging data source reads through snapshot(). Every
 * mutating method runs under this object's monitor and then calls notifyInvalidated, which
 * forwards to the registered listener so the current data source is invalidated and reloaded.
 * removeWhere copies all existing items into previousItems before dropping the matching ones, and
 * restorePrevious puts that copy back and empties it. The paging classes read and write page and
 * isActive without locking.
 */
package paging.inmemory

import `in`.calteria.home.http.UnknownWidget
import logging.AppLogger as Logger

class InMemoryBackingDS {
    private val items = ArrayList<Any?>()
    val previousItems = ArrayList<Any?>()
    var page: Int = 1
    var isEnabled: Boolean = true
    var invalidateListener: InvalidateListener? = null
    var isActive: Boolean = true
    var isLoading: Boolean = false
    var tag: Any? = null

    @Synchronized
    fun clear() {
        Logger.info("Clearing all items in InMemoryBackingDS")
        page = 1
        items.clear()
        previousItems.clear()
        notifyInvalidated()
    }

    @Synchronized
    fun addItem(position: Int, item: Any?) {
        Logger.info("Adding item for position $position in InMemoryBackingDS")
        // Positions from 0 up to and including size are accepted, so size appends at the end; any
        // other position is ignored and no invalidation is sent.
        if (position in 0..items.size) {
            items.add(position, item)
            notifyInvalidated()
        }
    }

    @Synchronized
    fun addItems(list: List<Any>) {
        Logger.info("Adding item in InMemoryBackingDS")
        // UnknownWidget instances are dropped before appending, and invalidation is sent even when
        // nothing was added.
        items.addAll(list.filterNot { it is UnknownWidget })
        notifyInvalidated()
    }

    @Synchronized
    fun removeItem(item: Any?, match: ((Any?) -> Boolean)? = null) {
        val iterator = items.listIterator()
        run {
            while (iterator.hasNext()) {
                val current = iterator.next()
                // Only the first element equal to item that also passes match is removed;
                // invalidation is sent even when nothing matched.
                if (current == item) {
                    if (match == null || match(current)) {
                        iterator.remove()
                        return@run
                    }
                }
            }
        }
        notifyInvalidated()
    }

    @Synchronized
    fun removeItemWhere(predicate: ((Any?, Int) -> Boolean), onRemove: ((Any?, Int) -> Unit)?) {
        val iterator = items.listIterator()
        // Because the loop stops at the first removal, removedIndex is the index the removed item
        // had, e.g. a match on the third item reports 2.
        var removedIndex = 0
        run {
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item, removedIndex)) {
                    iterator.remove()
                    onRemove?.invoke(item, removedIndex)
                    return@run
                }
                removedIndex++
            }
        }
        notifyInvalidated()
    }

    @Synchronized
    fun restorePrevious() {
        Logger.info("Restoring previous items in InMemoryBackingDS")
        items.clear()
        items.addAll(previousItems)
        previousItems.clear()
        notifyInvalidated()
    }

    @Synchronized
    fun removeWhere(predicate: (Any?) -> Boolean) {
        val keep = ArrayList<Any?>()
        for (item in items) {
            if (!predicate(item)) {
                keep.add(item)
            }
            // Every item, kept or dropped, is appended, and previousItems is not cleared first, so
            // repeated calls accumulate copies.
            previousItems.add(item)
        }
        items.clear()
        items.addAll(keep)
        notifyInvalidated()
    }

    fun updateEnabled(enabled: Boolean) {
        // isActive gates loadAfter in the paging source.
        this.isActive = enabled
        this.isEnabled = enabled
    }

    fun notifyInvalidated() {
        // Mutators call this while still holding the lock, so the listener runs synchronously on
        // the calling thread.
        invalidateListener?.invalidated()
    }

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun snapshot(): List<Any?> = items.clone() as List<Any?>
}
