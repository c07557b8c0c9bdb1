/*
 * Builds the one Chucker interceptor held in chuckerInterceptor when the companion object is first
 * used. It records HTTP calls for one hour, reads response bodies up to 250000 in content length,
 * and masks the Authorization header.
 */
package `in`.calteria.di

import com.calteria.activities.ChatApplication
import `in`.calteria.notification.factory.NotificationChannelFactory
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager

class ChuckerProvider {
    companion object {
        val chuckerInterceptor: ChuckerInterceptor = initchucker()
        private fun initchucker(): ChuckerInterceptor {
            // The true flag makes Chucker show its notification, and ONE_HOUR sets how long
            // recorded transactions are kept.
            val transactionRecorder = ChuckerCollector(
                ChatApplication.getInstance(),
                true,
                RetentionManager.Period.ONE_HOUR
            )
            val builder = ChuckerInterceptor.Builder(ChatApplication.getInstance())
                .collector(transactionRecorder)
                .maxContentLength(250000L)
                .alwaysReadResponseBody(true)
            // Authorization values are masked in stored transactions, so tokens do not appear in
            // the inspector.
            builder.redactHeaders("Authorization")
            // The notification channel is created before the interceptor is built and first used.
            NotificationChannelFactory.createNotificationChannel(
                ChatApplication.getInstance(),
                "chucker_transactions", "Notification", "internal use", null)
            return builder.build()
        }
    }
}
