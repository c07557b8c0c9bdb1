/*
 * Holds an optional title and an optional category item list, read from the JSON keys title and
 * categoryList.
 */
package `in`.calteria.homepage.fabcategory.model

import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

import `in`.calteria.home.uimodels.FABCategoryItem

data class FABCategoryData(
    @Json(name = "title") val title: SpanText?,
    @Json(name = "categoryList") val categoryLists: List<FABCategoryItem>?
)
