/*
 * Binds one checkout cart row (title, price, food-type icon, quantity counter, customization
 * entry, disclaimer and separator) from a CheckoutSingleCartItem, and routes the row's taps to a
 * WidgetCallback as cart actions. bind is the entry point: it resets the row to an enabled,
 * error-free state through bindDisabledState, then applies either the store-closed look or each
 * server error through bindErrors, and always finishes with bindCountControls. The same binding is
 * rebound many times, so most methods clear listeners, drawables and visibilities left by an
 * earlier bind before setting new ones. Rx click streams are debounced and added to the caller's
 * CompositeDisposable, which owns their lifetime.
 */
package checkout.cartitem

import com.calteria.user.R
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.rx.addTo
import app.rxview.clicks
import app.scheduler.MainScheduler
import app.ui.productcard.ProductViewHelper
import com.calteria.obvetec.utils.ObveTecUtils
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.ErrorLoggingHandler
import com.calteria.utils.ViewUtils
import com.calteria.utils.setInvisibleIf
import com.calteria.views.OnCountChangeListener
import com.calteria.views.OnErrorListener
import androidx.core.content.ContextCompat
import io.reactivex.disposables.CompositeDisposable
import `in`.core.AddSkuAction
import `in`.core.ComboDetailAction
import `in`.core.RemoveSingleSkuAction
import `in`.core.SkuAddOverflowAction
import `in`.core.SkuCustomizationAction
import `in`.core.checkout.model.CheckoutSingleCartItem
import `in`.calteria.checkout.pojo.ErrorData
import `in`.calteria.checkout.pojo.ErrorStringConstants
import `in`.calteria.extensions.grayOutAndDisable
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.extensions.removeAllDrawables
import `in`.calteria.extensions.setRightDrawable
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.http.BackgroundStruct
import `in`.calteria.home.http.BackgroundStruct.BgStyleType
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import com.calteria.utils.ConnectivityUtils
import widget.WidgetCallback

/**
 * Holds no item data between binds; every call reads the passed CheckoutSingleCartItem and writes
 * straight into the views of the supplied binding.
 */
class CartItemPresenter(val binding: CartItemBinding) {

    /**
     * Set to true by the partial and full stockout error branches, and reset to false at the start
     * of bind and bindDisabledState.
     */
    private var hasStockout = false
    /**
     * Context of the row's root view, used to resolve strings, colors, dimensions and connectivity
     * for this row.
     */
    private val context = binding.root().context

    /**
     * Does nothing when invoked; passed as the second onClick argument when CustomizeClickHandler
     * opens combo details.
     */
    object NoOpAddAction : () -> Unit {
        override fun invoke() {}
    }

    /**
     * Does nothing when invoked; passed as the second onClick argument by ComboDetailClickHandler
     * for root taps on combo rows.
     */
    object NoOpDismissAction : () -> Unit {
        override fun invoke() {}
    }

    /**
     * Does nothing when invoked; passed as the second onClick argument by dispatchItemClick for
     * combo products.
     */
    object NoOpClickAction : () -> Unit {
        override fun invoke() {}
    }

