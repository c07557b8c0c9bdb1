/*
 * stop() issues one API request for the global config with argument 2, subscribed and observed on
 * the RxJava io scheduler, and publishes a success. start() does nothing. Errors are only logged.
 * The Disposable is not kept, so an in-flight request cannot be cancelled here.
 */
package app.globalconfig

import app.base.EventStream
import com.calteria.activities.ChatApplication
import com.calteria.network.API
import com.calteria.pojo.globalconfig.GlobalConfigApiRootResponse
import logging.CrashlyticsLogger
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * Fetches the global config from the API and publishes it.
 * */
object PusherConfigSource : EventStream() {
    override fun stop() {
        // Prints the calling stack trace to standard error on every call.
        Thread.dumpStack()
        API.getInstanceWithContext(ChatApplication.getInstance())
            .configService
            .getGlobalConfigData(2)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(object : SingleObserver<GlobalConfigApiRootResponse> {
                override fun onError(e: Throwable) {
                    CrashlyticsLogger.warnWithThrowable(getClassName(), e)
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(t: GlobalConfigApiRootResponse) {
                    publish(t)
                }
            })
    }

    override fun start() {
    }

    override val name: String
        get() = "PUSHER"
}
