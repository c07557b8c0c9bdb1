/*
 * Carries what a store details call needs: location, user, tag and subtag, plus optional metadata,
 * category, veg filter and references.
 */
package com.calteria.store.http

import com.calteria.pojo.Location

data class StoreDetailsRequest(
  val location: Location,
  val taskId: String?,
  val userId: String,
  val tag: String,
  val subtag: String,
  val storeMetaString: String? = null,
  val skuMetaString: String?,
  val category: String? = null,
  val filterVeg: Boolean? = null,
  val dzid: String?=null,
  val taskReferenceId: String? = null
)
