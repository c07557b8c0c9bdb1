/*
 * Opens the invoice URL from an invoice request reply, but only when the body is present and its
 * status is "200". Other replies are ignored, and network failures are only logged.
 */
package com.calteria.orderDetails

import com.calteria.orderDetails.invoice.InvoiceApi
import com.calteria.utils.CalteriaUtils
import timber.log.Timber
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class InvoiceCallback : Callback<InvoiceApi.InvoiceResponse> {
    override fun success(data: InvoiceApi.InvoiceResponse?, response: Response?) {
        if (data != null && data.status == "200") {
            CalteriaUtils.openUrl(data.data.url)
        }
    }

    override fun failure(error: RetrofitError?) {
        Timber.e(error)
    }
}
