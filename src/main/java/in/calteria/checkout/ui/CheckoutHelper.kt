package `in`.calteria.checkout.ui

import android.content.Context
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.checkout.pojo.mobius.CheckoutData
import `in`.calteria.revampedageverification.activities.AgeVerificationActivity
import `in`.calteria.revampedageverification.finalverification.ui.AgeVerifySource
import `in`.calteria.task.TaskSession
import `in`.calteria.globalCart.skuCart.CartContext

/**
 * Starts the checkout screen for a store's cart (buy flow) or for a single sample (sampling flow).
 * Both build the [CheckoutData] the screen reads; a cart that needs an age check goes through the
 * age verification screen first, which opens checkout when the check passes.
 */
object CheckoutHelper {

    /**
     * The store's cart items are loaded by the screen itself from the cart database. isPartial lets
     * the screen skip the default address selection.
     */
    @Suppress("UNUSED_PARAMETER")
    fun startBuyFlow(
        context: Context,
        storeId: String,
        storeName: String?,
        businessId: String?,
        pageId: String?,
        isPartial: Boolean,
        isFTUDiscountSelected: List<DiscountOptions>?,
        metaStringHash: Map<String, String>?,
        secondarySubTag: String?,
        analyticsEventName: String,
        taskSession: TaskSession,
        isGroupOrderFlow: Boolean,
        shouldVerifyAge: Boolean,
        cartContext: CartContext?,
    ) {
        val data = CheckoutData(
            dzid = storeId,
            title = storeName,
            offerId = businessId,
            taskSession = taskSession,
            isSampling = false,
            imageUrl = null,
            source = pageId ?: "",
            bypassAddressSelection = isPartial,
            discountOptions = isFTUDiscountSelected,
            metaStringHash = metaStringHash,
            secondarySubtag = secondarySubTag,
            intent = analyticsEventName,
            promotionId = null,
            fromGlobalCart = false,
        )
        start(context, data, shouldVerifyAge, cartContext, pageId)
    }

    /**
     * A sample is checked out on its own: the screen calls the checkout API straight away with the
     * sample (skuProductId) instead of loading a saved cart.
     */
    @Suppress("UNUSED_PARAMETER")
    fun startSamplingFlow(
        context: Context,
        merchantId: String,
        productId: String,
        pageId: String?,
        imageUrl: String?,
        businessId: String?,
        isPartial: Boolean,
        isGroupOrderFlow: Boolean,
        isDiscountEnabled: List<DiscountOptions>?,
        metaStringHash: Map<String, String>?,
        secondarySubTag: String?,
        analyticsEventName: String,
        taskSession: TaskSession,
        isSamplingFlow: Boolean,
        skuProductId: String?,
    ) {
        val data = CheckoutData(
            dzid = merchantId,
            title = null,
            offerId = businessId,
            taskSession = taskSession,
            isSampling = true,
            imageUrl = imageUrl,
            source = pageId ?: "",
            bypassAddressSelection = isPartial,
            discountOptions = isDiscountEnabled,
            metaStringHash = metaStringHash,
            secondarySubtag = secondarySubTag,
            intent = analyticsEventName,
            promotionId = skuProductId,
            fromGlobalCart = false,
        )
        start(context, data, false, null, pageId)
    }

    private fun start(
        context: Context,
        data: CheckoutData,
        shouldVerifyAge: Boolean,
        cartContext: CartContext?,
        pageId: String?,
    ) {
        if (shouldVerifyAge) {
            AgeVerificationActivity.startActivity(
                context = context,
                checkoutScreenData = data,
                cartContext = cartContext,
                minVerifyAge = null,
                ageVerificationSource = AgeVerifySource.CHECKOUT,
                sourcePage = pageId,
                subTag = data.taskSession.subTag,
            )
        } else {
            CheckoutActivity.startActivity(
                context,
                data,
                fromHomePage = false,
                cartContext,
                pageId,
                null,
                pageId,
            )
        }
    }
}
