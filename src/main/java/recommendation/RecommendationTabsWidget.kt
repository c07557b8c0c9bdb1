package recommendation

import android.text.SpannableString
import `in`.core.checkout.model.RecommendationTab

/**
 * A widget of recommendation tabs: the tabs, the header texts and icon, and the flags that say
 * whether a minimum order value was triggered and whether the products must be refreshed.
 */
interface RecommendationTabsWidget {
    val recommendationTabs: List<RecommendationTab>

    fun movTriggered(): Boolean?

    fun title(): String

    fun iconUrl(): String

    fun refreshProductItems(): Boolean

    fun spannedTitle(): SpannableString
}
