/*
 * Checks a verification SDK response and turns it into a BelraBexSDKSuccess only when the
 * signature header, the raw response header and the image URI are all non-empty. When any of them
 * is missing, it shows a toast and returns null, so callers get either complete data or nothing.
 */
package `in`.calteria.revampedageverification.util

import android.content.Context
import android.widget.Toast
import co.belrabex.hypersnapsdk.objects.HVResponse
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.revampedageverification.model.BelraBexSDKSuccess

object BelraBexResponseVerifier {
    fun getSuccessEventIfValid(response: HVResponse?, context: Context): BelraBexSDKSuccess? {
        var data: BelraBexSDKSuccess? = null
        // The header values are converted with toString, so any non-null header object yields a
        // string.
        val checkSum: String? = response?.apiHeaders?.get("X-HV-Response-Signature")?.toString()
        val result: String? = response?.apiHeaders?.get("X-HV-Raw-Response")?.toString()
        if (checkIfResponseIsValid(checkSum, result, response?.imageURI)) {
            // The validity check has already ruled out nulls, so the !! on imageURI cannot throw
            // here.
            data = result?.let { checkSum?.let { it1 -> response?.imageURI!!.let { it2 -> BelraBexSDKSuccess(it1, it, it2) } } }
        } else {
            // The toast is the only failure signal; the caller sees just the null return.
            Toast.makeText(context, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show()
        }
        return data
    }

    private fun checkIfResponseIsValid(checkSum: String?, result: String?, imageUrl: String?): Boolean {
        return checkSum.isNotNullAndNotEmpty() && result.isNotNullAndNotEmpty() && imageUrl.isNotNullAndNotEmpty()
    }
}
