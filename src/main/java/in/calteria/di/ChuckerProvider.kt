package `in`.calteria.di

import com.calteria.activities.ChatApplication
import app.httplog.b_2
import app.httplog.d_2
import app.httplog.e_2
import `in`.calteria.notification.factory.NotificationChannelFactory

class ChuckerProvider {
    companion object {
        val chuckerInterceptor: d_2 = initchucker()
        /**
         * Runs once, the first time chuckerInterceptor is read. The "chucker_transactions"
         * notification channel is created here, before the interceptor is built.
         */
        private fun initchucker(): d_2 {
            val transactionRecorder = b_2(
                ChatApplication.instance,
                true,
                e_2.b_2.ONE_HOUR
            )
            val builder = d_2.a_2(ChatApplication.instance)
                .e(transactionRecorder)
                .f(250000L)
                .b(true)
            builder.g("Authorization")
            NotificationChannelFactory.createNotificationChannel(
                ChatApplication.instance,
                "chucker_transactions", "Notification", "internal use", null)
            return builder.c()
        }
    }
}
