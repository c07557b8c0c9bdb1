/*
 * Opens the PnD flow after checking whatever global cart already exists. start hands off to
 * startNextActivity, which submits a task that first initializes the global cart database and, on
 * success, asks the wrapper which kind of cart is present. Each cart callback builds a
 * PnDScreenData, either fresh with a new session id or restored from the stored PnD cart item.
 * navigateToActivity then chooses between the welcome screen and PnDActivity. The cart lookup runs
 * only after the initialization succeeds, and when it fails no screen is opened.
 */
package `in`.calteria.pnd

import android.app.Activity
import android.content.Context
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.pojo.Addresses
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.AppHelpers
import com.calteria.utils.AppPreferences
import com.calteria.utils.CalteriaUtils
import `in`.calteria.app_navigation.AppNavigator
import `in`.calteria.extensions.getActivityContext
import `in`.calteria.globalCart.BaseGlobalCartDelegate
import `in`.calteria.globalCart.CartType
import `in`.calteria.globalCart.GlobalCartClearCart
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.globalCart.othersCart.OthersCartItem
import `in`.calteria.globalCart.pndCart.PndCartItem
import `in`.calteria.globalCart.skuCart.SkuCartItem
import `in`.calteria.pnd.analytics.TrackingInfo
import `in`.calteria.pnd.config.PndConfiguration
import `in`.calteria.pnd.config.SharedPrefsPndConfiguration
import `in`.calteria.pnd.data.PnDScreenData
import `in`.calteria.pnd.data.PnDWelcomeScreenData
import `in`.calteria.pnd.welcome.PnDWelcomeActivity
import logging.CrashlyticsLogger
import io.reactivex.disposables.CompositeDisposable

object PndDatabaseHelper {

    const val TAG = "PndDatabaseHelper"

    /**
     * Returns right away. The cart database work and navigation run later on
     * AppHelpers.calteriaThreadPoolExecutor.
     */
    fun start(context: Context, pndWelcomeScreenData: PnDWelcomeScreenData, trackingInfo: TrackingInfo) {
        startNextActivity(
            context, trackingInfo, pndWelcomeScreenData
        )
    }

    /**
     * Everything the task needs is built on the calling thread and captured by the submitted
     * lambda, together with context, trackingInfo and pndWelcomeScreenData.
     */
    private fun startNextActivity(
        context: Context, trackingInfo: TrackingInfo,
        pndWelcomeScreenData: PnDWelcomeScreenData
    ) {
        // Read once per call and passed to every screen-data builder, which use only its
        // availablePackageContents.
        val config = SharedPrefsPndConfiguration(context)
        // A new wrapper is built for each call, so this object keeps no cart state between calls.
        val globalCartDatabaseWrapper = GlobalCartDatabaseWrapper(
            context,
            CompositeDisposable(),
            CalteriaRoomDatabase.getDatabase(context)
        )
        val activity: Activity? = context.getActivityContext()
        // When getActivityContext yields null, appNavigator is null and the let in onSuccess skips
        // all navigation, so no screen opens.
        val appNavigator = activity?.let {
            AppNavigator(
                trackingInfo.sourcePage,
                activity, trackingInfo.funnelId, Addresses()
            )
        }
        AppHelpers.calteriaThreadPoolExecutor.submit {
            // The cart lookup is nested inside onSuccess, so the initialization step always
            // finishes before any cart type is chosen.
            globalCartDatabaseWrapper.initializeGlobalCartDatabaseForPndAndOthersAndOldStore(
                object : GlobalCartClearCart {
                    override fun onSuccess() {
                        appNavigator?.let {
                            globalCartDatabaseWrapper.navigateToGlobalCartFlow(
                                object : BaseGlobalCartDelegate() {
                                    // A buy-flow cart exists: a new session id is generated, and
                                    // the cart's storeName and dzid are carried into the screen
                                    // data with CartType.BUY.
                                    override fun onBuyCart(skuCartItem: SkuCartItem, isBuyNow: Boolean) {
                                        CrashlyticsLogger.info(
                                            TAG + ", " +
                                                "Starting PND activity but there is already cartItems " +
                                                "from buy flow"
                                        )
                                        val mid = CalteriaUtils.generateSessionId()
                                        navigateToActivity(
                                            context, trackingInfo,
                                            getPndScreenData(
                                                mid, CartType.BUY.value,
                                                skuCartItem.storeName, skuCartItem.dzid, pndWelcomeScreenData,
                                                config
                                            ), pndWelcomeScreenData
                                        )
                                    }

                                    // No cart at all: a new session id with CartType.NONE, and no
                                    // store name or dzid.
                                    override fun onNoGlobalCart() {
                                        CrashlyticsLogger.info(
                                            TAG + ", " +
                                                "Starting PND activity, No Items in the global cart"
                                        )
                                        val mid = CalteriaUtils.generateSessionId()
                                        navigateToActivity(
                                            context, trackingInfo,
                                            getPndScreenData(
                                                mid, CartType.NONE.value, null, null, pndWelcomeScreenData,
                                                config
                                            ), pndWelcomeScreenData
                                        )
                                    }

                                    // An others-flow cart: a new session id with CartType.OTHERS;
                                    // the fields of othersCartItem are only logged and are not put
                                    // into the screen data.
                                    override fun onOthersCart(othersCartItem: OthersCartItem) {
                                        CrashlyticsLogger.info(
                                            TAG + ", " +
                                                "Starting PND activity with existing items from " +
                                                "Others flow with value -$othersCartItem"
                                        )
                                        val mid = CalteriaUtils.generateSessionId()
                                        navigateToActivity(
                                            context, trackingInfo,
                                            getPndScreenData(
                                                mid, CartType.OTHERS.value, null, null, pndWelcomeScreenData,
                                                config
                                            ), pndWelcomeScreenData
                                        )
                                    }

                                    // A stored PnD cart: no new session id is generated, because
                                    // the screen data is rebuilt from the item and reuses its uid.
                                    override fun onPndCart(pndCartItem: PndCartItem) {
                                        CrashlyticsLogger.info(
                                            TAG + ", " +
                                                "Starting PND activity with existing items from db"
                                        )
                                        navigateToActivity(
                                            context, trackingInfo,
                                            getPndScreenDataFromDb(
                                                pndCartItem,
                                                pndWelcomeScreenData,
                                                config
                                            ), pndWelcomeScreenData
                                        )
                                    }
                                }
                            )
                        }
                    }

                    // A failure is only logged; no screen is opened and the caller gets no signal.
                    override fun onError() {
                        CrashlyticsLogger.debug("Some error occurred in clearing global cart.")
                        CrashlyticsLogger.recordLog("Some error occurred in clearing global cart.")
                    }

                }
            )
        }
    }

