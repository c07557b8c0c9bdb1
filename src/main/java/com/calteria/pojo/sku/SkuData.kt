/*
 * Pairs an optional SKU list with optional store details, parcelable through @Parcelize.
 */
package com.calteria.pojo.sku

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SkuData(
    var skuList: SkuListItem? = null,
    var storeDetails: StoreDetails? = null
) : Parcelable
