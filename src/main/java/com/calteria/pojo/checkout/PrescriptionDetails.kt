/*
 * Prescription-required flag, its display text and terms; every field defaults to null.
 */
package com.calteria.pojo.checkout

data class PrescriptionDetails(
    val prescriptionRequired : Boolean? = null,
    val prescriptionRequiredText : String? = null,
    val termsAndConditions : PrescriptionTerms? = null
)
