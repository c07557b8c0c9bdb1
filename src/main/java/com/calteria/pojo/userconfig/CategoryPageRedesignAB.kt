/*
 * Holds city and sub-tag exclusion lists plus an on/off switch, all defaulting to empty or false.
 */
package com.calteria.pojo.userconfig

data class CategoryPageRedesignAB(
    val exclusionCityList: List<Int> = emptyList(),
    val exclusionSubTags: List<String> = emptyList(),
    val isEnabled: Boolean = false,
)
