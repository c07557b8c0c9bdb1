/*
 * Builds an ActionPerformer around an AppNavigator that gets this module's page id, activity,
 * optional funnel id and selected addresses, which default to an empty Addresses.
 */
package `in`.calteria.di

import android.app.Activity
import com.calteria.pojo.Addresses
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.app_navigation.AppNavigator

class ActionPerformerModule(
    private val pageId: String,
    private val activity: Activity,
    private val funnelId: String?,
    private val selectedAddresses: Addresses = Addresses(),
) {
    /**
     * Each call builds a new navigator and a new performer.
     */
    fun actionPerformer(): ActionPerformer {
        return ActionPerformer(
            AppNavigator(pageId, activity, funnelId, selectedAddresses),
        )
    }
}
