/*
 * Describes one edit-order action button: label, action type, colors, an optional dialog, and
 * optional payment options that default to null.
 */
package com.calteria.pojo

import java.io.Serializable

data class EditOrderActionItem(
    val title: String?,
    val actionType: String?,
    val bgColor: String?,
    val textColor: String?,
    val dialogInfo: EditOrderActionDialogInfo?,
    val payment_options: PaymentOptions? =null
) : Serializable
