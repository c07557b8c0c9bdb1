/*
 * Renders a list of edit-order changes in a RecyclerView as three row kinds: item rows, group
 * headers and dividers. getItemViewType maps each entry's UI type string to an int.
 * onCreateViewHolder inflates the layout and holder for that int, and onBindViewHolder fills item
 * and group holders from the entry at the same position. Item rows show each text field only when
 * it is non-null, parsed with Html.fromHtml and a MyHtmlTagHandler. Colors that fail to parse fall
 * back to a resource color, and divider rows carry no data.
 */
package in.calteria.editOrderConfirmation;

import com.calteria.user.R;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.images.ImageLoadRequest;

import com.calteria.pojo.EditOrderUpdateItemData;

import java.util.List;

public class ItemsDifferenceAdaptor extends RecyclerView.Adapter {

    /**
     * Set only when a non-null context is given. onCreateViewHolder uses it without a check, so
     * the adapter needs a context before any row is created.
     */
    private LayoutInflater inflater = null;
    private Context context;
    /**
     * May be null, in which case getItemCount reports zero rows. The list is stored as passed, so
     * later changes to it reach the adapter.
     */
    private List<EditOrderUpdateItemData> items;
    /**
     * Compared against each entry's getItemUIType() to pick a view type. Each string pairs with
     * the int field that follows it.
     */
    public static String ITEM_TYPE = "item_type";
    /**
     * Default view type: any UI type string other than the group and divider strings, including
     * null, maps to 0.
     */
    private int ITEM_TYPE_INT = 0;
    public static String GROUP_ITEM_TYPE = "group_item_type";
    private int GROUP_ITEM_TYPE_INT = 1;
    public static String DIVIDER_ITEM_TYPE = "divider_item_type";
    private int DIVIDER_ITEM_TYPE_INT = 2;

    public ItemsDifferenceAdaptor(Context context,
                                  List<EditOrderUpdateItemData> items) {

        this.context = context;
        if (context != null) {
            this.inflater = LayoutInflater.from(context);
        }
        this.items = items;
    }

    @Override
    public int getItemCount() {
        if (items != null)
            return items.size();
        else return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Calling equals on the constant keeps a null UI type from throwing. For example,
        // "group_item_type" gives 1, "divider_item_type" gives 2 and anything else gives 0.
        if (GROUP_ITEM_TYPE.equals(items.get(position).getItemUIType())) {
            return GROUP_ITEM_TYPE_INT;
        } else if (DIVIDER_ITEM_TYPE.equals(items.get(position).getItemUIType())) {
            return DIVIDER_ITEM_TYPE_INT;
        }
        return ITEM_TYPE_INT;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // RecyclerView calls this raw-typed override. The cast holds because onCreateViewHolder
        // only returns GenericVH subclasses, and the call resolves to the GenericVH overload
        // below.
        onBindViewHolder((GenericVH) holder, position);
    }

    public void onBindViewHolder(@NonNull GenericVH holder, int position) {
        // RecyclerView sets the holder's view type from getItemViewType at creation, so it matches
        // the type of the entry being bound.
        if (holder.getItemViewType() == ITEM_TYPE_INT) {

            ItemVH itemVH = (ItemVH) holder;
            // Hide every view first because holders are recycled. Without this, a row that lacks a
            // field would still show the previous row's value for it.
            itemVH.quantityHtml.setVisibility(View.GONE);
            itemVH.productImage.setVisibility(View.GONE);
            itemVH.descHtml.setVisibility(View.GONE);
            itemVH.valueDescHtml.setVisibility(View.GONE);
            itemVH.valueHtml.setVisibility(View.GONE);
            itemVH.productHtml.setVisibility(View.GONE);

            // An empty string still counts as present, so the view becomes visible with empty
            // text. The same rule applies to each field below.
            String productHtml = items.get(position).getProductHtml();
            if (productHtml != null) {
                itemVH.productHtml.setVisibility(View.VISIBLE);
                // Passes a null image getter and a fresh tag handler. The other text fields repeat
                // this pattern.
                itemVH.productHtml.setText(Html.fromHtml(productHtml, null, new MyHtmlTagHandler()));
            }

            String quantityHtml = items.get(position).getQuantityHtml();
            if (quantityHtml != null) {
                itemVH.quantityHtml.setVisibility(View.VISIBLE);
                itemVH.quantityHtml.setText(Html.fromHtml(quantityHtml, null, new MyHtmlTagHandler()));
            }

            String imageUrl = items.get(position).getImageUrl();
            // Only null hides the image; an empty URL still makes it visible and is passed to the
            // loader.
            if (imageUrl != null) {
                itemVH.productImage.setVisibility(View.VISIBLE);
                new ImageLoadRequest.ImageRequestBuilder(itemVH.productImage, imageUrl).setPlaceholder(R.drawable.product_image_placeholder)
                        .loadWithState();
            }

            String productDescHtml = items.get(position).getProductDescHtml();
            if (productDescHtml != null) {
                itemVH.descHtml.setVisibility(View.VISIBLE);
                itemVH.descHtml.setText(Html.fromHtml(productDescHtml, null, new MyHtmlTagHandler()));
            }

            String valueDescHtml = items.get(position).getValueDescHtml();
            if (valueDescHtml != null) {
                itemVH.valueDescHtml.setVisibility(View.VISIBLE);
                itemVH.valueDescHtml.setText(Html.fromHtml(valueDescHtml, null, new MyHtmlTagHandler()));
            }

            String valueHtml = items.get(position).getValueHtml();
            if (valueHtml != null) {
                itemVH.valueHtml.setVisibility(View.VISIBLE);
                itemVH.valueHtml.setText(Html.fromHtml(valueHtml, null, new MyHtmlTagHandler()));
            }

            String bgColor = items.get(position).getBgColor();
            // Null, or text that Color.parseColor cannot parse, such as "" or "red1", falls back
            // to the default color.
            if (bgColor != null) {
                itemVH.itemDetails.setBackgroundColor(parseColorOr(bgColor, context.getResources().getColor(R.color.edit_order_changed_item_background)));
            } else {
                itemVH.itemDetails.setBackgroundColor(context.getResources().getColor(R.color.edit_order_changed_item_background));
            }

        } else if (holder.getItemViewType() == GROUP_ITEM_TYPE_INT) {

            GroupVH groupVH = (GroupVH) holder;
            // A non-null title is shown even when empty. Its background uses the group color only
            // when that color is non-empty and parseable.
            groupVH.groupTitle.setVisibility(View.GONE);
            if (items.get(position).getGroupTitle() != null) {
                groupVH.groupTitle.setVisibility(View.VISIBLE);
                groupVH.groupTitle.setText(items.get(position).getGroupTitle());
                if (!TextUtils.isEmpty(items.get(position).getGroupbgColor()))
                    groupVH.groupTitle.setBackgroundColor(parseColorOr(items.get(position).getGroupbgColor(), context.getResources().getColor(R.color.edit_order_changed_item_background)));
                else
                    groupVH.groupTitle.setBackgroundColor(context.getResources().getColor(R.color.edit_order_changed_item_background));
            }
        }
    }

