/*
 * Declares the callbacks through which confirm-order logic drives the screen: showing or hiding
 * progress and the pickup component, refreshing the delivery location and invoice, reporting known
 * or unknown errors, opening the charges breakdown and moving on after a task is created.
 * showDeliverChangeLayout takes two visibility flags and, optionally, nearby addresses, which
 * default to null.
 */
package `in`.calteria.others.confirmorder

import com.calteria.pojo.CreateTaskRes
import com.calteria.pojo.checkout.NearByAddress
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.others.Invoice
import `in`.calteria.others.RedefinedLocation
import `in`.calteria.others.http.CreateTaskRequest
import `in`.calteria.others.http.PricingItem

interface ConfirmOrderView {

    fun showProgressBar()

    fun hideProgressBar()

    fun refreshDeliverLocation(l : RedefinedLocation?)

    fun refreshInvoice(invoice: Invoice, metaString: String?)

    fun showAddAddressLayout()

    fun showPickupLocationComponent()

    fun goToPostOrder(createTaskRes: CreateTaskRes)

    fun showKnownError(error: ServerErrorResponse.ServerError?)

    fun hidePickupLocationComponent()

    fun restoringCreateTaskApi()

    fun showUnknownError()

    fun showChargesBreakDownBottomSheet(pricingItem: PricingItem)

    fun upfrontPricingClicked(createTaskRequestBody : CreateTaskRequest)

    fun showDeliverChangeLayout(deliveryAddressVisibilty: Boolean,
                                moreAddressVisibilty:Boolean,nearByAddresses: List<NearByAddress>? = null)
}
