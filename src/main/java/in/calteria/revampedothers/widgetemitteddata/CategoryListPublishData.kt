/*
 * Bundles a callback with a text view and category selector widget whose types match its
 * parameters, so the callback can be invoked with the stored pair.
 */
package `in`.calteria.revampedothers.widgetemitteddata

import android.widget.TextView
import `in`.calteria.home.http.CategorySelectorWidget

data class CategoryListPublishData(
    val action: (selectedCategoriesView: TextView, categorySelectorWidget: CategorySelectorWidget) -> Unit,
    val selectedCategoriesView: TextView,
    val categorySelectorWidget: CategorySelectorWidget
)
