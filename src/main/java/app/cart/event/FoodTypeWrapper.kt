/*
 * Wraps a mutable food type string, constructible only within this module.
 */
package app.cart.event

class FoodTypeWrapper internal constructor(
  var foodType: String
)
