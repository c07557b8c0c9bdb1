/*
 * Backs an editable to-do list in which each row is a Product shown as a text field plus a count
 * control. The adapter keeps its own list and, when it starts or is refilled, appends an empty row
 * if the list is empty or the last row has text, so there is a blank row to type into. Edits are
 * written straight into the Product objects. After each one, OnListUpdated receives a new list
 * holding only the rows that have text. A row's text watcher is attached only while its field has
 * focus, and it is rebuilt on every bind so it always writes to the position it was bound for.
 */
package in.calteria.others;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.calteria.pojo.sku.requests.Product;
import com.calteria.user.R;
import logging.AppLogger;
import com.calteria.views.CountItemView;
import com.calteria.views.OnCountChangeListener;

import java.util.ArrayList;
import java.util.List;

public class TodosRecyclerView extends RecyclerView.Adapter<TodosRecyclerView.GenericVH> {

    /**
     * Sole view type; getItemViewType returns it for every position.
     */
    public static final int TODO_ITEM = 0;

    /**
     * Backing rows, edited in place; may end with an empty placeholder that removeEmptyItems drops
     * before any callback sees the list.
     */
    private List<Product> itemList = new ArrayList<>();

    private Context context;
    private OnListUpdated callbacks;

    /**
     * Stays null when the constructor receives a null context.
     */
    private LayoutInflater inflater = null;
    /**
     * Picks the bullet drawable for the next bound row; set when the list starts empty or shrinks
     * to one row, and cleared after every bind.
     */
    private boolean isFirstTime = true;
    /**
     * Position of the row whose field last reported a text change.
     */
    private int focusPosition = 0;

    public TodosRecyclerView(Context context, OnListUpdated callbacks, List<Product> todoList) {
        this.context = context;

        if (context != null)
            inflater = LayoutInflater.from(context);

        if (todoList.isEmpty()) {
            isFirstTime = true;
            itemList.add(Product.Companion.getEmptyObject());
        } else {
            isFirstTime = false;
            itemList.addAll(todoList);

            if (isLastItemEmptyRequired()) {
                itemList.add(Product.Companion.getEmptyObject());
            }
        }
        this.callbacks = callbacks;
    }

    /**
     * Replaces all rows with the same trailing-row rule as the constructor and redraws everything;
     * isFirstTime is left as it is.
     */
    public void updateList(List<Product> items) {
        itemList.clear();
        itemList.addAll(items);

        if (isLastItemEmptyRequired()) {
            itemList.add(Product.Companion.getEmptyObject());
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, placeholder row included, not a filtered copy.
     */
    public List<Product> getList() {
        return itemList;
    }

    // An empty row is appended when the list is empty or its last row already has text.
    private boolean isLastItemEmptyRequired() {
        if (itemList.isEmpty()) {
            return true;
        }

        // A null product text counts as empty, so no extra row is added after it.
        String item = itemList.get(itemList.size() - 1).getProduct();
        return item != null && !item.isEmpty();
    }

    @Override
    public TodosRecyclerView.GenericVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.todo_list_item, parent, false);

        return new TodoItemViewHolder(view, TodosRecyclerView.TODO_ITEM);
    }

    /**
     * The first row gets the full hint and every later row the short one.
     */
    private void updateHint(int position, EditText editText) {
        if (position == 0) {
            editText.setHint(context.getResources().getString(R.string.todo_list_hint));
        } else {
            editText.setHint(context.getResources().getString(R.string.todo_list_hint_small));
        }
    }

