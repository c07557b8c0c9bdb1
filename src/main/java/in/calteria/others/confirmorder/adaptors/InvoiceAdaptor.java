/*
 * Renders invoice pricing rows from a list of PricingItem. Each row shows key, value, optional
 * struck old value and subtitle, all parsed as HTML with MyHtmlTagHandler. Rows whose item has a
 * non-empty breakdown get a key icon and a click listener that hands the item to
 * Callbacks.onBreakDownClicked. An optional badge from getKeyRightIcon shows text, an image and a
 * rounded coloured background. The context given to the constructor is cast to Activity during
 * binding, so it must be an Activity, and it must be non-null for the inflater to exist.
 */
package in.calteria.others.confirmorder.adaptors;

import com.calteria.user.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.images.ImageLoadRequest;

import in.calteria.editOrderConfirmation.MyHtmlTagHandler;
import in.calteria.others.http.PricingItem;

import java.util.ArrayList;
import java.util.List;

import logging.AppLogger;

public class InvoiceAdaptor extends RecyclerView.Adapter{

	private ArrayList<PricingItem> items;
	private int INVOICE_ITEM_TYPE = 0;
	private LayoutInflater inflater = null;
	private Context context;
	private Callbacks callbacks = null;

	public InvoiceAdaptor(@Nullable ArrayList<PricingItem> items, @Nullable final Context context, Callbacks callbacks){
		this.items = items;
		this.context = context;
		if(context != null) inflater = LayoutInflater.from(context);
		this.callbacks = callbacks;
	}

	@Override public int getItemCount(){
		if(items != null) return items.size();
		return 0;
	}

