/*
 * Declares the callbacks a view implements to show pricing and order-confirmation outcomes.
 * Pricing ends as a known error with a message, an unknown error, or a price with its breakdown.
 * Confirming can lead to payment, login, the post-order screen, pending-payment pages or one of
 * several server-error screens, most of which receive the server's error object as is.
 */
package in.calteria.pnd.drivers;

import in.calteria.errors.ServerErrorResponse;
import in.calteria.others.RedefinedLocation;
import in.calteria.paymentblocker.data.PendingPaymentsResponse;
import in.calteria.pnd.PaymentMetaData;
import in.calteria.pnd.http.GetPndPricingResponse;
import in.calteria.pnd.http.PndConfirmOrderRequest;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PnDTransientViewDriver {
    void showGetPricingKnownError(@NotNull String errorMessage);

    void showGetPricingFailedUnknownError();

    /**
     * The wildcard list type lets callers pass a list of any Pricing subtype without copying it.
     */
    void showPricingBreakdown(@NotNull String price,
                              @NotNull List<? extends GetPndPricingResponse.Pricing> breakDown);

    void taskAlreadyCreatedError(@NotNull ServerErrorResponse.ServerError error);

    void askUserForPayment(@NotNull PndConfirmOrderRequest request,
                           @NotNull RedefinedLocation deliveryLocation,
                           @NotNull PaymentMetaData paymentMetaData,
                           GetPndPricingResponse.TotalAmount totalAmount);

    void askUserToLogin();

    void showInvalidInvoiceIdError(@NotNull ServerErrorResponse.ServerError error);

    void selectPickupAddress(RedefinedLocation taskPickupLocation);

    void selectDeliveryAddress(RedefinedLocation taskDeliveryLocation);

    void setSpecialInstructions(@NotNull String specialInstructions);

    void showPackageContents(@NotNull List<String> urls,
                             @NotNull List<String> titles);

    void goToPostOrder(@NotNull String taskid);

    void showMultipleTaskError(@NotNull ServerErrorResponse.ServerError error);

    void showRainError(@NotNull ServerErrorResponse.ServerError error);

    void showPartnerStockoutError(@NotNull ServerErrorResponse.ServerError error);

    void showStockOutError(@NotNull ServerErrorResponse.ServerError error);

    void showGlobalCartError();

    void openPendingPaymentPage(@NotNull PendingPaymentsResponse pendingPaymentsList);

    /**
     * The error here is not annotated, unlike the other error callbacks, so implementations should
     * tolerate a null error.
     */
    void openPendingPaymentPageFailedCase(ServerErrorResponse.ServerError error);

    void confirmOrderFailed(String errorMessage);
}
