/*
 * Mobius update function for the product details page, mapping each event to a new model and a set
 * of effects. Success and failure events write the response or error into the model. Retry events,
 * and the first cart update on an idle page, emit a FetchProductDetailsEffect whose request embeds
 * the current cart items. Cart store events go to a shared CartUpdate reducer. For
 * CartItemsUpdatedEvent, that result is chained with `then`, so the fetch can be appended and the
 * cart effects are kept.
 */
package `in`.calteria.productdetails.logic

import app.config2.ConfigPreferences2
import cart.CartItemsUpdatedEvent
import cart.CartUpdate
import cart.StoreEvents
import com.spotify.mobius.Next
import com.spotify.mobius.Update
import `in`.calteria.app.featureFlag.FeatureFlagProvider
import `in`.calteria.extensions.isNotNull
import `in`.calteria.homepage.VariantSelectorBottomSheetHelper
import `in`.calteria.productdetails.effecthandler.FetchProductDetailsEffect
import `in`.calteria.productdetails.effecthandler.ProductDetailsEffect
import `in`.calteria.productdetails.effecthandler.RefreshCarouselImagesInWidgetEffect
import `in`.calteria.productdetails.model.api.CartDetails
import `in`.calteria.productdetails.model.api.ProductDetailsRequest
import `in`.calteria.productdetails.viewmodel.ProductDetailsModel
import `in`.calteria.store.revampSnackbar.presentation.PresentationRevampSnackbarLogic
import `in`.calteria.store.viewModel.InitializeSnackbarEffect
import `in`.calteria.store.viewModel.InitializeUDFEffect
import `in`.calteria.dunzocashpage.referral.AsyncOp

class ProductDetailsLogic(configPreferences: ConfigPreferences2) :
    Update<ProductDetailsModel, ProductDetailsEvent, ProductDetailsEffect> {

    /**
     * Reducer for all StoreEvents; its Next results are cast to this page's model and effect
     * types.
     */
    private val cartLogic = CartUpdate(VariantSelectorBottomSheetHelper(configPreferences))

    private fun getProductDetailsRequest(model: ProductDetailsModel): ProductDetailsRequest {
        // A missing sku or variant id becomes an empty string, and a null cart list gives an empty
        // list. For example, two items where one has no product yield two entries, one with an
        // empty variant id.
        val clientCartItems = model.currentCartItems?.map {
            CartDetails(it.skuId ?: "", it.product?.latestVariant?.variantId ?: "")
        } ?: emptyList()
        return model.getProductDetailsRequest(clientCartItems)
    }

    override fun update(
        model: ProductDetailsModel,
        event: ProductDetailsEvent
    ): Next<ProductDetailsModel, ProductDetailsEffect> {
        val updatedModel: Next<ProductDetailsModel, ProductDetailsEffect>
        when (event) {
            is ProductDetailsSuccessEvent -> {
                val effects = mutableSetOf<ProductDetailsEffect>()
                // The snackbar path takes priority whenever the flag is on and snackbar info
                // exists. The UDF offer is only checked otherwise, so at most one of these two
                // effects is added.
                if (FeatureFlagProvider.getBooleanFlag("revamp_snackbar_enabled") &&
                    event.productDetailsResponse.revampSnackBarInfo.isNotNull()
                ) {
                    val info = PresentationRevampSnackbarLogic.processResponse(
                        event.productDetailsResponse.revampSnackBarInfo!!,
                        dzid = event.productDetailsResponse.storeInfo.dzid
                    )
                    effects.add(InitializeSnackbarEffect(info))
                } else {
                    if (event.productDetailsResponse.udfOfferInfo.isNotNull()) {
                        effects.add(InitializeUDFEffect(event.productDetailsResponse.udfOfferInfo!!))
                    }
                }

                // The effects set may be empty, in which case only the model changes.
                updatedModel = Next.next(
                    model.updateData(event.productDetailsResponse),
                    effects
                )
            }

            is ProductDetailsFailureEvent -> {
                updatedModel = Next.next(
                    model.updateProductDetailsError(event.throwable)
                )
            }

            is RetryProductDetailsApiEvent -> {
                val updatedModelForRetry = model.fetchProductDetails()
                // The request is built from the incoming model rather than updatedModelForRetry,
                // unlike the cart-update branch.
                updatedModel = Next.next(
                    updatedModelForRetry,
                    setOf(FetchProductDetailsEffect(getProductDetailsRequest(model)))
                )
            }

            is ChangeImagesInCarouselEvent -> {
                val updatedModelForVariantSelection =
                    model.updateDefaultSelectedVariant(event.variantId)
                // The model records the chosen variant, and the effect asks the widget to reload
                // images for that same id.
                updatedModel = Next.next(
                    updatedModelForVariantSelection,
                    setOf(RefreshCarouselImagesInWidgetEffect(event.variantId))
                )
            }

            is ProductDetailScrollEvent -> {
                model.updateWidgetPosition(event.widgetPosition)
                // The incoming model instance is passed on as the next model.
                updatedModel = Next.next(model)
            }

            is CartItemsUpdatedEvent -> {
                // The cart reducer runs first. `then` hands its model, or null if it produced
                // none, to the lambda and merges both steps' effects.
                updatedModel = (cartLogic.reduce(model, event) as Next<ProductDetailsModel, ProductDetailsEffect>).then {
                    // Falls back to the incoming model when the cart reducer produced no model.
                    val FinalModel = it ?: model
                    when {
                        // The page state is read from the original model but the response from
                        // FinalModel. On opening, with IDLE state and no response, the first cart
                        // update triggers the fetch, built from the updated cart items.
                        model.pageApiState == AsyncOp.IDLE && FinalModel.response == null -> {
                            val updatedModelForPageState = FinalModel.fetchProductDetails()
                            Next.next(
                                updatedModelForPageState,
                                setOf(
                                    FetchProductDetailsEffect(
                                        getProductDetailsRequest(
                                            updatedModelForPageState
                                        )
                                    )
                                )
                            )
                        }

                        // The reducer's model is kept, and its cart effects are still merged by
                        // `then`.
                        it != null -> {
                            Next.next(it)
                        }

                        else -> {
                            // With no model from either step, `then` still dispatches any cart
                            // effects, and returns noChange only if there are none.
                            Next.noChange()
                        }
                    }
                }
            }

            else -> {
                // Other StoreEvents go straight to the cart reducer; any remaining event leaves
                // the model unchanged.
                updatedModel = when (event) {
                    is StoreEvents -> cartLogic.reduce(model, event) as Next<ProductDetailsModel, ProductDetailsEffect>
                    else -> Next.noChange()
                }
            }
        }

        return updatedModel
    }
}
