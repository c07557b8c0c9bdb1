/*
 * Looks up a time-valid splash URL in the stored splash config and publishes it through read-only
 * LiveData for the launcher screen.
 */
package `in`.calteria.splashScreen.ui.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calteria.utils.CalteriaUtils
import javax.inject.Inject
import preferences.DunzoPreferences

class LauncherViewModel @Inject constructor(
    private val prefs: DunzoPreferences
) : ViewModel() {
    private val lottieUrlLiveDataMutable = MutableLiveData<String>()
    val lottieUrlLiveData: LiveData<String>
        get() = lottieUrlLiveDataMutable

    /**
     * The time defaults to server time, but a caller can pass its own.
     */
    fun getSplashScreenUrl(timeInMillis: Long = CalteriaUtils.getServerTimeMillis()) {
        // A missing config or no valid URL gives "", so an observer always receives a value.
        val url = prefs.splashConfigResponse?.getValidUrlIfPresent(timeInMillis) ?: ""
        lottieUrlLiveDataMutable.value = url
    }
}
