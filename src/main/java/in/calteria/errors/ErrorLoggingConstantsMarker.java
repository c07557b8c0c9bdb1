/*
 * Supplies one non-null string per backend call or screen, so error-logging code can tag a failure
 * with where it happened without hard-coding names. Implementers choose each value, and nothing
 * here checks that values differ. If two getters returned the same string, failures from those two
 * places would look the same in logs.
 */
package in.calteria.errors;

import org.jetbrains.annotations.NotNull;

public interface ErrorLoggingConstantsMarker {

    @NotNull String getBuyFinalConfirmationApi();

    @NotNull String getStorePageApi();

    @NotNull String getStoreListingApi();

    @NotNull String getGlobalSearchStoresApi();

    @NotNull String getAccountConfirmationApi();

    @NotNull String getSimplOtpValidationApi();

    @NotNull String getSimplRegisterUserApi();

    @NotNull String getInvoiceChangeApi();

    @NotNull String getPaymentPageApi();

    @NotNull String getPaymentPayApi();

    @NotNull String getPaymentConfirmApi();

    @NotNull String getCalteriaCashPageApi();

    @NotNull String getCalteriaCashReferralApi();

    @NotNull String getRepeatTaskApi();

    @NotNull String getSmartListPageApi();

    @NotNull String getBuyWidgetsComponentsApi();

    @NotNull String getAccountSettingsApi();

    @NotNull String getServiceabilityCheckApi();

    /**
     * Named without the Api suffix, yet it keeps the same non-null contract as every other getter
     * here.
     */
    @NotNull String getAppConfigFetching();

    @NotNull String getPndFinalConfirmationApi();

    @NotNull String getPndConfirmTaskApi();

    @NotNull String getPaytmVerificationApi();

    @NotNull String getLazypayRegisterUserApi();

    @NotNull String getLazypayOtpValidationApi();

    @NotNull String getCalteriaDailyHomeApi();

    @NotNull String getStoreCategoryApi();

    @NotNull String getStoreSubCategoryApi();

    @NotNull String getQuickCategoryApi();

    @NotNull String getPillionFinalConfirmation();

    @NotNull String getPostOrderTaskUpdateCoverStatus();

    @NotNull String getPostOrderRating();

    @NotNull String getPostOrderEditOrder();

    @NotNull String getGlobalSearchPageApi();

    @NotNull String getDelayedDeliverySlotApi();

    @NotNull String getV4TaskConfirmationApi();

    @NotNull String getCalteriaAgeConfirmationApi();

    @NotNull String getSubCategoryRevampApi();

    /**
     * The Old-prefixed getters sit beside the store getters above, and an implementation must
     * return a value for each of them too.
     */
    @NotNull String getOldStorePageApi();

    @NotNull String getOldStoreCategoryPageApi();

    @NotNull String getOldStorePaginationUrl();

    @NotNull String getOldStoreAutocompleteApi();

    @NotNull String getOldStoreAgeDetailsApi();

    @NotNull String getOldStoreSkuSearch();

    @NotNull String getAccountDeletionApi();
}