    /**
     * Returns the parsed color, or fallback when Color.parseColor throws IllegalArgumentException.
     * For example, "#FF0000" gives 0xFFFF0000, while "#zz0000" raises a NumberFormatException, a
     * subclass of IllegalArgumentException, and so returns fallback.
     */
    private int parseColorOr(String color, int fallback) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    @NonNull
    @Override
    public GenericVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than 0 and 1 gets a divider, so the three branches cover every value
        // getItemViewType returns.
        if (viewType == ITEM_TYPE_INT) {
            // attachToRoot is false because RecyclerView adds the view itself; parent only
            // supplies layout params.
            View view = inflater.inflate(R.layout.edit_order_item_difference, parent, false);
            return new ItemVH(view, ITEM_TYPE_INT);
        } else if (viewType == GROUP_ITEM_TYPE_INT) {
            View view = inflater.inflate(R.layout.edit_order_item_group, parent, false);
            return new GroupVH(view, GROUP_ITEM_TYPE_INT);
        } else {
            View view = inflater.inflate(R.layout.edit_order_item_divider, parent, false);
            return new DividerVH(view, DIVIDER_ITEM_TYPE_INT);
        }
    }

    /**
     * Common base that lets onBindViewHolder take one holder type. The private constructors limit
     * holder creation to this adapter.
     */
    public class GenericVH extends RecyclerView.ViewHolder {
        /**
         * viewType is accepted but not stored; RecyclerView tracks the type itself and reports it
         * through getItemViewType().
         */
        private GenericVH(View itemView, int viewType) {
            super(itemView);
        }
    }

    public class ItemVH extends GenericVH {

        /**
         * Looked up once per holder, so binding a recycled row avoids repeated findViewById calls.
         */
        TextView quantityHtml, productHtml, descHtml, valueDescHtml, valueHtml;
        ImageView productImage;
        LinearLayout itemDetails;

        private ItemVH(View itemView, int viewType) {
            super(itemView, viewType);

            quantityHtml = (TextView) itemView.findViewById(R.id.quantity);
            productHtml = (TextView) itemView.findViewById(R.id.product_title);
            descHtml = (TextView) itemView.findViewById(R.id.product_desc);
            valueDescHtml = (TextView) itemView.findViewById(R.id.old_value);
            valueHtml = (TextView) itemView.findViewById(R.id.updated_value);
            productImage = (ImageView) itemView.findViewById(R.id.product_image);
            // Row container whose background takes the entry's color or the default resource
            // color.
            itemDetails = (LinearLayout) itemView.findViewById(R.id.ll_item_details);
        }
    }

    public class GroupVH extends GenericVH {

        TextView groupTitle;

        private GroupVH(View itemView, int viewType) {
            super(itemView, viewType);
            groupTitle = (TextView) itemView.findViewById(R.id.group_header);
        }
    }

    /**
     * Has no fields. The divider layout is shown exactly as inflated because onBindViewHolder has
     * no divider branch.
     */
    public class DividerVH extends GenericVH {

        private DividerVH(View itemView, int viewType) {
            super(itemView, viewType);

        }
    }
}
