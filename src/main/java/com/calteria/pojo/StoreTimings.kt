/*
 * Holds a label, colour strings, and selection and list flags, both flags true by default.
 */
package com.calteria.pojo

import java.io.Serializable

data class StoreTimings(
    var displayName: String? = null,
    var bgColor: String? = null,
    var textColor: String? = null,
    var isSelectionAllowed: Boolean = true,
    var isShowInList: Boolean = true,
) : Serializable
