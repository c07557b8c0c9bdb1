package `in`.calteria.revampedothers.todolist

import android.content.Context
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calteria.pojo.sku.requests.Product
import com.calteria.user.R
import com.calteria.views.OnCountChangeListener
import `in`.calteria.mobius.architecture.listener.TextWatcherAdapter
import `in`.calteria.revampedothers.TodoListTouchSubject
import io.reactivex.subjects.PublishSubject

class MakeTodoListRecyclerView(
    val context: Context,
    private val initialList: List<Product>,
    val enable: Boolean,
    private val placeHolderText: String?,
    private val showBottomSheetFunction: (() -> Boolean)?,
    private val othersClickPublishSubject: PublishSubject<Any>?,
    private val listUpdatedCallbacks: OnListUpdated
) :
    RecyclerView.Adapter<MakeTodoListVH>() {

    /**
     * Row index and flag set by the controller; the next bind of that index focuses its EditText
     * and puts the cursor at the end.
     */
    private var currentItemPosition = 0
    private var requestFocusForCurrentItem = false
    val todoListController: TodoListController
    /**
     * Kept for the whole adapter, not per holder, so an attach by any row sets it for all of them.
     */
    private var mListenersAttached = false
    /**
     * True from the start of onBindViewHolder until all listeners are attached, and the text
     * watcher ignores changes while it is set.
     */
    internal var onBind = false

    init {
        // The controller is given this adapter, the enable flag, the update callbacks and a
        // callback that records the focus target.
        todoListController =
            TodoListController(
                initialList,
                this,
                enable,
                listUpdatedCallbacks,
                object : HandleItemOnDataSetChanged {
                    override fun updateCurrentItemPosition(position: Int, focus: Boolean) {
                        currentItemPosition = position
                        requestFocusForCurrentItem = focus
                    }
                })
    }


    override fun onBindViewHolder(holder: MakeTodoListVH, position: Int) {
        onBind = true
        // onCreateViewHolder only creates MakeTodoItemViewHolder, so this cast holds for every
        // holder bound here.
        val makeTodoVh = holder as MakeTodoItemViewHolder

        // check if the hint to be shown or product
        val itemType = (todoListController.viewList[position].itemType)

        when (itemType) {
            ItemType.PRODUCT -> {
                // PRODUCT rows must carry a non-null product with a non-null quantity, or the !!
                // operators throw.
                makeTodoVh.editText.setText("${todoListController.viewList[position].product!!.product}")
                makeTodoVh.changeDrawable()
                makeTodoVh.countView.visibility = View.VISIBLE
                makeTodoVh.countView.setCount(
                    (todoListController.viewList[position] as MakeTodoListHolderItem).product!!.quantity!!
                )
            }

            ItemType.HINT -> {
                makeTodoVh.countView.visibility = View.INVISIBLE
                makeTodoVh.editText.setText("")
                makeTodoVh.changeDrawable()
            }

            else -> Unit

        }
        // restore focus to the item the controller asked for
        if (position == currentItemPosition && requestFocusForCurrentItem) {
            // focus
            makeTodoVh.editText.requestFocus()
            makeTodoVh.editText.setSelection(makeTodoVh.editText.text.length)
        }
        // setting hint for first position.
        if (placeHolderText != null) {
            // Applies only when a placeholder is given: row 0 shows it and every other row shows
            // the generic hint. With null, hints stay as the layout or an earlier bind left them.
            if (position == 0) {
                holder.editText.hint = placeHolderText
            } else {
                holder.editText.hint = context.getString(R.string.todo_item_hint)
            }
        }

        // Like the listeners below, this captures the position of this bind and reports that index
        // until the row is bound again. For example, typing "m" into a hint row at position 2
        // calls notifyTextChanged("m", 2) and then reads the quantity of viewList[2], so the
        // controller must already have turned that entry into a product.
        val textWatcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                if (!onBind) {
                    // notify
                    todoListController.notifyTextChanged(s.toString(), position)
                    // set drawable and set text
                    if (s.isNotBlank()) {
                        makeTodoVh.changeDrawable()
                        makeTodoVh.countView.visibility = View.VISIBLE
                        makeTodoVh.countView.setCount(
                            (todoListController.viewList[position] as MakeTodoListHolderItem).product!!.quantity!!
                        )
                    } else {
                        makeTodoVh.changeDrawable()
                        makeTodoVh.countView.visibility = View.INVISIBLE
                    }
                }
            }
        }

        val editorListener = object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Consumes IME_ACTION_NEXT so the controller, not the default focus search,
                // decides where focus goes; other actions fall through to the framework.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // notify
                    todoListController.notifyImeNext(v, makeTodoVh)
                    return true
                }
                return false
            }
        }

        // Adding and removing both pass the counter's reported count to countChanged for this row.
        val countChangeListener = object : OnCountChangeListener {
            override fun onAdd(count: Int) {
                // notify
                todoListController.countChanged(count, position)
            }

            override fun onRemove(count: Int) {
                // notify
                todoListController.countChanged(count, position)
            }
        }

        // attach step 1. set focus 2. remove touch listener 3. add listeners

        val resetAndAttachListener = {
            makeTodoVh.addFocusOnEditText()
            makeTodoVh.removeTouchChangeListener()
            makeTodoVh.removeListeners()
            makeTodoVh.notifyListenerAdded(textWatcher)
            makeTodoVh.notifyEditorListenerAdded(editorListener)
            makeTodoVh.addCountChangeListener(countChangeListener)
        }

        // Checks showBottomSheetFunction again on every touch. If it returns true and row 0 is a
        // hint, the list is empty: the touch is published with resetAndAttachListener and
        // consumed, so the EditText does not react to it.
        val onTouchListener = View.OnTouchListener { _, _ ->
            if (showBottomSheetFunction?.invoke() == true) {

                // get position 0 item, if it is Hint, it is empty state, else not
                if (itemCount >= 1 && todoListController.viewList[0].itemType == ItemType.HINT) {
                    // empty state
                    othersClickPublishSubject?.onNext(
                        TodoListTouchSubject(
                            resetAndAttachListener
                        )
                    )
                    true
                } else {
                    // Otherwise the listeners are attached at most once through the shared flag,
                    // and returning false lets the EditText handle the touch as usual.
                    if (!mListenersAttached) {

                        mListenersAttached = true
                        makeTodoVh.removeTouchChangeListener()
                        makeTodoVh.notifyListenerAdded(textWatcher)
                        makeTodoVh.notifyEditorListenerAdded(editorListener)
                        makeTodoVh.addCountChangeListener(countChangeListener)
                    }
                    false
                }
            } else {
                if (!mListenersAttached) {
                    mListenersAttached = true
                    makeTodoVh.removeTouchChangeListener()
                    makeTodoVh.notifyListenerAdded(textWatcher)
                    makeTodoVh.notifyEditorListenerAdded(editorListener)
                    makeTodoVh.addCountChangeListener(countChangeListener)
                }
                false
            }
        }

        // A rebind without recycling drops the holder's earlier watcher before adding this one.
        makeTodoVh.removeListeners()
        // with the bottom sheet enabled, touches on the item are intercepted as well
        if (showBottomSheetFunction?.invoke() == true) {
            // While the bottom sheet is enabled, the row also gets the touch listener, so the
            // empty-list check can intercept taps.
            mListenersAttached = true
            makeTodoVh.notifyListenerAdded(textWatcher)
            makeTodoVh.notifyEditorListenerAdded(editorListener)
            makeTodoVh.addCountChangeListener(countChangeListener)
            makeTodoVh.addTouchChangeListener(onTouchListener)
        } else {
            mListenersAttached = true
            // Clears a touch listener the holder may still carry from an earlier bind made while
            // the bottom sheet was enabled.
            holder.removeTouchChangeListener()
            makeTodoVh.notifyListenerAdded(textWatcher)
            makeTodoVh.notifyEditorListenerAdded(editorListener)
            makeTodoVh.addCountChangeListener(countChangeListener)
        }
        // Cleared only after every listener is attached, so the setText calls above stay silent.
        onBind = false
    }

    /**
     * A single layout and holder type serve every row, and viewType is not used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MakeTodoListVH {
        // the row layout
        val view =
            LayoutInflater.from(context).inflate(R.layout.make_todo_item, parent, false)
        // the view holder
        return MakeTodoItemViewHolder(view, enable)
    }

    /**
     * Detaches the listeners so a reused holder's old watcher cannot report edits for the position
     * it was bound to before.
     */
    override fun onViewRecycled(holder: MakeTodoListVH) {
        super.onViewRecycled(holder)
        // detach listeners before the holder is reused
        if (holder is MakeTodoItemViewHolder) {
            holder.removeTouchChangeListener()
            holder.removeListeners()
        }

    }

    override fun getItemCount(): Int {
        return todoListController.getItemCount()
    }
}
