/*
 * One disclaimer entry with optional text and optional image URL string, both defaulting to null.
 */
package com.calteria.pojo.checkout

data class DisclaimerPoint(val text: String? = null, val imageUrl: String? = null)
