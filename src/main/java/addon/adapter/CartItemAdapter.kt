/*
 * Shows the cart's add-on items in a RecyclerView, one row per CartItem with its title, an
 * optional variant description, a food-type icon and a count control. Each row's add and remove
 * callbacks update the shared CartCounter item count and weight, which the adapter's constructor
 * seeds. They also report the change to the CartItemCallback and to Analytics. Before an add is
 * accepted, the row checks a per-variant purchase limit and the configured item-count and weight
 * limits. If one is reached, the row vibrates, rolls the control back by one and shows a tooltip
 * through MaxCartToolTipCallback.
 */
package addon.adapter

import android.content.Context
import android.os.Vibrator
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.haptics.vibrateCompat
import com.calteria.user.databinding.CountItemRowBinding
import com.calteria.adapters.MaxCartToolTipCallback
import com.calteria.fragments.CartItemCallback
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.globalconfig.CartTooltipLimitComponent
import com.calteria.pojo.globalconfig.CartTooltipLimitConstraint
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsUtils.ProductItemDataContainer
import com.calteria.utils.ViewUtils
import com.calteria.views.OnCountChangeListener
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.spannedText
import `in`.calteria.task.TaskSession

/**
 * itemCount and weight are not stored on the adapter; they only seed CartCounter, which the rows
 * then keep up to date.
 */
