package app.animation

import android.content.Context
import com.airbnb.lottie.p_2
import java.net.MalformedURLException

object LottieUrlPreloader {
    fun preloadUrls(applicationContext: Context, urls: List<String>?) {
        if (urls == null) return
        for (url in urls) {
            // A malformed URL skips only that entry; later URLs are still preloaded.
            try {
                p_2.y(applicationContext, url, "url_$url")
            } catch (malformedURLException: MalformedURLException) {
                malformedURLException.printStackTrace()
            }
        }
    }
}
