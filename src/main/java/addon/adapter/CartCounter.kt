package addon.adapter

/**
 * Item count and total weight of the cart shown by the cart item list, shared by all its rows so a
 * row can check the cart's item and weight limits before adding.
 */
object CartCounter {

    var count: Int = 0

    var weight: Int = 0
}