class CartItemAdapter(
    private val dzid: String,
    itemCount: Int,
    weight: Int,
    private val taskSession: TaskSession,
    private val source: String,
    private val landingPage: String,
    listener: CartItemCallback,
    private val pageTypeName: String?,
    private val tooltipCallback: MaxCartToolTipCallback?,
) : RecyclerView.Adapter<CartItemAdapter.CartItemViewHolder>() {

    /**
     * Holds a copy of the caller's list, so later changes to the list passed in stay out of view
     * until setCartItems runs again.
     */
    private val cartItems = ArrayList<CartItem>()
    private var cartListener: CartItemCallback? = listener

    init {
        // This assigns rather than adds, so building a new adapter resets the shared totals that
        // every row's limit checks read.
        CartCounter.count = itemCount
        CartCounter.weight = weight
    }

    override fun onBindViewHolder(holder: CartItemViewHolder, position: Int) {
        holder.bind(cartItems[position])
    }

    /**
     * Every holder gets the same session, tracking fields, listener and tooltip callback; the
     * listener must be non-null here or the `!!` throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartItemViewHolder {
        val binding = CountItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CartItemViewHolder(
            dzid,
            taskSession,
            source = source,
            landingPage = landingPage,
            binding,
            cartListener!!,
            pageTypeName,
            tooltipCallback
        )
    }

    /**
     * Replaces the whole list and redraws all rows, so one call is enough after any change to the
     * cart.
     */
    fun setCartItems(cartItems: ArrayList<CartItem>) {
        this.cartItems.clear()
        this.cartItems.addAll(cartItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return cartItems.size
    }

    class CartItemViewHolder(
        val dzid: String,
        val taskSession: TaskSession,
        val source: String,
        val landingPage: String,
        private val binding: CountItemRowBinding,
        var cartListener: CartItemCallback,
        val pageTypeName: String?,
        var tooltipCallback: MaxCartToolTipCallback?
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Looked up on the first blocked add and then reused by this holder.
         */
        private lateinit var vibratorService: Vibrator
        /**
         * Read once when the holder is created, so a holder keeps the limit values it started
         * with.
         */
        private val limitConfig: CartTooltipLimitConstraint = ConfigPreferences.cartTooltipLimitConstraint

        /**
         * Rows are recycled, so bind sets every view state and replaces the count listener each
         * time; the listener captures this cartItem and its limit.
         */
        fun bind(cartItem: CartItem) {
            binding.nameLabel.text = cartItem.product?.title
            binding.priceLabel.text = cartItem.addonVariantDescription
            // bind requires a non-null count; the value shown on the control comes from the model
            // at bind time.
            val count = cartItem.count!!
            binding.countItem.count = count
            binding.countItem.productItem = cartItem.product
            binding.countItem.pageTypeName = pageTypeName
            binding.countItem.taskSession = taskSession
            // An empty or null description hides the label, so no blank line is left in the row.
            if (TextUtils.isEmpty(cartItem.addonVariantDescription)) {
                binding.priceLabel.visibility = View.GONE
            } else {
                binding.priceLabel.visibility = View.VISIBLE
            }
            val foodType: String? = cartItem.product?.foodType
            if (!TextUtils.isEmpty(foodType)) {
                binding.image.visibility = View.VISIBLE
                ViewUtils.setFoodTypeIcon(foodType!!, binding.image)
            } else {
                binding.image.visibility = View.GONE
            }
            // Purchase limit of the variant that is in the cart
            var maxCount = Int.MAX_VALUE
            // Finds the limit of the cart's first chosen variant among the first variant type's
            // options. If no option matches, maxCount stays Int.MAX_VALUE and the per-variant
            // check does not fire. If several match, the last one wins.
            if (cartItem.product?.hasVariants() == true) {
                val variants = cartItem.product?.customizationData?.variantTypes?.get(0)?.variants
                if (variants != null) {
                    for (variant in variants) {
                        if (variant.variantId == cartItem.variants?.get(0)?.variantId) {
                            maxCount = variant.limit?.value ?: Int.MAX_VALUE
                        }
                    }
                }
            }
            // The `count` parameter here shadows the one read in bind, and it is the value the
            // control reports for this action.
            binding.countItem.setOnCountActionListener(object : OnCountChangeListener {
                override fun onAdd(count: Int) {
                    var component: CartTooltipLimitComponent? = null
                    // Compares the model's count from before this add. With a limit of 3 and 3
                    // already in the cart, tapping add builds a tooltip whose "%d" is replaced by
                    // "3", shown in white text.
                    if ((cartItem.count ?: 0) >= maxCount) {
                        val componentInfo = limitConfig.partialOOSConfig
                        val text = componentInfo.text.text.replace("%d", maxCount.toString(), false)
                            .spannedText(componentInfo.text.span)
                        component = CartTooltipLimitComponent(
                            maxCount,
                            text.toString(),
                            "#FFFFFF",
                            componentInfo.toolTipDuration,
                            componentInfo.bgColor,
                            componentInfo.icon
                        )
                    }
                    // These checks run after the variant check and can replace its tooltip, so a
                    // cart-wide limit wins. Within each branch, the item-count limit is tested
                    // before the weight limit.
                    if (limitConfig.excludeDzid.contains(cartItem.product?.dzid)) {
                        if (CartCounter.count >= limitConfig.excludeDzidMaxItemLimit.limit) {
                            component = limitConfig.excludeDzidMaxItemLimit
                        } else if (CartCounter.weight + (cartItem.variants?.getOrNull(0)?.unitWeight ?: 0) >= limitConfig.excludeDzidWeightLimit.limit) {
                            component = limitConfig.excludeDzidWeightLimit
                        }
                    } else {
                        // Products whose dzid is not in excludeDzid use the general item and
                        // weight limits instead of the excluded-product ones.
                        if (CartCounter.count >= limitConfig.maxItemLimit.limit) {
                            component = limitConfig.maxItemLimit
                        } else if (CartCounter.weight + (cartItem.variants?.getOrNull(0)?.unitWeight ?: 0) >= limitConfig.weightLimit.limit) {
                            component = limitConfig.weightLimit
                        }
                    }
                    // On a blocked add, neither CartCounter nor the model changes, and nothing is
                    // sent to the listener or Analytics.
                    if (isNotNull(component)) {
                        // A limit is reached: vibrate, undo the increment and show the tooltip
                        if (::vibratorService.isInitialized.not()) {
                            val context: Context? = itemView.context
                            vibratorService = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        }
                        vibratorService.vibrateCompat()
                        // Posted to the view's message queue, so the control is set back to count
                        // − 1 after this listener call returns rather than during it.
                        itemView.post { binding.countItem.setCount(count - 1) }
                        component?.let {
                            tooltipCallback?.showMaxCartToolTip(it.text, it.textColor, it.toolTipDuration, it.bgColor, it.icon) {}
                        }
                    } else {
                        // An accepted add clears this product flag when it is set.
                        if (cartItem.product!!.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView == true) {
                            cartItem.product!!.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView = false
                        }
                        // Totals grow by one item and by the first variant's unit weight, matching
                        // the amounts the limit checks projected above.
                        CartCounter.count = CartCounter.count + 1
                        CartCounter.weight = CartCounter.weight + (cartItem.variants?.getOrNull(0)?.unitWeight ?: 0)
                        cartItem.count = count
                        cartListener.onItemChecked(cartItem, true)
                        // The price sent is the first variant's price as text, or null when the
                        // item has no variants.
                        Analytics.trackCartItemAdded(
                            dzid,
                            cartItem.skuId,
                            title = cartItem.product?.extraMetaSkuInformation?.title,
                            price = if (isNotNullAndNotEmpty(cartItem.variants)) cartItem.variants?.get(0)?.price.toString() else null,
                            tag = taskSession.tag,
                            subTag = taskSession.subTag,
                            funnelId = taskSession.funnelId,
                            globalTag = taskSession.globalTag,
                            source = source,
                            landingPage = landingPage,
                            pageTypeName = pageTypeName,
                            productItemDataContainer = ProductItemDataContainer(
                                isComboFlow = cartItem.product?.isComboFlow().toString(),
                                originalPriceText = cartItem.product?.latestVariant?.originalPriceText,
                                priceText = cartItem.product?.latestVariant?.priceText,
                                savingsText = cartItem.product?.latestVariant?.savingsText,
                                offerId = cartItem.product?.latestVariant?.offerId,
                                variantId = cartItem.product?.latestVariant?.variantId,
                                isCustomizationAvailable = cartItem.product?.isCustomizationAvailable().toString(),
                                variantImageUrl = cartItem.product?.latestVariant?.variantImageUrl,
                                areaId = taskSession.selectedAddress.areaId,
                                cityId = taskSession.selectedAddress.cityId,
                            )
                        )
                    }
                }

                // No limit is checked on removal; the totals and model are reduced by the same
                // amounts an add would increase them by.
                override fun onRemove(count: Int) {
                    CartCounter.count = CartCounter.count - 1
                    CartCounter.weight = CartCounter.weight - (cartItem.variants?.getOrNull(0)?.unitWeight ?: 0)
                    cartItem.count = count
                    cartListener.onItemChecked(cartItem, false)
                    // Unlike onAdd, a removal also calls onItemSelected after
                    // onItemChecked(false), in that order.
                    cartListener.onItemSelected(cartItem)
                    // This event also carries the new quantity and the row's current adapter
                    // position, which onAdd's event does not send.
                    Analytics.trackCartItemRemoved(
                        dzid,
                        cartItem.skuId,
                        title = cartItem.product?.extraMetaSkuInformation?.title,
                        price = if (isNotNullAndNotEmpty(cartItem.variants)) cartItem.variants?.get(0)?.price.toString() else null,
                        tag = taskSession.tag,
                        subTag = taskSession.subTag,
                        globalTag = taskSession.globalTag,
                        funnelId = taskSession.funnelId,
                        source = source,
                        landingPage = landingPage,
                        pageTypeName = pageTypeName,
                        productItemDataContainer = ProductItemDataContainer(
                            isComboFlow = cartItem.product?.isComboFlow().toString(),
                            originalPriceText = cartItem.product?.latestVariant?.originalPriceText,
                            priceText = cartItem.product?.latestVariant?.priceText,
                            savingsText = cartItem.product?.latestVariant?.savingsText,
                            offerId = cartItem.product?.latestVariant?.offerId,
                            variantId = cartItem.product?.latestVariant?.variantId,
                            isCustomizationAvailable = cartItem.product?.isCustomizationAvailable().toString(),
                            variantImageUrl = cartItem.product?.latestVariant?.variantImageUrl,
                            areaId = taskSession.selectedAddress.areaId,
                            cityId = taskSession.selectedAddress.cityId,
                            quantity = count.toString(),
                            position = bindingAdapterPosition,
                        )
                    )
                }
            })
        }
    }
}
