/*
 * Holds a listing reply's code, SKU data and error, all optional.
 */
package com.calteria.pojo.sku.response

import com.calteria.pojo.sku.SkuData

data class ListingResponse(
  var code: String? = null,
  var data: SkuData? = null,
  var error: String? = null
)
