/*
 * Holds one to-do row: an EditText for the item name and a CountItemView counter. The adapter sets
 * the row's text, then passes in a text watcher, an IME listener, a count listener and a touch
 * listener through the add and notify methods. Before a rebind or a recycle it calls
 * removeListeners and removeTouchChangeListener. With enable false, every descendant of the row is
 * disabled at construction.
 */
package `in`.calteria.revampedothers.todolist

import com.calteria.user.R
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.calteria.views.CountItemView
import com.calteria.views.OnCountChangeListener

class MakeTodoItemViewHolder(itemView: View, val enable: Boolean) : MakeTodoListVH(itemView) {
    var textWatcher: TextWatcher? = null
    private var editorListener: TextView.OnEditorActionListener? = null
    var editText: EditText = itemView.findViewById(R.id.itemName)
    val countView: CountItemView = itemView.findViewById(R.id.countView)
    var drawable: Int = R.drawable.ic_todo_item

    init {
        // Every row starts with the counter at 1, and the adapter overwrites that count for
        // product rows.
        countView.enableAddButton(false)
        countView.setCount(1)
        if (!enable) {
            // When enable is false, the inflated root must be a RelativeLayout, or this cast
            // throws ClassCastException.
            disableEnableControls(enable, itemView as RelativeLayout)
            countView.countEnabled(enable)
        }
        editText.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
    }

    /**
     * Walks the tree depth first and sets isEnabled on each descendant, while the group passed in
     * keeps its own state.
     */
    private fun disableEnableControls(enable: Boolean, vg: ViewGroup) {
        for (i in 0 until vg.childCount) {
            val child = vg.getChildAt(i)
            child.isEnabled = enable
            if (child is ViewGroup) {
                disableEnableControls(enable, child)
            }
        }
    }

    fun addCountChangeListener(countChangeListener: OnCountChangeListener) {
        countView.setOnCountActionListener(countChangeListener)
    }

    fun addFocusOnEditText() {
        editText.requestFocus()
    }

    fun changeDrawable() {
        // Intentionally does nothing.
    }

    fun addTouchChangeListener(touchListener: View.OnTouchListener) {
        editText.setOnTouchListener(touchListener)
    }

    fun removeTouchChangeListener() {
        editText.setOnTouchListener(null)
    }

    fun notifyEditorListenerAdded(editorListener: TextView.OnEditorActionListener) {
        editText.setOnEditorActionListener(editorListener)
        this.editorListener = editorListener
    }

    /**
     * Keeps the watcher so removeListeners can detach this exact instance, since EditText holds on
     * to every watcher added to it.
     */
    fun notifyListenerAdded(textWatcher: TextWatcher) {
        editText.addTextChangedListener(textWatcher)
        this.textWatcher = textWatcher
    }

    /**
     * Only the most recently stored watcher is removed, and the touch listener is left for
     * removeTouchChangeListener.
     */
    fun removeListeners() {
        editText.removeTextChangedListener(textWatcher)
        editText.setOnEditorActionListener(null)
        countView.removeCountActionListener()
    }
}
