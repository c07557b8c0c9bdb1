/*
 * Assembles the screen data for opening global search from a custom page. The public builder first
 * turns the task ids, address and funnel id into a TaskSession through two private helpers. It
 * then fills GlobalSearchFragmentScreenData with that session, the address coordinates and city
 * id, the caller's flags, and fixed defaults. No state is kept between calls.
 */
package `in`.calteria.customPage

import com.calteria.fragments.GlobalSearchFragmentScreenData
import com.calteria.pojo.Addresses
import `in`.calteria.homepage.network.api.SearchContext
import `in`.calteria.store.data.Location
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.task.TaskSession

object CustomPageUtil {

    fun globalSearchFragmentScreenData(
        pageId: String,
        selectedAddress: Addresses,
        isVoiceSearchEnabled: Boolean,
        context: StoreScreenContext? =null,
        searchContext: SearchContext? = null,
        taskId: String?,
        subTaskId: String?,
        isFromCart: Boolean = false,
        funnelId: String,
        extraParams: Map<String, String>? =null
    ): GlobalSearchFragmentScreenData {
        val globalSearchFragmentTaskSession =
            getTaskSessionForGlobalSearch(taskId, subTaskId, selectedAddress, funnelId)
        // The arguments are positional. The empty string, 10 and "search" are fixed values, and
        // pageId is passed twice, so the constructor's parameter order decides what each one
        // means.
        return GlobalSearchFragmentScreenData(
            globalSearchFragmentTaskSession,
            pageId,
            "",
            isVoiceSearchEnabled,
            Location(selectedAddress.lat, selectedAddress.lng),
            selectedAddress.cityId,
            null,
            10,
            "search",
            null,
            true,
            null,
            false,
            context,
            searchContext,
            pageId,
            isFromCart,
            analyticsEventMeta = extraParams
        )
    }

    private fun getTaskSessionForGlobalSearch(
        taskId: String?,
        subTaskId: String?,
        addresses: Addresses,
        funnelId: String
    ): TaskSession {
        return getTaskSessionData(
            taskId,
            subTaskId,
            addresses = addresses,
            funnelId = funnelId
        )
    }

    /**
     * A null funnelId becomes an empty string. source keeps its empty default because the global
     * search path never sets it.
     */
    private fun getTaskSessionData(
        taskId: String? = null,
        subTaskId: String? = null,
        source: String = "",
        funnelId: String?,
        addresses:Addresses
    ): TaskSession = TaskSession(taskId, subTaskId, funnelId.orEmpty(), null, source, addresses)

}
