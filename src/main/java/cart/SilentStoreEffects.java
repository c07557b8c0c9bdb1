package cart;

/**
 * Has no state; share INSTANCE rather than creating new objects.
 */
public final class SilentStoreEffects implements StoreEffects {
    public static final SilentStoreEffects INSTANCE = new SilentStoreEffects();

}
