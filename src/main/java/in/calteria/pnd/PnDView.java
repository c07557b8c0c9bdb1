/*
 * Lists the display calls a PnD screen must support: progress, pickup and delivery addresses,
 * pricing and invoice, the primary action button and its variants, and widgets for tipping,
 * delivery type, OTP and offers. Several calls come in enable and disable pairs so the caller can
 * toggle a section.
 */
package in.calteria.pnd;

import com.calteria.pojo.checkout.SavingsBanner;

import in.core.checkout.model.DeliveryRequestCheckData;
import in.calteria.checkout.pojo.TippingData;
import in.calteria.others.RedefinedLocation;
import in.calteria.pnd.http.GetPndPricingResponse;
import in.calteria.pnd.http.OtpWidgetData;
import in.calteria.pnd.http.PndContact;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PnDView {
    void showNetworkRequestProgress();

    void hideNetworkRequestProgress();

    void showPickupAddress(@NotNull RedefinedLocation location, PndContact pndContact);

    void showDeliveryAddress(@NotNull RedefinedLocation location, PndContact destination);

    void showTotalAmount(
            @NotNull GetPndPricingResponse.TotalAmount totalAmount,
            String suffix
    );

    /**
     * data is a list of lists of Pricing, so rows arrive in groups. Both lists use wildcard types,
     * so lists of any Pricing subtype can be passed.
     */
    void showInvoice(
            List<? extends List<? extends GetPndPricingResponse.Pricing>> data,
            @NotNull GetPndPricingResponse.TotalAmount totalAmount,
            SavingsBanner pnDSavingsBannerData
    );

    void showDefaultPrimaryActionButton();

    void enableDeliveryAddress();

    void hideInvoiceRelatedData();

    void showPayNowButton();

    void showConfirmOrderButton();

    void disablePrimaryActionButton();

    void enablePrimaryActionButton();

    void showProceedButton();

    void hideGetPricingFailedError();

    void showSignButton();

    /**
     * Takes a boxed Boolean, so an implementation may receive null as well as true or false.
     */
    void renderInvoiceIdError(Boolean t);

    void disableDeliveryAddress();

    void enablePickupAddress();

    void disablePackageContents();

    void enablePackageContents();

    void showTippingWidget(TippingData tippingData);

    void showDeliveryTypeWidget(DeliveryRequestCheckData deliveryRequestCheckData);

    void showSelectedPackageContents(@NotNull List<String> list);

    void showOtpWidget(OtpWidgetData otpWidgetData);

    void showOfferText(String offerText);
}
