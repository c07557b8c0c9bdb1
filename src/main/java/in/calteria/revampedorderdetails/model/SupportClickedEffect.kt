package `in`.calteria.revampedorderdetails.model

/**
 * Stateless singleton; there is only the one instance.
 */
object SupportClickedEffect : OrderDetailEffect
