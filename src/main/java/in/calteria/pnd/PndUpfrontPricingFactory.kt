/*
 * Creates a new UpfrontPricingUtil, built with the "pnd_page_load" string, on every invocation.
 */
package `in`.calteria.pnd

import `in`.calteria.upfrontPricing.UpfrontPricingUtil

internal object PndUpfrontPricingFactory : () -> UpfrontPricingUtil {
    override fun invoke(): UpfrontPricingUtil {
        return UpfrontPricingUtil("pnd_page_load")
    }
}
