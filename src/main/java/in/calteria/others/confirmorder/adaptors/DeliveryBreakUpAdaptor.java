/*
 * Renders a list of PricingItem entries as rows of a delivery breakdown, each row built from the
 * delivery_breakup_item layout and holding a key label, a value label and a separator. The list
 * may be null, in which case the adapter reports zero rows. There is one view type (0):
 * onCreateViewHolder always builds a DeliveryBreakUpItemVH, and the generic onBindViewHolder casts
 * to it. The context is used only to obtain the inflater.
 */
package in.calteria.others.confirmorder.adaptors;

import com.calteria.user.R;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import in.calteria.others.http.PricingItem;

import java.util.List;

public class DeliveryBreakUpAdaptor extends RecyclerView.Adapter{

	private List<PricingItem> items;
	private int DELIVERY_BREAKUP_ITEM_TYPE = 0;
	private LayoutInflater inflater = null;

	public DeliveryBreakUpAdaptor(@Nullable List<PricingItem> items, @Nullable final Context context){
		this.items = items;
		if(context != null) inflater = LayoutInflater.from(context);
	}

	@Override public int getItemCount(){
		if(items != null) return items.size();
		return 0;
	}

	/**
	 * RecyclerView calls this overload; the cast holds because onCreateViewHolder only returns
	 * GenericVH subclasses.
	 */
	@Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position){
		onBindViewHolder((GenericVH) holder, position);
	}

	public void onBindViewHolder(@NonNull GenericVH holder, int position){
		if(holder.getItemViewType() == DELIVERY_BREAKUP_ITEM_TYPE){
			DeliveryBreakUpItemVH deliveryBreakUpItemVH = (DeliveryBreakUpItemVH) holder;

			// The separator is shown only on the second-to-last row. For example, with 4 items
			// only position 2 shows it. Every other row sets GONE explicitly so a recycled view
			// does not keep a visible separator.
			if(position == items.size()-2)
				deliveryBreakUpItemVH.separator.setVisibility(View.VISIBLE);
			else
				deliveryBreakUpItemVH.separator.setVisibility(View.GONE);

			// Each view is null-checked because findViewById returns null when the layout lacks
			// that id. A null HTML string clears the text so a recycled row does not show the
			// previous item's label.
			if(deliveryBreakUpItemVH.key != null){
				if(items.get(position).getKeyHtml() != null){
					deliveryBreakUpItemVH.key.setText(Html.fromHtml(items.get(position).getKeyHtml()));
				}
				else
					deliveryBreakUpItemVH.key.setText("");
			}

			if(deliveryBreakUpItemVH.value != null){
				if(items.get(position).getValueHtml() != null)
					deliveryBreakUpItemVH.value.setText(Html.fromHtml(items.get(position).getValueHtml()));
				else
					deliveryBreakUpItemVH.value.setText("");
			}

		}
	}

	@NonNull @Override public GenericVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
		View view = inflater.inflate(R.layout.delivery_breakup_item, parent, false);
		return new DeliveryBreakUpItemVH(view, DELIVERY_BREAKUP_ITEM_TYPE);
	}

	@Override public int getItemViewType(int position){
		return DELIVERY_BREAKUP_ITEM_TYPE;
	}

	public class GenericVH extends RecyclerView.ViewHolder{

		private GenericVH(View itemView, int viewType){
			super(itemView);
		}
	}

	public class DeliveryBreakUpItemVH extends GenericVH{

		TextView key, value;
		View separator;

		/**
		 * Looks up the three child views once per holder so binding does not repeat findViewById.
		 */
		private DeliveryBreakUpItemVH(View itemView, int viewType){
			super(itemView, viewType);

			key = null;
			value = null;
			separator = null;

			key = (TextView) itemView.findViewById(R.id.delivery_breakup_item_keys);
			value = (TextView) itemView.findViewById(R.id.delivery_breakup_item_value);
			separator = (View) itemView.findViewById(R.id.delivery_breakup_divider);
		}
	}
}
