/*
 * Post-order partner record holding contact details, status and optional rating and vehicle
 * fields, which can be built from a PartnerInfo.
 */
package com.calteria.components.postorder

import com.calteria.pojo.BaseItem
import com.calteria.pojo.PartnerInfo

data class PostOrderPartner(val conversationId: String?, val displayName: String?, val imageUrl: String?, val phoneNumber: String?,
                            val status: String?, val partnerType: String?, val rating: String? = null, val vehicleName: String? = null,
                            val vehicleNumber: String? = null) : BaseItem() {
  companion object {
    const val TYPE = "PARTNER"
    /**
     * Copies the runner fields of PartnerInfo and sets partnerType to PARTNER, so rating and the
     * vehicle fields keep their null defaults.
     */
    fun getInstance(partnerInfo: PartnerInfo): PostOrderPartner =
        PostOrderPartner(partnerInfo.convId, partnerInfo.runnerName, partnerInfo.runnerImage, partnerInfo.runnerPhone, partnerInfo.runnerState, TYPE)
  }
}
