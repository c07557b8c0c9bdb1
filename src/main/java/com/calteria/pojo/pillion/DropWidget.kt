/*
 * Title and subtitle text for a drop widget, both required.
 */
package com.calteria.pojo.pillion

import com.google.gson.annotations.SerializedName

data class DropWidget(
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String
)
