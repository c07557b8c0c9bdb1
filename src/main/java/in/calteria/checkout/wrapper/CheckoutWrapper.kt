/*
 * Converts invoice data into PricingItem rows for display, and decides from a next-action string
 * whether upfront pricing is on. All functions live in the companion object and keep no state.
 * mapToOldPricingItem copies every row from the invoice's pricing groups and stamps each row with
 * the invoice total, while getTotalAmount builds a single row from that total alone.
 */
package `in`.calteria.checkout.wrapper

import android.content.Context
import `in`.calteria.checkout.pojo.InvoiceData
import `in`.calteria.checkout.pojo.NextActionStringConstants
import `in`.calteria.others.http.KeyRightIconData
import `in`.calteria.others.http.PricingItem

class CheckoutWrapper(val context: Context) {
    companion object {
        /**
         * True only on an exact, case-sensitive match with the value of the PAYMENT_PAGE constant.
         */
        fun getEnableUpfrontPricing(nextAction: String): Boolean =
            NextActionStringConstants.PAYMENT_PAGE.value == nextAction

        /**
         * Builds a single row for the invoice total. Breakdowns, subtitle, icon and timer are left
         * empty.
         */
        fun getTotalAmount(invoice: InvoiceData): PricingItem {
            // keyHtml and valueHtml come from the total itself, and totalAmount holds the total's
            // raw value as a string.
            return invoice.totalAmount.let {
                PricingItem(
                    keyHtml = it.keyHtml,
                    valueHtml = it.valueHtml,
                    breakdownTitle = null,
                    totalAmount = invoice.totalAmount.value.toString(),
                    value = null,
                    breakdown = null,
                    subtitleHtml = null,
                    keyRightIcon = null,
                    promoTimerData = null
                )
            }
        }

        fun mapToOldPricingItem(invoice: InvoiceData): List<ArrayList<PricingItem>> {
            // Keeps the grouping: each inner list of invoice.pricing becomes one ArrayList, in the
            // same order, so two groups of three rows give two lists of three. Every row gets the
            // same totalAmount and value from invoice.totalAmount.
            return invoice.pricing.map { pricingData ->
                return@map pricingData.mapTo(ArrayList<PricingItem>()) { it ->
                    return@mapTo PricingItem(
                        keyHtml = it.keyHtml,
                        valueHtml = it.valueHtml,
                        breakdown = it.breakdown?.map {
                            // Breakdown rows go only one level deep: they keep key, value and
                            // subtitle but get no title or icon.
                            PricingItem(
                                it.keyHtml,
                                it.valueHtml,
                                breakdownTitle = null,
                                subtitleHtml = it.subtitleHtml,
                                keyRightIcon = null
                            )
                        } as ArrayList<PricingItem>?,
                        totalAmount = invoice.totalAmount.value.toString(),
                        breakdownTitle = it.breakdownTitle,
                        value = invoice.totalAmount.valueHtml,
                        keyRightIcon = it.keyRightIcon?.let {
                            // The icon's imageUrl is carried over as imgUrl, and its key and
                            // background colour are copied unchanged.
                            KeyRightIconData(
                                keyHtml = it.keyHtml,
                                backgroundColor = it.backgroundColor,
                                imgUrl = it.imageUrl
                            )
                        },
                        subtitleHtml = it.subtitleHtml,
                        promoTimerData = it.promoTimerData
                    )
                }
            }
        }
        const val ITEM_TYPE_CATALOGUE = "CATALOGUE"
        const val ITEM_TYPE_FREEBIE = "FREEBIE"
    }
}
