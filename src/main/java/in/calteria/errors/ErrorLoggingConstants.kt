/*
 * Builds endpoint URL strings by appending a fixed path to the provider's serverBaseUrl, and also
 * supplies one fixed label. There is one shared instance per process. Both getInstance overloads
 * lock the companion object and create it only when none exists yet, so whichever overload is
 * called first fixes the ConstantProviderInterface used from then on. The base URL is read from
 * the provider on every call rather than stored, so each string reflects whatever the provider
 * reports at that moment. Paths containing braces, such as {dzid} or {task_id}, are returned with
 * the placeholders untouched; nothing here fills them in.
 */
package `in`.calteria.errors

import com.calteria.utils.ConstantProvider
import config.ConstantProviderInterface

/**
 * The constructor is private, so the only instance is the one created by the companion's
 * getInstance overloads.
 */
class ErrorLoggingConstants private constructor(val constantProviderInterface: ConstantProviderInterface) : ErrorLoggingConstantsMarker {

    override fun getAccountSettingsApi(): String {
        // This is plain string concatenation with no separator handling. With a base of B the
        // result is B/api/gateway/proxy/espresso/v2/user/get_account_settings_page/, and a base
        // ending in a slash would give two slashes after B.
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/espresso/v2/user/get_account_settings_page/"
    }

    override fun getAccountDeletionApi(): String {
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/espresso/v2/user/get_delete_account_page/"
    }

    override fun getAccountConfirmationApi(): String {
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/espresso/v2/user/confirm_delete_account/"
    }

    override fun getCalteriaAgeConfirmationApi(): String {
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/espresso/v1/age-verification/complete/"
    }

    override fun getGlobalSearchPageApi(): String {
        // The {search_path} segment stays a literal placeholder in the returned string, so callers
        // have to substitute it.
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/messenger/v8/search/{search_path}"
    }

    override fun getGlobalSearchStoresApi(): String {
        // Unlike its neighbours, this path has no /api/gateway/proxy prefix, so it resolves
        // directly under the base URL.
        return constantProviderInterface.serverBaseUrl + "/v8/stores/search"
    }

    override fun getQuickCategoryApi(): String {
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/page/v1/fab/category-data"
    }

    override fun getCalteriaDailyHomeApi(): String {
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/page/v1/appui/quickmart_daily/version/pagination_v1/"
    }

    override fun getSmartListPageApi(): String {
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/page/v1/appui/product_list/version/pagination_v1/"
    }

    override fun getOldStorePageApi(): String {
        // {dzid} is returned unreplaced. Several store getters below use the same placeholder,
        // while the pagination, autocomplete and search getters use {storeId} instead.
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/messenger/v7/store/{dzid}"
    }

    override fun getOldStorePaginationUrl(): String {
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/messenger/v3/sku/listing/{storeId}/tab/{tab}"
    }

    override fun getOldStoreCategoryPageApi(): String {
        return constantProviderInterface.serverBaseUrl + "//api/gateway/proxy/messenger/v8/sku/listing/{dzid}/category/{category}"
    }

    override fun getSubCategoryRevampApi(): String {
        // The three placeholders {dzid}, {categoryName} and {subCategoryName} all come back as
        // literal text.
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/page/v1/page/subcategory/version/v1/{dzid}/category/{categoryName}/subcategory/{subCategoryName}"
    }

    override fun getStoreSubCategoryApi(): String {
        return constantProviderInterface.serverBaseUrl + "//api/gateway/proxy/page/v1/page/subcategory/version/v1/{dzid}/category/{categoryName}/subcategory/{subCategoryName}"
    }

    override fun getStoreCategoryApi(): String {
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/page/v1/appui/category/version/v1/{dzid}/category/{categoryName}"
    }

    override fun getOldStoreAutocompleteApi(): String {
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/messenger/v3/sku/autocomplete/{storeId}"
    }

    override fun getOldStoreSkuSearch(): String {
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/messenger/v3/sku/search/{storeId}"
    }

    override fun getStorePageApi(): String {
        return constantProviderInterface.serverBaseUrl + "//api/gateway/proxy/messenger/v8/store/{dzid}"
    }

    override fun getOldStoreAgeDetailsApi(): String {
        // This path goes straight to /api/v4 rather than through the gateway proxy prefix.
        return constantProviderInterface.serverBaseUrl + "/api/v4/storeDetails/{dzid}"
    }

    override fun getPillionFinalConfirmation(): String {
        // This returns the same string as getPndFinalConfirmationApi, since both append
        // /api/gateway/v1/process/final-confirmation/.
        return constantProviderInterface.serverBaseUrl + "/api/gateway/v1/process/final-confirmation/"
    }

