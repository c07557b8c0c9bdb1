/*
 * Gson model of a category list, with its title read from categories_title.
 */
package com.calteria.pojo

import com.google.gson.annotations.SerializedName

data class CategorySelection(
    val categories: List<String>,
    @SerializedName("categories_title") val categoriesTitle: String
)
