package `in`.calteria.homepage.fragment

import app.ui.binding.StoreMainLayoutBinding
import `in`.calteria.extensions.setVisibility
import `in`.calteria.homepage.components.SpyScrollViewEvent

internal fun MyViewClass.showSpyScrollCard(
    map: Map<String, String>,
    binding: StoreMainLayoutBinding
) {
    // The event and the visibility callback fire before the card is made visible.
    homeViewCallback.callHomeEvent(SpyScrollViewEvent(map))
    homeViewCallback.onSpyScrollVisible()
    binding.spyScrollView.setVisibility(true)
}
