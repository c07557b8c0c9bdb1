/*
 * Shows a list of AddOn variants as product cards, each with price texts, offer and promotional
 * labels, an optional bxgy label and a counter seeded from the cart. updateItems supplies both the
 * add-ons and the cart items. onBindViewHolder then works out each card's quantity by scanning the
 * cart for the add-on's variantId. Counter taps go to the AddOnSelectionListener together with a
 * callback that moves the counter back by one step. collectTrackingEvents turns a range of
 * positions into SkuViewed events, using the product from screenData.
 */
package addon.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.AddOn
import com.calteria.pojo.sku.BxgyLabel
import com.calteria.pojo.sku.PromotionalLabel
import com.calteria.pojo.sku.VariantBottomSheetData
import com.calteria.store.R
import com.calteria.store.sku.VariantSelectorBottomSheetFragment
import analytics.SkuViewed
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.ViewUtils
import com.calteria.views.CountItemView
import com.calteria.views.OnCountChangeListener
import com.calteria.user.databinding.ProductCardBinding
import `in`.calteria.extensions.addRippleEffect
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.setCustomBackgroundWithRadiiAndColors
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.extensions.showWhenDataIsAvailableExtended
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.action.NoAction
import `in`.calteria.offerlabels.model.OfferContainerUIModel
import `in`.calteria.offerlabels.views.OfferLabelContainerView
import kotlin.math.max
import kotlin.math.min
import variants.AddOnSelectionListener

/**
 * screenData may be null. Every read of it then falls back to null or an empty map, and
 * collectTrackingEvents yields no events.
 */
