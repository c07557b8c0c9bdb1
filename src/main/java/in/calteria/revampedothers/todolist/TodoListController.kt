package `in`.calteria.revampedothers.todolist

import android.view.View
import android.widget.TextView
import com.calteria.pojo.sku.requests.Product

class TodoListController(
    val initialList: List<Product>,
    val makeTodoListRecyclerView: MakeTodoListRecyclerView,
    val addHint: Boolean,
    val listUpdatedCallbacks: OnListUpdated,
    val handleItemOnDataSetChanged: HandleItemOnDataSetChanged
) {
    companion object {
        const val TAG = "TodoListController"
    }

    val viewList = mutableListOf<MakeTodoListHolderItem>()

    init {
        initialList.forEach {
            viewList.add(MakeTodoListHolderItem(ItemType.PRODUCT, it))
        }

        if (addHint) {
            viewList.add(MakeTodoListHolderItem(ItemType.HINT, null))
        }
    }

    /**
     * Calls viewList.last(), so it needs a non-empty list; it appends a hint only when the last
     * row is not one already.
     */
    private fun checkAndAddHintAtEnd() {
        val lastItem = viewList.last()
        if (lastItem.itemType != ItemType.HINT) {
            viewList.add(MakeTodoListHolderItem(ItemType.HINT, null))
            makeTodoListRecyclerView.notifyItemInserted(viewList.size - 1)
        }
    }

    private fun onListUpdated() {
        // The !! holds because every PRODUCT row is built with a non-null Product, in init and in
        // notifyTextChanged.
        listUpdatedCallbacks.onListUpdated(viewList.filter { it.itemType == ItemType.PRODUCT }.map { it.product!! })
    }

    fun getItemCount() = viewList.size

    fun countChanged(count: Int, position: Int) {
        // A count of zero removes the row instead of storing quantity 0; unlike notifyTextChanged,
        // no hint is re-added here.
        if (count == 0) {
            viewList.removeAt(position)
            with(makeTodoListRecyclerView) {
                notifyItemRemoved(position)
                notifyDataSetChanged()
            }
        } else {
            viewList[position].product!!.quantity = count
        }

        onListUpdated()

    }

    fun notifyImeNext(currentEditText: TextView?, currentViewHolder: MakeTodoItemViewHolder) {
        // Check current view holder.
        if (currentViewHolder.editText.text.toString().isBlank()) {
            return
        }

        // Focus moves to the next view below only when the holder's text is not blank.
        currentEditText?.focusSearch(View.FOCUS_DOWN)?.requestFocus()

    }

    fun notifyTextChanged(updatedText: String, position: Int) {
        if (updatedText.isEmpty()) {
            // The last row is never removed. For example, with rows [A, B, HINT], clearing
            // position 1 leaves [A, HINT], while clearing position 2 does nothing.
            if (position < viewList.size -1) {
                // The handler is told of the removal before the row is removed.
                handleItemOnDataSetChanged.updateCurrentItemPosition(position, true)
                viewList.removeAt(position)
                makeTodoListRecyclerView.notifyItemRemoved(position)
                checkAndAddHintAtEnd()
                with(makeTodoListRecyclerView) {
                    notifyDataSetChanged()
                }
            }
        } else {
            handleItemOnDataSetChanged.updateCurrentItemPosition(position, false)
            if (viewList[position].itemType == ItemType.HINT) {
                val product = Product()
                product.product = updatedText
                // A product typed into the hint row starts with quantity 1.
                product.quantity = 1
                viewList[position] = MakeTodoListHolderItem(ItemType.PRODUCT, product)
            } else {
                viewList[position].product!!.product = updatedText
            }

            checkAndAddHintAtEnd()
        }
        onListUpdated()

    }
}