    override fun getPndConfirmTaskApi(): String {
        return constantProviderInterface.serverBaseUrl + "/api/gateway/v1/process/create-task/"
    }

    override fun getPndFinalConfirmationApi(): String {
        return constantProviderInterface.serverBaseUrl + "/api/gateway/v1/process/final-confirmation/"
    }

    override fun getBuyWidgetsComponentsApi(): String {
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/uts/v1/tasks/components"
    }

    override fun getBuyFinalConfirmationApi(): String {
        return constantProviderInterface.serverBaseUrl + "/api/gateway/v1/process/checkout/"
    }

    override fun getPaymentPageApi(): String {
        return constantProviderInterface.serverBaseUrl + "/api/gateway/v1/process/confirm-order-and-get-payment-page/"
    }

    override fun getPaymentConfirmApi(): String {
        return constantProviderInterface.serverBaseUrl + "/api/gateway/v1/process/confirm-payment/"
    }

    override fun getPaymentPayApi(): String {
        return constantProviderInterface.serverBaseUrl + "/api/gateway/v1/process/pay/"
    }

    override fun getAppConfigFetching(): String {
        // This is the one member that never reads the provider. It returns a constant label rather
        // than a URL, so serverBaseUrl has no effect on it.
        return "FetchingAppConfig"
    }

    override fun getServiceabilityCheckApi(): String {
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/messenger/v4/checkForServiceability/"
    }

    override fun getDelayedDeliverySlotApi(): String {
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/pricing-service/v1/discounted-delivery-slots"
    }

    override fun getRepeatTaskApi(): String {
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/messenger/v5/repeatTaskForDiscovery/"
    }

    override fun getInvoiceChangeApi(): String {
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/payment/v1/payment-coupon/add-or-remove/"
    }

    override fun getLazypayRegisterUserApi(): String {
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/espresso/v1/transactions/register/"
    }

    override fun getLazypayOtpValidationApi(): String {
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/espresso/v1/transactions/verify-otp/"
    }

    override fun getPaytmVerificationApi(): String {
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/espresso/v1/transactions/paytm/verify/"
    }

    override fun getCalteriaCashPageApi(): String {
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/espresso/v2/quickmart_cash/user/"
    }

    override fun getCalteriaCashReferralApi(): String {
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/espresso/v2/quickmart_cash/user/apply_referral_code/"
    }

    override fun getSimplRegisterUserApi(): String {
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/espresso/v1/user/simpl/register_simpl_quickmart_user/"
    }

    override fun getSimplOtpValidationApi(): String {
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/espresso/v1/user/simpl/verify_simpl_otp/"
    }

    override fun getStoreListingApi(): String {
        // {subtag} is left literal for the caller to replace.
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/page/v1/appui/slp/version/slp_v1/{subtag}"
    }

    override fun getPostOrderRating(): String {
        // {task_id} is left for the caller; getPostOrderTaskUpdateCoverStatus uses the same
        // placeholder name.
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/uts/v1/tasks/{task_id}/submit-rating"
    }

    override fun getPostOrderTaskUpdateCoverStatus(): String {
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/espresso/v1/tasks/{task_id}/update_task_status/"
    }

    override fun getPostOrderEditOrder(): String {
        // {userTaskId} is left literal, as it is in getV4TaskConfirmationApi.
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/espresso/v4/tasks/get-confirm-order/{userTaskId}"
    }

    override fun getV4TaskConfirmationApi(): String {
        return constantProviderInterface.serverBaseUrl + "/api/gateway/proxy/espresso/v4/tasks/{userTaskId}/confirm/"
    }

    companion object {
        // Created once; the provider of the first call is kept for all later calls.
        private lateinit var instance: ErrorLoggingConstants

        @JvmStatic
        fun getInstance(constantProviderInterface: ConstantProviderInterface): ErrorLoggingConstants {
            // The lock is the companion object, which the no-argument overload also uses, so
            // threads racing through either overload still create only one instance.
            synchronized(this) {
                // ::instance.isInitialized is the lateinit check; reading instance before it is
                // assigned would throw UninitializedPropertyAccessException.
                if (!::instance.isInitialized) {
                    instance = ErrorLoggingConstants(constantProviderInterface)
                }
            }
            return instance
        }

        /**
         * This does the same lazy creation as the overload above, but takes its provider from
         * ConstantProvider.
         */
        @JvmStatic
        fun getInstance(): ErrorLoggingConstants {
            synchronized(this) {
                if (!::instance.isInitialized) {
                    // With no provider given, this falls back to ConstantProvider.getInstance(),
                    // which therefore has to be a ConstantProviderInterface too.
                    instance = ErrorLoggingConstants(ConstantProvider.getInstance())
                }
            }
            return instance
        }
    }
}
