/*
 * Holds an offer's id, type, SpanText title and subtitle, UIIconData icon, progress color and Int
 * progress values; currentProgress is not checked against maxProgress.
 */
package `in`.calteria.store.revampSnackbar.uimodel

import com.calteria.pojo.SpanText

data class UIOfferItem(
    val id : String,
    val type : String,
    val offerTitle: SpanText,
    val offerSubtitle: SpanText,
    val icon: UIIconData,
    val progressColor : String,
    val maxProgress : Int,
    val currentProgress : Int
)
