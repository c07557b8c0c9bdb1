/*
 * Reduces product list screen events into a new model and effects under Mobius's Update contract.
 * Cart and combo events go to CartUpdate and ComboLogic, both built from the same preferences. API
 * events move the model through request, success, failure and duplicate-page states. A new page's
 * widgets are prepared before being stored, and the first page may also yield a snackbar or UDF
 * offer effect plus bxgy data.
 */
package `in`.calteria.productlist.mobius

import cart.CartUpdate
import cart.StoreEvents
import combo.ComboEvent
import combo.ComboLogic
import com.calteria.preferences.ConfigPreferences
import com.spotify.mobius.Next
import com.spotify.mobius.Update
import `in`.calteria.app.featureFlag.FeatureFlagProvider
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNull
import `in`.calteria.home.http.ListSkuWidget
import `in`.calteria.home.http.TitleContainerWidget
import `in`.calteria.homepage.VariantSelectorBottomSheetHelper
import `in`.calteria.store.revampSnackbar.presentation.PresentationRevampSnackbarLogic
import `in`.calteria.store.viewModel.AnalyticsEvent
import `in`.calteria.store.viewModel.InitializeSnackbarEffect
import `in`.calteria.store.viewModel.InitializeUDFEffect
import timber.log.Timber

class ProductListLogic constructor(val configPreferences: ConfigPreferences) :
    Update<ProductListModel, ProductListEvent, ProductListEffect> {
    /**
     * Built once per logic instance; the bottom-sheet helper gets the same preferences passed into
     * this class.
     */
    private val cartLogic = CartUpdate(VariantSelectorBottomSheetHelper(configPreferences))
    private val comboLogic = ComboLogic(configPreferences)
    override fun update(model: ProductListModel, event: ProductListEvent): Next<ProductListModel, ProductListEffect> {
        return when (event) {
            is StoreEvents -> {
                cartLogic.reduce(model, event) as Next<ProductListModel, ProductListEffect>
            }

            is ProductListApiSuccessEvent -> {
                // A page identifier equal to the stored one counts as a repeat: "2" after "2" goes
                // to handleDuplicatePage, while "2" after "1" is processed.
                if (isDifferentPageNumber(event.data.pageIdentifier, model.lastPageIdentifier)) {
                    // A mutable copy lets the title be inserted; a null widget list stays null and
                    // skips both steps below.
                    val widgets = event.data.widgets?.toMutableList()
                    // The first page starts with a title built from the header's subtitle
                    if (widgets.isNotNullAndNotEmpty() && model.isFirstPage) {
                        widgets?.add(
                            0,
                            TitleContainerWidget(
                                event.data.header?.subTitle,
                                true,
                                "TITLE_CONTAINER_WIDGET",
                                null,
                                false,
                                null
                            )
                        )
                    }
                    // Each LIST_SKU_ITEM widget that is a ListSkuWidget gets its default variant
                    // and the model's dzId before reaching the model; other widgets pass through
                    // untouched.
                    widgets?.forEach {
                        if (it.viewTypeForBaseAdapter == "LIST_SKU_ITEM") {
                            (it as? ListSkuWidget)?.apply {
                                productItem.assignDefaultVariant()
                                productItem.dzid = model.dzId()
                            }
                        }
                    }
                    val response = event.data.copy(widgets = widgets, bxgyOfferInfo = event.data.bxgyOfferInfo)
                    var nextModel = model.apiSuccess(response)
                    val effects = mutableSetOf<ProductListEffect>()
                    // Read from the model returned by apiSuccess, so this follows the identifier
                    // apiSuccess recorded; only page "1" yields snackbar, UDF or bxgy data.
                    if (nextModel.lastPageIdentifier == FIRST_PAGE) {
                        // The revamp snackbar wins when its flag is on and info exists; UDF is
                        // considered only otherwise, so at most one of the two effects is added.
                        if (FeatureFlagProvider.getBooleanFlag("revamp_snackbar_enabled") && response.revampSnackBarInfo.isNotNull()) {
                            val presenterInfo =
                                PresentationRevampSnackbarLogic.processResponse(
                                    response.revampSnackBarInfo!!,
                                    event.data.storeInfo?.dzid
                                )
                            nextModel = nextModel.updateRevampSnackbarData(nextModel.lastPageIdentifier)
                            effects.add(InitializeSnackbarEffect(presenterInfo))
                        } else if (response.udfOfferInfo.isNotNull()) {
                            val udfPresenterInfo = response.udfOfferInfo
                            effects.add(InitializeUDFEffect(udfPresenterInfo!!))
                        }
                        if (response.bxgyOfferInfo != null) {
                            nextModel = nextModel.setBxgyOfferData(response)
                        }
                    }
                    // effects is empty on any page other than the first.
                    Next.next(nextModel, effects)
                } else {
                    Next.next(model.handleDuplicatePage())
                }
            }

            is ProductListApiFailureEvent -> {
                Next.next(model.apiFailure(event.error))
            }

            is ProductListApiEvent -> {
                // Starts a page load with false passed to getProductListPage and asks the effect
                // handler to call the API with this request.
                Next.next(model.getProductListPage(false), setOf<ProductListEffect>(ProductListApiEffect(event.request)))
            }

            is RetryProductListApiEvent -> {
                // Same as a first request, but passes true to getProductListPage.
                Next.next(model.getProductListPage(true), setOf<ProductListEffect>(ProductListApiEffect(event.request)))
            }

            is ComboEvent -> {
                comboLogic.reduce(model, event) as Next<ProductListModel, ProductListEffect>
            }

            is AnalyticsEvent -> {
                Next.dispatch(
                    setOf<ProductListEffect>(
                        AnalyticsEffect(
                            model.screenData,
                            event.eventName,
                            event.eventData,
                            event.sourcePage,
                            event.landingPage
                        )
                    )
                )
            }

            is SetNetworkStateEvent -> {
                Next.next(model.setNetworkState(event.state))
            }

            else -> {
                // Unhandled event types are logged and leave model and effects unchanged.
                Timber.e("Some unexpected event is being used, please remove it.")
                Next.noChange()
            }
        }
    }

    /**
     * The both-null clause is needed because null != null is false; e.g. (null, null) gives true,
     * ("1", "1") false, ("2", null) true.
     */
    private fun isDifferentPageNumber(pageIdentifier: String?, lastPageIdentifier: String?): Boolean =
        (pageIdentifier.isNull() && lastPageIdentifier.isNull()) || pageIdentifier != lastPageIdentifier

    companion object {
        /**
         * First page's identifier, compared as a string.
         */
        private const val FIRST_PAGE = "1"
    }
}
