package com.calteria.pojo.sku

import java.io.Serializable

/**
 * Extra line shown with a SKU, such as a disclaimer. Every field defaults to null.
 */
data class ExtraMetaSkuInformation(
    val title: String? = null,
    val textColor: String? = null,
    val iconUrl: String? = null,
    val bgColor: String? = null
) : Serializable
