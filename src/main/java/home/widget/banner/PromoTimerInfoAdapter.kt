/*
 * Lets a PromoTimerData serve as a PromoTimerDataInfo by passing each accessor straight through to
 * the matching field of the wrapped object.
 */
package home.widget.banner

import `in`.calteria.home.http.PromoTimerData
import `in`.calteria.home.widgets.banner.interfaces.PromoTimerDataInfo

class PromoTimerInfoAdapter(private val promoTimerData: PromoTimerData): PromoTimerDataInfo {
    override fun contentColor(): String = promoTimerData.contentColor

    override fun ttl(): Long = promoTimerData.ttl

    override fun expiryText(): String = promoTimerData.expiryText

    override fun imgUrl(): String? = promoTimerData.imgUrl

    override fun backgroundColor(): String = promoTimerData.backgroundColor

}
