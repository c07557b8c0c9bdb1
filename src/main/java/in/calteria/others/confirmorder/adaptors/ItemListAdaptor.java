/*
 * Shows a list of Product rows, each with the product name and a counter, and keeps the caller's
 * list in step with counter changes. The list passed in is stored as is, so binding and counter
 * events change the caller's Product objects and list directly. Each counter change writes the new
 * quantity back and reports, through Callbacks, a copy holding only products with a non-empty
 * name. A counter reaching 0 deletes that row, except for the last remaining row, where
 * onClearCart is called and the list is left as it is.
 */
package in.calteria.others.confirmorder.adaptors;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calteria.pojo.sku.requests.Product;
import com.calteria.user.R;
import com.calteria.views.CountItemView;
import com.calteria.views.OnCountChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ItemListAdaptor extends RecyclerView.Adapter<ItemListAdaptor.GenericVH> {

	private Context context = null;
	private int TODO_ITEM_TYPE = 0;
	private LayoutInflater inflater;
	private List<Product> items;
	private Callbacks callbacks;

	public ItemListAdaptor(List<Product> items, Context context, Callbacks callbacks) {
		this.items = items;
		this.context = context;
		// With a null context no inflater is made, so a non-null context is needed before any row
		// is created.
		if (context != null)
			this.inflater = LayoutInflater.from(context);
		this.callbacks = callbacks;
	}

	@Override
	public GenericVH onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.todo_item_list_noneditable, parent, false);
		viewType = 0;
		return new TodoItemVH(view, viewType);
	}

	@Override
	public void onBindViewHolder(final GenericVH holder, final int position) {
		if (holder.getItemViewType() == TODO_ITEM_TYPE) {
			TodoItemVH todoVH = (TodoItemVH) holder;

			if (todoVH.todoItemText != null) {
				if (items.get(position) != null)
					todoVH.todoItemText.setText(items.get(position).getProduct());
			}

			todoVH.countView.enableAddButton(false);
			// The minimum of 0 lets a row's count reach 0, which onRemove below treats as deleting
			// the row.
			todoVH.countView.setMinCount(0);
			if (items.get(position) != null) {
				// A null or 0 quantity is written back into the list as 1, so the counter and the
				// model agree; a product with quantity null shows 1 and is later reported with 1.
				if (items.get(position).getQuantity() == null || items.get(position).getQuantity() == 0)
					items.get(position).setQuantity(1);

				todoVH.countView.setCount(items.get(position).getQuantity());
			}

			// The listener keeps the position from this bind, so it acts on whatever item sits at
			// that index when it fires.
			todoVH.countView.setOnCountActionListener(new OnCountChangeListener() {
				@Override
				public void onAdd(int count) {
					items.get(position).setQuantity(count);
					notifyItemChanged(position);
					callbacks.onListUpdated(removeEmptyItems(items));
				}

				@Override
				public void onRemove(int count) {
					if (count == 0) {
						if (items != null) {
							// For the only remaining item the list is not changed; clearing the
							// whole cart is left to the callback.
							if (items.size() == 1) {
								notifyDataSetChanged();
								callbacks.onClearCart();
							} else {
								items.remove(position);
								notifyItemRemoved(position);
								// Rebinding every row gives the rows after the removed one
								// listeners holding their new, shifted positions.
								notifyDataSetChanged();
								callbacks.onListUpdated(removeEmptyItems(items));
							}
						}
					} else {
						items.get(position).setQuantity(count);
						notifyItemChanged(position);
						callbacks.onListUpdated(removeEmptyItems(items));
					}
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		if (items != null)
			return items.size();
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		return TODO_ITEM_TYPE;
	}

	/**
	 * Builds a new list, in the same order, of the items whose name is non-null and non-empty;
	 * names "Milk", "" and null give just the "Milk" item. The list passed in is not changed.
	 */
	private List<Product> removeEmptyItems(List<Product> items) {
		List<Product> products = new ArrayList<>();
		for (Product item : items) {
			if (item.getProduct() != null && !item.getProduct().isEmpty()) {
				products.add(item);
			}
		}
		return products;
	}

	class GenericVH extends RecyclerView.ViewHolder {
		private GenericVH(View itemView, int viewType) {
			super(itemView);
		}
	}

	/**
	 * Looks up the name text and counter views once when the holder is made, so binding only sets
	 * their values.
	 */
	class TodoItemVH extends GenericVH {
		TextView todoItemText = null;
		CountItemView countView;

		private TodoItemVH(View itemView, int viewType) {
			super(itemView, viewType);
			todoItemText = (TextView) itemView.findViewById(R.id.todoItemText);
			countView = (CountItemView) itemView.findViewById(R.id.countView);
		}
	}

	/**
	 * Lets the owner react when the cart becomes empty or when quantities or rows change.
	 */
	public interface Callbacks {
		void onClearCart();

		void onListUpdated(List<Product> items);
	}
}
