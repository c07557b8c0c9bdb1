package cart

/**
 * Holds no state, so the single instance can be shared freely.
 */
object IdleStoreEffects : StoreEffects
