/*
 * Singleton effect that XiaomiEffectHandler runs as navigation to the terms and conditions.
 */
package in.calteria.xiaomi;

public final class OpenTnCEffect extends XiaomiEffect {
    public static final OpenTnCEffect INSTANCE;

    private OpenTnCEffect() {
        super(null);
    }

    static {
        INSTANCE = new OpenTnCEffect();
    }
}
