/*
 * Routes home-screen actions to an AppNavigator. perform checks the runtime type of a
 * HomeScreenAction and calls the matching navigator method, often unpacking the action's fields
 * into plain arguments. The optional comingFrom map and position index are passed on only to the
 * few branches that use them. The three setters write selectedAddress, pageId and funnelId
 * directly onto the same navigator, so that state lives on the navigator and not on this class.
 * Two branches log an analytics event before they navigate.
 */
package `in`.calteria.app_navigation

import com.calteria.pojo.Addresses
import com.calteria.utils.Analytics

import `in`.calteria.home.action.AdAppAction
import `in`.calteria.home.action.AdUrlAction
import `in`.calteria.home.action.AgeVerificationStartAction
import `in`.calteria.home.action.AppUpdateAction
import `in`.calteria.home.action.BottomNavAction
import `in`.calteria.home.action.CancelTaskAction
import `in`.calteria.home.action.CancelVerification
import `in`.calteria.home.action.CategoryAction
import `in`.calteria.home.action.CategorySearchAction
import `in`.calteria.home.action.CouponListingAction
import `in`.calteria.home.action.CustomPageAction
import `in`.calteria.home.action.DeepLinkAction
import `in`.calteria.home.action.DemandShapedStoreAction
import `in`.calteria.home.action.CalteriaCashAction
import `in`.calteria.home.action.CalteriaMallAction
import `in`.calteria.home.action.FullScreenImageAction
import `in`.calteria.home.action.FullScreenImagesSliderAction
import `in`.calteria.home.action.GlobalSearchAction
import `in`.calteria.home.action.GoogleAction
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.LocalDeepLinkAction
import `in`.calteria.home.action.LocalHideNavigationBarAction
import `in`.calteria.home.action.LocalOthersAction
import `in`.calteria.home.action.LocalShowNavigationBarAction
import `in`.calteria.home.action.MoreCategoriesAction
import `in`.calteria.home.action.NoAction
import `in`.calteria.home.action.OrderDetailsButtonClickedAction
import `in`.calteria.home.action.OrderFormAction
import `in`.calteria.home.action.OrdersTabAction
import `in`.calteria.home.action.OthersAction
import `in`.calteria.home.action.PartnerConversationAction
import `in`.calteria.home.action.PartnerPhoneAction
import `in`.calteria.home.action.PastOrdersAction
import `in`.calteria.home.action.PayAction
import `in`.calteria.home.action.PdfDownloadAction
import `in`.calteria.home.action.PickUpDropAction
import `in`.calteria.home.action.PillionAction
import `in`.calteria.home.action.ProductDetailsAction
import `in`.calteria.home.action.ProductListAction
import `in`.calteria.home.action.ShareAction
import `in`.calteria.home.action.StartCheckoutPostAgeVerificationAction
import `in`.calteria.home.action.StoreAction
import `in`.calteria.home.action.StoreCategoryPageAction
import `in`.calteria.home.action.SupportAction
import `in`.calteria.home.action.TrackOrderAction
import `in`.calteria.home.action.WebLinkAction

import java.util.HashMap

/**
 * Keeps no state of its own. appNavigator is a public val, so callers can also reach the navigator
 * directly; each setter below changes that shared instance.
 */
class ActionPerformer(val appNavigator: AppNavigator) {

