/*
 * Immutable effect carrying the count from a RemoveItemClickEvent; XiaomiEffectHandler writes that
 * count onto the matching cart row.
 */
package in.calteria.xiaomi;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RemoveFromCartRepoEffect extends XiaomiEffect {
    private final int count;
    public RemoveFromCartRepoEffect(int count) {
        super((DefaultConstructorMarker)null);
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }
}
