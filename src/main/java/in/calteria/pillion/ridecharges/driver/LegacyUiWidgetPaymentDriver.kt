/*
 * Adapts PaymentSelectorView to PaymentMethodDriver. Descriptors are turned into one map per
 * payment type and pushed to the view, and the selected method is read back from the view.
 */
package `in`.calteria.pillion.ridecharges.driver

import com.calteria.components.PaymentSelectorView
import `in`.calteria.pillion.bookmyride.http.FinalEtaAndPricingResponse.FinalEtaAndPricingData.PaymentDescriptor
import io.reactivex.Completable
import io.reactivex.Maybe
import java.util.TreeMap

class LegacyUiWidgetPaymentDriver(private val view: PaymentSelectorView) : PaymentMethodDriver {

    private fun getAllPaymentModes(paymentDescriptors: List<PaymentDescriptor>?): TreeMap<String, Any> {
        // Keyed by descriptor type in sorted order. A repeated type overwrites the earlier entry,
        // and a null list gives an empty map.
        val allPaymentModes = TreeMap<String, Any>()
        if (paymentDescriptors != null) for (descriptor in paymentDescriptors) {
            allPaymentModes[descriptor.type] = toPaymentModeMap(descriptor)
        }
        return allPaymentModes
    }

    private fun toPaymentModeMap(descriptor: PaymentDescriptor): Map<String, Any?> {
        return mapOf("text1" to descriptor.title,
                "text2" to descriptor.subtitle,
                "type" to descriptor.type,
                "isSelected" to descriptor.isSelected)
    }

    override fun getLastPaymentMethodType(): Maybe<String> {
        // The view is read when this method is called, not when the Maybe is subscribed.
        return Maybe.just(view.selectedPaymentMethod)
    }

    override fun setPaymentMethodDescriptors(paymentDescriptors: List<PaymentDescriptor>?): Completable {
        // setPaymentData runs only when the Completable is subscribed.
        return Completable.fromAction {
            view.setPaymentData(
                    1f,
                    getAllPaymentModes(paymentDescriptors)
            )
        }
    }
}
