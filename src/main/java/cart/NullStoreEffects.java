package cart;

/**
 * Has no state; share INSTANCE rather than creating new objects.
 */
public final class NullStoreEffects implements StoreEffects  {
    public static final NullStoreEffects INSTANCE = new NullStoreEffects();
}