    /**
     * comingFrom is only passed on for the cancel-task and order-details analytics and for the
     * full-screen image viewer. position is only passed on for store, Calteria mall and product list
     * taps. Both default to null, so callers that have no context can omit them.
     */
    fun perform(
        action: HomeScreenAction,
        comingFrom: HashMap<String, String>? = null,
        position: Int? = null
    ) {
        // Kotlin tests the is-branches from top to bottom and runs only the first match, so if one
        // action type extends another, the earlier branch takes it. PillionAction and NoAction are
        // matched on purpose and do nothing, so they never reach the else branch, which shows the
        // unknown-action message for any type not listed. DemandShapedStoreAction passes null
        // where the store, mall and product list branches pass position. FullScreenImageAction is
        // converted with convertToSliderAction, so single images and sliders both open through
        // openFullScreenImages with the same comingFrom.
        when (action) {
            is StoreAction -> appNavigator.gotoStore(action, position)
            is OrderFormAction -> appNavigator.gotoOrderForm(action)
            is CategoryAction -> appNavigator.gotoCategory(action)
            is WebLinkAction -> appNavigator.gotoWebLink(action)
            is DeepLinkAction -> appNavigator.gotoDeepLink(action)
            is CalteriaCashAction -> appNavigator.gotoCalteriaCash()
            is PickUpDropAction -> appNavigator.gotoPickUpDrop(action)
            is OthersAction -> appNavigator.gotoOthers(action)
            is MoreCategoriesAction -> appNavigator.showMoreCategories(action)
            is DemandShapedStoreAction -> appNavigator.gotoDemandShapedStore(action, null)
            is PillionAction -> {
             // ignored
            }
            is OrdersTabAction -> appNavigator.gotoOrdersTab()
            is LocalDeepLinkAction -> appNavigator.onLocalDeepLinkAction()
            is GlobalSearchAction -> appNavigator.gotoGlobalSearch()
            is CategorySearchAction -> appNavigator.gotoCategorySearch(action)
            is LocalShowNavigationBarAction -> appNavigator.showBottomNavigationBar()
            is LocalHideNavigationBarAction -> appNavigator.hideBottomNavigationBar()
            is PastOrdersAction -> appNavigator.pastOrderClicked(action)
            is GoogleAction -> appNavigator.openGoogleResult(action)
            is StoreCategoryPageAction -> appNavigator.goToStoreCategoryPage(action)
            is LocalOthersAction -> appNavigator.goToOthers(action)
            is CalteriaMallAction -> appNavigator.gotoCalteriaMall(action, position)
            is ProductListAction -> appNavigator.gotoProductList(action, position)
            is CancelTaskAction -> {
                // The click is logged before cancelTask runs, so the event is recorded even if the
                // navigator call fails. comingFrom is null when the caller gave no context.
                Analytics.logCancelTaskClicked(comingFrom)
                // The whole action is passed on, not only its task id, unlike the tracking,
                // details and support branches.
                appNavigator.cancelTask(action)
            }
            is PartnerPhoneAction -> appNavigator.openDialPad(action)
            is PartnerConversationAction -> appNavigator.openPartnerConversation(action)
            is PayAction -> appNavigator.initAndOpenPaymentPage(action)
            is FullScreenImagesSliderAction -> appNavigator.openFullScreenImages(
                action,
                comingFrom
            )
            is FullScreenImageAction -> appNavigator.openFullScreenImages(
                action.convertToSliderAction(),
                comingFrom
            )
            is TrackOrderAction -> appNavigator.openTaskTrackingPage(action.taskId)
            is OrderDetailsButtonClickedAction -> {
                // Logged before the details page opens, with the same comingFrom the caller
                // supplied, which may be null.
                Analytics.logOrderDetailsClicked(comingFrom)
                // Only taskId is passed on from the action; the navigator gets nothing else from
                // it.
                appNavigator.openOrderDetailsPage(action.taskId)
            }
            is ShareAction -> appNavigator.openShareSheet(action.shareText)
            is SupportAction -> appNavigator.openSupportPage(action.taskId)
            is BottomNavAction -> appNavigator.openStoresTab(action.pageType)
            is AppUpdateAction -> appNavigator.startAppUpdate(action)
            is PdfDownloadAction -> appNavigator.startPDFFileDownload(
                action.pdfUrl,
                action.fileName
            )
            is AgeVerificationStartAction -> appNavigator.startAgeVerificationActivity(
                action.checkoutData,
                action.cartContext,
                action.minimumAgeRequired,
                action.ageVerifySource,
                action.ageVerificationSubtag
            )
            is StartCheckoutPostAgeVerificationAction -> appNavigator.startCheckoutAfterSuccessfulVerification(
                action.checkoutData,
                action.cartContext, action.ageVerificationError,
                action.minimumAgeRequired,
                action.ageVerificationSubtag
            )
            is CancelVerification -> appNavigator.cancelVerification()
            is CouponListingAction -> appNavigator.openCouponListing(action)
            is AdUrlAction -> appNavigator.consumeAdUrlAction(action)
            is AdAppAction -> appNavigator.consumeAdAppAction(action)
            is ProductDetailsAction -> appNavigator.gotoProductDetailsPage(action)
            is CustomPageAction -> appNavigator.goToCustomPage(action)
            is NoAction -> {
                // do nothing
            }
            else -> appNavigator.showUnknownActionMessage()
        }
    }

    /**
     * Stores the chosen address on the shared navigator. Navigator calls made after this see the
     * new value.
     */
    fun setAddress(selectedAddress: Addresses) {
        appNavigator.selectedAddress = selectedAddress
    }

    /**
     * pageId is non-null here, so this setter cannot clear it; compare setFunnelId.
     */
    fun setPageId(pageId: String) {
        appNavigator.pageId = pageId
    }

    /**
     * Accepts null, so passing null clears any funnel id set earlier.
     */
    fun setFunnelId(funnelId: String?) {
        appNavigator.funnelId = funnelId
    }
}
