/*
 * Holds three strings: legal_tnc_text, tnc_link_text and tnc_url, compared by value as a data
 * class.
 */
package com.calteria.pojo

data class LegalTerms(
  val legal_tnc_text: String,
  val tnc_link_text: String,
  val tnc_url: String
)
