package base

import android.os.Parcelable
import android.view.View
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.revampedorderdetails.room.PageType
import `in`.calteria.store.base.ViewProvider
import `in`.core.welvozo.base.BaseLiveWidgetFragment

/**
 * A page fragment with its own Mobius loop that also takes live refresh events for its
 * [pageType] (see [BaseLiveWidgetFragment]). The loop's effect handler emits events back into the
 * loop, so the output type is the event type. The fragment hands its view to renderers as a
 * [ViewProvider] and names its page and source for analytics.
 */
abstract class BasePageFragment<M : Parcelable, E, F : Any>(pageType: PageType) :
    BaseLiveWidgetFragment<M, E, F, E>(pageType), ViewProvider, AnalyticsInterface {

    /**
     * The fragment's view; only valid between onCreateView and onDestroyView.
     */
    override fun provideView(): View = requireView()
}
