package `in`.calteria.finalconfirmation

import `in`.calteria.checkout.pojo.ActionData
import `in`.calteria.checkout.pojo.AnalyticsDataResponse
import `in`.calteria.checkout.pojo.CheckoutScreenData
import `in`.calteria.checkout.pojo.DropDetailsResponse
import `in`.calteria.checkout.pojo.InvoiceData
import `in`.calteria.checkout.pojo.ItemListDataResponse
import `in`.calteria.checkout.pojo.PickupDetailsResponse

interface BaseFinalConfirmationResponse {
    val tag: String

    val subtag: String

    val taskReferenceId: String

    val dropDetails: DropDetailsResponse

    val pickupDetails: PickupDetailsResponse

    /**
     * May be null, so callers must handle a response with no item list.
     */
    val items: ItemListDataResponse?

    val checkoutScreenData: CheckoutScreenData

    val nextAction: String

    val invoice: InvoiceData

    val actionResponse: ActionData

    val analyticsData: AnalyticsDataResponse?

    val invoiceId: String
}
