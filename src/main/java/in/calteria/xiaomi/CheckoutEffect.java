/*
 * Singleton effect that XiaomiEffectHandler turns into the navigator's checkout navigation.
 */
package in.calteria.xiaomi;

public final class CheckoutEffect extends XiaomiEffect {
    public static final CheckoutEffect INSTANCE;

    private CheckoutEffect() {
        super(null);
    }

    static {
        INSTANCE = new CheckoutEffect();
    }
}
