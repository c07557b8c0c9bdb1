package com.calteria.store.sku

import com.calteria.pojo.sku.ProductItem
import logging.CrashlyticsLogger
import `in`.calteria.extensions.hasItems
import `in`.calteria.store.udf.RevampedUDFPopUpLayoutManager
import logging.AppLogger
import kotlin.collections.getOrNull

class AddonsFragment {
    object EmptyAction : () -> Unit {
        override fun invoke() {
        }
    }

    object LayoutManagerFactory : () -> RevampedUDFPopUpLayoutManager {
        override fun invoke(): RevampedUDFPopUpLayoutManager {
            return RevampedUDFPopUpLayoutManager()
        }
    }

    /**
     * Passes a nullable throwable on; IgnoreError takes the same type but discards it.
     */
    object ErrorLogger : (Throwable?) -> Unit {
        override fun invoke(p1: Throwable?) {
            CrashlyticsLogger.recordError(p1)
        }
    }

    object IgnoreError : (Throwable?) -> Unit {
        override fun invoke(p1: Throwable?) {
        }
    }

    object LogErrorAction : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            AppLogger.e(p1)
        }
    }

    // Copies the cart item's variant onto the product item before it is handed to the fragment.
    class LatestVariantUpdater(private val shouldAdd: Boolean, private val fragment: AddonsFragment) : (ProductItem) -> Unit {
        private fun addLatestVariant(item: ProductItem) {
            // With shouldAdd false the item is dropped without any log entry.
            if (shouldAdd) {
                // Both checks must pass. A missing cart item, or one with no variants, is only
                // logged and the item is not passed on.
                if (fragment.cartItem != null && fragment.cartItem?.variants.hasItems()) {
                    item.latestVariant = fragment.cartItem?.variants?.getOrNull(0)
                    // Runs after latestVariant is set so the fragment sees the new variant.
                    fragment.onProductItemSelected(item)
                } else {
                    AppLogger.e("Did not add latest variant to cart item : ${fragment.cartItem}")
                }
            }
        }

        override fun invoke(p1: ProductItem) = addLatestVariant(p1)
    }

    object IgnoreErrorCallback : (Throwable?) -> Unit {
        override fun invoke(p1: Throwable?) {
        }
    }

    object NoOpBooleanCallback : (Boolean?) -> Unit {
        override fun invoke(p1: Boolean?) {
        }
    }
}
