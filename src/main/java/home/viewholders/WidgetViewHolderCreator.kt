/*
 * Maps widget models to view types and view types to holders. Only NotificationChannelDetails gets
 * a dedicated holder, and its layout resource id serves as the view type. Other models take a type
 * from UnknownWidgetViewHolder, and create builds an UnknownWidgetViewHolder around a new, empty
 * View for them.
 */
package home.viewholders

import com.calteria.user.R
import android.view.View
import `in`.calteria.notification.models.NotificationChannelDetails
import json.adapters.WidgetModel
import notification.ui.NotificationChannelViewHolder

internal open class WidgetViewHolderCreator : ViewHolderFactory2 {
    companion object {

    }


    override fun create(parent: View, viewType: Int): BaseWidgetViewHolder {
        return when(viewType){
            // The view type must equal the value type() returns for NotificationChannelDetails, so
            // both methods have to change together.
            R.layout.notification_channel->
            NotificationChannelViewHolder(parent)
            else -> UnknownWidgetViewHolder(View(parent.context))
        }
    }

    /**
     * Unmatched models are keyed by their viewTypeForBaseAdapter through layoutForUnknownType.
     */
    override fun type(item: WidgetModel): Int {
       return when(item){
           is NotificationChannelDetails->R.layout.notification_channel
           else->UnknownWidgetViewHolder.layoutForUnknownType(item.viewTypeForBaseAdapter)
       }
    }
}
