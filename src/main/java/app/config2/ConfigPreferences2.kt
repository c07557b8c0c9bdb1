package app.config2

import com.calteria.pojo.globalconfig.CartTooltipLimitConstraint

/**
 * The config flags that screen logic reads, so tests and logic classes can take them without the
 * whole preferences object.
 */
interface ConfigPreferences2 {
    val isGuestMode: Boolean

    /**
     * True when config asks for a manually set location to be refreshed like any other.
     */
    val isNegateManuallySelectedAddress: Boolean

    val cartTooltipLimitConstraint: CartTooltipLimitConstraint

    val isVariantSelectorFeatureFlag: Boolean
}
