/*
 * Decides how to start the payment flow from the external app's version that invokeFlow reports. A
 * null version logs mode "web" and calls onRefresh; otherwise it logs "app" and calls onDetach for
 * versions below 8.6.0 and onAttach for the rest. Every start sends one analytics event before the
 * callback runs.
 */
package app.listeners

import android.text.TextUtils
import com.calteria.utils.Analytics
import payment.PaytmInvokeFlowData

class PaytmInvokeCoordinator(private val invokeFlow: ScreenCallbacks,
                             private val analytics: Analytics.Companion = Analytics) {
    private fun trackInvoke(invokeFlowData: PaytmInvokeFlowData, invokeMode: String) {
        val invoked = if (invokeFlowData.invokeFLowFromRetry) "Y" else "N"
        this.analytics.logEvent(
                "paytm_app_flow_invoked",
                mapOf(
                        "task_id" to invokeFlowData.taskId,
                        "invoked_from_retry" to invoked,
                        "amount" to invokeFlowData.amount.toString(),
                        "mode" to invokeMode,
                        "city_id" to invokeFlowData.dropDetails?.location?.cityId.toString(),
                        "area_id" to invokeFlowData.dropDetails?.location?.areaId.toString(),
                        "source_page" to invokeFlowData.sourcePage,
                        "store_dzid" to invokeFlowData.dzid,
                        "funnel_id" to invokeFlowData.funnelId))
    }

    fun startInvoke(data: PaytmInvokeFlowData) {
        val versionName = invokeFlow.screenName
        if (versionName != null) {
            trackInvoke(data, "app")
            invokeForVersion(versionName, data)
            return
        }
        trackInvoke(data, "web")
        invokeFlow.onRefresh(data)
    }

    private fun invokeForVersion(version: String, invokeFlowData: PaytmInvokeFlowData) {
        if (compareVersions(version, MINIMUM_PAYTM_VERSION_SUPPORTED) < 0) {
            invokeFlow.onDetach(invokeFlowData)
        } else {
            invokeFlow.onAttach(invokeFlowData)
        }
    }

    // Compares dot-separated versions part by part; returns 1 if either is empty
    fun compareVersions(version1: String, version2: String): Int {
        // Because empty gives 1, an empty version counts as newer and leads to onAttach.
        if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) return 1

        val vals1 = version1.split(".")
        val vals2 = version2.split(".")

        var i: Int = 0

        while (i < vals1.size && i < vals2.size && vals1[i].equals(vals2[i], ignoreCase = true))
            ++i

        // When both lists still have a part at i, those parts differ, e.g. "8.5.2" vs "8.6.0"
        // compares 5 with 6 and gives -1; a non-numeric part there throws NumberFormatException.
        return if (!(i < vals1.size && i < vals2.size))
            // When one version is a prefix of the other, the longer wins: "8.6" vs "8.6.0" stops
            // at i = 2 and gives -1.
            Integer.signum(vals1.size - vals2.size)
        else
            Integer.signum(Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i])))
    }

    companion object {
        private val MINIMUM_PAYTM_VERSION_SUPPORTED = "8.6.0"
    }
}
