/*
 * Builds a fresh PnDViewDriver each time it is invoked as a function.
 */
package `in`.calteria.pnd

import `in`.calteria.pnd.drivers.PnDViewDriver

internal object PndViewDriverFactory : () -> PnDViewDriver {
    override fun invoke(): PnDViewDriver {
        return PnDViewDriver()
    }
}
