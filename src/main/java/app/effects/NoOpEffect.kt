package app.effects

import `in`.calteria.revampedorderdetails.model.OrderDetailEffect

/**
 * An order details effect that needs no work; the effect handler consumes it without doing
 * anything.
 */
object NoOpEffect : OrderDetailEffect
