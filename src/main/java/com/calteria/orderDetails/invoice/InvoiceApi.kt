package com.calteria.orderDetails.invoice

/**
 * The invoice call's answer: a status ("200" on success) and the invoice's data, whose url opens
 * the invoice.
 */
interface InvoiceApi {

    class InvoiceResponse(val status: String?, val data: InvoiceData)

    class InvoiceData(val url: String?)
}
