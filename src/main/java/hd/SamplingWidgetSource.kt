package hd

import `in`.core.checkout.model.ExclusiveText
import `in`.core.checkout.model.RevampedSamplingItem

/**
 * The sampling widget's header and the sample items it offers.
 */
interface SamplingWidgetSource {
    fun exclusive(): ExclusiveText?

    fun iconUrl(): String?

    fun items(): List<RevampedSamplingItem>

    fun title(): String?
}
