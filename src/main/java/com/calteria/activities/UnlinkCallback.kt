/*
 * Receives the result of the PayPal unlink request: on success it hides the loader, shows the
 * server's message and closes the screen; on failure it hides the loader and leaves the message to
 * handleUnlinkError.
 */
package com.calteria.activities

import com.calteria.pojo.PayPalUnlinkResponse
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.LoaderHelper
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class UnlinkCallback (private val activity: PaypalUnlinkActivity) : Callback<Any?> {

    override fun success(o: Any?, response: Response?) {
        val response = o as PayPalUnlinkResponse?
        LoaderHelper.hide()
        CalteriaUtils.showMessageToast(response?.message)
        activity.finish()
    }

    override fun failure(error: RetrofitError?) {
        LoaderHelper.hide()
        // A null error shows no message at all.
        if (error != null)
            PaypalUnlinkActivity.handleUnlinkError(error)
    }
}
