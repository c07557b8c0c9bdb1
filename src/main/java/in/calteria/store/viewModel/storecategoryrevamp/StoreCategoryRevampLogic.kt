/*
 * Reduces store category page events into a new model and a set of effects for a Mobius update
 * loop. Page fetch, search, drop-down, category change and analytics events are handled here. Cart
 * events (StoreEvents) and combo events go to their own reducers, which receive the same model and
 * whose results are cast to this loop's types. Events that match no branch leave the model
 * unchanged.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp

import cart.CartUpdate
import cart.StoreEvents
import com.calteria.preferences.ConfigPreferences
import com.spotify.mobius.Effects
import com.spotify.mobius.Next
import com.spotify.mobius.Update
import combo.ComboEvent
import combo.ComboLogic
import `in`.calteria.app.featureFlag.FeatureFlagProvider
import `in`.calteria.extensions.isNotNull
import `in`.calteria.homepage.VariantSelectorBottomSheetHelper
import `in`.calteria.store.revampSnackbar.presentation.PresentationRevampSnackbarLogic
import `in`.calteria.store.viewModel.InitializeSnackbarEffect
import timber.log.Timber

class StoreCategoryRevampLogic(configPreferences: ConfigPreferences) :
    Update<StoreCategoryRevampModel, StoreCategoryRevampEvent, StoreCategoryRevampEffect> {

    /**
     * The cart and combo reducers are built once per instance and reused for every event.
     */
    private val cartLogic = CartUpdate(VariantSelectorBottomSheetHelper(configPreferences))
    private val comboLogic = ComboLogic(configPreferences)

    /**
     * Search clicks, drop-down clicks and analytics only dispatch effects and keep the model.
     * Fetch results, drop-down close, category changes and tab animation produce a new model. A
     * fetch or retry marks the category as changed and sends FetchRevampCategoryPageEffect again
     * with the event's dzid, category and request.
     */
    override fun update(
        model: StoreCategoryRevampModel,
        event: StoreCategoryRevampEvent,
    ): Next<StoreCategoryRevampModel, StoreCategoryRevampEffect> =
        when (event) {
            is FetchRevampCategorySuccessEvent -> {
                // At most one of the snackbar or UDF effects is added, so this set ends with zero
                // or one effect.
                val effectList = mutableSetOf<StoreCategoryRevampEffect>()
                // The snackbar wins when its flag is on and its info is present. For example, with
                // the flag off and both snackbar and UDF info present, only InitializeUDFEffect is
                // added. The dzid passed along may be null.
                if (FeatureFlagProvider.getBooleanFlag("revamp_snackbar_enabled") && event.response.revampSnackBarInfo.isNotNull()) {
                    effectList.add(InitializeSnackbarEffect(
                        PresentationRevampSnackbarLogic.processResponse(event.response.revampSnackBarInfo!!, event.response.storeInfo?.dzid)
                    ))
                } else if (event.response.udfOfferInfo.isNotNull()) {
                    effectList.add(InitializeUDFEffect(event.response.udfOfferInfo!!))
                }

                // The success model also takes its context from the response.
                Next.next(
                    model.fetchRevampCategoryPageSuccess(event.response).setContext(event.response.context),
                    effectList,
                )
            }

            is FetchRevampCategoryFailedEvent -> Next.next(model.fetchRevampCategoryPageFailed(event.error))

            is RevampCategorySearchClickEvent -> Next.dispatch(
                Effects.effects(
                    RevampCategorySearchPageEffect(event.skuSearchScreenData),
                ),
            )

            is RevampGlobalSearchClickEvent -> Next.dispatch(
                Effects.effects(
                    RevampGlobalSearchPageEffect(event.globalSearchFragmentScreenData),
                ),
            )

            is CategoryDropDownCloseEvent -> Next.next(
                model.setCurrentSelectedCategory(event.category).setContext(event.storeScreenContext).setCurrentCategoryType(event.categoryType),
                setOf(CategoryDropDownCloseEffect.INSTANCE),
            )

            is FetchOrRetryRevampCategoryPageEvent -> Next.next(
                model.storeCategoryPage.setCategoryChangedState(true),
                setOf(
                    FetchRevampCategoryPageEffect(
                        event.dzid,
                        event.category,
                        event.request,
                    ),
                ),
            )

            is CategoryDropDownClickEvent -> Next.dispatch(
                Effects.effects(
                    CategoryDropDownClickEffect(event.context, event.categoryList, event.isCollapsed),
                ),
            )

            is StoreEvents -> cartLogic.reduce(model, event) as Next<StoreCategoryRevampModel, StoreCategoryRevampEffect>

            is LogAnalyticsEvent -> Next.dispatch(
                setOf(
                    LogStoreCategoryRevampAnalytics(event.eventName, event.eventData, model, event.source, event.pageId),
                ),
            )

            is ComboEvent -> comboLogic.reduce(model, event) as Next<StoreCategoryRevampModel, StoreCategoryRevampEffect>

            is CategoryChangedEvent -> Next.next(
                model.setCategoryChangedState(event.isCategoryChanged),
                setOf(CategoryChangedEffect.INSTANCE),
            )

            is SubCategoryTabAnimationDoneEvent -> Next.next(model.setSubCategoryTabAnimation(event.isSubCategoryTabAnimationDone))

            else -> {
                // Unmatched events are logged, and the model is returned unchanged with no
                // effects.
                Timber.e("Some unexpected event is being used, please remove it.")
                Next.next(model)
            }
        }
}
