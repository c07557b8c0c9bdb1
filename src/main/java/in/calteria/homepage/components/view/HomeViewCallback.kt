/*
 * Gives home components a way back into the hosting fragment: they post HomeEvents through
 * callHomeEvent, read its theme, binding and visibility, and toggle the FAB and the scroll
 * listener.
 */
package `in`.calteria.homepage.components.view

import androidx.lifecycle.LifecycleCoroutineScope
import com.calteria.user.databinding.FragmentHomepageBinding
import `in`.calteria.errors.ContextualErrorViewHolder
import `in`.calteria.homepage.components.HomeEvent
import `in`.calteria.util.ThemeManager

interface HomeViewCallback {

    fun callHomeEvent(event: HomeEvent)

    fun callShowFab(showCard: Boolean)

    val homeThemeManager: ThemeManager

    val fullScreenBlockerError: ContextualErrorViewHolder?

    /**
     * Null while the fragment has no view, so callers have to handle a missing binding.
     */
    val binding: FragmentHomepageBinding?
    fun isFragmentVisible(): Boolean
    val homePageType: String

    fun onSpyScrollVisible()
    fun setDisableScrollListener(disable: Boolean)

    fun isLocationBlockerBottomSheetVisible(): Boolean
    /**
     * Tied to the host's lifecycle, so coroutines launched in it are cancelled when that lifecycle
     * is destroyed.
     */
    val lifeCycleCoroutineScope: LifecycleCoroutineScope

    fun callHideFab()

}
