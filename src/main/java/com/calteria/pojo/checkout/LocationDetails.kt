/*
 * Pairs a nullable location with a nullable dzid; neither has a default.
 */
package com.calteria.pojo.checkout

import `in`.calteria.others.RedefinedLocation

data class LocationDetails(val location: RedefinedLocation?,
                           val dzid: String?)
