/*
 * Holds a partner's id and name as two non-null strings.
 */
package com.calteria.pojo

data class PartnerData(
    val id: String,
    val name: String
)
