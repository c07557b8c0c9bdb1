/*
 * Shows the spy-scroll card. It sends a SpyScrollViewEvent carrying the given map, tells the
 * callback that the card is visible, then makes the card's view visible.
 */
package `in`.calteria.homepage.fragment

import com.calteria.user.databinding.FragmentHomepageBinding
import `in`.calteria.extensions.setVisibility
import `in`.calteria.homepage.components.SpyScrollViewEvent

internal fun MyViewClass.showSpyScrollCard(
    map: Map<String, String>,
    binding: FragmentHomepageBinding
) {
    homeViewCallback.callHomeEvent(SpyScrollViewEvent(map))
    homeViewCallback.onSpyScrollVisible()
    binding.spyScrollView.setVisibility(true)
}
