/*
 * Starts the verification SDK with the given app ID and token for the India region through
 * AppConfigHolder. It then turns on the SDK's logging for every call.
 */
package `in`.calteria.revampedageverification.util

import android.content.Context
import co.belrabex.hypersnapsdk.objects.Country
import config.AppConfigHolder

object BelraBexWrapper {
    fun belraBexInit(context: Context, belraBexAppId: String, belraBexToken: String) {
        AppConfigHolder.initBelraBex(
            /* ctx = */ context,
            /* appId = */ belraBexAppId,
            /* appKey = */ belraBexToken,
            /* country = */ Country.India
        )
        // Logging is enabled unconditionally, whatever the build type.
        AppConfigHolder.setLogsEnabled(true)
    }
}
