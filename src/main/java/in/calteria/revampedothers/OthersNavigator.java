/*
 * Navigation callbacks for the others flow. It extends the pending payments navigator with a
 * payment prompt for a CreateTaskRequest and with screens for post-order, age details, location
 * picking, login, pricing breakdown and the global cart.
 */
package in.calteria.revampedothers;

import in.calteria.checkout.pojo.AgeDetailsData;
import in.calteria.others.http.CreateTaskRequest;
import in.calteria.others.http.PricingItem;
import in.calteria.pendingPayment.PendingPaymentsNavigator;
import in.calteria.revampedorderlisting.data.local.OrderListing;
import in.calteria.revampedothers.widgetemitteddata.AddressSelectionData;
import in.calteria.revampedothers.widgetemitteddata.CategoryListPublishData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface OthersNavigator extends PendingPaymentsNavigator {

    void askUserForPayment(@NotNull CreateTaskRequest createTaskRequest);

    void navigateToPostOrderScreen(@NotNull OrderListing orderListing);

    void openAgeDetails(@NotNull AgeDetailsData ageDetailsData);

    /**
     * The boolean selects pickup or delivery mode, and the current screen data goes along with it.
     */
    void openLocationPicker(boolean isPickup, @NotNull OthersScreenData othersScreenData);

    void openLoginFlow();

    void openPricingBreakDownBreakDown(@NotNull PricingItem pricingItem);

    void showGlobalCart(@NotNull String source, Function1<? super AddressSelectionData, Unit> onAddressSelected,
                        CategoryListPublishData categoryListViewState, AddressSelectionData selectedAddressState,
                        Function0<Unit> onDismiss);
}