class AddOnAdapter2(
    private val addonSelectionListener: AddOnSelectionListener,
    private val screenData: VariantSelectorBottomSheetFragment.ScreenData?
) : RecyclerView.Adapter<AddOnAdapter2.AddOnViewHolder>() {
    /**
     * Both lists belong to the adapter and are refilled only through updateItems, which copies the
     * callers' elements in rather than keeping their lists.
     */
    private val items: MutableList<AddOn> = ArrayList()
    private val cartItems: MutableList<CartItem> = ArrayList()

    /**
     * It is an inner class so it can reach screenData and addonSelectionListener, and it listens
     * to its own counter through OnCountChangeListener.
     */
    inner class AddOnViewHolder(val binding: ProductCardBinding) :
        RecyclerView.ViewHolder(binding.root), OnCountChangeListener {
        // bind sets this before it attaches the counter listener, so onAdd and onRemove act on the
        // add-on last bound to this holder.
        lateinit var item: AddOn
        fun bind(item: AddOn, quantity: Int, showDivider: Boolean, position: Int) {
            this.item = item
            binding.border.setVisibility(showDivider)
            binding.subtitleText.text = item.title
            binding.titleText.text = item.priceText
            binding.textOne.text = item.originalPriceText
            binding.itemOfferLabelView.bindOfferLabel(binding.root.context, item.variantBottomSheet)
            val promotionalLabel =
                item.variantBottomSheet?.promotionalLabel?.firstOrNull()
            bindBxgyLabel(item.bxgyLabel)
            // Only the first promotional label is used. The best-deal badge and the
            // best_deal_label analytics flag both follow whether that label exists.
            binding.bestDealLabel.setVisibility(hasPromotionalLabel(promotionalLabel))
            binding.bestDealLabel.update(promotionalLabel)
            binding.pricePerUnit.showWhenDataIsAvailable(
                item.variantBottomSheet?.perUnitPrice
            )
            addon.adapter.bind(binding, item)
            // This runs on every bind because the position and best-deal state differ per row,
            // while screen-wide counter fields are set once in setupCountView.
            binding.countButtonCIV.setupCountItem(hasPromotionalLabel(promotionalLabel), position)
            binding.countButtonCIV.setCount(quantity)
            binding.countButtonCIV.setOnCountActionListener(this)
        }

        private fun CountItemView.setupCountItem(isBestDeal: Boolean, position: Int) {
            // toMutableMap makes a fresh copy, so the two keys added here never change the map
            // held by screenData.
            val eventMeta = (screenData?.analyticsEventMeta ?: emptyMap()).toMutableMap()
            eventMeta["variant_bottom_sheet_flow"] = "true"
            eventMeta["best_deal_label"] = isBestDeal.toString()
            this.eventMetaData = eventMeta
            this.itemPosition = position
            this.taskSession = screenData?.taskSession
        }

        private fun bindBxgyLabel(bxgyLabel: BxgyLabel?) {
            // Visibility is set before the null check, so a row recycled from one that had a label
            // hides it when the new add-on has none.
            binding.bxgyLabel.setVisibility(hasBxgyLabel(bxgyLabel))
            bxgyLabel?.let {
                with(binding.bxgyLabel) {
                    val context = binding.bxgyLabel.context
                    setCustomBackgroundWithRadiiAndColors(
                        cornerRadii = bxgyLabel.getArrOfRadius(context),
                        fillColor = bxgyLabel.bgColor,
                        strokeColor = bxgyLabel.borderColor,
                        assetResId = R.drawable.bxgy_label_icon,
                        borderWidth = context.resources.getInteger(R.integer.home_addon_elevation)
                    )
                    addRippleEffect(context = context)
                    val styledText = it.title?.text.spannedText(it.title?.span, context)
                    this.showWhenDataIsAvailableExtended(styledText)
                    // A label without an action still reports a click, passing NoAction.
                    this.setOnClickListener {
                        val action = bxgyLabel.action ?: NoAction()
                        addonSelectionListener.onHomeScreenAction(action)
                    }
                }
            }
        }

        private fun OfferLabelContainerView.bindOfferLabel(
            context: Context,
            data: VariantBottomSheetData?
        ) {
            // Width and height both come from the same small variant image dimension, converted
            // from pixels to dp.
            val model = OfferContainerUIModel(
                data?.variantImage,
                null,
                ViewUtils.pxToDp(context.resources.getDimensionPixelSize(R.dimen.variant_image_size_in_small)),
                ViewUtils.pxToDp(context.resources.getDimensionPixelSize(R.dimen.variant_image_size_in_small)),
                ViewUtils.pxToDp(context.resources.getDimensionPixelSize(R.dimen.half_of_offer_label_size)),
                ViewUtils.pxToDp(context.resources.getDimensionPixelSize(R.dimen.offer_label_width_percentage_in_small)),
                null,
                R.drawable.placeholder_image,
                false
            )
            this.updateOfferContainer(data?.offerLabel,model)
        }

        private fun hasBxgyLabel(bxgyLabel: BxgyLabel?) = bxgyLabel.isNotNull()

        private fun hasPromotionalLabel(promotionalLabel: PromotionalLabel?) =
            promotionalLabel.isNotNull()

        override fun onAdd(newCount: Int) {
            // If the listener invokes the callback, the counter is put back to newCount - 1, the
            // count before the add. onRemove mirrors this with newCount + 1.
            addonSelectionListener.onAddOnSelected(item, newCount) {
                binding.countButtonCIV.setCount(newCount - 1)
            }
        }

        override fun onRemove(newCount: Int) {
            addonSelectionListener.onAddOnQuantityReduced(item, newCount) {
                binding.countButtonCIV.setCount(newCount + 1)
            }
        }
    }

    // Count of the first cart item that contains this variant
    private fun AddOn.getQuantityInCart(): Int {
        // Cart items with null variants are skipped. No match, or a null count on the matching
        // item, gives 0.
        for (item in cartItems) {
            if (item.variants == null) {
                continue
            }
            for (variant in item.variants!!) {
                if (variant.variantId == variantId) {
                    return item.count ?: 0
                }
            }
        }
        return 0
    }

    /**
     * Clamps the range to existing positions. With 5 items, fromPos -3 and toPos 10 become 0..4
     * and give five events; with no items toPosition is -1 and the list stays empty. Each step
     * writes the add-on into product.latestVariant before building the event, so after the call
     * latestVariant holds the last add-on in the range.
     */
    fun collectTrackingEvents(fromPos: Int, toPos: Int): ArrayList<SkuViewed> {
        var fromPosition = max(fromPos, 0)
        val toPosition = min(max(toPos, 0), itemCount - 1)
        val events = ArrayList<SkuViewed>()
        while (fromPosition <= toPosition) {
            screenData?.product?.let { product ->
                product.latestVariant = getItem(fromPosition)
                val eventProperties =
                    AnalyticsUtils.createItemData(product, fromPosition.toString())
                events.add(eventProperties)
            }
            fromPosition += 1
        }
        return events
    }

    /**
     * setupCountView sets the screen-level counter fields once per created holder. Per-row fields
     * are set later by setupCountItem on each bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddOnViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ProductCardBinding.inflate(inflater, parent, false)
        val countItem = binding.countButtonCIV
        countItem.setupCountView()
        return AddOnViewHolder(binding)
    }

    private fun CountItemView.setupCountView() {
        pageTypeName = screenData?.pageTypeName
        landingPage = screenData?.landingPage
        source = screenData?.source
        productItem = screenData?.product
        taskSession = screenData?.taskSession
    }

    /**
     * Cart items are replaced together with the add-ons, so the quantities computed in bindItem
     * match the new list, and every row is rebound.
     */
    fun updateItems(newItems: List<AddOn>, newCartItems: List<CartItem>) {
        items.clear()
        cartItems.clear()
        cartItems.addAll(newCartItems)
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): AddOn {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each position reports its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: AddOnViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * showDivider is false only for the last row: with 3 items, positions 0 and 1 get a border and
     * position 2 does not.
     */
    private fun bindItem(holder: AddOnViewHolder, position: Int) {
        val addOn = getItem(position)
        holder.bind(
            item = addOn,
            quantity = addOn.getQuantityInCart(),
            showDivider = position != itemCount - 1,
            position = position
        )
    }
}
