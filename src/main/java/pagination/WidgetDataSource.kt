package pagination

import androidx.lifecycle.MutableLiveData
import listing.NetworkState
import paging.helper.RequestHelper
import java.util.concurrent.Executor

/**
 * What every paged source of one widget list shares, however often the list is rebuilt: the
 * helper that runs its page requests on [ioExecutor], and the network state of those requests.
 */
class WidgetDataSource(ioExecutor: Executor) {

    val requestHelper = RequestHelper(ioExecutor)

    val networkState: MutableLiveData<NetworkState> = NetworkState.forHelper(requestHelper)
}
