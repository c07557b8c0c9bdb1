package cart

/**
 * Has no fields; the single instance can be reused wherever a data-free effect is needed.
 */
object EmptyStoreEffects : StoreEffects
