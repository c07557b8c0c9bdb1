package in.calteria.finalconfirmation;

import in.calteria.checkout.pojo.ActionData;
import in.calteria.checkout.pojo.AnalyticsDataResponse;
import in.calteria.checkout.pojo.CheckoutScreenData;
import in.calteria.checkout.pojo.DropDetailsResponse;
import in.calteria.checkout.pojo.InvoiceData;
import in.calteria.checkout.pojo.ItemListDataResponse;
import in.calteria.checkout.pojo.PickupDetailsResponse;

import org.jetbrains.annotations.NotNull;

public interface BaseFinalConfirmationResponse {
    @NotNull
    String getTag();

    @NotNull
    String getSubtag();

    @NotNull
    String getTaskReferenceId();

    @NotNull
    DropDetailsResponse getDropDetails();

    @NotNull
    PickupDetailsResponse getPickupDetails();

    /**
     * May be null, so callers must handle a response with no item list.
     */
    ItemListDataResponse getItems();

    @NotNull
    CheckoutScreenData getCheckoutScreenData();

    @NotNull
    String getNextAction();

    @NotNull
    InvoiceData getInvoice();

    @NotNull
    ActionData getActionResponse();

    AnalyticsDataResponse getAnalyticsData();

    @NotNull
    String getInvoiceId();
}
