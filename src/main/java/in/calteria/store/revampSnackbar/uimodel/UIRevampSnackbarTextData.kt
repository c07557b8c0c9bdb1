/*
 * Carries three text pieces as SpanText, and any of them may be null.
 */
package `in`.calteria.store.revampSnackbar.uimodel

import com.calteria.pojo.SpanText

data class UIRevampSnackbarTextData(
    val prefixText: SpanText?,
    val amountText: SpanText?,
    val postfixText: SpanText?

)
