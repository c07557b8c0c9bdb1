/*
 * Singleton effect that XiaomiEffectHandler answers by showing the error dialog on the main
 * thread.
 */
package in.calteria.xiaomi;

public final class ShowErrorEffect extends XiaomiEffect {
    public static final ShowErrorEffect INSTANCE;

    private ShowErrorEffect() {
        super(null);
    }

    static {
        INSTANCE = new ShowErrorEffect();
    }
}
