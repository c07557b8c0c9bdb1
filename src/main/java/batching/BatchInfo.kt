package batching

import `in`.core.checkout.model.TooltipData

/**
 * Whether the order is batched with others, the texts that say so and an optional tooltip.
 */
interface BatchInfo {
    fun tooltipData(): TooltipData?

    fun isBatched(): Boolean

    fun subTitle(): String

    fun title(): String
}
