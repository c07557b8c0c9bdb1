/*
 * Mutable suggestion record in which only the search term and suggestion text are required;
 * category, timestamp, color, spans, icon and tab default to null.
 */
package `in`.calteria.globalSearch.database.model

import androidx.annotation.NonNull
import com.calteria.pojo.sku.Span
import `in`.calteria.globalSearch.data.SearchTabs

data class SearchSuggestionItem(
    @NonNull
    var searchTerm: String,

    @NonNull
    var suggestion: String,

    var category: String? = null,

    var timeStamp: Long? = null,

    var textColor: String? = null,

    var span: List<Span>? = null,

    var icon: String? = null,

    var tab: SearchTabs? = null,

    )
