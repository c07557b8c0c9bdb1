/*
 * Holds a RecyclerView adapter's items in a list. Each edit builds a changed copy, stores the copy
 * and then sends the matching fine-grained notification, so a list handed in is never altered in
 * place. Subclasses read the items through dataSet and dataSetSize. The lookup helpers cast every
 * item to WidgetModel. applyWidgetDiff replays a WidgetDiff through the single-item edits, while
 * notifyChanges has DiffUtil work out the notifications between the current list and a new one.
 */
package widget

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.tracking.WidgetDiff
import `in`.calteria.extensions.isNull
import json.adapters.WidgetModel
import timber.log.Timber

abstract class BaseListAdapter<VH : RecyclerView.ViewHolder>(
    var list: List<Any>
) :
    RecyclerView.Adapter<VH>() {

    val dataSet: List<Any>
        get() = list

    val dataSetSize: Int
        get() = list.size

    /**
     * Swaps in the whole list and redraws every row with no item animations; the list is stored as
     * given, not copied.
     */
    fun setData(list: List<Any>) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * Returns the first item whose viewTypeForBaseAdapter equals type, or null if none does; every
     * item must be a WidgetModel or the cast throws.
     */
    fun getItem(type: String): WidgetModel? {
        list.forEach {
            if ((it as WidgetModel).viewTypeForBaseAdapter == type) {
                return it
            }
        }
        return null
    }

    fun getItemIndex(item: WidgetModel?): Int {
        if (isNull(item)) return 0
        // The last matching position wins; 0 when there is no match
        var foundIndex = 0
        list.forEachIndexed { index, any ->
            if (any == item) {
                foundIndex = index
            }
        }
        return foundIndex
    }

    /**
     * Searches the list argument, not the adapter's own list, for the first item of the given view
     * type.
     */
    fun hasItem(type: String, list: List<Any>): Boolean {
        list.forEach {
            if ((it as WidgetModel).viewTypeForBaseAdapter == type) {
                return true
            }
        }
        return false
    }

    /**
     * The index must already exist in the list, since set throws for any other index.
     */
    fun replaceItemAtIndex(index: Int, item: Any) {
        val list = list.toMutableList()
        list[index] = item
        this.list = list
        notifyItemChanged(index)
    }

    fun insertAtIndex(at: Int, list: List<Any>) {
        val modifiedList = this.list.toMutableList()
        // Only positions inside the list are accepted. Inserting at the end position (at == size)
        // is logged and dropped, which is why appending goes through appendListAtEnd or
        // appendAtEnd.
        if (at < modifiedList.size) {
            modifiedList.addAll(at, list)
            this.list = modifiedList
            notifyItemRangeInserted(at, list.size)
        } else {
            Timber.e(Exception("insertAtIndex - Index out of bound"))
        }
    }

    fun appendListAtEnd(items: List<Any>) {
        val modifiedList = this.list.toMutableList()
        val startIndex = modifiedList.size
        modifiedList.addAll(items)
        this.list = modifiedList
        notifyItemRangeInserted(startIndex, items.size)
    }

    fun appendAtEnd(item: Any) {
        val modifiedList = this.list.toMutableList()
        val index = modifiedList.size
        modifiedList.add(item)
        this.list = modifiedList
        notifyItemInserted(index)
    }

    fun removeItemAtIndex(index: Int) {
        val modifiedList = this.list.toMutableList()
        // An index at or past the end is logged instead of removed, and the list stays unchanged.
        if (index < modifiedList.size) {
            modifiedList.removeAt(index)
            this.list = modifiedList
            notifyItemRemoved(index)
        } else {
            Timber.e(IndexOutOfBoundsException("removeItemAtIndex - Index out of bound"))
        }
    }

    /**
     * Applies a widget list's changes in turn, each position counted from offset (items before it, such as a
     * header, stay). An add whose widget already stands in its place (the list was shown whole) is not made again.
     */
    fun applyWidgetDiff(diff: WidgetDiff, offset: Int) {
        for (event in diff.events) {
            when (event.type) {
                // With offset 1, event position 2 and a list of 3 items, the target 3 equals the
                // size, so the widget is appended, because insertAtIndex would refuse that index.
                WidgetDiff.ADD -> if (offset + event.position == list.size) {
                    appendAtEnd(event.widget)
                } else if (list.getOrNull(offset + event.position) != event.widget) {
                    insertAtIndex(offset + event.position, listOf(event.widget))
                }
                WidgetDiff.UPDATE -> replaceItemAtIndex(offset + event.position, event.widget)
                WidgetDiff.REMOVE -> removeItemAtIndex(offset + event.position)
            }
        }
    }

    fun removeAtEnd() {
        val modifiedList = this.list.toMutableList()
        if (modifiedList.size > 0) {
            val index = modifiedList.size - 1
            modifiedList.removeAt(index)
            this.list = modifiedList
            notifyItemRemoved(index)
        } else {
            Timber.e(IndexOutOfBoundsException("removeAtEnd - Index out of bound"))
        }
    }

    fun removeAllItems() {
        list = listOf()
        notifyDataSetChanged()
    }

    fun notifyChanges(
        newList: List<Any>,
        areItemsSame: (oldItem: Any, newItem: Any) -> Boolean,
        areContentsSame: (oldItem: Any, newItem: Any) -> Boolean
    ) {
        // The diff is computed against the old list before the list is replaced, and dispatched
        // only after. Positions therefore refer to the old list, while rebinding reads the new
        // one.
        val diffResult = DiffUtil.calculateDiff(
            DiffCallback(
                areItemsSame,
                list,
                newList,
                areContentsSame
            )
        )
        list = newList
        diffResult.dispatchUpdatesTo(this)
    }

    private class DiffCallback(
        private val areItemsSame: (oldItem: Any, newItem: Any) -> Boolean,
        private val oldList: List<Any>,
        private val newList: List<Any>,
        private val areContentsSame: (oldItem: Any, newItem: Any) -> Boolean
    ) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            areItemsSame(oldList[oldItemPosition], newList[newItemPosition])

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            areContentsSame(oldList[oldItemPosition], newList[newItemPosition])
    }
}
