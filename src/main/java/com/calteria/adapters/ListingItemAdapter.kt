package com.calteria.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemProductBinding
import com.calteria.pojo.sku.ProductItem
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsUtils
import com.calteria.views.CountItemView
import com.calteria.views.OnCountChangeListener
import io.reactivex.subjects.PublishSubject
import `in`.calteria.globalCart.CartType

class ListingItemAdapter {

    private fun addToCart(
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
        // A matching store sends the change straight to the listener. Otherwise it goes through
        // emitCartChange, which requires dzid to be non-null here or the !! throws.
        if (item.dzid == dzid) {
            if (isVariant) {
                variantClickListener.onVariantClicked(item)
            } else {
                listener.onAddOrRemoveProduct(isAdd, item, quantity, product, isTracker, func, item.isMaxItemErrorVisible())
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

    private fun pndCart(
            view: CountItemView,
            item: ProductItem,
            isAdd: Boolean,
            quantity: Int,
            product: Int,
            isTracker: Boolean,
            isVariant: Boolean){
        // Uses BUY as the source cart and PND as the target. PND is also passed as the store id,
        // so no real dzid is needed.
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

    private fun buyCart(
            view: CountItemView,
            item: ProductItem,
            isAdd: Boolean,
            quantity: Int,
            product: Int,
            isTracker: Boolean,
            isVariant: Boolean){
        // Despite the name, this targets the OTHERS cart, with OTHERS also standing in as the
        // store id.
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
    private fun slpTracking(
            item: ProductItem,
            isVariant: Boolean,
            isAdd: Boolean,
            quantity: Int,
            product: Int,
            isTracker: Boolean,
            func: () -> Unit){
        // The click is logged with the "slp" tag before any cart change, so it is recorded even
        // when the variant picker opens instead.
        Analytics.logProductClicked(null, item.dzid, "slp", taskSession.globalTag, source, landingPage)

        // Variant items open the variant chooser and leave the count unchanged.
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
                item.isMaxItemErrorVisible()
            )
        }
    }
    class GridProductViewHolder private constructor(
            val binding: ItemProductBinding) :

            RecyclerView.ViewHolder(binding.root) {

        class CountChangeListener(
            private val adapter: ListingItemAdapter,
            private val holder: GridProductViewHolder,
            private val item: ProductItem,
            private val position: Int,
            private val sku: String
        ) : OnCountChangeListener {

            override fun onAdd(count: Int) {
                // Refuse the add once the allowed number of selected variants is reached
                if (adapter.virtualMaxCount != null && adapter.selectedVariants.keys.size >= adapter.virtualMaxCount!!) {
                    // Puts the counter back to zero so the view never shows a quantity that was
                    // not sent to the adapter.
                    holder.binding.countView.setCount(0)
                    adapter.disabledListener?.tryingToAddWhenDisabled()
                } else {
                  // The fifth argument is true only when this add brings the count to exactly 1,
                  // which is the first unit of the item.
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

            override fun onRemove(count: Int) {
                // For position 1, removing the last unit resets the variant to index 0 before the
                // removal is emitted.
                if (position == 1 && count == 0) {
                    holder.resetVariant(item, 0)
                }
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
                // Logged after the removal is emitted. positionOrder reads bindingAdapterPosition
                // at this moment, so it can differ from the position captured when the listener
                // was built.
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
                        isComboVariant = item.isComboFlow.toString(),
                        originalPrice = item.latestVariant?.originalPriceText,
                        discountedPrice = item.latestVariant?.priceText,
                        discountText = item.latestVariant?.savingsText,
                        isChangesSkipped = item.isCustomizationAvailable.toString(),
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

        object NoOpCallback: () -> Unit {
            override fun invoke() {
            }
        }

        companion object {
            fun SelectionEmitter2(
                subject: PublishSubject<Pair<Int, ProductItem>>,
                holder: GridProductViewHolder,
                item: ProductItem
            ): (Unit) -> Unit {
                // The position is read when the lambda runs, not when it is created, so it follows
                // later moves. It is RecyclerView.NO_POSITION if the holder is no longer bound.
                return {
                    subject.onNext(Pair(holder.adapterPosition, item))
                }
            }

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
             * The constructor is private, so holders can only be created through this factory.
             */
            fun from(binding: ItemProductBinding) =
                    GridProductViewHolder(binding)
        }
    }

    /**
     * A stateless singleton passed wherever a callback is required but nothing should happen.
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

    class ProductViewHolder(
            private val binding: ItemProductBinding) :
            RecyclerView.ViewHolder(binding.root) {
        class VariantCountListener(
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

        class VariantSelectionEmitter(
            private val subject: PublishSubject<Pair<Int, ProductItem>>,
            private val position: Int,
            private val item: ProductItem
        ) : () -> Unit {
            override fun invoke() {
                // The position is fixed when this emitter is built, so it can be stale if items
                // shift before it runs.
                subject.onNext(Pair(position, item))
            }
        }
    }

}
