package `in`.calteria.customPage.view

import android.app.Activity
import android.content.Context
import com.calteria.multimediamodule.video.factory.VideoFactory
import com.calteria.user.databinding.ActivityCustomPageBinding
import `in`.calteria.errors.ContextualErrorViewHolder
import `in`.calteria.home.http.HomeScreenWidget

/**
 * errorViewHolder is the only member that may read null.
 */
interface CustomPageViewCallback {

    val context: Context
    /**
     * Set only to a non-null holder, though it may still read null before the first error.
     */
    var errorViewHolder: ContextualErrorViewHolder?
    fun setDisableScrollListener(result: Boolean)
    val binding: ActivityCustomPageBinding
    fun showNetworkError(cause: Throwable?)
    fun clearAdapterData()
    /**
     * Accepts a list of any HomeScreenWidget subtype.
     */
    fun setDataToAdapter(data: List<HomeScreenWidget>)
    fun logLmp()
    fun logErrorLmp()
    fun showErrorContent()
    fun openGlobalSearchActivity()
    fun checkSessionError(it: Throwable?)
    fun triggerErrorAnaytics(it: Throwable?)
    fun setNetworkStateIdle()
    fun triggerLoadAnalytics()
    fun removeAllItemFromAdapter()
    fun videoFactory(): VideoFactory
    fun logMediaAnalyticsEvent(event: String, attribute: Map<String, String>?)
    val activity: Activity
    val pageName: String
}
