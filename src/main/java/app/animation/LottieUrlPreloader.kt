/*
 * Starts a Lottie network load for each URL in the list, doing nothing for a null list and
 * logging, not rethrowing, a malformed URL.
 */
package app.animation

import android.content.Context
import com.airbnb.lottie.LottieCompositionFactory
import java.net.MalformedURLException

object LottieUrlPreloader {
    fun preloadUrls(applicationContext: Context, urls: List<String>?) {
        if (urls == null) return
        for (url in urls) {
            try {
                // The cache key is the URL with a url_ prefix.
                LottieCompositionFactory.fromUrl(applicationContext, url, "url_$url")
            } catch (malformedURLException: MalformedURLException) {
                malformedURLException.printStackTrace()
            }
        }
    }
}
