/*
 * Carries a nullable list of Prediction entries plus status and error message.
 */
package com.calteria.pojo.places

import java.util.ArrayList

data class PlacesResponse(
        val predictions: ArrayList<Prediction>?,
        val status: String?,
        val error_message: String?
)
