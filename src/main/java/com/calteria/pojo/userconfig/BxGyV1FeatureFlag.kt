/*
 * Holds a nullable Android switch for the BxGyV1 flag, defaulting to false.
 */
package com.calteria.pojo.userconfig

data class BxGyV1FeatureFlag(val android: Boolean? = false)
