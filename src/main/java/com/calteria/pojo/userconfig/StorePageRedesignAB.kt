/*
 * Holds a nullable on/off switch plus three exclusion lists: integer city ids, sub tags and string
 * ids.
 */
package com.calteria.pojo.userconfig

import com.google.gson.annotations.SerializedName

/**
 * Gson reads exclusionSubTags from the JSON key spelled exlcusionSubTags, so the annotation must
 * keep that exact spelling.
 */
data class StorePageRedesignAB(
        val exclusionCityList: List<Int>? = emptyList(),
        @SerializedName("exlcusionSubTags")
        val exclusionSubTags: List<String>? = emptyList(),
        val isEnabled: Boolean? = false,
        val exclusionDZIDList: List<String>? = emptyList()
)
