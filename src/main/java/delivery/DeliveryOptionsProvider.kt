package delivery

/**
 * The delivery options offered at checkout: deliver now, deliver later, and whether deliver
 * later is the one selected.
 */
interface DeliveryOptionsProvider {
    fun instantDeliveryOption(): InstantDeliveryOption

    fun scheduledDeliveryOption(): ScheduledDeliveryOption

    fun isDeliverLaterSelected(): Boolean
}
