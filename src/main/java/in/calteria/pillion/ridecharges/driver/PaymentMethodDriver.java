package in.calteria.pillion.ridecharges.driver;

import in.calteria.pillion.bookmyride.http.FinalEtaAndPricingResponse;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Completable;
import io.reactivex.Maybe;

/**
 * Takes the payment methods the server offers for a ride and reports the type of the last one.
 */
public interface PaymentMethodDriver {

    /**
     * Passes the payment method descriptors given by the server to the driver.
     */
    @NotNull
    Completable setPaymentMethodDescriptors(
            List<FinalEtaAndPricingResponse.FinalEtaAndPricingData.PaymentDescriptor> paymentMethodDescriptors
    );

    /**
     * Returns the last payment method type.
     */
    @NotNull
    Maybe<String> getLastPaymentMethodType();
}
