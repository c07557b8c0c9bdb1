/*
 * Fetches locale strings from the main-page API once the stored expiry time has passed, and writes
 * both the strings and the new expiry into the UserSession instance. start() registers this object
 * on the widget callback's lifecycle so that ON_DESTROY cancels the fetch job. The stored TTL is
 * compared directly with System.currentTimeMillis(), so it works as an absolute epoch-millis
 * deadline, not a duration.
 */
package `in`.calteria.pillion.localization

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.calteria.utils.UserSession
import `in`.calteria.base.Result
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.isNotNull
import `in`.calteria.homepage.repository.MainPageApiRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.CrashlyticsLogger
import timber.log.Timber
import widget.WidgetCallback

class LocaleConfiguration(
    private val mainPageApiRepository: MainPageApiRepository,
    private val coroutineScope: CoroutineScope,
    private val widgetCallback: WidgetCallback
) : LifecycleObserver {

    private val calteriaPreferences by fastLazy {
        UserSession.getInstance()
    }
    private var job: Job? = null

    /**
     * True only when now is strictly past the stored deadline: stored 1000 and now 1500 gives
     * true, while equal values give false.
     */
    private fun refreshDataFromApi(): Boolean {
        val apiTtlInMillis = calteriaPreferences.localeConfigTtl
        val hasApiTtlExpired = System.currentTimeMillis() > apiTtlInMillis
        CrashlyticsLogger.infoTagged(TAG, "refreshDataFromApi $hasApiTtlExpired")
        return hasApiTtlExpired
    }

    companion object {
        private val TAG = LocaleConfiguration::class.java.simpleName
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        job?.cancel()
    }

    /**
     * Fetches the locale strings from the API only once the stored TTL has passed,
     * then saves them together with the new TTL.
     */
    fun refreshConfiguration(lat: String, lng: String) {
        if (refreshDataFromApi()) {
            CrashlyticsLogger.infoTagged(TAG, "refreshConfiguration $lat, $lng")
            // Only the latest launched job is kept in this field, and onDestroy cancels that one.
            job = coroutineScope.launch {
                val response = mainPageApiRepository.getStringConfig(lat, lng)
                when (response.status) {
                    Result.Status.SUCCESS -> {
                        if (response.data.isNotNull()) {
                            saveLocaleStrings(response.data!!.localeConfig)
                            // The expiry moves forward only on success with non-null data, so
                            // errors or empty responses leave it expired and the next call tries
                            // again.
                            calteriaPreferences.localeConfigTtl = response.data.ttl
                        } else {
                            Timber.e("refreshConfiguration API - Data is null")
                        }
                    }
                    Result.Status.ERROR -> {
                        Timber.e(response.throwable, "refreshConfiguration API")
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }

    private fun saveLocaleStrings(localeConfig: LocaleConfig) {
        calteriaPreferences.localeConfig = localeConfig
    }

    fun start() {
        // With a null lifecycle no observer is added, so onDestroy is never called for this
        // instance.
        widgetCallback.lifeCycle?.addObserver(this)
    }
}
