package cart

/**
 * Has no state; the single instance is shared rather than creating new objects.
 */
object NullStoreEffects : StoreEffects
