/*
 * Parcelable holder pairing store details with SKU listing data, plus optional code and error
 * strings.
 */
package com.calteria.store.http

import android.os.Parcelable
import com.calteria.pojo.sku.SkuData
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoresResponse(
  var code: String? = null,
  var storeDetails: StoreDetailsResponse?,
  var listingData: SkuData?,
  var error: String? = null

) : Parcelable
