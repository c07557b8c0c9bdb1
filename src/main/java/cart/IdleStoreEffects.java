package cart;

/**
 * Holds no state, so the single INSTANCE can be shared freely.
 */
public final class IdleStoreEffects implements StoreEffects {
    public static final IdleStoreEffects INSTANCE = new IdleStoreEffects();
}
