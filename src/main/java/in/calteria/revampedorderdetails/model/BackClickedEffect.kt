package `in`.calteria.revampedorderdetails.model

/**
 * Stateless singleton; callers may compare effects by identity.
 */
object BackClickedEffect : OrderDetailEffect