    @Override
    public void onBindViewHolder(TodosRecyclerView.GenericVH genericVH, int position) {

        TodoItemViewHolder holder = (TodoItemViewHolder) genericVH;

        if (holder.editText == null) {
            return;
        }

        updateHint(position, holder.editText);

        // A recycled holder can still carry a watcher bound to its old position; removing it keeps
        // the setText below from writing this row's text into the old row's Product.
        if (holder.textWatcher != null) {
            holder.editText.removeTextChangedListener(holder.textWatcher);
            holder.textWatcher = null;
        }

        // The focus listener below fires only when focus changes, so a field that already has
        // focus gets its watcher here.
        if (holder.editText.hasFocus()) {
            addTextChangeListener(position, holder);
        }

        // The watcher is added only when the field gains focus and is not removed when focus is
        // lost, so a row reports edits once it has been focused.
        holder.editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {

                if (callbacks != null)
                    callbacks.onListFocused();

                addTextChangeListener(position, holder);
            }
        });

        // The keyboard's Next action moves focus to the view below and consumes the event; other
        // actions fall through.
        holder.editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                View nextEditText = v.focusSearch(View.FOCUS_DOWN);
                if (nextEditText != null) {
                    nextEditText.requestFocus();
                }
                return true;
            }
            return false;
        });

        // With a minimum of 0, counting down to zero deletes the row in onRemove.
        holder.countView.enableAddButton(false);
        holder.countView.setMinCount(0);
        if (itemList.get(position) != null) {
            // A null or zero quantity is stored back into the Product as 1 before it is shown.
            if (itemList.get(position).getQuantity() == null || itemList.get(position).getQuantity() == 0) {
                itemList.get(position).setQuantity(1);
            }
            holder.countView.setCount(itemList.get(position).getQuantity());
        }

        // The listener captures the position given at bind time and uses it for every later count
        // change.
        holder.countView.setOnCountActionListener(new OnCountChangeListener() {
            @Override
            public void onAdd(int count) {
                itemList.get(position).setQuantity(count);
                notifyItemChanged(position);
                callbacks.onListUpdated(removeEmptyItems(itemList));
            }

            @Override
            public void onRemove(int count) {

                // Count 0 removes the row, redraws the whole list and reports the remaining rows
                // with text; if one row is left, the next bound row gets the add bullet.
                if (count == 0) {
                    if (itemList != null) {
                        itemList.remove(position);
                        notifyItemRemoved(position);
                        notifyDataSetChanged();
                        callbacks.onListUpdated(removeEmptyItems(itemList));
                    }

                    if (itemList.size() == 1) {
                        isFirstTime = true;
                    }
                } else {
                    itemList.get(position).setQuantity(count);
                    notifyItemChanged(position);
                    callbacks.onListUpdated(removeEmptyItems(itemList));
                }
            }
        });

        // Set after the listeners are attached, so a focused row's new watcher sees this text and
        // reports it.
        holder.editText.setText(itemList.get(position).getProduct());

        // Only the first row bound after isFirstTime was set shows the add bullet; rows with no
        // text also hide their count control.
        holder.editText.setCompoundDrawablesWithIntrinsicBounds(isFirstTime ? R.drawable.add_item_bullet_point : R.drawable.actual_item_bullet_point, 0, 0, 0);
        boolean isEmpty = (itemList.get(position).getProduct() == null || itemList.get(position).getProduct().isEmpty());
        holder.countView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        isFirstTime = false;
    }

    /**
     * Replaces the holder's watcher with one for the given row. Each watcher mirrors the
     * field into its row and reports the rows that have text.
     */
    private void addTextChangeListener(int position, TodoItemViewHolder todoItemViewHolder) {
        if (todoItemViewHolder.textWatcher != null) {
            todoItemViewHolder.editText.removeTextChangedListener(todoItemViewHolder.textWatcher);
        }
        todoItemViewHolder.textWatcher = new TextWatcher() {

            // Per-watcher memory that starts empty, so the first non-empty text in the last row
            // appends a row only once.
            String previousText = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                focusPosition = position;
                String value = "";

                if (s != null) {
                    value = s.toString();
                }
                AppLogger.log("OnTextChanged", " Called : position : " + position + " value : " + value);
                // The size check skips writing when the bound position no longer exists after rows
                // were removed.
                if (itemList != null && itemList.size() > position) {
                    itemList.get(position).setProduct(value);
                    callbacks.onListUpdated(removeEmptyItems(itemList));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Bullet and count visibility follow the current text, matching what
                    // onBindViewHolder sets.
                    if (s.toString().isEmpty()) {
                        todoItemViewHolder.editText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.add_item_bullet_point, 0, 0, 0);
                    } else {
                        todoItemViewHolder.editText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.actual_item_bullet_point, 0, 0, 0);
                    }
                    todoItemViewHolder.countView.setVisibility(s.toString().isEmpty() ? View.GONE : View.VISIBLE);

                    // First text typed into the last row adds a new empty row below it.
                    if ((position == itemList.size() - 1) && (previousText.isEmpty()) && (!s.toString().isEmpty())) {
                        // Recorded so that more typing does not add more rows; clearing the text
                        // does not reset it, so retyping in the same watcher adds nothing.
                        previousText = s.toString();

                        if (!todoItemViewHolder.editText.getText().toString().isEmpty() && itemList != null) {
                            // Posting runs the insert after this text callback returns instead of
                            // changing the list and adapter from inside it.
                            todoItemViewHolder.editText.post(() -> {
                                itemList.add(Product.Companion.getEmptyObject());
                                notifyItemInserted(itemList.size() - 1);
                            });
                        }
                    }
                } catch (Exception ex) {
                    AppLogger.logError(ex.getMessage(), ex);
                }
            }
        };
        todoItemViewHolder.editText.addTextChangedListener(todoItemViewHolder.textWatcher);
    }

    @Override
    public int getItemCount() {
        if (itemList != null) {
            return itemList.size();
        }
        return 0;
    }

    /**
     * Builds a new list that holds the same Product objects minus those whose text is null or
     * empty; for example [milk, "", null] gives [milk].
     */
    private List<Product> removeEmptyItems(List<Product> list) {
        List<Product> nonEmptyItems = new ArrayList<>();

        for (Product item : list) {
            if ((item.getProduct() != null) && (!item.getProduct().isEmpty())) {
                nonEmptyItems.add(item);
            }
        }
        return nonEmptyItems;
    }

    @Override
    public int getItemViewType(int position) {
        return TODO_ITEM;
    }

    /**
     * onListUpdated receives the filtered list after each text or quantity change; onListFocused
     * fires whenever any row's field gains focus.
     */
    public interface OnListUpdated {
        void onListUpdated(List<Product> list);

        void onListFocused();
    }

    class TodoItemViewHolder extends GenericVH {

        EditText editText;
        CountItemView countView;
        /**
         * The watcher currently attached to editText, or null when none is attached.
         */
        TextWatcher textWatcher;

        private TodoItemViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            editText = itemView.findViewById(R.id.itemName);
            countView = itemView.findViewById(R.id.countView);
        }
    }

    /**
     * Takes a view type but does not keep it.
     */
    class GenericVH extends RecyclerView.ViewHolder {
        private GenericVH(View itemView, int viewType) {
            super(itemView);
        }
    }
}