    /**
     * Applies each error in list order, so when two errors touch the same view the later one wins.
     * Types not matched by the when block are ignored. cartItem and disposable are used only by
     * the full-stockout branch.
     */
    fun bindErrors(
        errors: List<ErrorData>,
        cartItem: CartItem,
        disposable: CompositeDisposable,
        widgetCallback: WidgetCallback
    ) {
        errors.forEach { errorData ->
            when (errorData.type) {
                // Partial stockout keeps the item usable: it swaps in the stockout image, shows
                // the spanned error text and leaves the increase button enabled.
                ErrorStringConstants.PARTIAL_ITEM_STOCKOUT.value -> {
                    hasStockout = true
                    with(binding) {
                        productIv().setImageResource(R.drawable.cart_item_stockout_image)
                        productIv().setVisibility(true)
                        apiError().visibility = View.VISIBLE
                        apiError().text = spannedText(errorData.text, errorData.span)
                        // R.string.enabled_color
                        val increaseBtnColor = context.getString(R.string.enabled_color)
                        setCountTint(increaseBtnColor, context.getColor(R.color.background_inverse), true)
                    }
                }
                // Full stockout makes the row inert: the root click is cleared, the counter is
                // greyed out, the customize arrow gets its disabled drawable and the product
                // detail tap is removed.
                ErrorStringConstants.FULL_ITEM_STOCKOUT.value -> {
                    hasStockout = true
                    // Passing false always takes the branch that removes the root click listener,
                    // even for combo products.
                    bindRootClick(widgetCallback, cartItem.product, disposable, false)
                    binding.quantityLayout().disableAndGreyOutCountButton()
                    binding.customizableText().setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_customize_arrow_disabled,
                        0
                    )
                    binding.productDetailLayout().setOnClickListener(null)
                    binding.productIv().setImageResource(R.drawable.cart_item_unavailable_image)
                }

                // Swaps the single price for an old/new price pair. Both colors go through
                // parseColorSafe with a hex default as the second argument.
                ErrorStringConstants.PRICE_CHANGE.value -> {
                    binding.productPrice().visibility = View.GONE
                    binding.ampPriceLl().visibility = View.VISIBLE
                    binding.ampPriceLl().visibility = View.VISIBLE
                    with(binding.modifiedPrice()) {
                        text = errorData.modifiedPrice
                        setTextColor(ObveTecUtils.parseColorSafe(errorData.modifiedPriceColor, "#2D2D2D"))
                    }
                    with(binding.originalPrice()) {
                        text = errorData.originalPrice
                        setTextColor(ObveTecUtils.parseColorSafe(errorData.originalPriceColor, "#9397A5"))
                        // The OR keeps any existing paint flags and adds strike-through to the
                        // original price.
                        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }

                    // The remark text is built from the error's text and span, like the
                    // partial-stockout message.
                    with(binding.priceRemark()) {
                        visibility = View.VISIBLE
                        text = spannedText(errorData.text, errorData.span)
                    }
                }
                // Only the increase button is tinted and disabled. The decrease button and the
                // count itself stay usable.
                ErrorStringConstants.DISABLE_ADD_BUTTON.value -> {
                    // R.string.diabled_color
                    val decreaseBtnColor = binding.root().context.getString(R.string.diabled_color)
                    setCountTint(decreaseBtnColor, context.getColor(R.color.background_inverse), false)
                }
            }
        }
    }

    /**
     * Chooses one of four layouts for the customization area. These are: a food sub-tag row with a
     * clickable container; a single-variant row with plain text; a combo or multi-variant row with
     * an arrow; or, for products with no customization, plain text. Each branch resets the
     * listeners and drawables the other branches set, because the views are reused.
     */
    fun bindCustomizationButton(
        cartItem: CartItem,
        widgetCallback: WidgetCallback,
        hasFullStockout: Boolean
    ) {
        // With no product the area is left exactly as the previous bind set it.
        val productItem = cartItem.product ?: return
        // The container is hidden first. Only the food sub-tag branch shows it again.
        if (productItem.isCustomizationAvailable() || productItem.isComboFlow()) {
            binding.customization().visibility = View.GONE
            // Matches the sub-tag case-insensitively, so "Food" and "FOOD" also take this branch.
            // Combo products are excluded and fall through to the arrow branch.
            if (cartItem.cartSubTag.equals("food",
                    ignoreCase = true) && !productItem.isComboFlow()
            ) {
                binding.customization().visibility = View.VISIBLE
                binding.foodCustomizationText().visibility = View.VISIBLE
                binding.customizableText().visibility = View.GONE
                binding.customizableText().setOnClickListener(null)
                binding.customization().setOnClickListener {
                    dispatchItemClick(productItem, widgetCallback, cartItem)
                }

                binding.customizableText().removeAllDrawables()
                binding.customizableText().compoundDrawablePadding = 0
            } else if (productItem.hasOneVariant() && !productItem.isComboFlow()) {
                binding.foodCustomizationText().visibility = View.GONE
                binding.customizableText().visibility = View.VISIBLE
                binding.customizableText().setOnClickListener(null)
                binding.customizableText().removeAllDrawables()
                binding.customizableText().compoundDrawablePadding = 0
            } else {
                binding.foodCustomizationText().visibility = View.GONE
                binding.customizableText().visibility = View.VISIBLE
                binding.customizableText().compoundDrawablePadding =
                    context.resources.getDimensionPixelSize(R.dimen.five_dp)

                // When the caller reports a full stockout, the disabled arrow is shown and taps
                // are removed. Otherwise the arrow opens customization through dispatchItemClick.
                if (hasFullStockout) {
                    setRightDrawable(binding.customizableText(), R.drawable.ic_customize_arrow_disabled)
                    binding.customizableText().setOnClickListener(null)
                } else {
                    setRightDrawable(binding.customizableText(), R.drawable.ic_customize_arrow)
                    binding.customizableText().setOnClickListener {
                        dispatchItemClick(productItem, widgetCallback, cartItem)
                    }
                }
            }
        } else {
            // Non-customizable, non-combo products show the price text with no arrow, and both tap
            // targets are cleared.
            binding.customizableText().visibility = View.VISIBLE
            binding.foodCustomizationText().visibility = View.GONE
            binding.customization().visibility = View.GONE
            binding.customizableText().setOnClickListener(null)
            binding.customization().setOnClickListener(null)
            binding.customizableText().removeAllDrawables()
            binding.customizableText().compoundDrawablePadding = 0
        }
    }

    /**
     * The disclaimer is visible only when the product asks for it and has extra meta info. Title
     * and color are written only when present, so a missing field leaves the text or color from an
     * earlier bind in place.
     */
    fun bindDisclaimer(productItem: ProductItem) {
        // Example: showDisclaimerText true but extraMetaSkuInformation null gives false, so the
        // view is hidden.
        val showDisclaimer = productItem.showDisclaimerText() && productItem.extraMetaSkuInformation != null
        binding.disclaimerTv().setVisibility(showDisclaimer)
        if (productItem.extraMetaSkuInformation != null) {
            if (productItem.extraMetaSkuInformation!!.title.isNotNull()) {
                binding.disclaimerTv().text = productItem.extraMetaSkuInformation!!.title
            }
            if (productItem.extraMetaSkuInformation!!.textColor.isNotNull()) {
                binding.disclaimerTv().setTextColor(
                    ObveTecUtils.parseColorSafe(productItem.extraMetaSkuInformation!!.textColor)
                )
            }
        }
    }

    /**
     * Root taps open combo details only when the product is a combo and the caller allows it. In
     * every other case, including a null product, the root listener is removed.
     */
    fun bindRootClick(
        widgetCallback: WidgetCallback,
        productItem: ProductItem?,
        disposable: CompositeDisposable,
        shouldDispatchItemClick: Boolean
    ) {
        // Debounce example: two taps 200 ms apart produce a single event 400 ms after the second
        // tap. The subscription is added to disposable, so it ends when the caller clears it.
        // Stream errors go to ErrorLoggingHandler.
        if (productItem?.isComboFlow() == true && shouldDispatchItemClick) {
            binding.root().clicks()
                .debounce(CUSTOMIZABLE_CLICK_DEBOUNCE, TimeUnit.MILLISECONDS)
                .observeOn(MainScheduler.mainSchedulerInstance())
                .subscribe(ComboDetailClickHandler(widgetCallback, productItem),
                    ErrorLoggingHandler).addTo(disposable)
        } else {
            binding.root().setOnClickListener(null)
        }
    }

    /**
     * Sends nothing while the device is offline, so taps without connectivity are silently
     * dropped.
     */
    fun dispatchItemClick(
        productItem: ProductItem,
        widgetCallback: WidgetCallback,
        cartItem: CartItem
    ) {
        if (ConnectivityUtils.isConnected(context)) {
            // Combos open the combo detail action. Other products open SKU customization, which
            // needs cartItem.product to be non-null or the !! throws.
            if (productItem.isComboFlow()) {
                widgetCallback.onClick(
                    ComboDetailAction(
                        productItem
                    ), NoOpClickAction
                )
            } else {
                widgetCallback.onClick(
                    SkuCustomizationAction(
                        cartItem.product!!,
                        "",
                        cartItem,
                        false
                    )
                )
            }
        }
    }

    /**
     * Compares case-insensitively against four food types. Examples: "veg" or "Sampling" give
     * false; "VEGAN" gives true; a null type also gives true, because a null receiver is never
     * equal to a non-null string.
     */
    fun isNotSpecialFoodType(foodType: String?) =
        !foodType.equals("VEG", ignoreCase = true) &&
                !foodType.equals("EGG", ignoreCase = true) &&
                !foodType.equals("NONVEG", ignoreCase = true) &&
                !foodType.equals("SAMPLING", ignoreCase = true)

    /**
     * Wires the quantity counter and the customization tap for the current item. It runs last in
     * bind, so its listeners replace any set earlier in the same bind.
     */
    fun bindCountControls(
        checkoutSingleCartItem: CheckoutSingleCartItem,
        widgetCallback: WidgetCallback,
        disposable: CompositeDisposable
    ) {
        val cartItem = checkoutSingleCartItem.data
        // The filtered list is null when the item has no error list at all. isNotNullAndNotEmpty
        // is then false, and customization stays clickable.
        val fullItemStockoutErrors = checkoutSingleCartItem.error?.filter {
            it.type == ErrorStringConstants.FULL_ITEM_STOCKOUT.value
        }
        // The variant loop below also stores maxAddLimitReached on each variant object, which is
        // shared with the product data.
        bindCustomizationButton(cartItem, widgetCallback, fullItemStockoutErrors.isNotNullAndNotEmpty())
        // Stays true only when every variant has already reached its add limit
        val checkAddMore = Ref.BooleanRef().apply { element = true }
        // Only the first variant type is checked. A product with no variants, or a null or empty
        // variant list, leaves checkAddMore at true.
        if (cartItem.product != null && cartItem.product!!.hasVariants()) {
            cartItem.product?.customizationData?.variantTypes?.get(0)?.variants?.forEach {
                if (checkoutSingleCartItem.itemVariantCount.containsKey(it.variantId)) {
                    val count = checkoutSingleCartItem.itemVariantCount[it.variantId] ?: 0
                    // A null limit counts as Int.MAX_VALUE, so it is never reached. Example: limit
                    // 3 with count 3 marks the variant maxed; count 2 marks it open and sets
                    // checkAddMore to false.
                    if (count >= (it.limit?.value ?: Int.MAX_VALUE)) {
                        it.maxAddLimitReached = true
                    } else {
                        checkAddMore.element = false
                        it.maxAddLimitReached = false
                    }
                } else {
                    checkAddMore.element = false;
                    it.maxAddLimitReached = false
                }
            }
        }
        // showDetail products get a virtual cap of maxQuantityAllowed, or 100 when that is null.
        // Adds past the cap are reported through QuantityOverflowListener.
        if (cartItem.product?.showDetail == true) {
            binding.quantityLayout().enableVirtualMaxcount();
            binding.quantityLayout().setVirtualMaxCount(cartItem.product?.maxQuantityAllowed ?: 100);
            binding.quantityLayout().setErrorListener(null);
            binding.quantityLayout().setErrorListener(QuantityOverflowListener(widgetCallback))
        } else {
            // A row recycled from a showDetail product drops its virtual cap and overflow listener.
            binding.quantityLayout().setVirtualMaxCount(Int.MAX_VALUE)
            binding.quantityLayout().setErrorListener(null)
        }
        // Clearing first ensures only one count listener is attached to the reused counter.
        binding.quantityLayout().setOnCountActionListener(null)
        binding.quantityLayout().setOnCountActionListener(object : OnCountChangeListener {
            // i is passed as the count. The second argument is a callback that sets the counter to
            // i + 1, one above the value received. The boolean after the 0 is true only when i is
            // 1.
            override fun onRemove(i: Int) {
                widgetCallback.onClick(
                    RemoveSingleSkuAction(
                        cartItem.product!!,
                        i, false, 0, i == 1, "", false, false, true
                    ),
                    createCountAction(i + 1)
                )
                // After the remove action is dispatched, products whose latest variant carries a
                // bxgy label get a state-change log with true, tagged with the checkout page name.
                cartItem.product?.latestVariant?.bxgyLabel.let {
                    if (it.isNotNull()) {
                        ProductViewHelper.logBxgyStateChange(
                            widgetCallback, cartItem.product, true,
                            mapOf("page_name" to CHECKOUT_PAGE)
                        )
                    }
                }
            }

            override fun onAdd(i: Int) {
                // isSkuMaxedOut reads checkAddMore as computed at bind time, not at tap time. Unit
                // weight comes from the first cart variant, or 0 when variants are null or empty.
                // The rollback callback sets the counter to i - 1.
                widgetCallback.onClick(
                    AddSkuAction(
                        cartItem.product!!, i,
                        true, 0, false, "", false, false,
                        cartItem.variants?.takeIf { !it.isNullOrEmpty() }?.get(0)?.unitWeight
                            ?: 0,
                        isSkuMaxedOut = checkAddMore.element
                    ),
                    createCountAction(i - 1)
                )
                // Mirrors the remove path, but logs the bxgy state change with false.
                cartItem.product?.latestVariant?.bxgyLabel.let {
                    if (it.isNotNull()) {
                        ProductViewHelper.logBxgyStateChange(
                            widgetCallback, cartItem.product, false,
                            mapOf("page_name" to CHECKOUT_PAGE)
                        )
                    }
                }

            }

        })
        // Every call adds another debounced subscription to disposable. Each one lives until the
        // caller clears or disposes that CompositeDisposable.
        binding.customization().clicks().debounce(
            CUSTOMIZABLE_CLICK_DEBOUNCE,
            TimeUnit.MILLISECONDS
        )
            .observeOn(MainScheduler.mainSchedulerInstance())
            .subscribe(
                CustomizeClickHandler(cartItem, widgetCallback, checkoutSingleCartItem),
                ErrorLoggingHandler
            )
            .addTo(disposable)
    }

    /**
     * Forwards counter overflows as SkuAddOverflowAction carrying the reported count. Attached
     * only for showDetail products.
     */
    class QuantityOverflowListener(private val widgetCallback: WidgetCallback) :
        OnErrorListener {
        override fun onOverflow(i: Int) {
            widgetCallback.onClick(SkuAddOverflowAction(i))
        }

        /**
         * Underflow is deliberately left without an action.
         */
        override fun onUnderflow() {}
    }

    /**
     * The returned lambda captures the presenter's binding, so it sets the counter of whatever
     * item the row shows when it runs.
     */
    private fun createCountAction(count: Int): () -> Unit {
        return { binding.quantityLayout().setCount(count) }
    }

    /**
     * Handles debounced taps on the customization container. bindCountControls builds it with
     * cartItem equal to checkoutSingleCartItem.data, so both product references point at the same
     * item.
     */
    class CustomizeClickHandler(
        private val cartItem: CartItem,
        private val widgetCallback: WidgetCallback,
        private val checkoutSingleCartItem: CheckoutSingleCartItem
    ) : (Unit) -> Unit {
        /**
         * A null product fails the combo check and reaches the else branch, where
         * cartItem.product!! throws.
         */
        override fun invoke(unit: Unit) {
            if (cartItem.product != null && cartItem.product!!.isComboFlow()) {
                widgetCallback.onClick(
                    ComboDetailAction(
                        checkoutSingleCartItem.data.product!!
                    ), NoOpAddAction
                )
            } else {
                widgetCallback.onClick(
                    SkuCustomizationAction(
                        cartItem.product!!,
                        "",
                        cartItem,
                        false
                    )
                )
            }
        }
    }

    /**
     * Handles debounced root taps for combo rows by opening combo details for the product captured
     * at bind time.
     */
    class ComboDetailClickHandler(
        private val widgetCallback: WidgetCallback,
        private val productItem: ProductItem
    ) : (Unit) -> Unit {
        override fun invoke(unit: Unit) {
            widgetCallback.onClick(
                ComboDetailAction(
                    productItem
                ), NoOpDismissAction
            )
        }
    }

    /**
     * Restores the default look: hides the error, the price pair and the remark; shows the plain
     * price; re-enables the increase button; and applies the enabled colors and icons through
     * applyStockState. It also rebinds the root click, which only combo products keep.
     */
    fun bindDisabledState(
        checkoutSingleCartItem: CheckoutSingleCartItem,
        disposable: CompositeDisposable,
        widgetCallback: WidgetCallback
    ) {
        val cartItem = checkoutSingleCartItem.data
        // Clears the flag so a stockout from an earlier bind does not carry over.
        hasStockout = false

        with(binding) {
            apiError().visibility = View.GONE
            ampPriceLl().visibility = View.GONE
            productPrice().visibility = View.VISIBLE
            productPrice().text = cartItem.amountToRender
            priceRemark().visibility = View.GONE
            // R.string.enabled_color
            val increaseBtnColor1 = binding.root().context.getString(R.string.enabled_color)
            setCountTint(increaseBtnColor1, context.getColor(R.color.background_inverse), true)
            // R.string.sub_cat_disable_color
            val increaseBtnColor = context.getString(R.string.sub_cat_disable_color)
            // With true, applyStockState uses resource colors, so the disable color read here is
            // parsed but not shown.
            applyStockState(increaseBtnColor, true, checkoutSingleCartItem)


            // true lets combo products get the debounced root click, which adds one subscription
            // to disposable.
            bindRootClick(widgetCallback, cartItem.product, disposable, true)
        }
    }

    /**
     * Styles only the separator. A null styling leaves the separator's background from the
     * previous bind untouched. SOLID and GRADIENT fall back to the default separator color when
     * their color data is missing.
     */
    fun applyBackground(styling: BackgroundStruct?, binding: CartItemBinding) {
        styling?.let {
            when (it.bgStylingType) {
                BgStyleType.SOLID -> {
                    it.color?.let {
                        binding.itemSeparator().setBackgroundColor(
                            ObveTecUtils.parseColorSafe(it)
                        )
                    } ?: run { binding.itemSeparator().setBackgroundColor(context.getColor(R.color.cart_item_separator)) }

                }
                // Builds a left-to-right gradient from the start and end colors. The gradient type
                // number is copied from the struct as is.
                BgStyleType.GRADIENT -> {
                    it.gradient?.let {
                        val gradientDrawable = GradientDrawable(
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            intArrayOf(
                                ObveTecUtils.parseColorSafe(it.startColor),
                                ObveTecUtils.parseColorSafe(it.endColor)
                            )
                        )
                        gradientDrawable.gradientType = it.gradientType
                        binding.itemSeparator().background = gradientDrawable
                    } ?: run {
                        binding.itemSeparator().setBackgroundColor(context.getColor(R.color.cart_item_separator))
                    }
                }
                else -> {
                    // Any other style type, including null, uses the default separator color.
                    binding.itemSeparator().setBackgroundColor(context.getColor(R.color.cart_item_separator))
                }
            }
        }
    }

    /**
     * Order matters here. The shared reset in bindDisabledState runs before the store-closed or
     * error branch, so those branches only add to a clean state. bindCountControls runs last,
     * because it replaces listeners that bindErrors and bindDisabledState may have set or cleared.
     */
    fun bind(
        checkoutSingleCartItem: CheckoutSingleCartItem,
        widgetCallback: WidgetCallback,
        disposable: CompositeDisposable
    ) {
        val cartItem = checkoutSingleCartItem.data
        val errors = checkoutSingleCartItem.error
        // Reset here as well as in bindDisabledState, so the flag is false before any error is
        // applied.
        hasStockout = false

        with(binding) {
            quantityLayout().setSourceAndWidgetInfo(CHECKOUT_PAGE, "")
            quantityLayout().pageTypeName = CHECKOUT_PAGE

            title().text = cartItem.product?.title
            val formattedPrice = CalteriaUtils.getDisplayPrice(cartItem)
            foodCustomizationText().text = formattedPrice
            customizableText().text = formattedPrice
            // Uses the separator style from the item styling. It is skipped when either is null.
            applyBackground(checkoutSingleCartItem.itemStyling?.separator, binding)
            // The last row's separator is made invisible.
            itemSeparator().setInvisibleIf(checkoutSingleCartItem.isLastItem)
            cartItem.product?.currentWidgetType = CART_ITEM
            // A null error list counts as no full stockout.
            val hasFullStockout = errors?.any {
                it.type == ErrorStringConstants.FULL_ITEM_STOCKOUT.value
            } ?: false
            // Example: with a full stockout, left and right padding become 16 dp; otherwise 0 dp.
            // Top padding is always 12 dp and bottom padding 0 dp.
            val containerPadding = if (hasFullStockout) 16 else 0
            root().setPadding(
                ViewUtils.dpToPx(context, containerPadding),
                ViewUtils.dpToPx(context, DEFAULT_PADDING_TOP),
                ViewUtils.dpToPx(context, containerPadding),
                ViewUtils.dpToPx(context, DEFAULT_PAD)
            )
            cartItem.product?.let { bindDisclaimer(it) }
            quantityLayout().productItem = cartItem.product
            // count is required here; a null count throws.
            quantityLayout().setCount(cartItem.count!!)
            productPrice().visibility = View.VISIBLE
            productPrice().text = cartItem.amountToRender
            ViewUtils.setFoodTypeIcon(cartItem.product?.foodType, productIv())
            // The reset runs before the when block below, so store-closed and error styling start
            // from the enabled state.
            bindDisabledState(checkoutSingleCartItem, disposable, widgetCallback)
            apiError().visibility = View.GONE
            // The first matching case wins: store-closed items are disabled even when they also
            // carry errors.
            when {
                // Passing false switches all text to the disable color, greys out and disables the
                // controls, and shows the disabled product image.
                checkoutSingleCartItem.isStoreClosed -> {
                    // R.string.sub_cat_disable_color
                    val increaseBtnColor = context.getString(R.string.sub_cat_disable_color)
                    applyStockState(increaseBtnColor, false, checkoutSingleCartItem)
                }
                // Non-null, non-empty errors are applied in order on top of the reset state.
                errors.isNotNullAndNotEmpty() -> bindErrors(
                    errors!!,
                    cartItem,
                    disposable,
                    widgetCallback
                )
                else -> bindDisabledState(checkoutSingleCartItem, disposable, widgetCallback)
            }
            // Runs for every branch, so even disabled and stocked-out rows get a count listener
            // and a customization subscription.
            bindCountControls(checkoutSingleCartItem, widgetCallback, disposable)
        }

    }


    /**
     * Tints the counter's right button with the parsed color string, turns the increase button on
     * or off, and colors the count text. A right button that is not an ImageButton, or a title
     * that is not a TextView, is skipped by the safe casts.
     */
    fun setCountTint(tintColor: String, color: Int, enable: Boolean) {
        val increaseBtn = binding.quantityLayout().binding.rightButton as? ImageButton
        val quantity = binding.quantityLayout().binding.titleText as? TextView
        increaseBtn?.setColorFilter(ObveTecUtils.parseColorSafe(tintColor))
        binding.quantityLayout().increaseBtnEnabled(enable)
        quantity?.setTextColor(color)
    }

    /**
     * Switches the row between its enabled and disabled look. When isEnable1 is true each color
     * comes from a resource. When it is false every text color is the parsed colorCode, and the
     * controls are greyed out and disabled.
     */
    fun applyStockState(
        colorCode: String,
        isEnable1: Boolean,
        checkoutSingleCartItem: CheckoutSingleCartItem
    ) {
        val defaultColor = ObveTecUtils.parseColorSafe(colorCode)
        val productCustomizeColor = if (isEnable1) {
            ContextCompat.getColor(context,
                R.color.cart_item_customize_text)
        } else defaultColor
        val itemModifiedPriceColor = if (isEnable1) {
            ContextCompat.getColor(context,
                R.color.cart_item_disabled_text)
        } else defaultColor
        val itemOriginalPriceColor = if (isEnable1) {
            ContextCompat.getColor(context,
                com.calteria.obvetec.R.color.black)
        } else defaultColor
        val itemPriceColor = if (isEnable1) {
            ContextCompat.getColor(context,
                com.calteria.obvetec.R.color.black)
        } else defaultColor
        val itemNameColor = if (isEnable1) {
            ContextCompat.getColor(context,
                R.color.cart_item_name_text)
        } else defaultColor
        with(binding) {
            title().setTextColor(itemNameColor)
            productPrice().setTextColor(itemPriceColor)
            originalPrice().setTextColor(itemOriginalPriceColor)
            modifiedPrice().setTextColor(itemModifiedPriceColor)
            foodCustomizationText().setTextColor(productCustomizeColor)
            // Greying out and the count toggle use the inverse flag, so isEnable1 false disables
            // the counter, disclaimer and both customization views.
            quantityLayout().grayOutAndDisable(!isEnable1)
            disclaimerTv().grayOutAndDisable(!isEnable1)
            quantityLayout().countEnabled(isEnable1)
            customizableText().grayOutAndDisable(!isEnable1)
            customization().grayOutAndDisable(!isEnable1)
            // Enabled rows restore the food-type icon, using an empty string when the type is
            // null.
            if (isEnable1) {
                ViewUtils.setFoodTypeIcon(checkoutSingleCartItem.data.product?.foodType
                    ?: "", productIv())
                // For types outside VEG, EGG, NONVEG and SAMPLING, a bullet color in the item
                // styling replaces the icon with a 6 dp oval. parseColorSafe is given a default
                // hex string as its second argument.
                if (isNotSpecialFoodType(checkoutSingleCartItem.data.product?.foodType)) {
                    checkoutSingleCartItem.itemStyling?.bulletColor?.let {
                        productIv().setImageDrawable(
                            ShapeDrawable().apply {
                                paint.color = ObveTecUtils.parseColorSafe(it, "#02A367")
                                shape = OvalShape()
                                intrinsicWidth = ObveTecUtils.convertDpToPixels(6F)
                                intrinsicHeight = ObveTecUtils.convertDpToPixels(6F)
                            }
                        )
                    }
                }
            } else {
                // Disabled rows replace the food icon with the disabled image regardless of food
                // type.
                productIv().setImageResource(R.drawable.cart_item_disabled_image)
            }
        }
    }

    /**
     * Layout and tagging constants shared by the methods above. Padding values are in dp and are
     * converted to pixels in bind.
     */
    companion object {
        /**
         * Top padding of every row in dp. The matching bottom padding, DEFAULT_PAD, is 0 dp.
         */
        const val DEFAULT_PADDING_TOP = 12
        const val DEFAULT_PAD = 0
        /**
         * Debounce window in milliseconds for root and customization taps.
         */
        private const val CUSTOMIZABLE_CLICK_DEBOUNCE = 400L
        /**
         * Used as the counter's source and page type name, and as the page_name value in bxgy
         * logs.
         */
        private const val CHECKOUT_PAGE = "checkout_page"
        private const val CART_ITEM = "CART_ITEM"
    }
}
