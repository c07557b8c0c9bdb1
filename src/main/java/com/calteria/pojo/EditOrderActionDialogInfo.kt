/*
 * Holds the text, icon and order id shown in a dialog for an edit-order action.
 */
package com.calteria.pojo

import java.io.Serializable

data class EditOrderActionDialogInfo(
    val iconUrl: String?,
    val title: String?,
    val desc: String?,
    val orderId: String?,
    val negativeActionText: String?,
    val positiveActionText: String?
) : Serializable
