/*
 * Pairs a section's property with its data, both optional and Serializable.
 */
package com.calteria.pojo

import java.io.Serializable

data class HomeSection(
        val property: HomeSectionProperty? = null,
        val data: HomeSectionData? = null) : Serializable
