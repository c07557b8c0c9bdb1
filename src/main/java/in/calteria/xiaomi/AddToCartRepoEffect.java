/*
 * Effect with no data that makes XiaomiEffectHandler insert the bound product as a cart row.
 */
package in.calteria.xiaomi;

public final class AddToCartRepoEffect extends XiaomiEffect {
    public AddToCartRepoEffect() {
        super(null);
    }
}
