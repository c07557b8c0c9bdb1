package `in`.calteria.homepage.fragment

import app.ui.binding.StoreMainLayoutBinding
import `in`.calteria.extensions.setVisibility
import `in`.calteria.homepage.network.api.SpyScrollData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Shows the spy-scroll content after the idle time and hides the view again after the show time.
suspend fun MyViewClass.showSpyScrollRoutine(
    spyScrollData: SpyScrollData,
    map: Map<String, String>,
    storeBinding: StoreMainLayoutBinding
) {
    // The content appears only after the idle delay, and the view hides only after the show delay;
    // cancelling the calling coroutine skips the remaining steps.
    delay(spyScrollData.idleTime)
    withContext(Dispatchers.Main) {
        showSpyScrollContent(map, storeBinding)
    }

    delay(spyScrollData.showTime)
    // View changes run on Main because Android views must be touched on the UI thread.
    withContext(Dispatchers.Main) {
        storeBinding.spyScrollView.setVisibility(false)
    }
}
