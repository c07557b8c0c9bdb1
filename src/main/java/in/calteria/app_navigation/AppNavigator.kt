/*
 * Turns home-screen action objects into screen launches on the host Activity. Most methods build a
 * screen-data object from the action's fields and pass it to that screen's static starter. That
 * object usually carries a TaskSession built from the action's tag and subTag, the navigator's
 * funnelId (falling back to the action's), selectedAddress, and pageId as source. Three properties
 * are read on every call and can change between calls: pageId, funnelId and selectedAddress.
 * gotoDemandShapedStore is the only method that makes a network call, and it falls back to a store
 * listing whenever the preferred-store lookup does not succeed. The Dortarix callbacks route back
 * into openPaymentWrapper using the payAction stored by initAndOpenPaymentPage.
 */
package `in`.calteria.app_navigation

import com.calteria.user.R
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import app.update.AppUpdater
import app.update.UnknownSourcesHelper
import com.calteria.activities.DeepLinkingActivity
import com.calteria.activities.GlobalSearchActivity
import com.calteria.activities.PaymentsWrapperActivity
import com.calteria.activities.SupportChatActivity
import com.calteria.faq.FaqActivity
import com.calteria.faq.FaqAnalyticsData
import com.calteria.faq.faqoptions.FaqQueryInfo
import com.calteria.fragments.GlobalSearchFragmentScreenData
import com.calteria.network.API
import com.calteria.newpayments.paymentGateway.dortarix.DortarixPaymentService
import com.calteria.pojo.Addresses
import com.calteria.store.SkuStoreActivity
import com.calteria.store.SkuStoreScreenData
import com.calteria.storelisting.StoreListingActivity
import com.calteria.storelisting.StoreListingScreenData
import com.calteria.utils.AppPreferences
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.AppHelpers
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.LoadingDialog
import com.calteria.utils.RepeatTaskHandler
import androidx.core.app.ActivityCompat
import `in`.core.downloader.DownloadType
import `in`.core.downloader.FileDownloader
import `in`.calteria.app.featureFlag.FeatureFlagProvider
import `in`.calteria.checkout.pojo.mobius.CheckoutData
import `in`.calteria.checkout.ui.CheckoutActivity
import `in`.calteria.checkout.ui.CheckoutHelper
import `in`.calteria.checkout.util.ProcessCheckoutIntentConstants
import `in`.calteria.couponCode.CouponListingActivity
import `in`.calteria.couponCode.CouponListingScreenData
import `in`.calteria.customPage.CustomPageActivity
import `in`.calteria.customPage.data.CurrentLocation
import `in`.calteria.customPage.data.CustomPageScreenData
import `in`.calteria.dunzomall.CalteriaMallActivity
import `in`.calteria.dunzomall.data.MallScreenData
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.freshChat.FreshChatABDecider
import `in`.calteria.globalCart.EmptyGlobalCart
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.globalCart.skuCart.SkuCartItem
import `in`.calteria.home.action.AdAppAction
import `in`.calteria.home.action.AdUrlAction
import `in`.calteria.home.action.AppUpdateAction
import `in`.calteria.home.action.CancelTaskAction
import `in`.calteria.home.action.CategoryAction
import `in`.calteria.home.action.CategorySearchAction
import `in`.calteria.home.action.CouponListingAction
import `in`.calteria.home.action.CustomPageAction
import `in`.calteria.home.action.DeepLinkAction
import `in`.calteria.home.action.DemandShapedStoreAction
import `in`.calteria.home.action.CalteriaMallAction
import `in`.calteria.home.action.FullScreenImagesSliderAction
import `in`.calteria.home.action.GoogleAction
import `in`.calteria.home.action.LocalOthersAction
import `in`.calteria.home.action.MoreCategoriesAction
import `in`.calteria.home.action.OrderFormAction
import `in`.calteria.home.action.OthersAction
import `in`.calteria.home.action.PartnerConversationAction
import `in`.calteria.home.action.PartnerPhoneAction
import `in`.calteria.home.action.PastOrdersAction
import `in`.calteria.home.action.PayAction
import `in`.calteria.home.action.PickUpDropAction
import `in`.calteria.home.action.ProductDetailsAction
import `in`.calteria.home.action.ProductListAction
import `in`.calteria.home.action.StoreAction
import `in`.calteria.home.action.StoreCategoryPageAction
import `in`.calteria.home.action.WebLinkAction
import `in`.calteria.home.http.PreferredStoreRequest
import `in`.calteria.home.http.PreferredStoreResponse
import `in`.calteria.home.widgets.grid.MoreCategoriesBottomSheetDialog
import `in`.calteria.homepage.mainActivity.MainActivity
import `in`.calteria.homepage.network.api.HomeScreenRequest
import `in`.calteria.others.OthersActivity
import `in`.calteria.pnd.PaymentMetaData
import `in`.calteria.pnd.PndDatabaseHelper
import `in`.calteria.pnd.analytics.TrackingInfo
import `in`.calteria.pnd.data.PnDWelcomeScreenData
import `in`.calteria.pnd.http.PndContact
import `in`.calteria.pnd.tnc.WebActivity
import `in`.calteria.productdetails.ui.activities.ProductDetailsActivity
import `in`.calteria.productdetails.ui.screendata.ProductDetailsScreenData
import `in`.calteria.productlist.ProductListActivity
import `in`.calteria.productlist.data.ProductListScreenData
import `in`.calteria.revampedageverification.activities.AgeVerificationActivity
import `in`.calteria.revampedageverification.finalverification.ui.AgeVerifySource
import `in`.calteria.revampedorderdetails.activities.FullScreenImageActivity
import `in`.calteria.revampedorderdetails.activities.OrderDetailsActivity
import `in`.calteria.revampedorderdetails.model.OrderDetailsScreenData
import `in`.calteria.revampedtasktracking.TaskTrackingActivity
import `in`.calteria.revampedtasktracking.advertisement.AdvertisementWorker
import `in`.calteria.store.StoreActivity
import `in`.calteria.store.data.Location
import `in`.calteria.store.data.StoreBundle
import `in`.calteria.store.data.StoreCategoryScreenData
import `in`.calteria.store.data.StoreScreenData
import `in`.calteria.store.viewModel.storeCategoryPage.StoreCategoryActivity
import `in`.calteria.store.viewModel.storecategoryrevamp.StoreCategoryRevampActivity
import `in`.calteria.task.TaskSession
import logging.CrashlyticsLogger
import org.json.JSONObject
import app.dortarix.InitializeListener
import app.dortarix.PaymentListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import `in`.calteria.pillion.ridecharges.RandomUuidTaskIdGenerator

