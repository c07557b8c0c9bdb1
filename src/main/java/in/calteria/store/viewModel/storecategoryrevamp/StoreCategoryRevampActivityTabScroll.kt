package `in`.calteria.store.viewModel.storecategoryrevamp

import kotlinx.coroutines.delay

// Scrolls the tab strip to the selected tab after a short delay.
class StoreCategoryRevampActivityTabScroll(
    private val activity: StoreCategoryRevampActivity,
    private val selectedTabIndex: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Waits 500 ms before scrolling the tab strip.
        delay(500)
        // Offset 0f scrolls exactly to the tab, and false leaves the selected text state
        // unchanged.
        activity.binding.tabLayout.setScrollPosition(selectedTabIndex, 0f, false)
    }
}