	@Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position){
		onBindViewHolder((GenericVH) holder, position);
	}

	public void onBindViewHolder(@NonNull GenericVH holder, int position){
		if(holder.getItemViewType() == INVOICE_ITEM_TYPE){
			InvoiceItemVH invoiceItemVH = (InvoiceItemVH) holder;

			// Both columns use width 0 with weights, so the parent LinearLayout splits its width
			// between them: 0.3 for the value column and 0.7 for the key layout, i.e. 30% and 70%.
			// These parameters are reapplied on every bind.
			LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
					0,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					0.3f
			);
			invoiceItemVH.llValueLayout.setLayoutParams(lParams);
			LinearLayout.LayoutParams rParams = new LinearLayout.LayoutParams(
					0,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					0.7f
			);
			// After the weights are set, the key TextView is registered for a context menu on the
			// host Activity. This is why the context must be an Activity.
			invoiceItemVH.rLayout.setLayoutParams(rParams);
			(((Activity) context)).registerForContextMenu(invoiceItemVH.invoiceItemKey);
			if(invoiceItemVH.invoiceItemKey != null){
				if(items.get(position).getKeyHtml() != null) invoiceItemVH.invoiceItemKey.setText(Html.fromHtml(
						items.get(position)
								.getKeyHtml(),
						null, new MyHtmlTagHandler()
				));
				else
					invoiceItemVH.invoiceItemKey.setText("");
			}
			if(invoiceItemVH.invoiceItemValue != null){
				if(items.get(position).getValueHtml() != null)
					invoiceItemVH.invoiceItemValue.setText(Html.fromHtml(
							items.get(position)
									.getValueHtml(),
							null, new MyHtmlTagHandler()
					));
				else
					invoiceItemVH.invoiceItemValue.setText("");
			}
			// TextUtils.isEmpty treats both null and "" as empty, so the old value view is hidden
			// in either case and shown only for real content.
			if(!TextUtils.isEmpty(items.get(position).getOldValueHtml())){
				invoiceItemVH.invoiceItemOldValue.setVisibility(View.VISIBLE);
				invoiceItemVH.invoiceItemOldValue.setText(Html.fromHtml(
						items.get(position).getOldValueHtml(), null, new MyHtmlTagHandler()));
			}
			else {
				invoiceItemVH.invoiceItemOldValue.setVisibility(View.GONE);
			}
			// A null or empty breakdown counts as 0 elements. The row is clickable only when at
			// least one breakdown element exists.
			int nElements;
			if(items.get(position).getBreakdown() == null || items.get(position).getBreakdown().isEmpty())
				nElements = 0;
			else
				nElements = items.get(position).getBreakdown().size();

			boolean isClickable;
			if(nElements > 0){
				isClickable = true;
			}
			else
				isClickable = false;

			// The key icon's visibility is gated on the key TextView being present, not on the
			// icon itself.
			if(isClickable){
				if(invoiceItemVH.invoiceItemKey != null) invoiceItemVH.invoiceItemKeyIcon.setVisibility(View.VISIBLE);
				if(invoiceItemVH.invoiceItemRoot != null){
					// The lambda captures the position at bind time and looks the item up again
					// when clicked. The item is passed to callbacks only if a listener was
					// supplied.
					invoiceItemVH.invoiceItemRoot.setOnClickListener(view -> {
						if(callbacks != null)
							callbacks.onBreakDownClicked(items.get(position));
					});
				}
			}
			else{
				if(invoiceItemVH.invoiceItemKey != null) invoiceItemVH.invoiceItemKeyIcon.setVisibility(View.GONE);
				// Clearing the listener is required because a recycled holder would otherwise keep
				// the click handler of a previously bound clickable row.
				if(invoiceItemVH.invoiceItemRoot != null) invoiceItemVH.invoiceItemRoot.setOnClickListener(null);
			}

			// The subtitle is shown only when both the view and the HTML exist. When the view
			// exists but the HTML is null, it is hidden.
			if(invoiceItemVH.subtitleItemKey != null && items.get(position).getSubtitleHtml() != null){
				invoiceItemVH.subtitleItemKey.setVisibility(View.VISIBLE);
				invoiceItemVH.subtitleItemKey.setText(Html.fromHtml(
						items.get(position)
								.getSubtitleHtml(), null, new MyHtmlTagHandler()));
			}
			else if(invoiceItemVH.subtitleItemKey != null)
				invoiceItemVH.subtitleItemKey.setVisibility(View.GONE);

			if(invoiceItemVH.divider != null){
				// The divider is hidden only on the last row. With 3 items, position 2 hides it
				// and positions 0 and 1 show it.
				if(position == items.size() - 1)
					invoiceItemVH.divider.setVisibility(View.GONE);
				else
					invoiceItemVH.divider.setVisibility(View.VISIBLE);
			}
			// isShowSurge stays false unless all three badge views exist and the item has a
			// keyRightIcon. In that case the badge container is hidden after this block.
			boolean isShowSurge = false;
			String title = null, image = null;
			if(invoiceItemVH.surge != null && invoiceItemVH.surgeText != null && invoiceItemVH.surgeIcon != null){
				if(items.get(position).getKeyRightIcon() != null){
					title = items.get(position).getKeyRightIcon().getKeyHtml();
					image = items.get(position).getKeyRightIcon().getImgUrl();
					String backgroundColor = items.get(position).getKeyRightIcon().getBackgroundColor();
					isShowSurge = true;
					invoiceItemVH.surge.setVisibility(View.VISIBLE);
					if(title != null){
						invoiceItemVH.surgeText.setVisibility(View.VISIBLE);
						invoiceItemVH.surgeText.setText(Html.fromHtml(title, null, new MyHtmlTagHandler()));
					}
					else
						invoiceItemVH.surgeText.setVisibility(View.GONE);
					if(invoiceItemVH.surgeIcon != null && image != null){
						invoiceItemVH.surgeIcon.setVisibility(View.VISIBLE);
						// The image URL is handed to ImageLoadRequest's builder, which targets
						// surgeIcon.
						new ImageLoadRequest.ImageRequestBuilder(invoiceItemVH.surgeIcon, image).loadWithState();
					}
					else
						invoiceItemVH.surgeIcon.setVisibility(View.GONE);
					if(backgroundColor != null){
						GradientDrawable drawable = new GradientDrawable();
						// Color.parseColor throws for strings it cannot read, such as an empty
						// string. The exception is logged, and because setCornerRadius follows
						// inside the try, the corner radius is skipped too. The blank drawable is
						// still set as background.
						try {
							drawable.setColor(Color.parseColor(backgroundColor));
							drawable.setCornerRadius(24);
						}
						catch (Exception e){
							AppLogger.logException(e);
						}
						// When backgroundColor is null, the badge background is left as whatever
						// the view already had.
						invoiceItemVH.surge.setBackground(drawable);
					}
				}
			}
			if(!isShowSurge)
				invoiceItemVH.surge.setVisibility(View.GONE);
			// Both resized layouts are invalidated after the weights and contents change.
			invoiceItemVH.rLayout.invalidate();
			invoiceItemVH.llValueLayout.invalidate();
		}
	}

	@NonNull @Override public GenericVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
		View view = inflater.inflate(R.layout.invoice_item, parent, false);
		return new InvoiceItemVH(view, INVOICE_ITEM_TYPE);
	}

	@Override public int getItemViewType(int position){
		return INVOICE_ITEM_TYPE;
	}

	public class GenericVH extends RecyclerView.ViewHolder{

		private GenericVH(View itemView, int viewType){
			super(itemView);
		}
	}

	/**
	 * Holds every child view of invoice_item, looked up once per holder. Any field stays null if
	 * the layout lacks that id, which is why most binding steps check for null first.
	 */
	public class InvoiceItemVH extends GenericVH{

		TextView invoiceItemKey, invoiceItemValue, invoiceItemOldValue;
		View divider;
		RelativeLayout invoiceItemRoot;
		ImageView invoiceItemKeyIcon;
		LinearLayout llValueLayout;
		RelativeLayout rLayout;
		TextView subtitleItemKey;

		LinearLayout surge;
		ImageView surgeIcon;
		TextView surgeText;

		private InvoiceItemVH(View itemView, int viewType){
			super(itemView, viewType);

			invoiceItemKey = null;
			invoiceItemValue = null;
			invoiceItemOldValue = null;
			divider = null;
			invoiceItemRoot = null;
			invoiceItemKeyIcon = null;
			llValueLayout = null;
			rLayout = null;
			subtitleItemKey = null;
			surge = null;
			surgeIcon = null;
			surgeText = null;

			invoiceItemKey = itemView.findViewById(R.id.invoice_item_key);
			invoiceItemValue = itemView.findViewById(R.id.invoice_item_value);
			invoiceItemOldValue = itemView.findViewById(R.id.invoice_item_old_value);
			divider = itemView.findViewById(R.id.order_confirm_items_divider);
			invoiceItemRoot = itemView.findViewById(R.id.invoice_item_root);
			invoiceItemKeyIcon = itemView.findViewById(R.id.invoice_item_key_icon);
			llValueLayout = itemView.findViewById(R.id.value_layout);
			rLayout = itemView.findViewById(R.id.rlLayout);
			subtitleItemKey = itemView.findViewById(R.id.invoice_item_subtitle);
			surge = itemView.findViewById(R.id.llSurge);
			surgeIcon = itemView.findViewById(R.id.ivSurge);
			surgeText = itemView.findViewById(R.id.tvSurge);
		}
	}

	/**
	 * Receives the PricingItem of a tapped row that has breakdown elements.
	 */
	public interface Callbacks{
		void onBreakDownClicked(PricingItem pricingItem);
	}
}
