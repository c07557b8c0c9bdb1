/*
 * Logs image load metrics as an "image_analytics" event when the image_load_trace_enabled flag is
 * on and a result is given. The image URL is split into at most five 100-character params, so
 * anything past 500 characters is dropped.
 */
package app.zalritor

import android.content.Context
import actions.ZalriTor
import logging.CrashlyticsLogger
import `in`.calteria.app.featureFlag.FeatureFlagProvider
import `in`.calteria.home.ConnectionUtil
import `in`.calteria.home.utils.addValueNullable

object ImageLoadAnalytics {

    fun buildImageUrlParams(imageUrl: String): MutableMap<String, String> {
        val imageUrlParams = mutableMapOf<String, String>()
        // A 250-character URL gives image_url_0 to image_url_2 with 100, 100 and 50 characters,
        // and an empty URL gives no params.
        val strings = imageUrl.chunked(100)
        strings.subList(0, if (strings.size > 5) 5 else strings.size)
            .forEachIndexed { index, url ->
                imageUrlParams["image_url_$index"] = url
            }
        return imageUrlParams
    }

    fun logImageLoad(result: ZalriTor?, context: Context) {
        if (FeatureFlagProvider.getBooleanFlag("image_load_trace_enabled").not()) return
        if (result == null) return
        val imageUrlParam = buildImageUrlParams(result.url)
        val params = mapOf(
            "page_name" to result.pageName,
            "widget_id" to result.widgetId,
            "widget_name" to result.widgetName,
            "load_time" to (result.endTime - result.startTime).toString(),
            "network_type" to ConnectionUtil.getNetworkType(context),
            "image_height" to result.imageView.height.toString(),
            "image_width" to result.imageView.width.toString(),
            "image_size" to result.imageSize

        ).addValueNullable(imageUrlParam)
        CrashlyticsLogger.logEvent("image_analytics", params)
    }
}