    private fun navigateToActivity(
        context: Context, trackingInfo: TrackingInfo,
        pnDScreenData: PnDScreenData, pnDWelcomeScreenData: PnDWelcomeScreenData
    ) {
        // The welcome screen is shown only if it was never acknowledged and no banner data is configured
        if (AppPreferences.getInstance().isPndWelcomeScreenAcknowledged) {
            startPnDActivity(context, trackingInfo, pnDScreenData)
        } else {
            // Example: not acknowledged and banner data null or empty leads to the welcome screen;
            // not acknowledged with non-empty banner data goes straight to PnDActivity.
            if (ConfigPreferences.getPnDBannerData().isNullOrEmpty()) {
                startWelcomeActivity(context, trackingInfo, pnDWelcomeScreenData, pnDScreenData)
            } else {
                startPnDActivity(context, trackingInfo, pnDScreenData)
            }
        }
    }

    /**
     * Builds fresh screen data. User, task, addresses, contacts and selected location are copied
     * from the welcome data, selected package contents start empty and no special instruction is
     * set. uid is the session id passed in as mid.
     */
    @Suppress("LongMethod")
    private fun getPndScreenData(
        mid: String, cartType: String,
        storeName: String? = null, dzid: String?, pnDWelcomeScreenData: PnDWelcomeScreenData,
        configuration: PndConfiguration
    ): PnDScreenData {
        return PnDScreenData(
            userId = pnDWelcomeScreenData.userId,
            taskId = pnDWelcomeScreenData.taskId,
            availablePackageContents = configuration.availablePackageContents,
            pickupAddress = pnDWelcomeScreenData.pickupAddress,
            deliveryAddress = pnDWelcomeScreenData.deliveryAddress,
            pickupContact = pnDWelcomeScreenData.pickupContact,
            deliveryContact = pnDWelcomeScreenData.deliveryContact,
            specialInstruction = null,
            selectedPackageContents = emptyList(),
            selectedLocation = pnDWelcomeScreenData.selectedLocation,
            uid = mid,
            cartType = cartType,
            storeName = storeName,
            globalCartDzid = dzid
        )
    }

    /**
     * Restores screen data from the stored PnD cart through PnDScreenData.fromDb. Only user, task
     * and selected location come from the welcome data, and package options come from the
     * configuration.
     */
    private fun getPndScreenDataFromDb(
        pndCartItem: PndCartItem,
        pnDWelcomeScreenData: PnDWelcomeScreenData, configuration: PndConfiguration
    ): PnDScreenData {
        return PnDScreenData.fromDb(
            userId = pnDWelcomeScreenData.userId,
            taskId = pnDWelcomeScreenData.taskId,
            selectedLocation = pnDWelcomeScreenData.selectedLocation,
            availablePackageContents = configuration.availablePackageContents,
            cartItem = pndCartItem,
            uid = pndCartItem.uid
        )
    }

    private fun startPnDActivity(context: Context, trackingInfo: TrackingInfo, pnDScreenData: PnDScreenData) {
        PnDActivity.start(context, pnDScreenData, trackingInfo)
    }

    /**
     * The welcome activity receives both the welcome data and the PnDScreenData that was already
     * built.
     */
    private fun startWelcomeActivity(
        context: Context, trackingInfo: TrackingInfo,
        pnDWelcomeScreenData: PnDWelcomeScreenData, pnDScreenData: PnDScreenData
    ) {
        PnDWelcomeActivity.start(context, pnDWelcomeScreenData, trackingInfo, pnDScreenData)
    }
}
