/*
 * Adapts a store's product listing to a RecyclerView, mixing list rows, grid cards, subcategory
 * headers and footer rows (store address, FSSAI license or a spacer). updateItems rebuilds the
 * backing items list, and updateCartQuantities stores cart entries per SKU; onBindViewHolder reads
 * that map to give each card its total count and number of cart entries. Stepper changes on cards
 * pass through emitCountChange or addOrRemoveProduct, which asks the global cart wrapper for the
 * current cart type. When the type matches, the change goes to CartChangeListener; otherwise a
 * clear-cart bottom sheet decides it. Row clicks are published on two PublishSubjects that callers
 * subscribe to through getClickObservable and getGridItemClickObservable.
 */
package com.calteria.adapters

import androidx.recyclerview.widget.RecyclerView
import com.calteria.user.databinding.ItemProductBinding
import com.calteria.pojo.sku.ProductItem
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsUtils
import com.calteria.views.CountItemView
import com.calteria.views.OnCountChangeListener
import io.reactivex.subjects.PublishSubject
import `in`.calteria.globalCart.CartType
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.calteria.R
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ExtraMetaSkuInformation
import com.calteria.pojo.sku.isSelectedVariantInStock
import com.calteria.utils.bindCustomizationText
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.StringUtils
import com.calteria.utils.ViewUtils
import com.calteria.utils.setVisibleOrGone
import com.calteria.views.OnErrorListener
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotBlank
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNull
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.globalCart.GlobalCartBottomSheetError
import `in`.calteria.globalCart.GlobalCartClearCart
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.globalCart.GlobalCartTypeListener
import `in`.calteria.globalCart.getCurrentGlobalCartType
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.SpacingStruct
import `in`.calteria.home.http.StoreAddressWidget
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.home.utils.putKeys
import `in`.calteria.offerlabels.model.OfferContainerUIModel
import `in`.calteria.task.TaskSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import com.calteria.user.databinding.CountItemDetailBinding
import app.ui.binding.ImageTextBinding4
import app.ui.binding.ProgressBinding
import app.ui.binding.SingleTextBinding
import app.listing.ListingDiffCallback
import app.images.ImageLoadRequest
import ui.product.CartChangeListener
import ui.product.VariantClickListener
import listing.ListingActionHandler
import logging.CrashlyticsLogger
import app.ui.productcard.ProductViewHelper
import spans.asSpan
import home.viewholders.StoreAddressViewHolder
import widget.NoOpWidgetCallback

/**
 * compositeDisposable receives the grid cards' click subscriptions, and virtualMaxCount, when set,
 * caps how many distinct SKUs the stepper listeners may hold in selectedVariants. currentStoreName
 * is the store name shown in the clear-cart dialog, and fssaiLicenseNo decides whether an FSSAI
 * footer row is added.
 */
