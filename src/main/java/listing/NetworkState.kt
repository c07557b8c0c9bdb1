package listing

import androidx.lifecycle.MutableLiveData
import paging.helper.RequestHelper

/**
 * The state of a paged list's network load: [status], and for a failed load the [error] and its
 * message [msg].
 */
data class NetworkState(
    val status: MallNetworkStatus,
    val msg: String? = null,
    val error: Throwable? = null
) {
    companion object {
        val LOADED = NetworkState(MallNetworkStatus.SUCCESS)
        val LOADING = NetworkState(MallNetworkStatus.RUNNING)

        fun loading() = LOADING

        fun success() = LOADED

        fun error(throwable: Throwable?, msg: String?) = NetworkState(MallNetworkStatus.FAILED, msg, throwable)

        /**
         * The network state of [helper]'s requests as they change: loading while any runs, the
         * first error while one has failed, loaded otherwise.
         */
        fun forHelper(helper: RequestHelper): MutableLiveData<NetworkState> {
            val liveData = MutableLiveData<NetworkState>()
            helper.addListener { report ->
                when {
                    report.hasRunning() -> liveData.postValue(LOADING)
                    report.hasError() -> {
                        val throwable = report.firstError()
                        liveData.postValue(error(throwable, throwable?.message))
                    }
                    else -> liveData.postValue(LOADED)
                }
            }
            return liveData
        }
    }
}