/**
 * Screen data is built fresh on each call, so changing pageId, funnelId or selectedAddress affects
 * only later navigations, never screens already started. context must be an Activity because the
 * class calls startActivityForResult, runOnUiThread and finish on it. funnelId defaults to null,
 * which lets each action's own funnelId win the `funnelId ?: action.funnelId` precedence used
 * throughout.
 */
class AppNavigator(
    var pageId: String,
    val context: Activity,
    var funnelId: String? = null,
    var selectedAddress: Addresses = Addresses(),
) : InitializeListener,
    LifecycleObserver,
    PaymentListener {

    /**
     * This must be set by initAndOpenPaymentPage before any Dortarix callback arrives. onError,
     * onInitialize and onPaymentCancel all read it, and reading it unset throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var payAction: PayAction

    /**
     * androidx LifecycleRegistry.addObserver must run on the main thread, so registration goes
     * through runOnUiThread. That call runs at once when the constructor is already on the UI
     * thread and is posted otherwise. If the Activity is not an AppCompatActivity, the safe cast
     * gives null and no observer is registered.
     */
    init {
        context.runOnUiThread {
            (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
        }
    }

    /**
     * Every Dortarix callback path (onError, onInitialize, onPaymentCancel) ends here. The result
     * of the wrapper screen is delivered to the host Activity's onActivityResult under request
     * code 9898, not to this class.
     */
    private fun openPaymentWrapper(action: PayAction) {
        // The task id goes under "task_id" and the invoice id under "option_id". The same
        // invoiceId is also handed to PaymentMetaData below.
        val args = Bundle().apply {
            putDouble("amount", action.amount)
            putString("task_id", action.taskId)
            putString("option_id", action.invoiceId)
        }
        // The screen data carries an empty ArrayList rather than null, alongside the fixed
        // constructor values shown.
        val intent = PaymentsWrapperActivity.createIntent(
            context,
            args,
            PaymentsWrapperActivity.PaymentScreenData(4, null, ArrayList(), null),
            PaymentMetaData(action.invoiceId, null, null),
        )
        context.startActivityForResult(intent, 9898)
    }

    /**
     * Asks the user to confirm before leaving the app for an ad target. Nothing is recorded and
     * nothing is launched unless the user taps continue.
     */
    private fun showThirdPartyNavigationDialog(
        intent: Intent,
        viewId: String,
    ) {
        // String lookups use the builder's own context, so the dialog's theme context is used
        // rather than the Activity directly.
        val alertDialog =
            AlertDialog.Builder(context)
        alertDialog.setTitle(
            alertDialog.context.getString(R.string.open_order_in_third_party),
        )
        // In the continue handler, the ad-view work is enqueued before startActivity. If no app
        // can handle the intent, the enqueued work stays queued, the ActivityNotFoundException is
        // recorded, and the user stays on the current screen.
        alertDialog.setPositiveButton(
            alertDialog.context.getString(
                R.string.continue_label,
            ),
        ) { _, _ ->
            try {
                AdvertisementWorker.buildWorkRequestAndEnqueue(
                    viewId,
                    alertDialog.context.applicationContext,
                )
                alertDialog.context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                CrashlyticsLogger.recordError(e)
            }
        }
        // Cancel only dismisses the dialog. No ad view is recorded and no intent is fired.
        alertDialog.setNegativeButton(
            alertDialog.context.getString(
                R.string.cancel,
            ),
        ) { dialog, _ ->
            dialog.dismiss()
        }
        alertDialog.create().show()
    }

    /**
     * Opens the FAQ screen scoped to the task, with a single query parameter intent=CANCEL_ORDER
     * and the current user id. The FaqAnalyticsData carries the action's tag and subTag plus this
     * navigator's funnelId and pageId, and funnelId may be null here because there is no fallback
     * to the action.
     */
    fun cancelTask(cancelTaskAction: CancelTaskAction) {
        val queryParams = HashMap<String, String>()
        // The key "intent" with value INTENT_CANCEL_ORDER ("CANCEL_ORDER") is the only entry in
        // the map.
        queryParams["intent"] = INTENT_CANCEL_ORDER
        val faqQueryInfo =
            FaqQueryInfo(AppPreferences.getInstance().userId, cancelTaskAction.taskId, queryParams)
        FaqActivity.startActivityForResult(
            context,
            faqQueryInfo,
            false,
            cancelTaskAction.taskId,
            FaqAnalyticsData(
                cancelTaskAction.taskId,
                null,
                cancelTaskAction.tag,
                cancelTaskAction.subTag,
                funnelId,
                pageId,
            ),
        )
    }

    /**
     * Prefers opening the advertised app directly. PackageManager.getLaunchIntentForPackage
     * returns null when the package is not installed or has no launcher entry. In that case the
     * user is sent to fallbackUrl instead. Either way the confirmation dialog appears first.
     */
    fun consumeAdAppAction(action: AdAppAction) {
        var intent: Intent?
        intent =
            context
                .packageManager
                .getLaunchIntentForPackage(
                    action.packageName,
                )
        // Example: if the package is missing, intent is null, so an ACTION_VIEW intent on
        // fallbackUrl replaces it. A browser or other URL handler then opens it after the user
        // confirms.
        intent = intent ?: Intent(Intent.ACTION_VIEW, Uri.parse(action.fallbackUrl))
        showThirdPartyNavigationDialog(
            intent,
            action.adViewId,
        )
    }

    /**
     * Same confirmation flow as consumeAdAppAction, but always targets the action's URL through
     * ACTION_VIEW, with no installed-app lookup.
     */
    fun consumeAdUrlAction(action: AdUrlAction) {
        showThirdPartyNavigationDialog(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(action.url),
            ),
            action.adViewId,
        )
    }

    /**
     * Does nothing, with no message to the user, when the "custom_page_enabled" flag is false. The
     * screen-level funnelId comes straight from the action, while the TaskSession inside uses the
     * navigator's funnelId first. Both values are kept.
     */
    fun goToCustomPage(action: CustomPageAction) {
        if (!FeatureFlagProvider.getBooleanFlag("custom_page_enabled")) {
            return
        }
        val data =
            CustomPageScreenData(
                storeScreenContext = action.context,
                type = action.type,
                dzid = action.dzid,
                funnelId = action.funnelId,
                subTag = action.subTag,
                tag = action.tag,
                referenceId = action.referenceId,
                location =
                    CurrentLocation(
                        latitude = selectedAddress.lat.toDouble(),
                        longitude = selectedAddress.lng.toDouble(),
                        null,
                        false,
                        isGpsOn = CalteriaUtils.isLocationEnabled(),
                        areaId = selectedAddress.areaId,
                        cityId = selectedAddress.cityId,
                    ),
                taskSession =
                    TaskSession(
                        tag = action.tag,
                        subTag = action.subTag,
                        funnelId = this.funnelId ?: action.funnelId,
                        null,
                        globalTag = "MERCHANT_CATALOGUED",
                        selectedAddress = selectedAddress,
                    ),
                source = pageId,
                analyticsEventMeta = action.analyticsEventMeta,
            )
        // The global tag is fixed to "MERCHANT_CATALOGUED" regardless of the action's tag.
        CustomPageActivity.startActivity(context, data)
    }

    fun goToOthers(localOthersAction: LocalOthersAction) {
        val action = localOthersAction.action
        OthersActivity.start(
            context,
            AppPreferences.getInstance().userId,
            CalteriaUtils.generateTaskId(),
            this.funnelId ?: action.funnelId,
            action.tag,
            null,
            pageId,
            null,
            localOthersAction.todoList,
            action.pageType,
            action.pageData,
            TaskSession(
                action.tag,
                action.subTag,
                this.funnelId ?: action.funnelId,
                null,
                "OTHERS",
                selectedAddress,
            ),
            null,
            null,
            localOthersAction.storeDetailsData,
            true,
            false,
        )
    }

    /**
     * Builds default session, store bundle and location from the action and selectedAddress, then
     * lets action.categoryBundle override them field by field. Example: with categoryBundle null,
     * the defaults are used. That means taskSession is the new session, source is pageId,
     * vegFilterEnabled and fromAddMoreFlow are false, hasThumbnails is true, and the store bundle
     * is the one built here.
     */
    fun goToStoreCategoryPage(action: StoreCategoryPageAction) {
        // Null tag, subTag and funnelId become empty strings. funnelId precedence is the
        // navigator's, then the action's, then "".
        val session =
            TaskSession(
                tag = action.tag ?: "",
                subTag = action.subTag ?: "",
                funnelId = this.funnelId ?: action.funnelId ?: "",
                null,
                globalTag = AnalyticsUtils.resolveEventType(action),
                selectedAddress = selectedAddress,
            )
        // Used only when the incoming categoryBundle has no storeBundle of its own.
        val storeBundle = StoreBundle(
            subTag = action.subTag,
            location = Location(selectedAddress.lat, selectedAddress.lng),
            storeScreenContext = action.context,
            category = action.category,
            categoryType = action.categoryType,
        )
        val categoryBundle = action.categoryBundle
        // A TaskSession already carried in the category bundle wins over the freshly built one, so
        // analytics continue the earlier session.
        val taskSession = categoryBundle?.categoryScreenData?.taskSession ?: session
        val categoryPageSource = categoryBundle?.categoryScreenData?.source ?: pageId

        // dzid precedence is the bundle's screen data, then the action, then "". Null viewAll
        // becomes false and null fromStorePage becomes true. location is always rebuilt from
        // selectedAddress, even when a bundle is present.
        val categoryScreenData = StoreCategoryScreenData(
            dzid = categoryBundle?.categoryScreenData?.dzid ?: action.dzid ?: "",
            category = action.category,
            taskSession = taskSession,
            screenContext = action.context,
            source = categoryPageSource,
            subCategory = action.subCategory,
            vegFilterEnabled = categoryBundle?.storeBundle?.vegFilterEnabled ?: false,
            storeBundle = categoryBundle?.storeBundle ?: storeBundle,
            fromAddMoreFlow = categoryBundle?.storeBundle?.fromAddMoreFlow ?: false,
            viewAll = action.viewAll ?: false,
            udfDiscount = categoryBundle?.categoryScreenData?.udfDiscount,
            hasThumbnails = categoryBundle?.categoryScreenData?.hasThumbnails ?: true,
            location = Location(selectedAddress.lat, selectedAddress.lng),
            categoryType = action.categoryType,
            fromStorePage = action.fromStorePage ?: true,
            analyticsEventMeta = action.analyticsEventMeta,
        )

        // An A/B decision keyed on subTag picks the redesigned or legacy category screen. Both
        // branches use request code 2, so the caller's onActivityResult handles both screens the
        // same way.
        val isMigrated = CalteriaUtils.getCategoryPageRedesignAb(action.subTag)
        if (isMigrated) {
            StoreCategoryRevampActivity.startActivityWithResult(
                context,
                2,
                categoryScreenData,
            )
        } else {
            val intent = Intent(context, StoreCategoryActivity::class.java)
            val i_bundle = Bundle()
            // The legacy screen receives the screen data as an Intent extra under
            // "CATEGORY_SCREEN_DATA".
            intent.putExtra("CATEGORY_SCREEN_DATA", categoryScreenData)
            intent.putExtras(i_bundle)
            // ActivityCompat.startActivityForResult is called with null options, which behaves
            // like Activity.startActivityForResult.
            ActivityCompat.startActivityForResult(context, intent, 2, null)
        }
    }

    /**
     * Opens the store listing for the action's query, with a null query becoming "". The landing
     * page is always "slp_page_load", and the global tag is derived from the action by
     * AnalyticsUtils.
     */
    fun gotoCategory(categoryAction: CategoryAction) {
        val data =
            StoreListingScreenData(
                query = categoryAction.query ?: "",
                displayTitle = categoryAction.displayTitle,
                taskSession =
                    TaskSession(
                        tag = categoryAction.tag,
                        subTag = categoryAction.subTag,
                        funnelId = funnelId ?: categoryAction.funnelId,
                        null,
                        globalTag = AnalyticsUtils.resolveEventType(categoryAction),
                        selectedAddress = selectedAddress,
                    ),
                source = pageId,
                landingPage = "slp_page_load",
                skuMetaString = categoryAction.skuMetaString,
            )
        StoreListingActivity.launch(context, data)
    }

    /**
     * The search is seeded with the action's subTag as both subTag and category, and shows 10
     * recent searches. pageId is both the source and the source page, while the TaskSession uses
     * the usual funnelId precedence.
     */
    fun gotoCategorySearch(categorySearchAction: CategorySearchAction) {
        GlobalSearchActivity.start(
            context,
            GlobalSearchFragmentScreenData(
                taskSession =
                    TaskSession(
                        tag = categorySearchAction.tag,
                        subTag = categorySearchAction.subTag,
                        funnelId = funnelId ?: categorySearchAction.funnelId,
                        null,
                        globalTag = AnalyticsUtils.resolveEventType(categorySearchAction),
                        selectedAddress = selectedAddress,
                    ),
                source = pageId,
                skuMetaString = categorySearchAction.skuMetaString,
                showBackArrowButton = true,
                location = Location(selectedAddress.lat, selectedAddress.lng),
                city = selectedAddress.cityId,
                subTag = categorySearchAction.subTag,
                numberOfRecentSearchItems = 10,
                category = categorySearchAction.subTag,
                filterVeg = false,
                sourcePage = pageId,
            ),
        )
    }

    /**
     * The cart item's own session is kept where usable and patched from the navigator otherwise.
     * The address check compares strings exactly. Example: lat "0" with lng "77.6" fails the test,
     * so selectedAddress is substituted. Lat "0.0" passes and is kept.
     */
    fun gotoCheckoutForBuy(
        skuCartItem: SkuCartItem,
        shouldVerifyAge: Boolean,
    ) {
        val taskSession =
            if (skuCartItem.taskSession.selectedAddress.lat != "0" &&
                skuCartItem.taskSession.selectedAddress.lng != "0"
            ) {
                skuCartItem.taskSession
            } else {
                skuCartItem.taskSession.copy(selectedAddress = selectedAddress)
            }

        // An empty funnelId on the cart item is replaced by the navigator's funnelId, or "" if
        // that is null. Any non-empty funnelId from the cart item is kept.
        val finalTaskSession =
            if (skuCartItem.taskSession.funnelId == "") {
                taskSession.copy(funnelId = funnelId ?: "")
            } else {
                taskSession.copy(funnelId = skuCartItem.taskSession.funnelId)
            }

        // Starts a full (non-partial), non-group buy with no business id. The cart context is
        // derived from the same SkuCartItem, and the analytics event is SpToCheckout.
        CheckoutHelper.startBuyFlow(
            context = context,
            storeId = skuCartItem.dzid,
            storeName = skuCartItem.title,
            businessId = null,
            pageId = pageId,
            isPartial = false,
            isFTUDiscountSelected = skuCartItem.discountOptions,
            metaStringHash = skuCartItem.metaStringHash,
            secondarySubTag = skuCartItem.secondarySubtag,
            analyticsEventName = ProcessCheckoutIntentConstants.SpToCheckout.value,
            taskSession = finalTaskSession,
            isGroupOrderFlow = false,
            shouldVerifyAge = shouldVerifyAge,
            cartContext = AppHelpers.toCartContext(skuCartItem),
        )
    }

    /**
     * Deep links are not parsed here. The URL is handed to DeepLinkingActivity with the local flag
     * set, and that screen does the routing.
     */
    fun gotoDeepLink(deepLinkAction: DeepLinkAction) {
        val intent = Intent(context, DeepLinkingActivity::class.java)
        intent.putExtra(DeepLinkingActivity.EXTRA_IS_LOCAL_DEEP_LINK, true)
        intent.putExtra(DeepLinkingActivity.EXTRA_DEEP_LINK_URL, deepLinkAction.url)
        context.startActivity(intent)
    }

    /**
     * Fallback for gotoDemandShapedStore. It opens a store listing for the action's query instead
     * of a specific store. It is public and can also be called directly.
     */
    fun onObveTecError(action: DemandShapedStoreAction) {
        val data =
            StoreListingScreenData(
                query = action.query,
                displayTitle = action.displayTitle,
                taskSession =
                    TaskSession(
                        tag = action.tag,
                        subTag = action.subTag,
                        funnelId = funnelId ?: action.funnelId,
                        null,
                        globalTag = AnalyticsUtils.resolveEventType(action),
                        selectedAddress = selectedAddress,
                    ),
                source = pageId,
                landingPage = "slp_page_load",
                skuMetaString = action.skuMetaString,
            )
        StoreListingActivity.launch(context, data)
    }

    /**
     * Looks up a preferred store for the query and address, then opens it. A failed call, a
     * non-2xx response, a null body, a code other than "200", or null data all fall back to
     * onObveTecError. If code is "200" with data but getHasListingV3 is false, only the loading
     * dialog is dismissed and no screen opens. Each call generates a new task id for the request.
     */
    fun gotoDemandShapedStore(
        demandShapedStoreAction: DemandShapedStoreAction,
        requestCode: Int?,
    ) {
        val taskId = CalteriaUtils.generateTaskId()
        val request =
            PreferredStoreRequest(
                demandShapedStoreAction.query,
                selectedAddress.location,
                taskId,
                AppPreferences.getInstance().userId,
            )
        // The loading dialog is shown before the call is enqueued. Each callback dismisses it
        // first, so it closes on every outcome.
        LoadingDialog.getInstance(context).show()
        val api = API.getInstanceWithContext(context)
        // Retrofit's enqueue runs the request off the main thread and, on Android, delivers
        // callbacks on the main thread. That is why the callbacks can show dialogs and start
        // activities.
        api.preferredStoreApi.getPreferredStore(request).enqueue(object : Callback<PreferredStoreResponse> {
            override fun onFailure(
                call: Call<PreferredStoreResponse>,
                t: Throwable,
            ) {
                LoadingDialog.dismiss()
                onObveTecError(demandShapedStoreAction)
            }

            override fun onResponse(
                call: Call<PreferredStoreResponse>,
                response: Response<PreferredStoreResponse>,
            ) {
                LoadingDialog.dismiss()
                val preferredStoreResponse = response.body()
                // Two separate checks apply: HTTP success with a body, and then the response's own
                // code field, which is compared as the string "200".
                if (response.isSuccessful && preferredStoreResponse != null) {
                    if (preferredStoreResponse.code == "200" && preferredStoreResponse.data != null) {
                        val listing = preferredStoreResponse.data
                        if (CalteriaUtils.getHasListingV3(listing)) {
                            // An A/B decision keyed on subTag and the returned dzid picks
                            // StoreActivity or the SKU store screen. Both are built with
                            // enableChangeStore true and category null.
                            val isMigrated =
                                CalteriaUtils.getStorePageAb(
                                    demandShapedStoreAction.subTag,
                                    listing.dzid,
                                )
                            if (isMigrated) {
                                val data =
                                    StoreScreenData(
                                        dzid = listing.dzid,
                                        subTag = demandShapedStoreAction.subTag,
                                        location =
                                            Location(
                                                lat = selectedAddress.lat,
                                                lng = selectedAddress.lng,
                                            ),
                                        displayTitle = demandShapedStoreAction.displayTitle,
                                        storeScreenContext = demandShapedStoreAction.context,
                                        taskSession =
                                            TaskSession(
                                                tag = demandShapedStoreAction.tag,
                                                subTag = demandShapedStoreAction.subTag,
                                                funnelId = funnelId ?: demandShapedStoreAction.funnelId,
                                                null,
                                                globalTag = "MERCHANT_CATALOGUED",
                                                selectedAddress = selectedAddress,
                                            ),
                                        userId = CalteriaUtils.getUserId(),
                                        enableChangeStore = true,
                                        query = demandShapedStoreAction.query,
                                        queryType = demandShapedStoreAction.queryType,
                                        skuMetaString = demandShapedStoreAction.skuMetaString,
                                        source = pageId,
                                        category = null,
                                        categoryType = null,
                                    )
                                // A null requestCode starts the store normally. Otherwise the
                                // result returns to the host Activity under that code.
                                if (requestCode == null) {
                                    StoreActivity.startActivity(context, data)
                                } else {
                                    StoreActivity.startActivityWithResult(context, data, requestCode)
                                }
                            } else {
                                val data =
                                    SkuStoreScreenData(
                                        dzid = listing.dzid,
                                        query = demandShapedStoreAction.query,
                                        queryType = demandShapedStoreAction.queryType,
                                        displayTitle = demandShapedStoreAction.displayTitle,
                                        taskSession =
                                            TaskSession(
                                                tag = demandShapedStoreAction.tag,
                                                subTag = demandShapedStoreAction.subTag,
                                                funnelId = funnelId ?: demandShapedStoreAction.funnelId,
                                                null,
                                                globalTag = "MERCHANT_CATALOGUED",
                                                selectedAddress = selectedAddress,
                                            ),
                                        skuMetaString = demandShapedStoreAction.skuMetaString,
                                        enableChangeStore = true,
                                        source = pageId,
                                        category = null,
                                    )

                                // Same request-code rule as the StoreActivity branch above.
                                if (requestCode == null) {
                                    SkuStoreActivity.startActivity(context, data)
                                } else {
                                    SkuStoreActivity.startActivityWithResult(
                                        context,
                                        data,
                                        requestCode,
                                    )
                                }
                            }
                        }
                    } else {
                        onObveTecError(demandShapedStoreAction)
                    }
                } else {
                    onObveTecError(demandShapedStoreAction)
                }
            }
        },)
    }

    /**
     * The intent comes from MainActivity.getCalteriaCashIntent and is started without a result.
     */
    fun gotoCalteriaCash() {
        context.startActivity(MainActivity.getCalteriaCashIntent(context))
    }

    /**
     * Null dzid, query and queryType become "", and null fromAddMore becomes false. The global tag
     * is fixed to "MERCHANT_CATALOGUED".
     */
    fun gotoCalteriaMall(
        calteriaMallAction: CalteriaMallAction,
        request_code: Int?,
    ) {
        val data =
            MallScreenData(
                dzid = calteriaMallAction.dzid ?: "",
                subTag = calteriaMallAction.subTag,
                location =
                    Location(
                        lat = selectedAddress.lat,
                        lng = selectedAddress.lng,
                    ),
                displayTitle = calteriaMallAction.displayTitle,
                taskSession =
                    TaskSession(
                        calteriaMallAction.tag,
                        calteriaMallAction.subTag,
                        funnelId = funnelId ?: calteriaMallAction.funnelId,
                        null,
                        globalTag = "MERCHANT_CATALOGUED",
                        selectedAddress = selectedAddress,
                    ),
                userId = CalteriaUtils.getUserId(),
                fromAddMoreFlow = calteriaMallAction.fromAddMore ?: false,
                query = calteriaMallAction.query ?: "",
                queryType = calteriaMallAction.queryType ?: "",
                skuMetaString = calteriaMallAction.skuMetaString,
                source = pageId,
                category = calteriaMallAction.category,
            )

        // A non-null request_code starts the mall for a result with that code. A null request_code
        // makes let yield null, so the elvis starts it plainly.
        request_code?.let { CalteriaMallActivity.startActivityForResult(context, data, it) }
            ?: CalteriaMallActivity.startActivity(context, data)
    }

    /**
     * Starts checkout as a partial order with an empty store name, no meta hash and no secondary
     * subTag. The numeric action id becomes skuProductId through toString. The global tag
     * "SAMPLING_PROMO_BUY" and the HomeToCheckout event mark where it came from.
     */
    fun gotoOrderForm(orderFormAction: OrderFormAction) {
        CheckoutHelper.startSamplingFlow(
            context,
            orderFormAction.dzid,
            "",
            pageId,
            orderFormAction.imageUrl,
            businessId = null,
            isPartial = true,
            isGroupOrderFlow = false,
            isDiscountEnabled = orderFormAction.discountOptions,
            metaStringHash = null,
            secondarySubTag = null,
            analyticsEventName = ProcessCheckoutIntentConstants.HomeToCheckout.value,
            taskSession =
                TaskSession(
                    tag = orderFormAction.tag,
                    subTag = orderFormAction.subTag,
                    funnelId = funnelId ?: orderFormAction.funnelId,
                    null,
                    globalTag = "SAMPLING_PROMO_BUY",
                    selectedAddress = selectedAddress,
                ),
            isSamplingFlow = false,
            skuProductId = orderFormAction.id.toString(),
        )
    }

    /**
     * fromOtherSource is true only when pageData is non-null and non-empty. shouldNotCreateCart
     * defaults to false.
     */
    fun gotoOthers(othersAction: OthersAction) {
        // A new task id is generated on each call, funnelId follows the navigator-first rule in
        // both places, and no Google store id or store details are passed.
        OthersActivity.start(
            context,
            AppPreferences.getInstance().userId,
            CalteriaUtils.generateTaskId(),
            this.funnelId ?: othersAction.funnelId,
            othersAction.tag,
            null,
            source = pageId,
            pageType = othersAction.pageType,
            pageData = othersAction.pageData,
            taskSession =
                TaskSession(
                    tag = othersAction.tag,
                    subTag = othersAction.subTag,
                    funnelId = funnelId ?: othersAction.funnelId,
                    null,
                    globalTag = "OTHERS",
                    selectedAddress = selectedAddress,
                ),
            googleStoreId = null,
            storeDetailsData = null,
            fromOtherSource = othersAction.pageData.isNotNullAndNotEmpty(),
            shouldNotCreateCart = othersAction.shouldNotCreateCart ?: false,
        )
    }

    /**
     * Starts the pick-up-and-drop flow with a new task id and the selected address's location.
     */
    fun gotoPickUpDrop(pickUpDropAction: PickUpDropAction) {
        PndDatabaseHelper.start(
            context,
            PnDWelcomeScreenData(
                userId = AppPreferences.getInstance().userId,
                taskId = CalteriaUtils.generateTaskId(),
                null,
                null,
                pickupContact =
                    selectedAddress.contactDetails?.let {
                        // When the selected address has contact details, their phone and name
                        // pre-fill the pickup contact. Otherwise pickupContact is null.
                        PndContact(it.phoneNo, it.name)
                    },
                null,
                selectedLocation = selectedAddress.location,
            ),
            TrackingInfo(
                tag = pickUpDropAction.tag,
                subTag = pickUpDropAction.subTag,
                funnelId = this.funnelId ?: pickUpDropAction.funnelId,
                sourcePage = pageId,
                globalTag = "Point A to Point B",
                null,
            ),
        )
    }

    /**
     * The action's context object is mutated: its dzid is overwritten before it is passed on.
     * Anything else holding the same action sees the new dzid.
     */
    fun gotoProductDetailsPage(productDetailsAction: ProductDetailsAction) {
        val screenContext = productDetailsAction.context
        screenContext.dzid = productDetailsAction.dzid
        val data =
            ProductDetailsScreenData(
                skuID = productDetailsAction.skuId,
                dzId = productDetailsAction.dzid,
                context = screenContext,
                variantID = productDetailsAction.variantId,
                taskSession =
                    TaskSession(
                        tag = productDetailsAction.tag,
                        subTag = productDetailsAction.subTag,
                        funnelId = funnelId ?: productDetailsAction.funnelId,
                        null,
                        globalTag = "MERCHANT_CATALOGUED",
                        selectedAddress = selectedAddress,
                    ),
                source = pageId,
                location = Location(selectedAddress.lat, selectedAddress.lng),
                subtag = productDetailsAction.subTag,
                false,
                productMeta = null,
                categoryListTag = null,
                analyticsEventMeta = productDetailsAction.analyticsEventMeta,
            )
        ProductDetailsActivity.startActivity(context, data)
    }

    fun gotoProductList(
        productListAction: ProductListAction,
        request_code: Int? = null,
    ) {
        val screenContext = productListAction.context
        // The action's context may be null. In that case the dzid is not set, and context is
        // passed as null.
        screenContext?.dzid = productListAction.dzid
        val data =
            ProductListScreenData(
                dzid = productListAction.dzid,
                subTag = productListAction.subTag,
                location = HomeScreenRequest.CurrentLocation.locationForProductListRequest(selectedAddress.lat.toDouble(), selectedAddress.lng.toDouble()),
                context = screenContext,
                taskSession =
                    TaskSession(
                        tag = productListAction.tag,
                        subTag = productListAction.subTag,
                        funnelId = funnelId ?: productListAction.funnelId,
                        null,
                        globalTag = "MERCHANT_CATALOGUED",
                        selectedAddress = selectedAddress,
                    ),
                userId = CalteriaUtils.getUserId(),
                source = pageId,
                analyticsEventMeta = productListAction.analyticsEventMeta,
                shouldSetResult = request_code.isNotNull(),
            )

        request_code?.let { ProductListActivity.startActivityForResult(context, data, it) }
            ?: ProductListActivity.startActivity(context, data)
    }

    /**
     * An A/B decision keyed on subTag and dzid chooses the screen. Migrated stores open
     * StoreActivity unconditionally. Otherwise the SKU store opens only when hasListing is true,
     * and if it is false nothing happens. Null query and queryType become "", and null fromAddMore
     * becomes false, in both branches.
     */
    fun gotoStore(
        storeAction: StoreAction,
        request_code: Int?,
    ) {
        if (CalteriaUtils.getStorePageAb(storeAction.subTag, storeAction.dzid)) {
            val data =
                StoreScreenData(
                    dzid = storeAction.dzid,
                    subTag = storeAction.subTag,
                    location =
                        Location(
                            lat = selectedAddress.lat,
                            lng = selectedAddress.lng,
                        ),
                    displayTitle = storeAction.displayTitle,
                    storeScreenContext = storeAction.context,
                    taskSession =
                        TaskSession(
                            tag = storeAction.tag,
                            subTag = storeAction.subTag,
                            funnelId = funnelId ?: storeAction.funnelId,
                            null,
                            globalTag = "MERCHANT_CATALOGUED",
                            selectedAddress = selectedAddress,
                        ),
                    userId = CalteriaUtils.getUserId(),
                    fromAddMoreFlow = storeAction.fromAddMore ?: false,
                    query = storeAction.query ?: "",
                    queryType = storeAction.queryType ?: "",
                    skuMetaString = storeAction.skuMetaString,
                    source = pageId,
                    category = storeAction.category,
                    categoryType = storeAction.categoryType,
                )

            // Same let/elvis rule as gotoCalteriaMall: a non-null code starts for a result, and
            // null starts plainly.
            request_code?.let { StoreActivity.startActivityWithResult(context, data, it) }
                ?: StoreActivity.startActivity(context, data)
        } else {
            if (storeAction.hasListing) {
                // Unlike the demand-shaped path, enableChangeStore is false here. The veg filter,
                // category-page flag and store name come straight from the action.
                val data =
                    SkuStoreScreenData(
                        dzid = storeAction.dzid,
                        query = storeAction.query ?: "",
                        queryType = storeAction.queryType ?: "",
                        displayTitle = storeAction.displayTitle,
                        taskSession =
                            TaskSession(
                                tag = storeAction.tag,
                                subTag = storeAction.subTag,
                                funnelId = funnelId ?: storeAction.funnelId,
                                null,
                                globalTag = "MERCHANT_CATALOGUED",
                                selectedAddress = selectedAddress,
                            ),
                        skuMetaString = storeAction.skuMetaString,
                        enableChangeStore = false,
                        source = pageId,
                        category = storeAction.category,
                        fromAddMoreFlow = storeAction.fromAddMore ?: false,
                        filterVeg = storeAction.filterVeg,
                        isCategoryPage = storeAction.isCategoryPage,
                        storeName = storeAction.storeName,
                    )

                request_code?.let { SkuStoreActivity.startActivityWithResult(context, data, it) }
                    ?: SkuStoreActivity.startActivity(context, data)
            }
        }
    }

    /**
     * The ad view is recorded only when adViewId is present, and it is enqueued before the web
     * screen opens. Unlike the ad actions, there is no confirmation dialog.
     */
    fun gotoWebLink(webLinkAction: WebLinkAction) {
        val adViewId = webLinkAction.adViewId
        if (adViewId != null) {
            AdvertisementWorker.buildWorkRequestAndEnqueue(
                adViewId,
                context.applicationContext,
            )
        }
        // useJavaScriptInterface is forwarded as isJs, so the web screen decides on its JavaScript
        // bridge from the action.
        WebActivity.start(
            context,
            WebActivity.WebScreenData(
                title = webLinkAction.title,
                url = webLinkAction.url,
                isJs = webLinkAction.useJavaScriptInterface,
            ),
        )
    }

    /**
     * This does not open any screen itself. The payment wrapper opens from whichever Dortarix
     * callback arrives. A second call replaces payAction, so callbacks still pending from the
     * first call would open the wrapper with the newer action. The callbacks are attached per
     * pageId.
     */
    fun initAndOpenPaymentPage(action: PayAction) {
        payAction = action
        DortarixPaymentService.initialise(context, pageId)
        DortarixPaymentService.attachCallbacks(this, pageId)
        DortarixPaymentService.setInitiateCallback(this)
    }

    /**
     * An initialisation error still opens the payment wrapper, so the user reaches payment whether
     * or not Dortarix starts.
     */
    override fun onError(error: Throwable) {
        openPaymentWrapper(payAction)
    }

    /**
     * requestId is not used. Successful initialisation leads to the same wrapper screen as an
     * error.
     */
    override fun onInitialize(requestId: String) {
        openPaymentWrapper(payAction)
    }

    /**
     * Unlike most methods, funnelId comes only from the action, never from this navigator. The
     * location also comes from the action, while selectedAddress comes from the navigator.
     */
    fun openCouponListing(action: CouponListingAction) {
        CouponListingActivity.start(
            context,
            screenData =
                CouponListingScreenData(
                    source = pageId,
                    funnelId = action.funnelId,
                    tag = action.tag,
                    subTag = action.subTag,
                    taskReferenceId = action.taskReferenceId,
                    dzids = action.dzids,
                    invoiceId = action.invoiceId,
                    location = action.location,
                    selectedAddress = selectedAddress,
                ),
        )
    }

    /**
     * resolveActivity is checked on an ACTION_DIAL intent before the tel: data is attached. If no
     * dialer is found, the error is recorded and a toast is shown instead of starting anything.
     */
    fun openDialPad(partnerPhoneAction: PartnerPhoneAction) {
        val dialIntent = Intent(Intent.ACTION_DIAL)
        if (dialIntent.resolveActivity(context.packageManager) != null) {
            dialIntent.data = Uri.parse("tel:" + partnerPhoneAction.phoneNumber)
            context.startActivity(dialIntent)
        } else {
            CrashlyticsLogger.recordError(
                Throwable("Could not access package: ${Intent.ACTION_DIAL}"),
            )
            Toast
                .makeText(context, R.string.default_dial_pad_not_found, Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * The java.util.HashMap is copied into a Kotlin HashMap<String, String?> to match the
     * starter's value type. A null map stays null.
     */
    fun openFullScreenImages(
        action: FullScreenImagesSliderAction,
        listOfSkusForV2: java.util.HashMap<String, String>?,
    ) {
        FullScreenImageActivity.start(context, action, listOfSkusForV2?.let { HashMap<String, String?>(it) })
    }

    /**
     * Builds a pickup address from the Google result's title, display address and coordinates. The
     * screen-level tag is fixed to "OTHERS", while the TaskSession keeps the action's own tag.
     * fromOtherSource is always true here, and the Google store id is forwarded.
     */
    fun openGoogleResult(action: GoogleAction) {
        val address = Addresses()
        address.apartment_address = action.title
        address.address_line = action.displayAddress
        address.lat = action.latitude
        address.lng = action.longitude
        // The id comes from the random-UUID task id generator.
        val uuid = RandomUuidTaskIdGenerator().generateTaskId()
        OthersActivity.start(
            context,
            AppPreferences.getInstance().userId,
            uuid,
            funnelId = this.funnelId ?: action.funnelId,
            tag = "OTHERS",
            null,
            source = pageId,
            pickupAddress = address,
            pageType = action.pageType,
            pageData = action.pageData,
            taskSession =
                TaskSession(
                    tag = action.tag,
                    subTag = action.subTag,
                    funnelId = this.funnelId ?: action.funnelId,
                    null,
                    globalTag = "OTHERS",
                    selectedAddress = selectedAddress,
                ),
            googleStoreId = action.storeId,
            storeDetailsData = null,
            fromOtherSource = true,
            shouldNotCreateCart = false,
        )
    }

    /**
     * Only the task id is set on the screen data. Other fields use OrderDetailsScreenData
     * defaults.
     */
    fun openOrderDetailsPage(taskId: String) {
        OrderDetailsActivity.startActivity(
            context,
            orderDetailsScreenData =
                OrderDetailsScreenData(
                    taskId = taskId,
                ),
        )
    }

    /**
     * The support funnel id is this navigator's funnelId, which may be null, with no fallback.
     * pageId is the source.
     */
    fun openPartnerConversation(action: PartnerConversationAction) {
        val intent = Intent(context, SupportChatActivity::class.java)
        intent.putExtras(
            SupportChatActivity.buildArgs(
                action.taskId,
                supportFunnelId = this.funnelId,
                source = pageId,
            ),
        )
        context.startActivity(intent)
    }

    /**
     * Shares plain text through the system chooser with no title. If nothing can handle the
     * intent, the ActivityNotFoundException is recorded and the user sees nothing.
     */
    fun openShareSheet(shareText: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, shareText)
        intent.type = "text/plain"
        try {
            context.startActivity(Intent.createChooser(intent, null))
        } catch (e: ActivityNotFoundException) {
            CrashlyticsLogger.recordError(e)
        }
    }

    /**
     * Tab switching works only when the host is MainActivity. context is a val, so the is-check
     * smart-casts it. Any other host ignores the call.
     */
    fun openStoresTab(action: String?) {
        if (context is MainActivity) {
            context.navigateToTab(action)
        }
    }

    fun openSupportPage(taskId: String) {
        FreshChatABDecider.openFreshConversations(taskId, context)
    }

    /**
     * The tracking screen is started with an empty string and null besides the task id.
     */
    fun openTaskTrackingPage(taskId: String) {
        TaskTrackingActivity.startActivity(context, taskId, "", null)
    }

    /**
     * Repeating an order uses only the action's funnelId, with null becoming "", not the
     * navigator's. RepeatTaskHandler is created fresh for each call.
     */
    fun pastOrderClicked(action: PastOrdersAction) {
        RepeatTaskHandler(context).repeatTask(
            action.parentTaskId,
            type = action.tag,
            subType = action.subTag,
            funnelId = action.funnelId ?: "",
            pageId,
        )
    }

    /**
     * The bottom sheet receives only the collapsed categories from the action.
     */
    fun showMoreCategories(moreCategoriesAction: MoreCategoriesAction) {
        MoreCategoriesBottomSheetDialog(context, moreCategoriesAction.collapsedCategories).show()
    }

    /**
     * The toast text is fixed and does not depend on the action that could not be handled.
     */
    fun showUnknownActionMessage() {
        CalteriaUtils.showMessageToast("something went wrong")
    }

    /**
     * The pageId parameter shadows the property. The screen receives this navigator's pageId as
     * its source page, and the caller's pageId argument is passed on as the subTag.
     */
    fun startAgeVerificationActivity(
        checkoutData: CheckoutData?,
        cartContext: CartContext?,
        requestCode: Int?,
        verifySource: AgeVerifySource?,
        pageId: String?,
    ) {
        // A null checkoutData opens nothing. The user gets a toast and the cartContext is logged.
        // A null verifySource defaults to ANY_OTHER_SOURCE.
        checkoutData?.let {
            AgeVerificationActivity.startActivity(
                context = context,
                checkoutScreenData = it,
                cartContext = cartContext,
                minVerifyAge = requestCode,
                ageVerificationSource = verifySource ?: AgeVerifySource.ANY_OTHER_SOURCE,
                sourcePage = this.pageId,
                subTag = pageId,
            )
        } ?: run {
            Toast
                .makeText(context, "Something went wrong, please try again.", Toast.LENGTH_SHORT)
                .show()
            CrashlyticsLogger.log("Trying to start age verification with null CheckoutData  $cartContext")
        }
    }

    /**
     * The install-permission check runs before the update is started, in that order, on every
     * call.
     */
    fun startAppUpdate(action: AppUpdateAction) {
        UnknownSourcesHelper.checkInstallPermission(context)
        AppUpdater.startUpdate(action, context)
    }

    /**
     * pageId here is the parameter, not the property, so checkout gets whatever the caller passes,
     * including null. fromHomePage is always false. A null data opens nothing and shows a toast
     * and a log entry instead, as in startAgeVerificationActivity.
     */
    fun startCheckoutAfterSuccessfulVerification(
        data: CheckoutData?,
        cartContext: CartContext?,
        source: String? = null,
        request_code: Int? = null,
        pageId: String?,
    ) {
        data?.let {
            CheckoutActivity.startActivity(
                context,
                it,
                fromHomePage = false,
                cartContext,
                source,
                request_code,
                pageId,
            )
        } ?: run {
            Toast
                .makeText(context, "Something went wrong, please try again.", Toast.LENGTH_SHORT)
                .show()
            CrashlyticsLogger.log("Trying to start checkout with null CheckoutData  $cartContext")
        }
    }

    /**
     * A null fileName becomes "File". The download is always handled as a PDF to view, with a
     * fixed toast message.
     */
    fun startPDFFileDownload(
        url: String,
        fileName: String?,
    ) {
        FileDownloader.downloadFile(
            url,
            fileName ?: "File",
            toastMessage = "Downloading bill... Just a moment",
            context = context,
            action = DownloadType.VIEW_PDF,
        )
    }

    /**
     * Finishes the host Activity itself, so the user returns to whatever screen is below it.
     */
    fun cancelVerification() {
        context.finish()
    }

    // region onEvent
    fun gotoEmptyGlobalCart() {
        // pageId is passed so the empty-cart screen knows where it was opened from.
        EmptyGlobalCart.start(context, pageId)
    }

    fun gotoGlobalSearch() {
        MainActivity.openGlobalSearchTab(context)
    }

    fun gotoOrdersTab() {
        MainActivity.openOrderListingTab(context)
    }

    // endregion
    fun updateAddress(address: Addresses?) {
        // A null address is ignored and the current one is kept. A new address affects only
        // navigations made after this call.
        address?.let {
            selectedAddress = address
        }
    }

    /**
     * Cancelling payment on the Dortarix page also lands the user on the payment wrapper, with the
     * last stored payAction.
     */
    override fun onPaymentCancel() {
        openPaymentWrapper(payAction)
    }

    override fun onSuccess(
        requestId: String,
        response: JSONObject,
    ) {
        // nothing to do
    }

    fun showBottomNavigationBar() {}

    fun hideBottomNavigationBar() {}

    fun onLocalDeepLinkAction() {}

    companion object {
        /**
         * Value sent as the "intent" query parameter by cancelTask.
         */
        const val INTENT_CANCEL_ORDER = "CANCEL_ORDER"
    }
}