class ListingItemAdapter(
    private val taskSession: TaskSession,
    private val source: String,
    private val landingPage: String,
    private val listener: CartChangeListener,
    private val fssaiLicenseNo: String,
    private val variantClickListener: VariantClickListener,
    private val virtualMaxCount: Int? = null,
    private val errorListener: OnErrorListener? = null,
    private val disabledListener: DisabledAddListener? = null,
    private val compositeDisposable: io.reactivex.disposables.CompositeDisposable,
    private val context: Context,
    private val currentStoreName: String,
    private val pageTypeName: String? = null,
    private val addComboAction: ((List<ExtraMetaSkuInformation>?) -> Unit)? = null,
    private val oldFlowComboAction: ((String?) -> Unit)? = null,
    private val storeAddresses: List<StoreAddressWidget>?,
    private val dataProvider: ListingActionHandler?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * dzid must be non-null whenever it differs from item.dzid, because the cross-store path reads
     * it with dzid!!.
     */
    internal fun addToCart(
        item: ProductItem,
        dzid: String?,
        isVariant: Boolean,
        isAdd: Boolean,
        quantity: Int,
        product: Int,
        isTracker: Boolean,
        func: () -> Unit,
        title: String?,
        section: String?,
        view: CountItemView) {
        // Same store: dzid "A" with item.dzid "A" goes straight to the variant chooser or the
        // listener. With dzid "B", emitCartChange gets equal cart types but a store id that
        // differs from item.dzid, so the clear-cart dialog is shown.
        if (item.dzid == dzid) {
            if (isVariant) {
                variantClickListener.onVariantClicked(item)
            } else {
                listener.onAddOrRemoveProduct(isAdd, item, quantity, product, isTracker, func, item.isMaxItemErrorVisible)
            }
        } else {
            // Product belongs to another store: route the change through the buy cart
            emitCartChange(
                    CartType.BUY.value,
                    CartType.BUY.value,
                    title,
                    section,
                    view,
                    isAdd,
                    item,
                    quantity,
                    product,
                    isTracker,
                    dzid!!,
                    item.dzid,
                    listener,
                    isVariant)
        }
    }

    /**
     * Moves the product from the buy cart type to the PND type through emitCartChange, passing the
     * PND value as the store id. With title and section null, the dialog falls back to the product
     * title and currentStoreName.
     */
    internal fun pndCart(
            view: CountItemView,
            item: ProductItem,
            isAdd: Boolean,
            quantity: Int,
            product: Int,
            isTracker: Boolean,
            isVariant: Boolean){
        emitCartChange(
                CartType.BUY.value,
                CartType.PND.value,
                null,
                null,
                view,
                isAdd,
                item,
                quantity,
                product,
                isTracker,
                CartType.PND.value,
                item.dzid,
                listener,
                isVariant
        )
    }

    /**
     * Same as pndCart, but targets the OTHERS cart type and passes its value as the store id.
     */
    internal fun buyCart(
            view: CountItemView,
            item: ProductItem,
            isAdd: Boolean,
            quantity: Int,
            product: Int,
            isTracker: Boolean,
            isVariant: Boolean){
        emitCartChange(
                CartType.BUY.value,
                CartType.OTHERS.value,
                null,
                null,
                view,
                isAdd,
                item,
                quantity,
                product,
                isTracker,
                CartType.OTHERS.value,
                item.dzid,
                listener,
                isVariant
        )
    }
    /**
     * Logs the product click with "slp", the session's global tag, source and landing page, then
     * takes the same path as the same-store branch of addToCart.
     */
    internal fun slpTracking(
            item: ProductItem,
            isVariant: Boolean,
            isAdd: Boolean,
            quantity: Int,
            product: Int,
            isTracker: Boolean,
            func: () -> Unit){
        Analytics.logProductClicked(null, item.dzid, "slp", taskSession.globalTag, source, landingPage)

        if (isVariant) {
            variantClickListener.onVariantClicked(item)
        } else {
            listener.onAddOrRemoveProduct(
                isAdd,
                item,
                quantity,
                product,
                isTracker,
                func,
                item.isMaxItemErrorVisible
            )
        }
    }
    /**
     * Holder for grid cards. onCreateViewHolder sets its image width to gridItemWidth before the
     * first bind.
     */
    inner class GridProductViewHolder(
            val binding: CountItemDetailBinding) :

            RecyclerView.ViewHolder(binding.root) {

        /**
         * Takes the adapter explicitly so it can reach selectedVariants, virtualMaxCount and
         * disabledListener. sku is the key whose count is recorded in selectedVariants.
         */
        inner class CountChangeListener(
            private val adapter: ListingItemAdapter,
            private val holder: GridProductViewHolder,
            private val item: ProductItem,
            private val position: Int,
            private val sku: String
        ) : OnCountChangeListener {

            /**
             * The cap counts keys only. With virtualMaxCount 2 and selectedVariants {A, B}, an add
             * on C is refused, and so is a further add on A.
             */
            override fun onAdd(count: Int) {
                // Refuse the add once the allowed number of selected variants is reached
                if (adapter.virtualMaxCount != null && adapter.selectedVariants.keys.size >= adapter.virtualMaxCount!!) {
                    // Puts the stepper back to 0 because the add has already shown on the view.
                    holder.binding.countView.setCount(0)
                    adapter.disabledListener?.tryingToAddWhenDisabled()
                } else {
                  // The fifth argument is true only for the first unit (count 1). isVariantAdd
                  // false means a clear-cart confirmation calls the listener, not the variant
                  // chooser.
                  adapter.emitCountChange(
                        true,
                        item,
                        position,
                        count,
                        count == 1,
                        sku,
                        holder.binding.countView,
                        false,
                        {}
                    )
                }
            }

            /**
             * When the listener was built with position 1 and the count falls to zero, the
             * product's selection goes back to its first variant before the change is sent.
             */
            override fun onRemove(count: Int) {
                if (position == 1 && count == 0) {
                    holder.resetVariant(item, 0)
                }
                // The remove is handed on first, so selectedVariants has already dropped sku at
                // count 0 when the log below reads it.
                adapter.emitCountChange(
                        false,
                        item,
                        position,
                        count,
                        count == 1,
                        sku,
                        holder.binding.countView,
                        false,
                        {}
                )
                // variantsCount receives the live selectedVariants map, and source receives the
                // first product dzid in the list. positionOrder is the holder's current binding
                // position, not the position this listener was built with.
                Analytics.logCartItemUpdated(
                    addedFromSlp = item.dzid,
                    variantId = item.skuId,
                    productTitle = item.extraMetaSkuInformation?.title,
                    isSlpCustomisable = adapter.source,
                    page = adapter.landingPage,
                    variantsCount = adapter.variantMap(),
                    source = adapter.storeDzId(),
                    variantInformation = AnalyticsUtils.ProductItemDataContainer(
                        offerId = item.latestVariant?.offerId,
                        isComboVariant = item.isComboFlow().toString(),
                        originalPrice = item.latestVariant?.originalPriceText,
                        discountedPrice = item.latestVariant?.priceText,
                        discountText = item.latestVariant?.savingsText,
                        isChangesSkipped = item.isCustomizationAvailable().toString(),
                        imageUrl = item.latestVariant?.variantImageUrl,
                        areaId = adapter.taskSession.selectedAddress.areaId,
                        cityId = adapter.taskSession.selectedAddress.cityId,
                        newAddToCartQuantity = count.toString(),
                        positionOrder = holder.bindingAdapterPosition,
                        variantId = item.latestVariant?.variantId
                    )
                )
            }
        }

        /**
         * Returns a callback that reads holder.adapterPosition each time it runs, so the emitted
         * position follows the row if it moves after the callback is built.
         */
        fun SelectionEmitter2(
                subject: PublishSubject<Pair<Int, ProductItem>>,
                holder: GridProductViewHolder,
                item: ProductItem
            ): (Unit) -> Unit {
                return {
                    subject.onNext(Pair(holder.adapterPosition, item))
                }
            }

            /**
             * Builds the same callback as SelectionEmitter2: holder position read at call time,
             * paired with item.
             */
            fun SelectionEmitter(
                subject: PublishSubject<Pair<Int, ProductItem>>,
                holder: GridProductViewHolder,
                item: ProductItem
            ): (Unit) -> Unit {
                return {
                    subject.onNext(Pair(holder.adapterPosition, item))
                }
            }

            /**
             * Builds a holder of the same adapter for another card.
             */
            fun from(binding: CountItemDetailBinding) =
                    GridProductViewHolder(binding)

        /**
         * The card's product image. Its width is fixed at creation to gridItemWidth.
         */
        private val imageView: ImageView = binding.image

        /**
         * Enables the stepper's virtual cap only when the adapter has one, and attaches the
         * adapter's error listener when present. Every add or remove then runs through the
         * adapter's clear-cart check.
         */
        private fun setupCountItem(product: ProductItem, variantCount: Int, currentStoreName: String) {
            getVirtualMaxCount()?.let {
                binding.countView.enableVirtualMaxcount()
                binding.countView.setVirtualMaxCount(it)
            }
            getErrorListener()?.let { binding.countView.setErrorListener(it) }
            binding.countView.setOnCountActionListener(
                object : OnCountChangeListener {
                    override fun onAdd(count: Int) = onCountChanged(true, count)
                    override fun onRemove(count: Int) = onCountChanged(false, count)
                    fun onCountChanged(isIncrement: Boolean, count: Int) {
                        // Passes variantCount and then the new stepper count, in that order.
                        // currentStoreName fills the storeId slot, which the clear-cart dialog
                        // shows as the store name.
                        addOrRemoveProduct(isIncrement, product, variantCount, count, false, currentStoreName, binding.countView, false) {}
                        // Redraws the customization text at once with the bound variantCount,
                        // without waiting for updateCartQuantities.
                        bindCustomization(product, variantCount)
                    }
                }
            )
        }

        /**
         * skuCount is the summed cart quantity and variantCount the number of cart entries, as
         * computed in onBindViewHolder. Every bind adds a new click subscription to
         * compositeDisposable.
         */
        fun bindGridItem(product: ProductItem, skuCount: Int, variantCount: Int, source: String, showFoodType: Boolean, taskSession: TaskSession, itemClickSubject: io.reactivex.subjects.PublishSubject<Pair<Int, ProductItem>>, gridItemClickSubject: io.reactivex.subjects.PublishSubject<Pair<Int, ProductItem>>, compositeDisposable: io.reactivex.disposables.CompositeDisposable, currentStoreName: String, landingPage: String?, itemPosition: Int) {
            // Passes skuCount into the count slot, so the stepper shows the summed quantity.
            bindItemDetails(product, variantCount, showFoodType, skuCount, source, taskSession, currentStoreName, pageTypeName, landingPage, itemPosition = itemPosition)

            // Combo products publish clicks on the whole card to gridItemClickSubject. Other
            // products publish only stepper clicks, to itemClickSubject.
            if (product.isComboFlow()) {
                compositeDisposable.add(
                    com.jakewharton.rxbinding2.view.RxView.clicks(binding.root)
                        .debounce(200L, TimeUnit.MILLISECONDS)
                        .subscribe {
                            // debounce emits only after 200 ms without another click, so a burst
                            // of taps yields one event carrying the position read at that moment.
                            gridItemClickSubject.onNext(bindingAdapterPosition to product)
                        },
                )
            } else {
                compositeDisposable.add(
                    com.jakewharton.rxbinding2.view.RxView.clicks(binding.countView)
                        .debounce(200L, TimeUnit.MILLISECONDS)
                        .subscribe {
                            itemClickSubject.onNext(bindingAdapterPosition to product)
                        },
                )
            }
        }

        /**
         * Shows the food-type badge only when showFoodType is set and the product has a non-empty
         * foodType; otherwise it is GONE.
         */
        private fun bindFoodType(product: ProductItem, showFoodType: Boolean) {
            val imageView = binding.badgeImage
            if (showFoodType) {
                imageView.visibility = View.VISIBLE
                if (product.foodType.isNullOrEmpty().not()) {
                    imageView.visibility = View.VISIBLE
                    ViewUtils.setFoodTypeIcon(product.foodType!!, imageView)
                } else {
                    imageView.visibility = View.GONE
                }
            } else {
                imageView.visibility = View.GONE
            }
        }

        /**
         * Looks the view up on each call, then makes the detail text visible and sets it.
         */
        fun showDescription(desc: String) {
            val detailText = itemView.findViewById<TextView>(R.id.detailText)
            detailText.visibility = View.VISIBLE
            detailText.text = desc
        }

        /**
         * Always makes the price visible, even for an empty string.
         */
        fun showPrice(price: String?) {
            val priceText = itemView.findViewById<TextView>(R.id.priceText)
            priceText.visibility = View.VISIBLE
            priceText.text = price
        }

        /**
         * Shows the placeholder drawable while the image request loads.
         */
        fun setImage(url: String) {
            ImageLoadRequest.ImageRequestBuilder(imageView, url)
                .setPlaceholder(R.drawable.ic_calteria_s)
                .loadWithState()
        }

        /**
         * height is in pixels, since TextView.setHeight sets an exact pixel height; -1 keeps the
         * layout's own height.
         */
        fun setTitleWithHeight(title: String, height: Int) {
            val titleText = itemView.findViewById<TextView>(R.id.title)
            titleText.text = title
            if (height != -1) {
                titleText.height = height
            }
        }

        /**
         * Visible only for customizable products; the text is built from count, which receives the
         * cart-entry count.
         */
        private fun bindCustomization(product: ProductItem, count: Int) {
            val addButton = binding.customizationText
            addButton.setVisibleOrGone(product.isCustomizationAvailable())
            addButton.bindCustomizationText(product, count)
        }

        /**
         * Inside with(product), skuLayoutMap is the adapter's field and skuId the product's. The
         * map's Pair gives the title height first and the disclaimer-hide flag second.
         */
        private fun bindItemDetails(product: ProductItem, variantCount: Int, showFoodType: Boolean, count: Int, source: String, taskSession: TaskSession, currentStoreName: String, pageTypeName: String?, landingPage: String?, itemPosition: Int) {
            with(product) {
                product.title?.let {
                    setTitleWithHeight(it, skuLayoutMap?.get(skuId)?.first ?: -1)
                }
                // Without an image URL, the placeholder drawable is set directly and no load
                // request is made.
                if (product.imageUrl.isNotNullAndNotEmpty()) setImage(product.imageUrl!!) else imageView.setImageDrawable(
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_calteria_s),
                )
                bindDisclaimer(product, itemView.findViewById(R.id.disclaimer), skuLayoutMap?.get(skuId)?.second)
                // Takes the priced-stepper path for any non-combo product, or for a combo product
                // while combo mode is on and addComboAction is set. A combo product with combo
                // mode off goes to the else-if branch below.
                if ((product.isComboFlow() && isComboMode && addComboAction.isNotNull()).or(product.isComboFlow().not())) {
                    // A default-variant product shows its latest variant's price, or "" when that
                    // is null; any other product shows its unit price, or "".
                    if (product.showDefaultVariant()) {
                        product.latestVariant?.priceText?.let {
                            showPrice(
                                it,
                            )
                        } ?: showPrice("")
                    } else {
                        showPrice(product.unitPriceText ?: "")
                    }
                    // The stepper is handed the product, session and page data before its listener
                    // is attached.
                    val countItemView = binding.countView
                    countItemView.visibility = View.VISIBLE
                    countItemView.setCount(count)
                    countItemView.productItem = product
                    countItemView.taskSession = taskSession
                    countItemView.source = source
                    countItemView.landingPage = landingPage
                    countItemView.pageTypeName = pageTypeName
                    countItemView.itemPosition = itemPosition

                    setupCountItem(product, variantCount, currentStoreName)

                    bindCustomization(product, variantCount)
                    bindFoodType(product, showFoodType)

                    val subtitleTextView = itemView.findViewById<TextView>(R.id.variantText)
                    val priceText = itemView.findViewById<TextView>(R.id.priceText)

                    // For a default variant, the price loses its end constraint and the variant
                    // text gets a no-op listener. Otherwise the price is constrained to end at the
                    // stepper, and the variant button is bound with the entry count and the summed
                    // count.
                    if (product.showDefaultVariant()) {
                        val params = priceText.layoutParams as ConstraintLayout.LayoutParams
                        params.endToStart = ConstraintLayout.LayoutParams.UNSET
                        bindVariantText(product, subtitleTextView, binding.countView) {}
                    } else {
                        val params = priceText.layoutParams as ConstraintLayout.LayoutParams
                        params.endToStart = R.id.countView
                        bindVariantButton(product, variantCount, count, subtitleTextView)
                    }
                } else if (product.isComboFlow()) {
                    // A combo card outside combo mode has no stepper or customization text; its
                    // subtitle, when present, is shown as the description.
                    binding.customizationText.visibility = View.GONE
                    binding.countView.visibility = View.GONE

                    product.subTitle?.let { showDescription(it) }
                }
            }
        }
    }

    /**
     * Callbacks that do nothing, usable wherever a () -> Unit is required.
     */
    object NoOpCallback : () -> Unit {
        override fun invoke() {
        }
    }
    object NoOpCallback2 : () -> Unit{
        override fun invoke() {
            //No Op
        }
    }
    object EmptyCallback : () -> Unit {
        override fun invoke() {
        }
    }

    /**
     * Holder for list rows built from ItemProductBinding.
     */
    inner class ProductViewHolder(
            private val binding: ItemProductBinding) :
            RecyclerView.ViewHolder(binding.root) {
        /**
         * Works like GridProductViewHolder.CountChangeListener on the countItem stepper, but a
         * remove always sends false as the first-unit flag and logs nothing.
         */
        inner class VariantCountListener(
            private val adapter: ListingItemAdapter,
            private val binding: ItemProductBinding,
            private val item: ProductItem,
            private val position: Int,
            private val sku: String,
            private val holder: ProductViewHolder
        ) : OnCountChangeListener {
            override fun onAdd(count: Int) {
                // Refuse the add once the allowed number of selected variants is reached
                if (adapter.virtualMaxCount != null && adapter.selectedVariants.keys.size >= adapter.virtualMaxCount!!) {
                    binding.countItem.setCount(0)
                    adapter.disabledListener?.tryingToAddWhenDisabled()
                } else {
                   adapter.emitCountChange(
                            true,
                            item,
                            position,
                            count,
                            count == 1,
                            sku,
                            binding.countItem,
                            false,
                            {}
                    )
                }
            }

            override fun onRemove(count: Int) {
                // When the listener was built with position 1, a count of zero resets the product
                // to its first variant before the remove is sent.
                if (position == 1 && count == 0) {
                    holder.resetVariant(item, 0)
                }
                adapter.emitCountChange(
                        false,
                        item,
                        position,
                        count,
                        false,
                        sku,
                        binding.countItem,
                        false,
                        {}
                )
            }
        }

        /**
         * Unlike SelectionEmitter, the position is fixed when the emitter is built, not read when
         * it runs.
         */
        inner class VariantSelectionEmitter(
            private val subject: PublishSubject<Pair<Int, ProductItem>>,
            private val position: Int,
            private val item: ProductItem
        ) : () -> Unit {
            override fun invoke() {
                subject.onNext(Pair(position, item))
            }
        }

        /**
         * Same setup as GridProductViewHolder.setupCountItem, but applied to the list row's
         * countItem stepper.
         */
        private fun setupCountAction(product: ProductItem, variantCount: Int, currentStoreName: String) {
            val binding = binding
            getVirtualMaxCount()?.let {
                binding.countItem.enableVirtualMaxcount()
                binding.countItem.setVirtualMaxCount(it)
            }
            getErrorListener()?.let { binding.countItem.setErrorListener(it) }
            binding.countItem.setOnCountActionListener(
                object : OnCountChangeListener {
                    override fun onAdd(count: Int) = onCountChanged(true, count)
                    override fun onRemove(count: Int) = onCountChanged(false, count)
                    fun onCountChanged(isIncrement: Boolean, count: Int) {
                        addOrRemoveProduct(isIncrement, product, variantCount, count, false, currentStoreName, binding.countItem, false) {}
                        bindCustomization(product, variantCount)
                    }
                }
            )
        }

        /**
         * count is the summed cart quantity and skuCount the number of cart entries. position
         * serves both as the click payload and as itemPosition.
         */
        fun bindItem(item: ProductItem, count: Int, skuCount: Int, position: Int, clickSubject: io.reactivex.subjects.PublishSubject<Pair<Int, ProductItem>>, taskSession: TaskSession, source: String, showFoodType: Boolean, hideSelectedVariant: Boolean, currentStoreName: String, pageTypeName: String?, landingPage: String?, itemPosition: Int) {
            with(binding) {
                titleText.text = item.title

                // The subtitle is hidden when blank and shown with its text otherwise.
                if (StringUtils.isBlankString(item.subTitle)) {
                    subtitleLabel.visibility = View.GONE
                } else {
                    subtitleLabel.visibility = View.VISIBLE
                    subtitleLabel.text = item.subTitle
                }

                bindDisclaimer(item, disclaimerText, null)

                // Detail products hide the stepper. Their subtitle shows a detail icon and
                // forwards taps to the content layout, so the tap reaches clickSubject.
                if (item.showDetail == true) {
                    countItem.visibility = View.GONE
                    subtitleLabel.showDetailIcon()
                    subtitleLabel.setOnClickListener {
                        contentLayout.callOnClick()
                    }
                } else {
                    subtitleLabel.hideDetailIcon()
                    countItem.visibility = View.VISIBLE
                    countItem.setCount(count)
                    countItem.productItem = item
                    countItem.taskSession = taskSession
                    countItem.source = source
                    countItem.landingPage = landingPage
                    countItem.pageTypeName = pageTypeName
                    countItem.itemPosition = itemPosition
                    // Values are stringified, and a null value becomes the text "null": {"a" to 1,
                    // "b" to null} becomes {"a" to "1", "b" to "null"}.
                    countItem.eventMetaData = eventMetaData?.mapValues { (_, value) -> value.toString() }
                }

                // Publishes the position captured at this bind together with the item.
                contentLayout.setOnClickListener {
                    clickSubject.onNext(position to item)
                }

                // When hideSelectedVariant is set, the selected-variant text is hidden and neither
                // price branch below runs.
                if (hideSelectedVariant) {
                    selectedVariantTxt.visibility = View.GONE
                } else {
                    // Mirrors the grid card's test in negated form: the variant button is used
                    // only for a product without a default variant that is not a combo shown in
                    // combo mode with addComboAction set.
                    if (!item.showDefaultVariant() && (!item.isComboFlow() || !isComboMode || !addComboAction.isNotNull())) {
                        priceText.text = item.unitPriceText
                        bindVariantButton(item, skuCount, count, selectedVariantTxt)
                    } else {
                        priceText.text = item.latestVariant?.priceText ?: ""
                        // The variant text's click publishes the row to clickSubject only when
                        // bindVariantText takes its combo branch, which attaches this lambda.
                        bindVariantText(item, selectedVariantTxt, countItem) {
                            clickSubject.onNext(position to item)
                        }
                    }
                }

                // The stepper listener is attached after the count and product have been set
                // above.
                setupCountAction(item, skuCount, currentStoreName)

                bindFoodType(item, showFoodType)
                // The offer label view is shown, and wired, only when the listing hides food
                // types.
                if (isFoodTypeHidden) {
                    gridItemOfferLabelView.visibility = View.VISIBLE
                    bindOfferLabel(item, position)
                } else {
                    gridItemOfferLabelView.visibility = View.GONE
                }
                bindBestSeller(item.skuTagImageUrl)
                bindCustomization(item, skuCount)

                // Runs after the detail branch, so in combo mode it decides the stepper's
                // visibility. With oldFlowComboAction set, a combo add calls it with the SKU id;
                // without it, the stepper is hidden.
                if (isComboMode && item.isComboFlow() && oldFlowComboAction.isNotNull()) {
                    countItem.visibility = View.VISIBLE
                    countItem.setAddComboActionForOldFlow { product -> oldFlowComboAction!!(product.skuId) }
                } else if (isComboMode && item.isComboFlow()) {
                    countItem.visibility = View.GONE
                }

                // hideStockOut true hides the stock text, and false shows it.
                stockText.visibility = when (item.hideStockOut()) {
                    true -> View.GONE
                    false -> View.VISIBLE
                }

                // The highlight text is shown only when the latest variant has no offer label;
                // otherwise itemOfferView is left as it was. All whitespace is removed from the
                // original price, so "Rs 120" becomes "Rs120".
                if (item.showDefaultVariant()) {
                    if (item.latestVariant?.offerLabel.isNull()) {
                        itemOfferView.showWhenDataIsAvailable(item.latestVariant?.highlightText)
                    }
                    originalPriceText.text = (item.latestVariant?.originalPriceText ?: "").replace("\\s".toRegex(), "")
                } else {
                    if (item.latestVariant?.offerLabel.isNull()) {
                        itemOfferView.showWhenDataIsAvailable(item.highlightText)
                    }
                    originalPriceText.text = (item.originalPriceText ?: "").replace("\\s".toRegex(), "")
                }

                // The bxgy label gets the item's analytics params plus source, landing page,
                // funnel and the selected address's city and area ids as strings.
                ProductViewHelper.bindBxgyLabel(
                    nameText,
                    null,
                    item.latestVariant?.bxgyLabel,
                    getDataProvider(),
                    AnalyticsUtils.buildItemParams(item).addValueNullable(
                        mapOf(
                            "source_page" to source,
                            "landing_page" to landingPage,
                            "funnel_id" to taskSession.funnelId,
                            "city_id" to taskSession.selectedAddress.getCityId().toString(),
                            "area_id" to taskSession.selectedAddress.getAreaId().toString()
                        )
                    )
                )
            }
        }

        /**
         * The tag is visible only for a non-blank URL, and the load request is issued either way.
         */
        private fun bindBestSeller(url: String?) {
            binding.listBestSellerTag.setVisibility(url.isNotNullAndNotBlank())
            ImageLoadRequest.ImageRequestBuilder(binding.listBestSellerTag, url).loadWithState()
        }

        /**
         * A tap on the label acts as a tap on the content layout, so the row reaches clickSubject,
         * and also logs a product click with the latest variant's price and offer data.
         */
        private fun bindOfferLabel(item: ProductItem, position: Int) {

            binding.gridItemOfferLabelView.setOnClickListener {
                binding.contentLayout.callOnClick()
                Analytics.trackProductClick(
                    item.dzid,
                    item.skuId,
                    productName = item.name,
                    category = item.category,
                    productType = item.type,
                    position = position.toString(),
                    subTag = item.subTag,
                    pageTypeName = pageTypeName,
                    source = getSource(),
                    eventMeta = getAnalyticsParams(),
                    landingPage = getLandingPage(),
                    productData = AnalyticsUtils.ProductEventData(
                        item.isComboFlow().toString(),
                        originalPriceText = item.latestVariant?.originalPriceText,
                        priceText = item.latestVariant?.priceText,
                        savingsText = item.latestVariant?.savingsText,
                        offerId = item.latestVariant?.offerId,
                        variantId = item.latestVariant?.variantId,
                        isCustomizable = item.isCustomizationAvailable().toString(),
                        variantImageUrl = item.latestVariant?.variantImageUrl,
                        isOutOfStock = (!item.isSelectedVariantInStock()).toString()
                    )
                )
            }
            // The label image falls back from the latest variant's image to the product image,
            // then to null.
            val variantImageUrl = when {
                item.latestVariant?.variantImageUrl.isNotNullAndNotEmpty() -> item.latestVariant?.variantImageUrl
                item.imageUrl.isNotNullAndNotEmpty() -> item.imageUrl
                else -> null
            }

            // The dimension resources are read in pixels and converted to dp for the offer
            // container; the label and the image use the same two resources.
            val labelPaddingEndDp = ViewUtils.pxToDp(context.resources.getDimensionPixelSize(R.dimen.dp_12))
            val labelPaddingBottomDp = ViewUtils.pxToDp(context.resources.getDimensionPixelSize(R.dimen.dp_16))
            val imagePaddingEndDp = ViewUtils.pxToDp(context.resources.getDimensionPixelSize(R.dimen.dp_12))
            val imagePaddingBottomDp = ViewUtils.pxToDp(context.resources.getDimensionPixelSize(R.dimen.dp_16))
            // The final flag is true only for a detail product whose itemInStock is false.
            binding.gridItemOfferLabelView.updateOfferContainer(
                item.latestVariant?.offerLabel,
                OfferContainerUIModel(
                    variantImageUrl,
                    null,
                    labelPaddingEndDp,
                    labelPaddingBottomDp,
                    imagePaddingEndDp,
                    imagePaddingBottomDp,
                    CustomStyling(
                        SpacingStruct(
                            item.latestVariant?.offerLabel?.labelPadding,
                            item.latestVariant?.offerLabel?.labelPadding,
                            item.latestVariant?.offerLabel?.labelPadding,
                            item.latestVariant?.offerLabel?.labelPadding
                        ),
                        null,
                        null,
                        null,
                        null
                    ),
                    R.drawable.sku_image_placeholder,
                    item.showDetail == true && item.itemInStock == false
                )
            )
        }

        /**
         * With showFoodType set, the badge is made visible, and its icon is set only for a
         * non-empty foodType. Without it, the badge is hidden when food types are hidden for the
         * listing, and otherwise shown only for a non-empty foodType.
         */
        private fun bindFoodType(item: ProductItem, showFoodType: Boolean) {
            val imageView = binding.badgeImage
            if (showFoodType) {
                imageView.visibility = View.VISIBLE
                if (item.foodType.isNullOrEmpty().not()) {
                    imageView.visibility = View.VISIBLE
                    ViewUtils.setFoodTypeIcon(item.foodType!!, imageView)
                }
            } else {
                if (isFoodTypeHidden) {
                    imageView.visibility = View.GONE
                } else {
                    if (item.foodType.isNullOrEmpty().not()) {
                        imageView.visibility = View.VISIBLE
                        ViewUtils.setFoodTypeIcon(item.foodType!!, imageView)
                    } else {
                        imageView.visibility = View.GONE
                    }
                }
            }
        }

        /**
         * The list row shows customization text in descriptionText, which is visible only for
         * customizable products.
         */
        private fun bindCustomization(product: ProductItem, count: Int) {
            val addButton = binding.descriptionText
            addButton.setVisibleOrGone(product.isCustomizationAvailable())
            addButton.bindCustomizationText(product, count)
        }
    }


    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder.
     * PLACE_HOLDER_VIEW_TYPE is used by the store-address row, and SPACER_VIEW_TYPE gets the
     * progress-layout holder.
     */
    companion object {
        private const val SPACER_VIEW_TYPE = 0
        private const val SUB_CATEGORY_HEADER_TYPE = 1
        private const val PRODUCT_VIEW_TYPE = 2
        private const val FSSAI_VIEW_TYPE = 3
        private const val GRID_PRODUCT_VIEW_TYPE = 4
        private const val PLACE_HOLDER_VIEW_TYPE = 5
    }

    private var inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * A PublishSubject delivers only to observers subscribed at the moment of emission; clicks
     * published before anyone subscribes are not replayed.
     */
    private val clickSubject = io.reactivex.subjects.PublishSubject.create<Pair<Int, ProductItem>>()

    private val gridItemClickSubject = io.reactivex.subjects.PublishSubject.create<Pair<Int, ProductItem>>()

    /**
     * Recomputed each time a grid holder is created, from the parent's screen width.
     */
    private var gridItemWidth: Int = 0
    /**
     * SKU id to its cart entries. onBindViewHolder sums the entries' counts for the stepper and
     * uses the list size as the entry count.
     */
    private var cartItemsBySku: Map<String, ArrayList<CartItem>> = HashMap()
    private var isFoodTypeHidden: Boolean = false
    private var showFoodType: Boolean = false
    private var isComboMode: Boolean = false
    private var hideSelectedVariant: Boolean = false
    /**
     * Set by updateItems. Each value pairs a title height in pixels (-1 keeps the default) with a
     * flag that makes a hidden disclaimer INVISIBLE instead of GONE.
     */
    private var skuLayoutMap: Map<String, Pair<Int, Boolean>>? = null
    /**
     * Cleared by hideSubCategoryHeaders; only later updateItems calls read it.
     */
    private var isSubCategoryHeaderVisible = true
    private var eventMetaData: Map<String, Any?>? = null

    /**
     * Built on first access, which happens inside addOrRemoveProduct's IO coroutine, with the
     * adapter's disposable container and the Room database.
     */
    private val globalCartDatabaseWrapper: GlobalCartDatabaseWrapper by fastLazy {
        GlobalCartDatabaseWrapper(context, getCompositeDisposable(), CalteriaRoomDatabase.getDatabase(context))
    }

    /**
     * Each row kind fixes its view type at construction, and getItemViewType returns it unchanged.
     */
    abstract class ListingItem(val viewType: Int)
    inner class SpacerItem : ListingItem(SPACER_VIEW_TYPE)
    inner class SubCategoryHeaderItem(val title: String) :
        ListingItem(SUB_CATEGORY_HEADER_TYPE)

    /**
     * updateItems creates this only with non-null products, which onBindViewHolder relies on with
     * !!.
     */
    inner class ProductItemLocal(val productItem: ProductItem?) :
        ListingItem(PRODUCT_VIEW_TYPE)

    inner class FssaiItem(val fssaiNumber: String) : ListingItem(FSSAI_VIEW_TYPE)

    inner class GridProductItem(val product: ProductItem) : ListingItem(GRID_PRODUCT_VIEW_TYPE)

    inner class StoreAddressItem(val storeAddressWidget: StoreAddressWidget) : ListingItem(
        PLACE_HOLDER_VIEW_TYPE
    )

    /**
     * The flags are stored before any row is built, because binds read them. Rows with layoutType
     * "LIST" (or all rows in combo mode) go straight into items; grid rows are collected into
     * newItems for a diff.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(list: List<ProductItem>?, isFoodTypeHidden: Boolean, isServiceable: Boolean, showFooter: Boolean = false, isComboMode: Boolean = false, showFoodType: Boolean = false, skuLayoutMap: Map<String, Pair<Int, Boolean>>? = null, eventMetaData: Map<String, Any?>? = null) {
        this.eventMetaData = eventMetaData
        this.isComboMode = isComboMode
        this.isFoodTypeHidden = isFoodTypeHidden
        this.showFoodType = showFoodType
        this.skuLayoutMap = skuLayoutMap
        /**
         * && binds tighter than ||: items is cleared when the first product's layoutType is
         * "LIST", or whenever combo mode is on.
         */
        if (list.isNullOrEmpty().not() && list?.get(0)?.layoutType == "LIST" || isComboMode) {
            items.clear()
        }
        val newItems = ArrayList<ListingItem>()
        list?.let {
            var currentSubCategory = ""
            // Headers appear where the subcategory changes. Subcategories A, A, B yield header A,
            // p1, p2, header B, p3, unless headers are hidden or the product sets
            // subcategoryHeaderVisible to false.
            it.forEach { item ->
                if (item.layoutType == "LIST" || isComboMode) {
                    if (isSubCategoryHeaderVisible && (currentSubCategory != item.subCategory) && item.subcategoryHeaderVisible != false) {
                        currentSubCategory = item.subCategory ?: ""
                        items.add(SubCategoryHeaderItem(currentSubCategory))
                    }
                    items.add(ProductItemLocal(item))
                } else {
                    newItems.add(GridProductItem(item))
                }
            }
        }

        /**
         * When grid products exist, items is diffed against the grid rows and then replaced by
         * them, so the changes are dispatched as moves and ranges instead of a full refresh.
         */
        if (newItems.isNotEmpty()) {
            val diffResult = DiffUtil.calculateDiff(ListingDiffCallback(items, newItems))
            items.clear()
            items.addAll(newItems)
            diffResult.dispatchUpdatesTo(this)
            newItems.clear()
        } else {
            // A full refresh is used for list rows, because they were written into items directly.
            notifyDataSetChanged()
        }

        /**
         * Footer rows are added after the diff or refresh has been dispatched, and afterwards
         * notified as inserted.
         */
        val footerStart = items.size
        /**
         * Example: with 10 rows, a serviceable store, addresses and a license, rows 10 and 11 are
         * inserted and notified as the range (10, 2). Without a footer, the range is empty.
         */
        if (showFooter) {
            if (isServiceable) {
                // All address widgets are merged into one row whose merchantInfo is the
                // concatenation of theirs; a widget with null merchantInfo contributes nothing.
                storeAddresses?.let {
                    // removePadding is true exactly when the FSSAI row is appended right after
                    // this one.
                    items.add(StoreAddressItem(StoreAddressWidget(merchantInfo = it.flatMap { widget -> widget.merchantInfo.orEmpty() }, removePadding = fssaiLicenseNo.isNotNullAndNotEmpty())))
                }
                // The FSSAI row is added only for a non-empty license number.
                if (fssaiLicenseNo.isNotEmpty()) {
                    items.add(FssaiItem(fssaiLicenseNo))
                }
            } else {
                // An unserviceable store gets just the spacer row.
                items.add(SpacerItem())
            }
        }
        notifyItemRangeInserted(footerStart, items.size - footerStart)
    }

    /**
     * Ids derive from hash codes. RecyclerView uses them only when stable ids are enabled, and two
     * rows whose keys hash alike share an id; a spacer's id is its view type, 0.
     */
    override fun getItemId(position: Int): Long {
        return when (val item = items[position]) {
            is ProductItemLocal -> item.productItem?.skuId?.hashCode()?.toLong() ?: 0L
            is GridProductItem -> item.product.skuId.hashCode().toLong()
            is SubCategoryHeaderItem -> item.title.hashCode().toLong()
            is FssaiItem -> item.fssaiNumber.hashCode().toLong()
            is SpacerItem -> item.viewType.toLong()
            is StoreAddressItem -> item.storeAddressWidget.merchantInfo?.hashCode()?.toLong() ?: 0L
            else -> (item as ProductItemLocal).productItem?.skuId?.hashCode()?.toLong() ?: 0L
        }
    }

    /**
     * The backing list for every row. Position arguments from RecyclerView index into it directly.
     */
    private val items = ArrayList<ListingItem>()
    /**
     * A SpacerItem needs no binding, so no branch handles it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is SubCategoryHeaderItem -> {
                val titleHolder = holder as TitleViewHolder
                titleHolder.bindTitle(item.title)
            }
            is ProductItemLocal -> {
                // Example: entries with counts 2 and 1 give totalCount 3 and an entry count of 2;
                // a null count adds 0, and a SKU absent from the map binds as 0 and 0.
                val cartItems = cartItemsBySku[item.productItem?.skuId]
                val totalCount = cartItems?.sumOf { cartItem -> cartItem.count ?: 0 } ?: 0
                (holder as ProductViewHolder).bindItem(
                    item.productItem!!,
                    totalCount,
                    cartItems?.size ?: 0,
                    position,
                    clickSubject,
                    taskSession,
                    source,
                    showFoodType,
                    hideSelectedVariant,
                    currentStoreName,
                    pageTypeName,
                    landingPage,
                    itemPosition = position
                )
            }
            is FssaiItem -> {
                val fssaiViewHolder = holder as FssaiViewHolder
                fssaiViewHolder.bindFssaiNumber(item.fssaiNumber)
            }
            is GridProductItem -> {
                // Grid cards are bound with showFoodType true, whatever the adapter field holds.
                val cartItems = cartItemsBySku[item.product.skuId]
                val totalCount = cartItems?.sumOf { it.count ?: 0 } ?: 0
                (holder as GridProductViewHolder).bindGridItem(
                    item.product,
                    totalCount,
                    cartItems?.size ?: 0,
                    source,
                    true,
                    taskSession, clickSubject, gridItemClickSubject, compositeDisposable, currentStoreName, landingPage, position
                )
            }
            is StoreAddressItem -> {
                (holder as StoreAddressViewHolder).renderStoreAddress(item.storeAddressWidget, NoOpWidgetCallback())
            }
        }
    }

    /**
     * Unknown view types fall back to the list-row holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SPACER_VIEW_TYPE -> PlaceholderViewHolder(ProgressBinding.inflate(inflater, parent, false))
            SUB_CATEGORY_HEADER_TYPE -> TitleViewHolder(SingleTextBinding.inflate(inflater, parent, false))
            PRODUCT_VIEW_TYPE -> ProductViewHolder(ItemProductBinding.inflate(inflater, parent, false))
            FSSAI_VIEW_TYPE -> FssaiViewHolder(ImageTextBinding4.inflate(inflater, parent, false))
            GRID_PRODUCT_VIEW_TYPE -> {
                // Half the screen width less 48dp
                gridItemWidth = (CalteriaUtils.getScreenWidth(parent.context) / 2 - CalteriaUtils.dpToPx(48, parent.context)).toInt()
                val binding = CountItemDetailBinding.inflate(inflater, parent, false)
                val holder = GridProductViewHolder(binding)
                // Example: on a 1080 px screen where 48dp is 144 px, the image width is 540 − 144
                // = 396 px.
                binding.image.layoutParams.width = gridItemWidth
                holder
            }
            PLACE_HOLDER_VIEW_TYPE -> StoreAddressViewHolder(inflater.inflate(R.layout.store_address, parent, false))
            else -> ProductViewHolder(ItemProductBinding.inflate(inflater, parent, false))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    /**
     * Shows the localized FSSAI label followed by a space and the license number.
     */
    inner class FssaiViewHolder(private val binding: ImageTextBinding4) : RecyclerView.ViewHolder(binding.root) {
        fun bindFssaiNumber(licenseNo: String) {
            binding.labelText.text = "${CalteriaUtils.getStringRes(R.string.fssai_text)} $licenseNo"
        }
    }

    inner class TitleViewHolder(private val binding: SingleTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindTitle(title: String) {
            binding.titleText.text = title
        }
    }

    inner class PlaceholderViewHolder(binding: ProgressBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Clamps the range to the list. With 20 rows, (-3, 50) scans 0..19; an empty list gives 0..-1,
     * which runs no iterations. Only list and grid product rows are collected, each tagged with
     * its position as a string.
     */
    fun collectItemsInRange(startPosition: Int, endPosition: Int): ArrayList<Any> {
        val productItems = ArrayList<Any>()
        var startIndex = startPosition
        var endIndex = endPosition

        if (startIndex < 0) startIndex = 0
        if (endIndex < 0) endIndex = 0
        if (endIndex >= items.size) endIndex = items.size - 1
        for (i in startIndex..endIndex) {
            if (items[i].viewType == PRODUCT_VIEW_TYPE) {
                (items[i] as ProductItemLocal).productItem?.let {
                    productItems.add(AnalyticsUtils.createItemData(it, i.toString()))
                }
            }
            if (items[i].viewType == GRID_PRODUCT_VIEW_TYPE) {
                (items[i] as GridProductItem).product.let {
                    productItems.add(AnalyticsUtils.createItemData(it, i.toString()))
                }
            }
        }
        return productItems
    }

    fun getTaskSession(): TaskSession {
        return taskSession
    }

    fun getSource(): String {
        return source
    }

    fun getLandingPage(): String {
        return landingPage
    }

    /**
     * hide() exposes the subject as a plain Observable, so callers can subscribe but cannot emit
     * into it.
     */
    fun getClickObservable(): io.reactivex.Observable<Pair<Int, ProductItem>> {
        return clickSubject.hide()
    }

    fun getGridItemClickObservable(): io.reactivex.Observable<Pair<Int, ProductItem>> {
        return gridItemClickSubject.hide()
    }

    fun getCompositeDisposable(): io.reactivex.disposables.CompositeDisposable {
        return compositeDisposable
    }

    fun getDataProvider(): ListingActionHandler? {
        return dataProvider
    }

    fun getErrorListener(): OnErrorListener? {
        return errorListener
    }

    /**
     * Affects only the next updateItems call; headers already in items stay.
     */
    fun hideSubCategoryHeaders() {
        isSubCategoryHeaderVisible = false
    }

    /**
     * Read on the next bind of each list row.
     */
    fun setHideSelectedVariant(hide: Boolean) {
        hideSelectedVariant = hide
    }

    /**
     * The variant title is always shown. A combo in combo mode with addComboAction gets the
     * caller's click listener and an arrow; a single-variant or combo product gets a plain view; a
     * product with variants opens the variant-add flow.
     */
    private fun bindVariantText(product: ProductItem, textView: TextView, countItemView: CountItemView, listener: () -> Unit) {
        textView.text = product.latestVariant?.title ?: ""
        textView.visibility = View.VISIBLE
        if (product.isComboFlow() && isComboMode && addComboAction.isNotNull()) {
            bindComboVariant(textView, listener)
        } else if (product.hasOneVariant() || product.isComboFlow()) {
            resetVariantView(textView)
        } else if (product.hasVariants()) {
            bindVariantSelector(textView, product, countItemView)
        }
    }

    /**
     * Leaves the button INVISIBLE or GONE but still wires its click. Callers pass the entry count
     * as py and the summed count as px, so a total of 2 is sent as 3.
     */
    private fun bindVariantButton(product: ProductItem, py: Int, px: Int, button: TextView) {
        if (product.invisibleVariant) button.visibility = View.INVISIBLE else button.visibility = View.GONE
        button.setBackgroundResource(R.drawable.variant_button_bg)
        button.setOnClickListener {
            listener.onAddOrRemoveProduct(true, product, py, px + 1, false, {}, product.isMaxItemErrorVisible)
        }
    }

    /**
     * Sends a zero-count variant add through the cart-type check. If the dialog is confirmed,
     * clearCartAndAdd opens the variant chooser because isVariantAdd is true.
     */
    private fun addToCart(product: ProductItem, countItemView: CountItemView) {
        addOrRemoveProduct(false, product, 0, 0, false, currentStoreName, countItemView, true) {}
    }

    private fun trackAction(eventName: String) {
        Analytics.trackBottomSheetAction(eventName, source = source, landingPage = landingPage)
    }

    /**
     * The right-hand arrow marks the text as tappable; the click runs the given listener.
     */
    private fun bindComboVariant(textView: TextView, listener: () -> Unit) {
        textView.setOnClickListener { listener() }
        textView.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(
                textView.context,
                R.drawable.ic_customize_arrow,
            ),
            null,
        )
    }

    /**
     * Used by the dialog's Cancel button: the stepper goes back to 0 and "Cancel" is logged.
     */
    private fun clearCount(countItemView: CountItemView) {
        countItemView.setCount(0)
        trackAction("Cancel")
    }

    /**
     * Runs only after the global cart has been cleared. A failure only logs, leaving the stepper
     * at the count the user chose.
     */
    private fun clearCartAndAdd(shouldUseVariantClickListener: Boolean?, product: ProductItem, listener: CartChangeListener, isIncrement: Boolean, count: Int, itemPosition: Int, isCbd: Boolean) {
        CalteriaUtils.clearGlobalCart(
            object : GlobalCartClearCart {
                override fun onSuccess() {
                    trackAction("Clear")
                    // The flag comes from the dialog's clearCart argument, so a variant add
                    // reopens the chooser instead of adding directly.
                    if (shouldUseVariantClickListener!!) {
                        variantClickListener.onVariantClicked(product)
                    } else {
                        listener.onAddOrRemoveProduct(isIncrement, product, count, itemPosition, isCbd, {}, product.isMaxItemErrorVisible)
                    }
                }

                override fun onError() {
                    CrashlyticsLogger.error("Encountered error in clearing cart.")
                }
            }
        )
    }

    /**
     * Builds a clear-cart bottom sheet whose message is formed from storeId, itemName, storeName
     * and globalTag. Both Cancel and the final callback set the stepper back to 0, and only "Clear
     * cart" goes on to clear and add.
     */
    private fun showClearCartDialog(storeId: String, itemName: String, storeName: String, globalTag: String, countItemView: CountItemView, isIncrement: Boolean, product: ProductItem, count: Int, itemPosition: Int, isCbd: Boolean, totalVariantCount: String, flow: String, listener: CartChangeListener, clearCart: Boolean) {
        Analytics.trackClearCartShown(
            totalVariantCount,
            flow,
            "slp",
            taskSession.globalTag,
            source,
            landingPage,
        )
        val errorMessage = GlobalCartBottomSheetError.getMessage(
            storeId,
            itemName,
            storeName,
            globalTag,
        )
        // The same error object is both shown and serialised into analyticsExtras.
        val celebrationErrorData = ServerErrorResponse.ServerError(
            "CLEAR_CART",
            "Clear cart?",
            errorMessage,
            null,
        )
        val analyticsExtras = AnalyticsExtras(
            "CLEAR_CART",
            "",
            errorMessage = errorMessage,
            underlyingError = celebrationErrorData.toString(),
            errorPresentationType = ErrorPresentationType.BOTTOM_SHEET.toString(),
            source = source,
            landingPage = landingPage,
        )
        ErrorHandler.showBottomSheetError(
            context,
            celebrationErrorData,
            ActionButton("Clear cart") {
                clearCartAndAdd(clearCart, product, listener, isIncrement, count, itemPosition, isCbd)
            },
            ActionButton("Cancel") {
                clearCount(countItemView)
            },
            R.drawable.ic_garrett,
            true,
            analyticsExtras,
            { countItemView.setCount(0) },
        )
    }

    /**
     * A null or empty map replaces the stored counts with an empty map and refreshes every row, so
     * all steppers rebind at zero.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateCartQuantities(cartItems: Map<String, ArrayList<CartItem>>?) {
        cartItemsBySku = cartItems ?: hashMapOf()
        if (cartItems.isNullOrEmpty()) {
            notifyDataSetChanged()
            return
        }
        // Each SKU in the map updates and notifies every row showing that SKU, in list and grid
        // form alike.
        cartItems.forEach { (skuId, cartList) ->
            items.withIndex().filter {
                val value = it.value
                when (value) {
                    is ProductItemLocal -> value.productItem?.skuId == skuId
                    is GridProductItem -> value.product.skuId == skuId
                    else -> false
                }
            }.forEach {
                when (val item = it.value) {
                    is ProductItemLocal -> {
                        item.productItem?.updateVariantBottomSheetData(cartList)
                        // Each list in the map must hold at least one entry, because its first
                        // entry supplies the latest variant and the variant types.
                        item.productItem?.latestVariant = cartList[0].product?.latestVariant
                        item.productItem?.customizationData?.variantTypes = cartList[0].product?.customizationData?.variantTypes
                        // Maps the variant id of each entry's first selected variant to that
                        // entry's count. Entries must carry a variant id and a count, which are
                        // read with !!, and a later entry for the same variant overwrites an
                        // earlier one.
                        val variantMaxCountMap = mutableMapOf<String, Int>()
                        if ((items[it.index] as ProductItemLocal).productItem?.hasVariants() == true) {
                            for (cartItem in cartList) {
                                if (cartItem.product?.customizationData?.variantTypes?.get(0)?.selectedVariants?.get(0) != null) {
                                    variantMaxCountMap[cartItem.product?.customizationData?.variantTypes?.get(0)?.selectedVariants?.get(0)!!.variantId!!] = cartItem.count!!
                                }
                            }
                            // Each variant is flagged once its cart count reaches its limit; the error shows only when all are
                            var allAddOnsLimitReached = true
                            (items[it.index] as ProductItemLocal).productItem?.customizationData?.variantTypes?.get(0)?.variants?.forEach { on ->
                                on.maxAddLimitReached = (
                                    variantMaxCountMap.containsKey(on.variantId) &&
                                        (variantMaxCountMap[on.variantId] ?: 0) >= (on.limit?.value ?: Int.MAX_VALUE)
                                )
                                // Example: v1 at count 3 with limit 3 and v2 at count 1 with limit
                                // 5 leave the error hidden. A null limit is never reached, and an
                                // empty or null variant list keeps the error visible.
                                if (on.maxAddLimitReached == false) {
                                    allAddOnsLimitReached = false
                                }
                            }
                            (items[it.index] as ProductItemLocal).productItem?.isMaxItemErrorVisible = allAddOnsLimitReached
                        }
                    }
                    is GridProductItem -> {
                        // Grid cards take only the latest variant and the variant types; no limit
                        // flags are computed for them.
                        item.product.latestVariant = cartList[0].product?.latestVariant
                        (items[it.index] as GridProductItem).product.customizationData?.variantTypes = cartList[0].product?.customizationData?.variantTypes
                    }
                }
                // Notified once per matching row, after that row's data has been changed in place.
                notifyItemChanged(it.index)
            }
        }
    }

    /**
     * Only the keys are used; the layout metadata is ignored here. A null map does nothing.
     */
    fun notifyItemsForSkus(skuIdsWithLayoutMetadata: Map<String, Pair<Int, Boolean>>?) {
        skuIdsWithLayoutMetadata?.forEach { (skuId, _) ->
            items.withIndex()
                .filter { (_, value) ->
                    when (value) {
                        is ProductItemLocal -> value.productItem?.skuId == skuId
                        is GridProductItem -> value.product.skuId == skuId
                        else -> false
                    }
                }
                .forEach { (index, _) ->
                    notifyItemChanged(index)
                }
        }
    }

    /**
     * Matches list rows only; grid cards with the same SKU are not notified.
     */
    fun notifyProductChanged(productItem: ProductItem) {
        items.withIndex()
            .filter { (_, value) ->
                when (value) {
                    is ProductItemLocal -> value.productItem?.skuId == productItem.skuId
                    else -> false
                }
            }
            .forEach { (index, _) ->
                notifyItemChanged(index)
            }
    }

    /**
     * Launches on a fresh IO-dispatcher scope for each call and asks the wrapper for the cart
     * type; the listener's callbacks decide the outcome. On a mismatch, the dialog receives the
     * current type as storeId and as variant count, the new type as global tag and as flow,
     * storeId as store name, and isVariantAdd as the clear-cart flag.
     */
    private fun addOrRemoveProduct(isIncrement: Boolean, product: ProductItem, count: Int, itemPosition: Int, isCbd: Boolean, storeId: String, countItemView: CountItemView, isVariantAdd: Boolean, dismissListener: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            globalCartDatabaseWrapper.getCurrentGlobalCartType(
                object : GlobalCartTypeListener {
                    override fun onSameCartType() {
                        listener.onAddOrRemoveProduct(isIncrement, product, count, itemPosition, isCbd, dismissListener, product.isMaxItemErrorVisible)
                    }

                    override fun onDifferentCartType(currentCartType: String, newCartType: String) {
                        showClearCartDialog(currentCartType, product.title ?: "", storeId, newCartType, countItemView, isIncrement, product, count, itemPosition, isCbd, currentCartType, newCartType, listener, isVariantAdd)
                    }
                }
            )
        }
    }

    /**
     * Builds the session's order tag, subtag, funnel id and global tag into a map through putKeys.
     */
    private fun getAnalyticsParams(): Map<String, Any?> {
        return listOf<Pair<String, String?>>(
            "order_tag" to taskSession.tag,
            "order_subtag" to taskSession.subTag,
            "funnel_id" to taskSession.funnelId,
            "global_tag" to taskSession.globalTag,
        )
            .putKeys()
    }

    /**
     * The disclaimer shows only when the product asks for it and has extra meta information; its
     * text and colour come from that meta, and the text is set only when the title is non-empty.
     * Otherwise hide true keeps its space as INVISIBLE, and anything else makes it GONE.
     */
    private fun bindDisclaimer(item: ProductItem, txtDiscalimer: TextView, hide: Boolean?) {
        if (item.showDisclaimerText() && item.extraMetaSkuInformation != null) {
            txtDiscalimer.setVisibleOrGone(true)
            val disclaimerText = item.extraMetaSkuInformation?.title
            val disclaimerColor = item.extraMetaSkuInformation?.textColor.parseColorSafe()
            if (disclaimerText.isNotNullAndNotEmpty()) {
                txtDiscalimer.text = disclaimerText.asSpan(disclaimerColor)
            }
        } else {
            txtDiscalimer.visibility = if (hide == true) {
                View.INVISIBLE
            } else {
                View.GONE
            }
        }
    }

    fun getDisabledListener(): DisabledAddListener? {
        return disabledListener
    }

    fun getListener(): CartChangeListener {
        return listener
    }

    /**
     * null means no cap on distinct SKUs, and the steppers' virtual max count stays off.
     */
    fun getVirtualMaxCount(): Int? {
        return virtualMaxCount
    }

    /**
     * Counts the stepper listeners have sent, by SKU. A count of zero drops the SKU, so the key
     * count is the number of selected variants that virtualMaxCount caps.
     */
    private val selectedVariants = HashMap<String, Int>()

    /**
     * Returns the selectedVariants object itself, typed as a read-only Map.
     */
    private fun variantMap(): Map<String, Any?> = selectedVariants

    /**
     * The listing belongs to one store, so its dzid is that of any of its products.
     */
    private fun storeDzId(): String? = items.firstNotNullOfOrNull {
        // firstNotNullOfOrNull skips headers, footers and null dzids, so the result is the first
        // non-null product dzid, or null when there is none.
        when (it) {
            is ProductItemLocal -> it.productItem?.dzid
            is GridProductItem -> it.product.dzid
            else -> null
        }
    }

    /**
     * Records the SKU's new count and sends the change through the cart-type check.
     */
    private fun emitCountChange(isAdd: Boolean, item: ProductItem, position: Int, count: Int, isFirstUnit: Boolean, sku: String, countItemView: CountItemView, isVariantAdd: Boolean, dismissListener: () -> Unit) {
        // Example: count 2 for "S1" stores {S1: 2}; a later count of 0 (or below) removes S1.
        if (count > 0) selectedVariants[sku] = count else selectedVariants.remove(sku)
        addOrRemoveProduct(isAdd, item, count, position, false, currentStoreName, countItemView, isVariantAdd, dismissListener)
    }

    /**
     * A change between the same cart kind and store goes straight to the listener (or the variant
     * chooser); any other one asks first whether to clear the held cart.
     */
    private fun emitCartChange(currentCartType: String, newCartType: String, title: String?, section: String?, countItemView: CountItemView, isAdd: Boolean, item: ProductItem, quantity: Int, position: Int, isTracker: Boolean, storeId: String, dzid: String?, listener: CartChangeListener, isVariant: Boolean) {
        // Example: types "BUY" and "BUY" with storeId equal to dzid skip the dialog. Different
        // types, or a different store id, show it.
        if (currentCartType == newCartType && storeId == dzid) {
            if (isVariant) {
                variantClickListener.onVariantClicked(item)
            } else {
                listener.onAddOrRemoveProduct(isAdd, item, quantity, position, isTracker, {}, item.isMaxItemErrorVisible)
            }
        } else {
            // The item name falls back from title to the product title to ""; the store name falls
            // back from section to currentStoreName.
            showClearCartDialog(storeId, title ?: item.title ?: "", section ?: currentStoreName, newCartType, countItemView, isAdd, item, quantity, position, isTracker, currentCartType, newCartType, listener, isVariant)
        }
    }

    /**
     * Puts the product's first variant type back on its variant at index and redraws the row.
     */
    private fun RecyclerView.ViewHolder.resetVariant(item: ProductItem, index: Int) {
        // An index outside the variants list, or a missing variant type, leaves the selection
        // unchanged; the row is still redrawn if it is bound.
        item.customizationData?.variantTypes?.getOrNull(0)?.let { variantType ->
            variantType.variants?.getOrNull(index)?.let { variantType.selectedVariants = listOf(it) }
        }
        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(bindingAdapterPosition)
        }
    }

    /**
     * Adds the arrow; a tap logs the variant click with the session params and starts the
     * variant-add flow through the private addToCart.
     */
    private fun bindVariantSelector(subtitleTextView: TextView, item: ProductItem, countItemView: CountItemView) {
        subtitleTextView.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(
                subtitleTextView.context,
                R.drawable.ic_customize_arrow,
            ),
            null,
        )
        subtitleTextView.setOnClickListener {
            Analytics.trackVariantClick(
                item.dzid,
                item.dzid,
                productName = item.title,
                subTitle = item.subTitle,
                unitPriceText = item.unitPriceText,
                category = item.category,
                subCategory = item.subCategory,
                variantItemType = item.getVariantItemType(),
                source = source,
                eventMeta = getAnalyticsParams(),
                landingPage = landingPage
            )
            addToCart(item, countItemView)
        }
    }

    /**
     * Clears the click listener, icons and padding a reused view may still carry from a selector
     * or combo binding.
     */
    private fun resetVariantView(textView: TextView) {
        textView.setOnClickListener(null)
        textView.setBackgroundResource(R.drawable.variant_button_bg)
        textView.setCompoundDrawables(null, null, null, null)
        textView.setPadding(0, 0, 0, 0)
    }

    /**
     * Called by the stepper listeners when an add is refused because virtualMaxCount distinct SKUs
     * are already selected.
     */
    interface DisabledAddListener {
        fun tryingToAddWhenDisabled()
    }
}
