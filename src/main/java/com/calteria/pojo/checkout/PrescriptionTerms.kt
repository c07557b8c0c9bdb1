/*
 * Terms link and text, both nullable and null when absent.
 */
package com.calteria.pojo.checkout

data class PrescriptionTerms(
    val link : String? = null,
    val text : String? = null,
)
